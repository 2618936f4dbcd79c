package app.domain.draft.usecase

import app.data.datasources.CacheDataSource
import app.data.repositories.DraftRepositoryImpl
import it.torralin.hb3.data.database.AppDatabase
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.IxveBexDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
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

    private val cache = CacheDataSource().apply { userCode = "10000001" }

    private fun open() = AppDatabase.create(RuntimeEnvironment.getApplication(), "drafts.db")

    private fun draft(importo: Double) = IxveBexDraftEntity(
        idUtente = "10000001", tipologia = TipologiaDraftAutosave.BONIFICO_SEPA.value,
        nomeBeneficiario = "Mario Rossi", ibanBeneficiario = "IT60X0542811101000000123456",
        importo = importo, causale = "Affitto", urgente = true,
    )

    @Test
    fun draftIsSavedRestoredOnReopeningAndDeletedAfterSending() = runBlocking {
        val first = open()
        val save = SaveDraftUseCase(DraftRepositoryImpl(first, cache))
        save.execute(draft(100.0))
        save(draft(150.5))
        first.close()

        // The form is reopened on a new open of the database file.
        val db = open()
        val repository = DraftRepositoryImpl(db, cache)
        val restored = GetLastDraftUseCase(repository).execute(TipologiaDraftAutosave.BONIFICO_SEPA)
        assertEquals(draft(150.5).copy(id = 1), restored)
        assertNull(GetLastDraftUseCase(repository)(TipologiaDraftAutosave.GIROCONTO))

        DeleteDraftsUseCase(repository).execute(TipologiaDraftAutosave.BONIFICO_SEPA)
        assertNull(GetLastDraftUseCase(repository).getLastDraft(TipologiaDraftAutosave.BONIFICO_SEPA))
        db.close()
    }
}
