package app.data.repositories

import app.common.core.data.local.dao.draft.AutosaveDraftDao
import app.data.datasources.CacheDataSource
import app.data.mappers.toRavDraftEntity
import app.domain.models.BonificoSepaData
import app.domain.models.rav.DomainRav
import app.domain.repositories.BonificoSepaRepository
import app.domain.repositories.DraftRepository
import app.domain.repositories.RipetitivoRepository
import it.torralin.hb3.data.database.AppDatabase
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity
import it.torralin.hb3.domain.models.MotivazionePagamento
import it.torralin.hb3.domain.models.NaturaMovimento
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.cbill.CDFattura
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Keeps the forms' drafts in the AppDatabase table of each form, for the logged-in user
 * ([CacheDataSource.userCode]).
 */
class DraftRepositoryImpl(
    private val database: AppDatabase,
    private val cacheDataSource: CacheDataSource,
    private val bonificoSepaRepository: BonificoSepaRepository,
    private val ripetitivoRepository: RipetitivoRepository,
) : DraftRepository {

    private val userId: String get() = cacheDataSource.userCode.orEmpty()

    /** The forms save as they are typed: one save at a time, in order, so the last typed is the one kept. */
    private val saving = Mutex()

    /**
     * The saves and the reads take the lock in the order they are called, on one thread that no form waits for: a
     * save once called is carried out even when its form is left (its scope cancelled), a read comes after it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val inOrder = Dispatchers.IO.limitedParallelism(1)

    override suspend fun saveDraft(draft: Any): Unit = withContext(inOrder + NonCancellable) { saving.withLock {
        // The RAV form keeps its RAV as the domain's.
        val entity = (if (draft is DomainRav) toRavDraftEntity(userId, TipologiaDraftAutosave.RAV, draft)
            // The SEPA transfer, giroconto, BIR and tax-deduction transfer forms keep their transfer as the domain's.
            else if (draft is BonificoSepaData) app.mapping.toDraftEntity(userId, draftTypeOf(draft), draft)
            // The recurring transfer form keeps its order as the domain's.
            else if (draft is it.torralin.hb3.domain.models.bonifici.CDRipetitivo) app.data.mappers.toDraftEntity(userId, TipologiaDraftAutosave.BONIFICO_RIPETITVO, draft)
            // The CBILL/pagoPA form keeps its bill as the domain's.
            else if (draft is CDFattura) AutosaveDraftEntity.CbillDraftEntity(null, userId, TipologiaDraftAutosave.CBILL.value,
                draft.debitAccount, draft.debitAccountIban, draft.customerName, draft.taxCode, draft.billerCode, draft.billerHeader,
                draft.facilitator, draft.invoiceNumber, draft.vehiclePlate, draft.vehicleTypeCode, draft.amount)
            else draft) as? AutosaveDraftEntity
            ?: throw IllegalArgumentException("No local draft table for ${draft::class.java.name}")
        // A form's draft is the logged-in user's.
        if (entity.idUtente == null) entity.idUtente = userId
        when (entity) {
            is AutosaveDraftEntity.IxveBexDraftEntity -> database.getIxveBexDraftDao().save(entity)
            is AutosaveDraftEntity.BelveRaDraftEntity -> database.getBelveRaDraftDao().save(entity)
            is AutosaveDraftEntity.RicaricaCellulareDraftEntity -> database.getRicaricaCellulareDraftDao().save(entity)
            is AutosaveDraftEntity.MavDraftEntity -> database.getMavDraftDao().save(entity)
            is AutosaveDraftEntity.RavDraftEntity -> database.getRavDraftDao().save(entity)
            is AutosaveDraftEntity.CbillDraftEntity -> database.getCbillDraftDao().save(entity)
            is AutosaveDraftEntity.SddDraftEntity -> database.getSddDraftDao().save(entity)
            is AutosaveDraftEntity.BollettinoDraftEntity -> database.getBollettinoDraftDao().save(entity)
            is AutosaveDraftEntity.TalbeLorDraftEntity -> database.getTalbeLorDraftDao().save(entity)
            is AutosaveDraftEntity.BolletinoFrecciaDraftEntity -> database.getBollettinoFrecciaDraftDao().save(entity)
            is AutosaveDraftEntity.F24DraftEntity -> database.getF24DraftDao().save(entity)
            is AutosaveDraftEntity.CytenixDraftEntity -> database.getCytenixDraftDao().save(entity)
        }
    } }

    override suspend fun getLastDraft(tipologia: TipologiaDraftAutosave): Any? = withContext(inOrder) { saving.withLock {
        // The domestic transfers and the recurring transfer, kept as their domain's, read back as such by their repositories.
        if (tipologia == TipologiaDraftAutosave.BONIFICO_SEPA || tipologia == TipologiaDraftAutosave.GIROCONTO ||
            tipologia == TipologiaDraftAutosave.BONIFICO_BIR || tipologia == TipologiaDraftAutosave.BONIFICO_AG_FISCALE) bonificoSepaRepository.getLastDraft(tipologia)
        else if (tipologia == TipologiaDraftAutosave.BONIFICO_RIPETITVO) ripetitivoRepository.getLastDraft()
        else daoOf(tipologia)?.getLastDraft(userId, tipologia.value).let { draft ->
            // The CBILL/pagoPA form reads its bill back as the domain's.
            if (draft is AutosaveDraftEntity.CbillDraftEntity && tipologia == TipologiaDraftAutosave.CBILL) CDFattura(
                billerCode = draft.codiceBiller, debitAccountIban = draft.contoValrenexIban, debitAccount = draft.contoValrenex ?: -1,
                invoiceNumber = draft.numeroFattura, taxCode = draft.codiceFiscale, amount = draft.importo,
                customerName = draft.nominativoCliente, billerHeader = draft.intestazioneBiller, facilitator = draft.facilitatore
            ) else draft
        }
    } }

    override suspend fun deleteDrafts(tipologia: TipologiaDraftAutosave) {
        withContext(inOrder) { saving.withLock {
            val dao = daoOf(tipologia) ?: return@withContext
            dao.getDrafts(userId, tipologia.value).forEach { dao.delete(it) }
        } }
    }

    /** A domestic transfer's form, told by its reason (GIRO, FIS...) and nature (BIR), as the NLP's transfers are set. */
    private fun draftTypeOf(transfer: BonificoSepaData) = when {
        transfer.paymentDetails.paymentReason == MotivazionePagamento.GIRO.getValue() -> TipologiaDraftAutosave.GIROCONTO
        transfer.paymentDetails.paymentNature == NaturaMovimento.BIR.getValue() -> TipologiaDraftAutosave.BONIFICO_BIR
        transfer.paymentDetails.paymentReason?.startsWith(MotivazionePagamento.FIS.getValue()) == true -> TipologiaDraftAutosave.BONIFICO_AG_FISCALE
        else -> TipologiaDraftAutosave.BONIFICO_SEPA
    }

    /** One draft per user and tipologia: a draft saved again keeps the id of the one it replaces. */
    private suspend fun <E : AutosaveDraftEntity> AutosaveDraftDao<E>.save(draft: E) {
        val last = getLastDraft(draft.idUtente.orEmpty(), draft.tipologia.orEmpty())
        if (last == null) {
            draft.id = insert(draft)
        } else {
            draft.id = last.id
            update(draft)
        }
    }

    /** The table of each form; the transfers share the SEPA one, the bollo ACI the CBILL one. */
    @Suppress("UNCHECKED_CAST")
    private fun daoOf(tipologia: TipologiaDraftAutosave): AutosaveDraftDao<AutosaveDraftEntity>? = when (tipologia) {
        TipologiaDraftAutosave.BONIFICO_SEPA,
        TipologiaDraftAutosave.BONIFICO_AG_FISCALE,
        TipologiaDraftAutosave.GIROCONTO,
        TipologiaDraftAutosave.BONIFICO_BIR -> database.getIxveBexDraftDao()
        TipologiaDraftAutosave.BONIFICO_RIPETITVO -> database.getBelveRaDraftDao()
        TipologiaDraftAutosave.RICARICA_CELLULARE -> database.getRicaricaCellulareDraftDao()
        TipologiaDraftAutosave.MAV -> database.getMavDraftDao()
        TipologiaDraftAutosave.RAV -> database.getRavDraftDao()
        TipologiaDraftAutosave.CBILL,
        TipologiaDraftAutosave.BOLLO_ACI -> database.getCbillDraftDao()
        TipologiaDraftAutosave.SDD -> database.getSddDraftDao()
        TipologiaDraftAutosave.BOLLETTINO_PREMARCATO,
        TipologiaDraftAutosave.BOLLETTINO_BIANCO -> database.getBollettinoDraftDao()
        TipologiaDraftAutosave.BONIFICO_ESTERO -> database.getTalbeLorDraftDao()
        TipologiaDraftAutosave.BOLLETTINO_FRECCIA -> database.getBollettinoFrecciaDraftDao()
        TipologiaDraftAutosave.F24 -> database.getF24DraftDao()
        TipologiaDraftAutosave.CYTENIX -> database.getCytenixDraftDao()
        // No table of schema v9 holds this form's drafts.
        TipologiaDraftAutosave.RICARICA_CARTA_CONTO -> null
    } as AutosaveDraftDao<AutosaveDraftEntity>?
}
