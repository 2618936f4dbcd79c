/*
 * Connects RAV domain operations to a remote data source and a cache data source, converting
 * between domain models and data-layer objects along the way. Printing, checking, parameter
 * loading and draft storage all go through the remote source. The cache source supplies only the
 * user code for saved drafts. The last RAV returned by controlloRav, or passed to setData, is held
 * in cachedRav and exposed through data. createAuthenticatedRav reads that value, so a check or
 * setData must come first, and clear resets it.
 */
package app.data.repositories

import app.f24.mapping.BaseRepository
import app.data.datasources.CacheDataSource
import app.data.datasources.remote.RavRemoteDataSource
import app.data.mappers.mapDordedex
import app.data.utils.parseDate
import app.domain.DataHolder
import app.domain.models.BaseRequest
import app.domain.models.DataModel
import app.domain.models.credentials.Credential
import app.domain.models.disposition.DispositionDetail
import app.domain.models.rav.AuthenticatedRavData
import app.domain.models.rav.DomainRav
import app.domain.models.rav.ParametriRavData
import app.domain.models.rav.ParametriRavInfo
import app.domain.repositories.RavRepository
import common.util.text.helper.TextHelper
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import java.util.Date

/**
 * Repository implementation for handling RAV-related operations.
 * Bridging between the data sources (remote/local) and the domain logic.
 *
 * @property ravDataSource The data source for RAV API calls and drafts.
 */
class RavRepositoryImpl(
    private val ravDataSource: RavRemoteDataSource,
    private val cacheDataSource: CacheDataSource,
) : BaseRepository(), RavRepository, DataHolder<DataModel> {

    /**
     * Last RAV data kept in memory.
     */
    private var cachedRav: DomainRav? = null

    /**
     * Null until controlloRav or setData has run, and again after clear.
     */
    override val data: DataModel?
        get() = cachedRav

    /**
     * The cast throws ClassCastException if the DataModel passed is not a DomainRav.
     */
    override fun setData(data: DataModel) { cachedRav = data as DomainRav }

    /**
     * Requests the print of RAV payments from the server.
     *
     * @return The printed content as bytes.
     */
    override suspend fun stampaRav(
        type: Int,
        clientId: Long,
        accountId: Long?,
        year: Int?,
        progressive: Int?,
        fromDate: Date?,
        toDate: Date?,
        note: String?,
    ): ByteArray {
        // toDate is moved to the end of its day before conversion, so a range ending on a date
        // covers that whole day. A null response throws IllegalStateException instead of returning
        // empty bytes.
        val response = ravDataSource.stampaRav(
            type = type,
            clientId = clientId,
            accountId = accountId,
            year = year,
            progressive = progressive,
            fromDate = fromDate?.let { DateUtils.toOffsetDateTime(it) },
            toDate = toDate?.let { DateUtils.toOffsetDateTime(DateUtils.endOfDay(it)) },
            note = note
        ) ?: error("Response body is null in getParametriMav response")
        return response.toPdfBytes()
    }

    /**
     * Returns null when no draft exists. Missing fields become 0, 0.0 or an empty string.
     */
    override suspend fun getLastDraft(): DomainRav? = ravDataSource.getLastDraft()?.let { draft ->
        // Due dates before today fall back to the default date
        val parsedDate: Date? = draft.dataEsecuzione?.let {
            // The comparison is strictly greater than the start of today in epoch millis, so a
            // date of exactly midnight today also gets the default date.
            if (it > DateUtils.startOfDay(Date()).time) Date(it) else TextHelper.defaultDate()
        }
        // dispositionDetail exists only when the draft has an execution date, even if that date
        // was replaced by the default.
        DomainRav(
            debitAccount = draft.contoValrenex ?: 0L,
            amount = draft.importo ?: 0.0,
            billNumber = draft.codiceRav ?: "",
            dispositionDetail = if (draft.dataEsecuzione != null) DispositionDetail(
                dueDate = parsedDate
            ) else null,
            executionDate = parsedDate ?: TextHelper.defaultDate(),
        )
    }

    /**
     * Drafts are deleted one by one; a null list deletes nothing.
     */
    override suspend fun deleteDrafts() {
        ravDataSource.getAllDrafts()?.forEach { ravDataSource.delete(it) }
    }

    override fun createAuthenticatedRav(
        functionType: CDAutenticazioniFunctionType,
        dispCredentials: Credential,
    ): BaseRequest {
        // Throws IllegalStateException unless controlloRav or setData has stored a RAV beforehand.
        val rav = cachedRav ?: error("Cached mav data is null")
        return AuthenticatedRavData(
            debitAccount = rav.debitAccount,
            functionType = functionType.toString(),
            dispCredentials = dispCredentials,
            requestRav = rav,
        )
    }

    /**
     * The server's answer, not the input, is converted back, cached and returned, so a later
     * createAuthenticatedRav uses the checked version.
     */
    override suspend fun controlloRav(domainRav: DomainRav): DomainRav =
        ravDataSource.controlloRav(DateUtils.toRav(this, domainRav))
            ?.let { DateUtils.toDomainRav(this, it) }
            ?.also {
                cachedRav = it
            } ?: error(RESPONSE_BODY_NULL)

    override suspend fun saveDraft(
        domainRav: DomainRav,
        tipologia: TipologiaDraftAutosave,
    ) {
        // Keeps a single last draft. If one exists, the new entity takes its id so that update
        // overwrites it; otherwise a new entity is inserted.
        ravDataSource.getLastDraft()?.let {
            ravDataSource.update(
                DateUtils.toDraftEntity(this, cacheDataSource.userCode, tipologia, domainRav).apply { id = it.id }
            )
        } ?: ravDataSource.insert(DateUtils.toDraftEntity(this, cacheDataSource.userCode, tipologia, domainRav))
    }

    /**
     * A null response throws IllegalStateException. Both draft and RAV lists are converted entry
     * by entry, and a null list stays null.
     */
    override suspend fun getParametriRav(): ParametriRavData {
        val rav = ravDataSource.getParametriRav() ?: error(RESPONSE_BODY_NULL)

        return ParametriRavData(
            dordedex = rav.dordedex.mapDordedex(),
            parametri = rav.parametri?.let {
                // Dates and text are read through toString, while numbers and flags use safe
                // casts. A value of another type, such as an Int 5 for a Double field, becomes
                // null rather than failing.
                ParametriRavInfo(
                    dataFinale = it[DATA_FINALE]?.toString()?.parseDate(),
                    dataIniziale = it[DATA_INIZIALE]?.toString()?.parseDate(),
                    numBon = it[NUMBON] as? Double,
                    ordinamento = it[ORDINAMENTO]?.toString(),
                    stampaElenco = it[STAMPA_ELENCO] as? Boolean,
                    saldoDisponibile = it[SALDO_DISPONIBILE] as? Boolean,
                    tipoRav = it[TIPO_RAV]?.toString(),
                    gestioneDataScadenza = it[GESTIONE_DATA_SCADENZA]?.toString(),
                    numeroRavAutorizzate = it[NUMERO_RAV_AUTORIZZATE] as? Double,
                    numeroBozzeMax = it[NUMERO_BOZZE_MAX] as? Double,
                )
            },
            ultimeBozze = rav.ultimeBozzeRav?.map { ravObject -> DateUtils.toDomainRav(this, ravObject) },
            ultimeRav = rav.ultimeRav?.map { ravObject -> DateUtils.toDomainRav(this, ravObject) }
        )
    }

    /**
     * Only the in-memory RAV is reset; stored drafts are untouched.
     */
    override fun clear() {
        cachedRav = null
    }

    override suspend fun refreshRav(domainRav: DomainRav): DomainRav {
        TODO("Not yet implemented")
    }

    /**
     * Keys of the server's parameter map read by getParametriRav; a key missing from the map
     * leaves its field null.
     */
    companion object {
        private const val RESPONSE_BODY_NULL = "Response body is null in getParametriRav response"
        private const val DATA_FINALE = "DEFAULT.PAGRAVSP.DATA_FINALE"
        private const val DATA_INIZIALE = "DEFAULT.PAGRAVSP.DATA_INIZIALE"
        private const val NUMBON = "DEFAULT.PAGRAVSP.NUMBON"
        private const val ORDINAMENTO = "DEFAULT.PAGRAVSP.ORDINAMENTO"
        private const val STAMPA_ELENCO = "DEFAULT.PAGRAVSP.STAMPA_ELENCO"
        private const val SALDO_DISPONIBILE = "DEFAULT.PAGRAV_SALDO_DISPONIBILE"
        private const val TIPO_RAV = "DEFAULT.TIPORAV"
        private const val GESTIONE_DATA_SCADENZA = "PAGRAVSP.GESTISCI_DATASCADENZA"
        private const val NUMERO_RAV_AUTORIZZATE = "PAGRAVSP.NUMRAV_AUTORIZZATI"
        private const val NUMERO_BOZZE_MAX = "PAGRAVSP.NUMBOZZE"
    }
}
