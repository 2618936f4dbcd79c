package app.domain.draft.usecase

import app.domain.models.BonificoSepaData
import app.domain.repositories.DraftRepository
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.di.AppContainer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A form's draft is kept while it is filled, offered again when the form is reopened, and forgotten once sent. */
@RunWith(RobolectricTestRunner::class)
class DraftAutosaveTest {

    /** The app's drafts as a new start of the app finds them, for the logged-in user. */
    private fun open(): Pair<AppContainer, DraftRepository> = AppContainer(RuntimeEnvironment.getApplication())
        .apply { cacheDataSource.userCode = "10000001" }.let { it to it.get(DraftRepository::class.java) }

    private fun draft(importo: Double) = BonificoSepaData(
        beneficiaryName = "Mario Rossi", beneficiaryIban = "IT60X0542811101000000123456", beneficiaryAmount = importo, beneficiaryNotes = "Affitto",
    )

    @Test
    fun draftIsSavedRestoredOnReopeningAndDeletedAfterSending() = runBlocking {
        val (first, firstDrafts) = open()
        val save = SaveDraftUseCase(firstDrafts)
        save.execute(draft(100.0))
        save(draft(150.5))
        first.database.close()

        // The form is reopened on a new open of the database file: the SEPA transfer comes back as the domain's.
        val (app, repository) = open()
        val restored = GetLastDraftUseCase(repository).execute(TipologiaDraftAutosave.BONIFICO_SEPA) as BonificoSepaData
        assertEquals(listOf("Mario Rossi", "IT60X0542811101000000123456", 150.5, "Affitto"),
            listOf(restored.beneficiaryName, restored.beneficiaryIban, restored.beneficiaryAmount, restored.beneficiaryNotes))
        assertNull(GetLastDraftUseCase(repository)(TipologiaDraftAutosave.GIROCONTO))

        DeleteDraftsUseCase(repository).execute(TipologiaDraftAutosave.BONIFICO_SEPA)
        assertNull(GetLastDraftUseCase(repository).getLastDraft(TipologiaDraftAutosave.BONIFICO_SEPA))
        app.database.close()
    }
}
