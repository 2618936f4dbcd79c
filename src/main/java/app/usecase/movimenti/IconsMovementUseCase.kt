/*
 * Resolves a movement's icon from one of two repositories, choosing by whether an icon key is
 * given and whether a stored preference enables widgets.
 */
package app.usecase.movimenti

import app.repository.MovementsRepository
import app.domain.repositories.PreferenceRepository
import app.domain.repositories.WidgetsRepository

class IconsMovementUseCase(
    private val widgetsRepository: WidgetsRepository,
    private val movementsRepository: MovementsRepository,
    private val preferenceRepository: PreferenceRepository
) {

    suspend fun resolveIcon(icon: String?, iconMetadata: String?): String? =
        if (!icon.isNullOrEmpty() && preferenceRepository.isWidgetEnabled()) {
            widgetsRepository.getCategoryIcons(icon)
        } else {
            // A null or empty icon, or the preference off, lands here, and iconMetadata is passed
            // on even if null.
            movementsRepository.getMovementIcon(iconMetadata)
        }
}
