/*
 * Adapts a time-deposit data source into domain models: each suspend method calls
 * timedepositDataSource, maps the response into CouponSchedule, TimeDepositPriceList,
 * CDTimeDeposit or TimeDepositParameters, and throws IllegalStateException when the source returns
 * null. The one exception is simulaEstinzioneTimeDeposit, which falls back to an empty string
 * instead. The class is also a DataHolder for one CDTimeDeposit kept in currentDeposit. That
 * deposit is set by setData or by a successful opening simulation, read by data and createSession,
 * and reset by clear. createSession only sends a deposit id once one of those setters has run;
 * before that, or after clear, the id is null.
 */
package app.data.repositories

import app.data.utils.toOffsetDateTime
import app.data.datasource.timedeposit.TimeDepositDataSource
import app.data.mappers.mapDordedex
import app.data.mappers.toInviato
import app.f24.mapping.BaseRepository
import app.data.mapping.toTimeDepositView
import app.data.repositories.DateUtils
import app.domain.DataHolder
import app.domain.models.BaseRequest
import app.domain.models.DataModel
import app.bank.transfer.params.DispositionCredentials
import app.domain.models.credentials.Credential
import o.a.a.d.d.timedeposit.AmountRange
import o.a.a.d.d.timedeposit.Commission
import o.a.a.d.d.timedeposit.CouponSchedule
import o.a.a.d.d.timedeposit.Parameters
import o.a.a.d.d.timedeposit.Penalty
import o.a.a.d.d.timedeposit.RateRange
import o.a.a.d.d.timedeposit.TimeDepositParameters
import o.a.a.d.d.timedeposit.TimeDepositPriceList
import app.domain.repositories.TimeDepositRepository
import it.torralin.hb3.achilleapi.models.TimeDeposit
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit
import java.util.Date

class TimeDepositRepositoryImpl(
    private val timedepositDataSource: TimeDepositDataSource
) : BaseRepository(), TimeDepositRepository,
    DataHolder<DataModel> {

    /**
     * Single piece of mutable state shared by data, setData, createSession,
     * simulaAperturaTimeDeposit and clear; it stays null until something is stored.
     */
    private var currentDeposit: CDTimeDeposit? = null

    override val data: DataModel?
        get() = currentDeposit

    override fun setData(data: DataModel) {
        // Unchecked cast: any DataModel that is not a CDTimeDeposit makes this throw
        // ClassCastException, so callers must only pass CDTimeDeposit instances.
        currentDeposit = data as CDTimeDeposit
    }

    /**
     * Walks response, id and codiceDisposizione with safe calls, so a null at any step yields an
     * empty string rather than an exception.
     */
    override suspend fun simulaEstinzioneTimeDeposit(id: Long, state: Int) =
        timedepositDataSource.simulaEstinzione(id, state)?.id?.codiceDisposizione.orEmpty()

    override suspend fun getPianoCedole(
        idRapporto: Long,
        id: Long
    ): List<CouponSchedule> {
        // The idRapporto and id pair goes straight to the source; nothing is cached here.
        val response = timedepositDataSource.getPianoCedole(idRapporto, id)
        // Each returned entry becomes one CouponSchedule in the same order, with dataScadenza
        // converted only when present. An empty response gives an empty list, while a null
        // response throws.
        return response?.map { piano ->
            CouponSchedule(
                piano.interessiNetti,
                piano.ritenutaFiscale,
                piano.dataScadenza?.toDate(),
                piano.tassoCedola,
                piano.statoCedola
            )
        } ?: throw IllegalStateException("Response body is null in getDettaglio response")
    }

    /**
     * Maps each price list one-to-one. The nested rate range, amount range, commission and penalty
     * objects are built only when the response carries them and stay null otherwise. An empty
     * response returns an empty list; a null one throws.
     */
    override suspend fun getListini(): List<TimeDepositPriceList> =
        timedepositDataSource.getListini()?.let { response ->
            response.map { listino ->
                TimeDepositPriceList(
                    listino.codiceListino,
                    listino.descrizione,
                    listino.dataDecorrenza?.toDate(),
                    listino.dataScadenza?.toDate(),
                    rateRange = listino.rangeTassi?.let { rateRange ->
                        RateRange(
                            rateRange.tasso1,
                            rateRange.tasso2,
                            rateRange.tasso3,
                            rateRange.tasso4,
                            rateRange.tasso5,
                            rateRange.tasso6
                        )
                    },

                    amountRange = listino.rangeImporti?.let { amountRange ->
                        AmountRange(
                            amountRange.importo1,
                            amountRange.importo2,
                            amountRange.importo3,
                            amountRange.importo4,
                            amountRange.importo5
                        )
                    },
                    rateType = listino.tipoTasso,
                    interestType = listino.tipoInteressi,
                    minimumAmount = listino.importoMinimo,
                    maximumAmount = listino.importoMassimo,
                    multipleAmount = listino.importoMultiplo,
                    maximumAmountCustomer = listino.importoMassimoCliente,
                    operationType = listino.tipoOperazione,
                    operationDuration = listino.durataOperazione,
                    commission = listino.commissione?.let { commission ->
                        Commission(
                            commission.tipo,
                            commission.importo
                        )
                    },

                    penalty = listino.penale?.let { penalty ->
                        Penalty(
                            penalty.tipo,
                            penalty.tasso
                        )
                    },

                    withholdingTax = listino.ritenutaFiscale,
                    annualDivisor = listino.divisoreAnnuo
                )
            }
        } ?: throw IllegalStateException("Response body is null in getListini response")

    /**
     * Converts the single detail with toTimeDepositView. Unlike the opening simulation, the result
     * is not stored in currentDeposit.
     */
    override suspend fun getDettaglio(
        idReport: Long,
        id: Long
    ): CDTimeDeposit = timedepositDataSource.getDettaglio(
        idReport,
        id
    )?.let { toTimeDepositView(it) }
        ?: throw IllegalStateException("Response body is null in getDettaglio response")

    /**
     * Each date filter is converted to OffsetDateTime only when non-null, so any filter left null
     * reaches the source as null. Every returned item is mapped with the same toTimeDepositView
     * used for the detail.
     */
    override suspend fun getListaTimeDeposit(
        idReport: Long,
        stato: String?,
        dataDecorrenzaDal: Date?,
        dataDecorrenzaAl: Date?,
        dataScadenzaDal: Date?,
        dataScadenzaAl: Date?
    ): List<CDTimeDeposit> = timedepositDataSource.getListaTimeDeposit(
        idReport,
        stato,
        dataDecorrenzaDal?.toOffsetDateTime(),
        dataDecorrenzaAl?.toOffsetDateTime(),
        dataScadenzaDal?.toOffsetDateTime(),
        dataScadenzaAl?.toOffsetDateTime(),
    )?.map {
        toTimeDepositView(it)
    } ?: throw IllegalStateException("Response body is null in getListaTimeDeposit response")


    /**
     * The function type is sent in its toString form. The id comes from the currently held
     * deposit, so it depends on a prior setData or simulaAperturaTimeDeposit call.
     */
    override fun createSession(
        functionType: CDAutenticazioniFunctionType,
        dispCredentials: Credential
    ): BaseRequest = DispositionCredentials(
        functionType = functionType.toString(),
        dispCredentials = dispCredentials,
        id = currentDeposit?.id
    )

    override suspend fun getParametri(): TimeDepositParameters {
        val response = timedepositDataSource.getParametri()
        return if (response != null) {
            // The info and purchase relationship lists go through the same mapDordedex mapper.
            val infoRelationships = mapDordedex(response.dordedexInfo)
            val buyRelationships = mapDordedex(response.dordedexAcquisto)

            // Parameters are read by string key from the raw map and stay null when the map is
            // absent. Text fields use string templates, so a missing key becomes the
            // four-character text null rather than a null value. Boolean fields use a hard cast,
            // so a missing key or a non-Boolean value throws and aborts the whole call. Date
            // fields pass the templated text to DateUtils.parseDate.
            val parameters = response.parametri?.let {
                Parameters(
                    acquisitionElaborationActualTime =
                    "${it["TIMEDEPOSITACQUISTO.ELABORAZIONE_ORA_INIZIALE"]}",
                    infoLastExpireDateDefault =
                    DateUtils.parseDate("${it["DEFAULT.TIMEDEPOSITINFO.DATA_FINALE_SCADENZA"]}"),
                    infoHideProductPriceList =
                    it["TIMEDEPOSITINFO.NASCONDI_PRODOTTO_LISTINO"] as Boolean,
                    acquisitionBlockActualTime =
                    "${it["TIMEDEPOSITIACQUISTO.BLOCCO_ORA_INIZIALE"]}",
                    timeDepositFlowTypeExecution =
                    it["TIMEDEPOSIT.PIANOCEDOLE"] as Boolean,
                    acquisitionHideFine =
                    it["TIMEDEPOSITACQUISTO.NASCONDI_PENALE"] as Boolean,
                    acquisitionElaborationEndTime =
                    "${it["TIMEDEPOSITACQUISTO.ELABORAZIONE_ORA_FINALE"]}",
                    closingFunction =
                    "${it["FUNZIONE_ESTINZIONE"]}",
                    printDetailTimeDepositInfo =
                    it["TIMEDEPOSITINFO_STAMPADETTAGLIO"] as Boolean,
                    infoListOfStatesFilter =
                    "${it["TIMEDEPOSITINFO_STATI_FILTRO"]}",
                    acquisitionAvailableBalanceDefault =
                    it["DEFAULT.TIMEDEPOSITACQUISTO_SALDO_DISPONIBILE"] as Boolean,
                    infoHideTypeCommissions =
                    it["TIMEDEPOSITINFO.NASCONDI_TIPO_COMMISSIONI"] as Boolean,
                    infoStartDateOfDecorrenzaDefault =
                    DateUtils.parseDate("${it["DEFAULT.TIMEDEPOSITINFO.DATA_INIZIALE_DECORRENZA"]}"),
                    infoPrintElencoDefault =
                    it["DEFAULT.TIMEDEPOSITINFO_STAMPAELENCO"] as Boolean,
                    infoLastDecorrenzaDateDefault =
                    DateUtils.parseDate("${it["DEFAULT.TIMEDEPOSITINFO.DATA_FINALE_DECORRENZA"]}"),
                    infoStartDateScadenzaDefault =
                    DateUtils.parseDate("${it["DEFAULT.TIMEDEPOSITINFO.DATA_INIZIALE_SCADENZA"]}"),
                    acquisitionVerifyAcceptance =
                    it["TIMEDEPOSITACQUISTO.VERIFICA_ACCETTAZIONE"] as Boolean,
                    infoLog =
                    it["TIMEDEPOSITINFO.LOG"] as Boolean,
                    infoPringPianoCedolare =
                    it["TIMEDEPOSITINFO_STAMPAPIANOCEDOLARE"] as Boolean,
                    acquisitionBlockActualFinalTime =
                    "${it["TIMEDEPOSITIACQUISTO.BLOCCO_ORA_FINALE"]}",
                    timeDepositAcquisto =
                    it["TIMEDEPOSITIACQUISTO.CHECK_VINCOLO"] as Boolean,
                    acquisitionVetoForEstinzioneAnticipatePerWeb =
                    it["TIMEDEPOSITACQUISTO.BLOCCA_ESTINZIONE_ANT"] as Boolean,
                    openingFunction =
                    "${it["FUNZIONE_APERTURA"]}",
                    infoHideImportoCommissions =
                    it["TIMEDEPOSITINFO.NASCONDI_IMPORTO_COMMISSIONI"] as Boolean
                )
            }
            // Bundles both relationship lists with the optional parameters; a null parametri map
            // still produces a result, with parameters set to null.
            TimeDepositParameters(
                infoDordedex = infoRelationships,
                buyDordedex = buyRelationships,
                parameters = parameters
            )
        } else {
            throw IllegalStateException("Response body is null in getParametri response")
        }
    }



    /**
     * A null deposit throws IllegalStateException before the data source is ever called.
     */
    override suspend fun simulaAperturaTimeDeposit(deposit: CDTimeDeposit?): CDTimeDeposit {
        val response = timedepositDataSource.simulaApertura(
            deposit?.let {
                // Copies the domain deposit field by field into the API request model. Each date
                // is converted to OffsetDateTime, and the nullable dates are converted only when
                // set; condivisione, bozza and inviato go through their own mappers.
                TimeDeposit(
                    accountDebit = it.contoValrenex,
                    amount = it.importo,
                    applicationDate = it.dataDecorrenza.toOffsetDateTime(),
                    id = it.id,
                    dispositionState = try {
                        // The state is matched to the enum by its string form. If toString gives a
                        // name with no matching constant, valueOf throws and the catch turns it
                        // into null, so the request is still sent without a disposition state.
                        it.statoDisposizione?.toString()?.let { valore -> TimeDeposit.StatoDisposizione.valueOf(valore) }
                    } catch (e: Exception) {
                        null
                    },
                    listino = it.listino,
                    duration = it.durata,
                    expiryDate = it.dataScadenza?.toOffsetDateTime(),
                    operationRate = it.tassoOperazione,
                    interests = it.interessi,
                    interestType = it.tipoInteressi,
                    penalty = it.penale,
                    penaltyType = it.tipoPenale,
                    commission = it.commissione,
                    commissionType = it.tipoCommissioni,
                    withholdingTax = it.ritenutaFiscale,
                    penaltyRate = it.tassoPenale,
                    executionDate = it.esecuzione?.toOffsetDateTime(),
                    descriptionCode = it.descrizioneTasso,
                    productCode = it.descrizioneProdotto,
                    interestDescriptionCode = it.descrizioneInteressi,
                    minimumAmount = it.importoMinimo,
                    maximumAmount = it.importoMassimo,
                    multipleAmount = it.importoMultiplo,
                    expirationAmount = it.importoScadenza,
                    operationState = it.statoOperazione,
                    revocable = it.isRevocabile,
                    extinctionDate = it.dataEstenzione?.toOffsetDateTime(),
                    condivisione = it.condivisione.mapCondivisioni(),
                    bozza = it.bozza.mapBozza(),
                    inviato = toInviato(it.inviato),
                    idBozzaCollegata = it.idBozzaCollegata,
                    operationNumber = it.numeroOperazione,
                    openingState = try {
                        // Uses the same lenient conversion for the opening state: a name with no
                        // matching StatoApertura constant becomes null instead of failing the
                        // simulation.
                        it.statoApertura?.toString()
                            ?.let { stato -> TimeDeposit.StatoApertura.valueOf(stato) }
                    } catch (e: Exception) {
                        null
                    },

                    )
            } ?: throw IllegalStateException("Mapped timeDeposit is null")
        )
        // If the response is null, this throws before setData runs, so the previously held deposit
        // stays unchanged.
        val simulated = response?.let { toTimeDepositView(it) }
            ?: throw IllegalStateException("Response body is null in simulaAperturaTimeDeposit response")
        // The simulated deposit becomes the current data of this holder
        setData(simulated)
        return simulated
    }



    /**
     * After this, data returns null and createSession sends a null id until a new deposit is
     * stored.
     */
    override fun clear() {
        currentDeposit = null
    }
}
