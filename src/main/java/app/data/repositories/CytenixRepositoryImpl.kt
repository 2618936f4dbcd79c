/*
 * Connects the domain's PlickDetail to the remote Cytenix data source and to a local draft store
 * kept per current user and autosave type. Each remote call passes the data source's result
 * through checkNotNull, so a null body throws IllegalStateException with a message naming the
 * call; the result is then mapped back to domain types. Saved drafts are looked up by the cached
 * user id, and saving overwrites the last stored draft instead of adding another. A single
 * PlickDetail is also held in memory: controllo stores its checked result there, and setData and
 * clear replace or drop it.
 */
package app.data.repositories

import app.data.utils.toOffsetDateTime
import app.data.datasources.CacheDataSource
import app.datasource.cytenix.CytenixDataSource
import app.f24.mapping.BaseRepository
import app.data.mappers.toCytenixDraftEntity
import app.data.mappers.toCytenixView
import app.data.mappers.toCondivisioni
import app.data.mappers.toBozza
import app.data.mappers.toInviato
import app.mapping.toAccountStatements
import app.data.repositories.DateUtils
import app.domain.models.ContoSummary
import app.domain.models.DataModel
import app.domain.models.ImportoInfo
import app.domain.models.PlickDetail
import app.domain.models.credentials.Credential
import app.domain.models.BaseRequest
import app.domain.repositories.PlickRepository
import app.domain.DataHolder
import it.torralin.hb3.achilleapi.models.Cytenix
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import java.util.Date

class CytenixRepositoryImpl(
    private val cytenixDataSource: CytenixDataSource,
    private val cacheDataSource: CacheDataSource,

    ) : BaseRepository(), PlickRepository, DataHolder<DataModel> {

    /**
     * Maps the detail to a draft entity for the current user and autosave type, then inserts it if
     * no draft exists or updates the existing one, so repeated saves land on the same stored
     * draft.
     */
    override suspend fun saveDraft(cytenix: PlickDetail, autosave: TipologiaDraftAutosave) {
        val draft =
            cytenixDataSource.cytenixDraftDao.getLastDraft(cacheDataSource.userId.orEmpty(), autosave.value)
        val entity = toCytenixDraftEntity(cacheDataSource.userId.orEmpty(), autosave, cytenix)
        if (draft == null) cytenixDataSource.cytenixDraftDao.insert(entity)
        else {
            // The freshly mapped entity has no link to the stored draft, so the found draft's id
            // is copied onto it so that update targets that row.
            entity.id = draft.id
            cytenixDataSource.cytenixDraftDao.update(entity)
        }
    }

    override suspend fun inviaLink(id: Long): Int {
        return checkNotNull(cytenixDataSource.inviaLink(id)) {
            "Response body is null in inviaLink response"
        }
    }

    /**
     * The detail is converted with toCytenix, sent as a remote draft, and the server's returned
     * object is mapped back with toCytenixView, so the caller gets the server-side values and not
     * its own input.
     */
    override suspend fun inserisciBozzaRemota(cytenix: PlickDetail): PlickDetail {
        val entityToSave =
            cytenix.toCytenix() ?: error("Mapped cytenix is null")
        val inserted = checkNotNull(cytenixDataSource.inserisciBozza(entityToSave)) {
            "Response body is null in inserisciBozza response"
        }
        return toCytenixView(inserted)
    }

    /**
     * The print response must be non-null before stampaToByteArray turns it into raw bytes.
     */
    override suspend fun stampaTipizzataCytenixDettaglio(s: String): ByteArray {
        return stampaToByteArray(checkNotNull(cytenixDataSource.stampaTipizzataCytenixDettaglio(s)) {
            "Response body is null in stampaTipizzataDettaglioCytenix response"
        })
    }

    /**
     * Fetches every draft of the current user and autosave type and deletes them one at a time.
     */
    override suspend fun deleteDrafts(autosave: TipologiaDraftAutosave) {
        cytenixDataSource.cytenixDraftDao.getDrafts(cacheDataSource.userId.orEmpty(), autosave.value)
            .forEach { draft -> cytenixDataSource.cytenixDraftDao.delete(draft) }
    }

    /**
     * Rebuilds a PlickDetail from the last saved draft, or returns null when there is none.
     * Missing fields get fixed defaults: empty beneficiary and reason, account -1, amount 0.0 and
     * no sharings.
     */
    override suspend fun getLastDraft(autosave: TipologiaDraftAutosave): PlickDetail? {
        return cytenixDataSource.cytenixDraftDao.getLastDraft(cacheDataSource.userId.orEmpty(), autosave.value)
            ?.let { cytenixDraft ->
                PlickDetail(
                    id = -1L,
                    beneficiary = cytenixDraft.beneficiario ?: "",
                    debitAccount = cytenixDraft.contoValrenex ?: -1L,
                    sentDate = cytenixDraft.dataInvio?.let { savedDate ->
                        val now = DateUtils.startOfDay(Date()).time
                        // A saved send date is kept only if it is strictly later than today's
                        // midnight. A draft dated today at 10:00 keeps that date, while one dated
                        // yesterday is replaced by the current time.
                        if (savedDate > now) Date(savedDate) else Date()
                    } ?: Date(),
                    beneficiaryContact = cytenixDraft.contattoBeneficiario,
                    beneficiaryIban = cytenixDraft.ibanBeneficiario,
                    reason = cytenixDraft.causale ?: "",
                    amount = cytenixDraft.importo ?: 0.0,
                    sharings = emptyList(),
                )
            }
    }

    override suspend fun generaPin(): String {
        return checkNotNull(cytenixDataSource.generaPin()) {
            "Response body is null in generaPin response"
        }
    }

    /**
     * The one in-memory transfer shared by data, setData, clear and controllo. It is reset only by
     * clear or overwritten by a later call.
     */
    private var held: PlickDetail? = null

    override val data: DataModel?
        get() = held

    override fun setData(data: DataModel) {
        // Any DataModel that is not a PlickDetail makes this cast throw ClassCastException.
        held = data as PlickDetail
    }

    override fun clear() {
        held = null
    }

    override fun buildAuthRequest(
        functionType: CDAutenticazioniFunctionType,
        dispCredentials: Credential
    ): BaseRequest {
        // This always throws, so callers must not build the auth request through this repository.
        throw UnsupportedOperationException("A payment by link is authorised through DispositionAuthApi")
    }

    /**
     * Sends the mapped transfer for a remote check and maps the reply back. It stores the result
     * in held, so data afterwards returns the last checked transfer.
     */
    override suspend fun controllo(cytenix: PlickDetail): PlickDetail {
        val entityToSave =
            cytenix.toCytenix() ?: error("Mapped Cytenix is null")
        val checked =
            toCytenixView(checkNotNull(cytenixDataSource.controlloCytenix(entityToSave))
            { "Response body is null in controlloCytenix response" })
        held = checked
        return checked
    }

    /**
     * Builds the account summary from the remote parameters. importoInfo is null when the
     * parameter map is null.
     */
    override suspend fun parametri(mobileEngine: Boolean?): ContoSummary {
        val parametri = checkNotNull(cytenixDataSource.getParametriCytenix(mobileEngine))
        { "Response body is null in getParametriCytenix response" }
        return ContoSummary(
            dordedex = parametri.dordedex.toAccountStatements(),
            importoInfo = parametri.parametri?.let {
                // Each value is force-cast, so a missing key or a value of another type throws.
                // Numeric limits and counts are read as Double. For the dates, a missing key
                // reaches parseDate as the string "null".
                ImportoInfo(
                    importoMinimalePin = it["CYTENIX.IMPORTO_MINIMALE_PIN"] as Double,
                    numInviati = it["CYTENIX.NUMINVIATI"] as Double,
                    dataFinale = DateUtils.parseDate(it["CYTENIX.DATA_FINALE"].toString()),
                    filtroStati = it["CYTENIX.FILTRO_STATI"].toStringList(),
                    dataIniziale = DateUtils.parseDate(it["CYTENIX.DATA_INIZIALE"].toString()),
                    rubricaModo = it["CYTENIX.MOBILE.RUBRICA.MODO"].toStringList(),
                    maxGiorni = it["CYTENIX.MAX_GIORNI"] as Double,
                    instant = it["CYTENIX.INSTANT"] as Boolean,
                    tipoBeneficiario = it["CYTENIX.TIPO_BENEFICIARIO"].toStringList(),
                    statiPerReinvio = it["CYTENIX.STATI_PER_REINVIO"].toStringList(),
                    checkSaldo = it["CYTENIX_CHECK_SALDO"] as Boolean,
                    importoMassimale = it["CYTENIX.IMPORTO_MASSIMALE"] as Double,
                    maxTentativiReinvio = it["CYTENIX.MAX_TENTATIVI_REINVIO"] as Double
                )
            }
        )
    }

    /**
     * Returns null for a null receiver. Otherwise sharings, draft and sent state are first
     * converted by their mappers, and then every field is copied across with dates turned into
     * OffsetDateTime.
     */
    fun PlickDetail?.toCytenix(): Cytenix? = this?.run {
        val condivisioni = sharings.toCondivisioni()
        val bozza = draft.toBozza()
        val inviato = toInviato(sent)
        Cytenix(
            id = id,
            beneficiario = beneficiary,
            dataInvio = sentDate.toOffsetDateTime(),
            idBozzaCollegata = linkedDraftId,
            contoValrenex = debitAccount,
            // Normalizes phone numbers to the international "+" form; e-mail addresses are left as they are
            contattoBeneficiario = beneficiaryContact?.let {
                // The "@" test runs first, so an e-mail is never rewritten. Examples: "0041…"
                // becomes "+41…", "+44…" is kept, and "347…" becomes "+39347…". replaceFirst only
                // changes the leading "00", because startsWith has already matched it.
                when {
                    it.contains("@") -> it
                    it.startsWith("00") -> it.replaceFirst("00", "+")
                    it.startsWith("+") -> it
                    else -> "+39${it}"
                }
            },
            cognomeOrdinante = orderingSurname,
            nomeOrdinante = orderingName,
            idOrdinante = orderingId,
            aziendaleOrdinante = orderingCorporate,
            contattoOrdinante = orderingContact,
            linguaOrdinante = orderingLanguage,
            aziendaOrdinante = orderingCompany,
            infoOrdinante = orderingInfo,
            causale = reason,
            importo = amount,
            pin = pin,
            descrizione = description,
            cro = cro,
            dataValuta = valueDate?.toOffsetDateTime(),
            statoBonifico = transferStatus,
            infoAggiuntive = additionalInfo,
            bozza = bozza,
            condivisione = condivisioni,
            stato = status,
            timestampInserimento = insertionTimestamp?.toOffsetDateTime(),
            inviato = inviato,
            idCytenix = cytenixId,
            ibanBeneficiario = beneficiaryIban,
            numeroInvioCytenix = sendCount,
            reinoltra = forward
        )
    }

    /**
     * null gives an empty list and a single String gives a one-element list. Anything else is cast
     * unchecked to List<String>: a non-list value throws, and the element types are not checked.
     */
    fun Any?.toStringList(): List<String> = when (this) {
        null -> emptyList()
        is String -> arrayListOf(this)
        else -> this as List<String>
    }
}
