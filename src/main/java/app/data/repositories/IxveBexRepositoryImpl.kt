/*
 * Implements the SEPA transfer repository on top of a remote data source, a local draft store
 * reached through that data source, and a cache data source that supplies a user id. Parameter
 * calls fetch a ParametriBonifici response and reshape it through mapParametri into
 * SepaTransferParams. The check calls map the form data to a request body, send it, map the reply
 * back and keep it as the in-memory draft. buildAuthContext then reads that draft's operationId,
 * and clear drops it. Local drafts are keyed by user id and autosave type. A null response or a
 * null mapped body ends the call with IllegalStateException.
 */
package app.data.repositories

import app.bank.transfer.params.DispositionCredentials
import app.bank.transfer.params.GirofondoAccount
import app.bank.transfer.params.PaymentDetails
import app.bank.transfer.params.PaymentReason
import app.bank.transfer.params.SepaGeneralParams
import app.bank.transfer.params.SepaTransferParams
import app.data.datasources.CacheDataSource
import app.data.datasources.remote.IxveBexDataSource
import app.domain.DataHolder
import app.domain.models.BonificoSepaData
import app.domain.models.BonificoSepaSettings
import app.domain.models.DataModel
import app.domain.models.credentials.Credential
import app.domain.repositories.BonificoSepaRepository
import app.f24.mapping.BaseRepository
import app.mapping.toAccountStatements
import app.mapping.toIxveBex
import app.mapping.toIxveBexData
import app.mapping.toDraftEntity
import app.data.repositories.DateUtils
import common.util.text.helper.TextHelper
import it.torralin.hb3.achilleapi.models.ParametriBonifici
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.domain.models.bonifici.CDDatiDettOrdiPerContoDi
import java.util.Date

class IxveBexRepositoryImpl (
    private val dataSource: IxveBexDataSource,
    private val cacheDataSource: CacheDataSource
    ) : BaseRepository(), BonificoSepaRepository, DataHolder<BonificoSepaData> {

    /**
     * A null response throws instead of giving empty parameters, so callers only ever receive a
     * fully mapped SepaTransferParams.
     */
    override suspend fun getParametri(): SepaTransferParams {
        val response = dataSource.getParametri()
            ?: throw IllegalStateException("Response body is null in getParametriBonificiSepa response")

        return response.mapParametri()
    }

    /**
     * The function type is passed as its string form. Call this after checkBonifico or
     * checkBonificoDeposito so that the id comes from the latest check.
     */
    override fun buildAuthContext(
        functionType: CDAutenticazioniFunctionType,
        dispCredentials: Credential
    ): DispositionCredentials {
        // The id is null until a check has stored a draft, and again after clear.
        return DispositionCredentials(
            functionType = functionType.toString(),
            dispCredentials = dispCredentials,
            id = draft?.operationId
        )
    }

    /**
     * Deletes every stored draft for the current user and autosave type, one call per entity. A
     * null list from the store deletes nothing.
     */
    override suspend fun deleteDrafts(autosave: TipologiaDraftAutosave) {
        val entities =
            dataSource.getDraftDataSource().getDrafts(dataSource.getUserId(), autosave.value)
        entities?.forEach {
            dataSource.getDraftDataSource().deleteDraft(it)
        }
    }

    /**
     * Inserts or updates: if a draft already exists for this user and autosave type, a fresh
     * entity is built from data and reuses the old row id. The lookup uses dataSource.getUserId(),
     * while the entity is built with cacheDataSource.getUserId().
     */
    override suspend fun saveDraft(data: BonificoSepaData, autosave: TipologiaDraftAutosave) {
        val entity = dataSource.getDraftDataSource()
            .getLastDraft(dataSource.getUserId(), autosave.value)
        if (entity == null) {
            val draft = toDraftEntity(cacheDataSource.getUserId(),
                autosave,
                data
            )

            dataSource.getDraftDataSource().insertDraft(draft)
        } else {
            val id = entity.id
            val updatedDraft = toDraftEntity(cacheDataSource.getUserId(),
                autosave,
                data
            )
            // Copying the old id is what points updateDraft at the existing row. Without it, the
            // entity keeps whatever id toDraftEntity gave it.
            updatedDraft.id = id
            dataSource.getDraftDataSource().updateDraft(updatedDraft)
        }
    }

    /**
     * Rebuilds form data from the latest stored draft, or returns null if there is none. Missing
     * text fields become empty strings, amount becomes 0.0 and operationId becomes -1.
     * Beneficiaries always start empty.
     */
    override suspend fun getLastDraft(autosave: TipologiaDraftAutosave): BonificoSepaData? {
        val response = dataSource.getDraftDataSource()
            .getLastDraft(dataSource.getUserId(), autosave.value)

        response?.let { draft ->
            // A saved execution date is kept only while it is still in the future
            val verifyTransferDate: Long? = draft.executionDate
            // The comparison is strictly greater than today's midnight. A draft dated yesterday,
            // or dated exactly today at 00:00, falls back to TextHelper.defaultTransferDate(). A
            // date of tomorrow, or today at any time after 00:00, is kept.
            val verifyDefaultDateTransfer =
                if (verifyTransferDate != null &&
                    verifyTransferDate > DateUtils.startOfDay(Date()).time
                ) {
                    Date(verifyTransferDate)
                } else {
                    TextHelper.defaultTransferDate()
                }

            return BonificoSepaData(
                operationId = draft.operationId ?: -1,
                debitAccountSearch = draft.debitAccount ?: "",
                debitAccount = draft.debitAccountIban ?: "",
                beneficiaryAmount = draft.amount ?: 0.0,
                beneficiaryIban = draft.beneficiaryIban ?: "",
                beneficiaryName = draft.beneficiaryName ?: "",
                beneficiaryNotes = draft.description ?: "",
                transferDate = verifyDefaultDateTransfer,
                transferId = draft.transferId ?: "",
                beneficiaries = emptyList(),
                settings = BonificoSepaSettings(urgencyPayment = draft.urgent),
                paymentDetails = PaymentDetails(
                    paymentNature = draft.paymentNature,
                    paymentReason = draft.paymentReason,
                    sharings = draft.sharings
                ),
                debitPaymentDetails = CDDatiDettOrdiPerContoDi(
                    null,
                    intestazione = draft.holderName,
                    indirizzo = draft.address,
                    comune = draft.municipality,
                    cap = draft.postalCode,
                    provincia = draft.province,
                    paese = draft.country
                )
            )
        }

        return null
    }

    /**
     * Fetches the typed print for the given transfer id and turns the response into raw bytes
     * through mapPdf.
     */
    override suspend fun printBonificoDetail(id: Long): ByteArray {
        val response = dataSource.stampaTipizzataBonificoDettaglio(id)
            ?: throw IllegalStateException("Response body is null in stampaTipizzataBonificoDettaglio response")

        return response.mapPdf()
    }

    /**
     * Maps the form, sends it to the control endpoint, and stores the mapped reply through
     * setData, replacing any earlier draft. A null mapping throws before any remote call is made.
     */
    override suspend fun checkBonifico(data: BonificoSepaData): BonificoSepaData {
        val body = toIxveBex(data)
            ?: throw IllegalStateException("Mapped bonifico is null")
        val response = dataSource.controllo(body)
            ?: throw IllegalStateException("Response body is null in controlloIxveBex response")
        val ixveBexData = toIxveBexData(response)
        setData(ixveBexData)

        return ixveBexData
    }

    /**
     * Same path as checkBonifico, but it uses the deposit control endpoint. It also replaces the
     * stored draft and therefore the id used by buildAuthContext.
     */
    override suspend fun checkBonificoDeposito(data: BonificoSepaData): BonificoSepaData {
        val body = toIxveBex(data)
            ?: throw IllegalStateException("Mapped bonifico is null")
        val response = dataSource.controllaDeposito(body)
            ?: throw IllegalStateException("Response body is null in controllaBonificoDeposito response")
        val ixveBexData = toIxveBexData(response)
        setData(ixveBexData)

        return ixveBexData
    }

    /**
     * Deposit counterpart of getParametri, sharing the same mapParametri reshaping and
     * null-response rule.
     */
    override suspend fun getParametriDeposito(): SepaTransferParams {
        val response = dataSource.getParametriDeposito()
            ?: throw IllegalStateException("Response body is null in getParametriDeposito response")
        return response.mapParametri()
    }

    /**
     * Unlike the check calls, the mapped reply is returned without calling setData. The stored
     * draft and the id in buildAuthContext stay unchanged.
     */
    override suspend fun insertRemoteDraft(data: BonificoSepaData): BonificoSepaData {
        val body = toIxveBex(data)
            ?: throw IllegalStateException("Mapped bonifico is null")
        val response = dataSource.inserisciBozza(body)
            ?: throw IllegalStateException("Response body is null in controlloIxveBex response")
        val verifiedResponse = toIxveBexData(response)

        return verifiedResponse
    }

    /**
     * After this call, data reads null and buildAuthContext sends a null id until another check
     * stores a result.
     */
    override fun clear() {
        draft = null
    }

    /**
     * A value of 2.9 gives 2 because of truncation, and null gives null. Any non-null value that
     * is not a Double throws ClassCastException.
     */
    fun Any?.toInteger(): Int? = (this as Double?)?.toInt()

    // A single value may arrive as a plain string instead of a list
    @Suppress("UNCHECKED_CAST")
    fun Any?.toStringList(): List<String> =
        when (this) {
            // A single string such as "X" becomes the list ["X"]. Any other non-null value is cast
            // to List, so a non-list value throws ClassCastException, while the elements
            // themselves are not checked here.
            null -> emptyList()
            is String -> arrayListOf(this)
            else -> this as List<String>
        }

    /**
     * Builds each part independently: a null deposit map gives an empty map, a null account list
     * inside it gives an empty list, null reasons give an empty list, and null parametri give null
     * general params.
     */
    fun ParametriBonifici.mapParametri(): SepaTransferParams {
        val deposits = this.ibanDeposito?.mapValues { (_, list) ->
            list?.map { GirofondoAccount(it.iban, it.intestazione) } ?: emptyList()
        } ?: emptyMap()

        val reasons = this.motivazioniPagamento?.map {
            PaymentReason(it.codice, it.descrizione, it.naturaMovimento, it.principale)
        } ?: emptyList()

        // A key that is absent yields null, or an empty list for the list fields. A key holding
        // the wrong type throws ClassCastException at its Boolean or Double cast.
        val params = this.parametri?.let {
            // In the order of SepaGeneralParams' constructor (a Java class: no named arguments).
            SepaGeneralParams(
                    it["BONIFICO.DATA_SOSPENSIONE_SERVIZIO"]?.toString(),
                    it["IXVEBEX.IBAN_NO_COPIA_CAUSALE"].toStringList(),
                    it["IXVEBEX.IBAN_SUDDIVISO"] as Boolean?,
                    it["IXVEBEX.MODIFICA_RUBRICA"] as Boolean?,
                    it["IXVEBEX.NOPSW_BEN_CONOSCIUTO"] as Boolean?,
                    it["IXVEBEX.NUMBONIFICI_AUTORIZZATI"].toInteger(),
                    it["IXVEBEX.NUMBOZZE"].toInteger(),
                    it["IXVEBEX.URGENTE"] as Boolean?,
                    it["DEFAULT.IXVEBEX.ABILITA_BON_EST"] as Boolean?,
                    it["DEFAULT.IXVEBEX.BIC_INSERIBILE"] as Boolean?,
                    it["DEFAULT.IXVEBEX.DATA_FINALE"]?.let {
                        // DateUtils.parseDate only runs when the key is present; its result
                        // becomes the field.
                        DateUtils.parseDate(it.toString())
                    },
                    it["DEFAULT.IXVEBEX.DATA_INIZIALE"]?.let {
                        DateUtils.parseDate(it.toString())
                    },
                    it["DEFAULT.IXVEBEX.DETTORDI"] as Boolean?,
                    it["DEFAULT.IXVEBEX.ESCLUDIMOTIVAZIONE"].toStringList(),
                    it["DEFAULT.IXVEBEX.FUNZIONE_REVOCA"] as Boolean?,
                    it["DEFAULT.IXVEBEX.NUMBON"].toInteger(),
                    it["DEFAULT.IXVEBEX.ORDINAMENTO"]?.toString(),
                    it["DEFAULT.IXVEBEX.PERCONTODI"] as Boolean?,
                    it["DEFAULT.IXVEBEX.RAPPESTINTI"] as Boolean?,
                    it["DEFAULT.IXVEBEX.RIFORDI_INSERIBILE"] as Boolean?,
                    it["DEFAULT.IXVEBEX_SALDO_DISPONIBILE"] as Boolean?,
                    it["DEFAULT.IXVEBEX.STAMPA_ELENCO"] as Boolean?,
                    it["FUNZIONE"].toStringList(),
                    it["FUNZIONE_ANNULLO"].toStringList(),
                    it["SCI.ABILITAZIONE"] as Boolean?,
                    it["DEFAULT.BONIFICOBIR.DATA_INIZIALE"]?.let {
                        DateUtils.parseDate(it.toString())
                    },
                    it["DEFAULT.BONIFICOBIR.DATA_FINALE"]?.let {
                        DateUtils.parseDate(it.toString())
                    }
            )
        }

        // Debit accounts and giro destination accounts are converted separately by the same
        // toAccountStatements mapping.
        val accounts = this.dordedex.toAccountStatements()
        val giroTransferAccounts = this.dordedexDestinazioneGiroconto.toAccountStatements()

        // Passed positionally, so the order must match SepaTransferParams' constructor.
        return SepaTransferParams(
            deposits,
            reasons,
            params,
            accounts,
            giroTransferAccounts
        )
    }

    /**
     * State shared across the repository: written by setData through the check calls, reset by
     * clear, and read by buildAuthContext and data.
     */
    var draft: BonificoSepaData? = null

    /**
     * Exposes the stored draft through the DataHolder contract, so it is null before any check and
     * after clear.
     */
    override val data: DataModel?
        get() = draft

    override fun setData(data: BonificoSepaData) {
        draft = data
    }
}
