package app.domain.repositories

import app.credit.model.MovementGroups
import it.torralin.hb3.domain.models.preferences.CDLandingHomepage
import kotlinx.coroutines.flow.Flow

/** The user's stored preferences (implemented by PreferenceRepositoryImpl). */
interface PreferenceRepository {
    /** The groups of movement types last stored. */
    val movementGroups: Flow<List<MovementGroups>>

    suspend fun setMovementGroups(item: List<MovementGroups>)

    /** Whether the bank enables the personal financial management (PFM.ABILITAZIONE). */
    fun setPfmEnabled(item: Boolean)

    /** The screen the app opens on after login. */
    suspend fun getCurrentLandingHomepage(): CDLandingHomepage
}
