/*
 * Backs MAV payment operations with a remote data source, a draft table and one MAV held in
 * memory. controlloMav sends a MAV for checking and keeps the returned one in cachedMav.
 * createAuthenticationData reads that cache, so controlloMav or setData must run first. The draft
 * methods save, reload and delete MAV drafts for the session user. getParametriMav turns a keyed
 * settings map into typed fields, and stampaMav returns the bytes that extractPdf takes from the
 * print response.
 */
package app.data.repositories

import app.f24.mapping.BaseRepository
import app.data.datasources.CacheDataSource
import app.data.datasource.mav.MavRemoteDataSource
import app.data.mappers.toDatiPagamento
import app.data.mappers.toDomainMav
import app.data.mappers.toInviato
import app.data.mappers.toMavDraftEntity
import app.data.utils.endOfDay
import app.data.utils.parseDate
import app.data.utils.startOfDay
import app.data.utils.toOffsetDateTime
import app.domain.DataHolder
import app.domain.models.DataModel
import app.domain.models.credentials.Credential
import app.domain.models.disposition.DispositionDetail
import app.domain.models.mav.AuthenticationParams
import app.domain.models.mav.DomainMav
import app.domain.models.mav.ParametriMavData
import app.domain.models.mav.ParametriMavResult
import app.domain.repositories.MavRepository
import it.torralin.hb3.achilleapi.models.Mav
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import common.util.text.helper.TextHelper
import java.util.Date

class MavRepositoryImpl(
    private val mavDataSource: MavRemoteDataSource,
    private val cacheDataSource: CacheDataSource
) : BaseRepository(), MavRepository, DataHolder<DataModel> {

    /**
     * Shared state: written by controlloMav and setData, cleared by clear, and read by data and
     * createAuthenticationData.
     */
    private var cachedMav: DomainMav? = null

    override suspend fun saveDraft(mav: DomainMav, tipo: TipologiaDraftAutosave) {
        // Only one draft per user and type is kept. When a last draft exists, its id is copied
        // onto the new entity, so update overwrites that row instead of adding another.
        val oldDraft = mavDataSource.draftDao.getLastDraft(userId = mavDataSource.session.userCode.orEmpty(), tipologia = tipo.value)
        if (oldDraft == null) {
            val draft =
                toMavDraftEntity(cacheDataSource.userCode, tipo, mav)
            mavDataSource.draftDao.insert(draft)
        } else {
            val newDraft = toMavDraftEntity(cacheDataSource.userCode, tipo, mav)
            newDraft.id = oldDraft.id
            mavDataSource.draftDao.update(newDraft)
        }
    }

    override suspend fun getParametriMav(): ParametriMavResult {
        val response = mavDataSource.getParametriMav()
            ?: throw IllegalStateException("Response body is null in getParametriMav response")

        // A missing account list becomes empty rather than null, so both return paths always carry
        // a value.
        val accounts =
            response.dordedex.orEmpty()

        // Each setting is read by key. String fields call toString, so a missing key yields the
        // text "null". Numbers are cast to Double and flags to Boolean, and those casts throw if
        // the key is missing or holds another type.
        response.parametri?.let {
            return ParametriMavResult(
                dordedex = accounts,
                parametri = ParametriMavData(
                    dateFinale = it["DEFAULT.PAGMAVSP.DATA_FINALE"].toString().parseDate(),
                    dateIniziale = it["DEFAULT.PAGMAVSP.DATA_INIZIALE"].toString().parseDate(),
                    numBonifici = it["DEFAULT.PAGMAVSP.NUMBON"] as Double,
                    ordinamento = it["DEFAULT.PAGMAVSP.ORDINAMENTO"].toString(),
                    stampaElenco = it["DEFAULT.PAGMAVSP.STAMPA_ELENCO"] as Boolean,
                    saldoDisponibile = it["DEFAULT.PAGMAV_SALDO_DISPONIBILE"] as Boolean,
                    tipoMav = it["DEFAULT.TIPOMAV"].toString(),
                    gestisciDatascadenza = it["PAGMAVSP.GESTISCI_DATASCADENZA"].toString(),
                    numBonificiAutorizzati = (it["PAGMAVSP.NUMBONIFICI_AUTORIZZATI"] as Double),
                    numBozze = (it["PAGMAVSP.NUMBOZZE"] as Double),
                )
            )
        }
        // With no settings map, the accounts are still returned and parametri is null.
        return ParametriMavResult(
            dordedex = accounts,
            parametri = null,
        )
    }

    override suspend fun getLastDraft(): DomainMav? {
        val lastDraft =
            mavDataSource.draftDao.getLastDraft(userId = mavDataSource.session.userCode.orEmpty(), tipologia = TipologiaDraftAutosave.MAV.value)

        lastDraft?.let {
            // A draft last modified before today falls back to the current date
            val date = lastDraft.dataEsecuzione?.let { lastModified ->
                val date = Date(lastModified)
                // Example: a draft saved yesterday at 18:00 falls before today's start and is
                // replaced by the current date, while one saved today at 09:00 keeps its own time.
                if (date > startOfDay(Date())) date else TextHelper.currentDate()
            }

            // Missing draft fields default to account 0, an empty bulletin code and amount 0.0.
            // paymentData exists only when dataEsecuzione is set, and it then holds the same date
            // as both sent and created.
            return DomainMav(
                debitAccount = lastDraft.contoValrenex ?: 0L,
                bulletinNumber = lastDraft.codiceMav ?: "",
                amount = lastDraft.importo ?: 0.0,
                paymentData = lastDraft.dataEsecuzione?.let {
                    DispositionDetail(
                        sent = date,
                        created = date
                    )
                }
            )
        }

        return null
    }

    override suspend fun stampaMav(
        type: Int,
        mavId: Long,
        linkedDraftId: Long?,
        count: Int?,
        pageSize: Int?,
        dateFrom: Date?,
        dateTo: Date?,
        text: String?
    ): ByteArray {
        // dateTo is pushed to the end of its day so the whole last day falls in the range, while
        // dateFrom is passed unchanged. A null response throws.
        val inviati = mavDataSource.stampaMav(
            type = type,
            mavId = mavId,
            linkedDraftId = linkedDraftId,
            count = count,
            pageSize = pageSize,
            dateFrom = dateFrom?.toOffsetDateTime(),
            dateTo = dateTo?.endOfDay()?.toOffsetDateTime(),
            text = text
        ) ?: throw IllegalStateException("Response body is null in getParametriMav response")

        return extractPdf(response = inviati)
    }

    override suspend fun deleteDrafts() {
        val drafts = mavDataSource.draftDao.getDrafts(userId = mavDataSource.session.userCode.orEmpty(), tipologia = TipologiaDraftAutosave.MAV.value)
        // Every MAV draft of the session user is removed, one DAO call per draft.
        for (it in drafts) {
            mavDataSource.draftDao.delete(it)
        }
    }

    /**
     * A cached MAV is required for its debit account, otherwise this throws. Bulletin and section
     * codes fall back to -1 when the cached payment details lack them.
     */
    override fun createAuthenticationData(
        functionType: CDAutenticazioniFunctionType,
        dispCredentials: Credential
    ) = AuthenticationParams(
        debitAccount = cachedMav?.debitAccount ?: throw IllegalStateException("Cached mav data is null"),
        bulletinCode = cachedMav?.paymentData?.paymentDetails?.bulletinCode ?: -1,
        sectionCode = cachedMav?.paymentData?.paymentDetails?.sectionCode ?: -1,
        functionType = functionType.toString(),
        dispositionCredentials = dispCredentials
    )

    override val data: DataModel? get() = cachedMav

    override fun setData(data: DataModel) {
        // Any DataModel that is not a DomainMav fails this cast with ClassCastException.
        cachedMav = data as DomainMav
    }

    override suspend fun refreshMav(mav: DomainMav): DomainMav {
        TODO("Not yet implemented")
    }

    override suspend fun controlloMav(parametri: DomainMav): DomainMav {
        // Status is matched on its value against Mav.Stato, and a value with no match is sent as
        // null.
        val request = Mav(
            contoValrenex = parametri.debitAccount,
            numeroBollettino = parametri.bulletinNumber,
            importo = parametri.amount,
            revocabile = parametri.revocable,
            id = parametri.mavId,
            condivisione = parametri.sharings,
            stato = parametri.status?.let { statusValue ->
                Mav.Stato.values().firstOrNull { it.getValue() == statusValue.value }
            },
            bozza = parametri.draft,
            inviato = toInviato(parametri.sent),
            datiPagamento = toDatiPagamento(parametri.paymentData),
            idBozzaCollegata = parametri.linkedDraftId,
            nativeId = parametri.nativeId,
            canale = parametri.channel
        )
        val mavResponse = mavDataSource.controlloMav(request)
            ?: throw IllegalStateException("Response body is null in getParametriMav response")
        // The server's reply replaces the cache, so later authentication data uses the checked
        // values rather than the caller's input.
        cachedMav = toDomainMav(mavResponse)
        return cachedMav!!
    }

    override fun clear() {
        // After this, createAuthenticationData throws until controlloMav or setData stores a MAV
        // again.
        cachedMav = null
    }
}
