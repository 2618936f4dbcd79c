/*
 * Adapts a recharge card data source to the domain repository contract by turning domain requests
 * into API request objects, forwarding each call and mapping the responses into movement lists,
 * parameter views and PDF bytes. The last non-null result of verificaRicarica is kept in memory
 * and shared through the DataHolder contract: data reads it, setData replaces it and clear drops
 * it. Most read methods turn a null response into an empty default object, while the print method
 * throws instead.
 */
package app.data.repositories

import app.data.utils.toOffsetDateTime
import app.credit.model.Category2
import app.credit.model.InterestSummary
import app.credit.model.MovementParameters
import app.credit.model.MovementsList
import app.credit.model.PartiteSummary
import app.credit.model.SubCategory
import app.credit.model.TagsAndCategories
import app.datasource.rechargecard.RechargeCardDataSource
import app.domain.DataHolder
import app.domain.models.BaseRequest
import app.domain.models.DataModel
import app.domain.models.credentials.Credential
import app.mobile.banking.domain.models.movements.RechargeCardMovementView
import app.mobile.banking.domain.models.recharge.RechargeCardParametersView
import app.domain.repositories.RechargeCardRepository
import app.f24.mapping.BaseRepository
import app.f24.mapping.toCDMovimento
import app.f24.mapping.toRechargeCardParameters
import app.data.mappers.toAccountBalance
import app.mapping.toAccountStatements
import app.data.mappers.toInviato
import it.torralin.hb3.achilleapi.models.RicaricaCarte
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.rechargablecard.CDRicaricaCarte
import java.time.OffsetDateTime
import java.util.Date

class RechargeCardRepositoryImpl(
    private val rechargeCardDataSource: RechargeCardDataSource,
) : BaseRepository(), RechargeCardRepository, DataHolder<DataModel> {

    /**
     * Cached recharge card, null until a verification returns a result or setData is called; every
     * DataHolder member reads or writes only this field.
     */
    private var rechargeCard: CDRicaricaCarte? = null

    override suspend fun verificaRicarica(request: CDRicaricaCarte): CDRicaricaCarte? {
        // Fields the API model needs are given fallbacks when missing: contoValrenex becomes -1,
        // pan and tipoCarta become empty strings and importo becomes 0.0, while the other fields
        // pass through as nullable. statoDisposizione is matched by name through valueOf, so a
        // domain state with no same-named API constant throws IllegalArgumentException. For
        // example, a request with pan "1234" and a null importo is sent with pan "1234" and
        // importo 0.0.
        val result = toCDRicaricaCarte(rechargeCardDataSource.verificaRicarica(
            RicaricaCarte(
                contoValrenex = request.contoValrenex ?: -1,
                pan = request.pan ?: "",
                importo = request.importo ?: 0.0,
                tipoCarta = request.tipoCarta ?: "",
                id = request.id,
                divisa = request.divisa,
                condivisione = toCondivisioni(request.condivisione),
                statoDisposizione = request.statoDisposizione?.let { RicaricaCarte.StatoDisposizione.valueOf(it.toString()) },
                dataOraCompilazione = request.dataOraCompilazione?.toOffsetDateTime(),
                dataOraRisposta = request.dataOraRisposta?.toOffsetDateTime(),
                rrn = request.rrn,
                annoRrn = request.annoRrn,
                commissioneOperazione = request.commissioneOperazione,
                commissioneServizio = request.commissioneServizio,
                totaleValrenex = request.totaleValrenex,
                importoResiduo = request.importoResiduo,
                divisaResiduo = request.divisaResiduo,
                statoCarta = request.statoCarta,
                rrnVerifica = request.rrnVerifica,
                idRichiesta = request.idRichiesta,
                dataOraAutorizzazione = request.dataOraAutorizzazione?.toOffsetDateTime(),
                stato = request.stato,
                esito = request.esito,
                nomeTitolare = request.nomeTitolare,
                bozza = toBozza(request.bozza),
                inviato = toInviato(request.inviato),
                idBozzaCollegata = request.idBozzaCollegata,
                idOneClickCollegata = request.idOneClickCollegata,
                aggiungiRubrica = request.aggiungiRubrica,
                aggiungi1click = request.aggiungi1click
                )
        ))
        // Only a non-null result replaces the cache, so a null response returns null but leaves
        // any earlier verified card in place.
        result?.let { rechargeCard = it }
        return result
    }

    /**
     * Null category and subcategory lists become empty lists, but a missing tagsAndCategories
     * stays null, and a null response from the data source yields MovementParameters() with its
     * defaults.
     */
    override suspend fun getTransactionsParameters(): MovementParameters = rechargeCardDataSource.getTransactionsParameters()?.let { movimenti ->
        MovementParameters(
            movimenti.dordedex.toAccountStatements(),
            movimenti.parametri,
            movimenti.tagsAndCategories?.let {
                // Inside the subcategory mapping the implicit it shadows the outer
                // tags-and-categories value and refers to each subcategory.
                TagsAndCategories(
                    it.categories?.map {category ->
                        Category2(
                            category.label,
                            category.cssId,
                            category.value,
                            category.type,
                            category.subcategories?.map { SubCategory(it.label, it.value, it.cssId) } ?: emptyList()
                        )
                    } ?: emptyList(),
                    it.tags
                )
            },
            movimenti.dataIniziale?.asDate(),
            movimenti.dataFinale?.asDate(),
            movimenti.chiaviNLP
        )
    } ?: MovementParameters()

    /**
     * Both parameter methods share the toRechargeCardParameters mapping and fall back to a default
     * RechargeCardParametersView; enabled is forwarded unchanged, including null.
     */
    override suspend fun getRechargeCardTransactionsParameters(enabled: Boolean?): RechargeCardParametersView = rechargeCardDataSource.getRechargeCardTransactionsParameters(enabled)?.toRechargeCardParameters() ?: RechargeCardParametersView()

    override suspend fun getRechargeCardParameters(): RechargeCardParametersView = rechargeCardDataSource.getRechargeCardParameters()?.toRechargeCardParameters() ?: RechargeCardParametersView()

    /**
     * Each movement is renamed field by field: dataOperazione becomes dataContabile, importo
     * becomes importoValuta, controvaloreEuro becomes importoEuro and valuta becomes divisa. A
     * null list returns a new empty ArrayList.
     */
    override suspend fun getRechargeCardMovements(contoValrenex: Long, dataInizio: OffsetDateTime?, dataFine: OffsetDateTime?, nomeTitolare: String?): List<RechargeCardMovementView> = rechargeCardDataSource.getRechargeCardMovements(contoValrenex, dataInizio, dataFine, nomeTitolare)?.map {
        RechargeCardMovementView(
        dataContabile = it.dataOperazione?.asDate(),
        dataValuta = it.dataValuta?.asDate(),
        descrizione = it.descrizione,
        importoValuta = it.importo,
        importoEuro = it.controvaloreEuro,
        divisa = it.valuta,
        )
    } ?: ArrayList()

    /**
     * The filters are forwarded by position, so their order must match the data source signature;
     * importoDal and importoAl share a type, and so do several String filters, so a swap would
     * still compile. A null response yields MovementsList().
     */
    override suspend fun getTransactions(id: Long, dataInizio: OffsetDateTime?, dataFine: OffsetDateTime?, nomeTitolare: String?, pan: String?, causaliPrincipale: String?, importoDal: Double?, importoAl: Double?, ordinamento: Boolean?, divisaPrincipale: String?, divisaCambio: String?, causaliSospese: Boolean?): MovementsList {
        return rechargeCardDataSource.getTransactions(id, dataInizio, dataFine, nomeTitolare, pan, causaliPrincipale, importoDal, importoAl, ordinamento, divisaPrincipale, divisaCambio, causaliSospese)?.let { movimenti ->
            MovementsList(
                movimenti.dataInizialeSaldo?.asDate(),
                movimenti.dataFinaleSaldo?.asDate(),
                movimenti.saldoIniziale,
                movimenti.saldoFinale,
                movimenti.esclusi,
                movimenti.movimenti?.map {
                    // Each raw movement goes through toCDMovimento, and a null movement list
                    // becomes an empty list rather than null.
                    it.toCDMovimento()
                } ?: emptyList(),
                movimenti.saldo?.toAccountBalance(),
                movimenti.tassoInteressi?.let {
                    // Built only when interest data is present; otherwise this argument is null.
                    InterestSummary(
                        it.tassoAvere,
                        it.interessiLordi,
                        it.interessiNetti,
                        it.dataRiferimento?.asDate())
                },
                movimenti.partitePrenotate?.let {
                    // Arguments are passed by position, so adding or reordering PartiteSummary
                    // parameters requires this list to change in step.
                    PartiteSummary(
                        it.debordoCassa,
                        it.debordoLDA,
                        it.debordoSBF,
                        it.deltaFido,
                        it.debordoAnticipoFatture,
                        it.totaleMovimentiGra,
                        it.totaleMovimentiSospesi,
                        it.partitePrenotateAvere,
                        it.importoAssegniVersati,
                        it.partiteAvvisateEffetti,
                        it.partiteIlliquide,
                        it.partiteIndisponibili,
                        it.fidoAssegniLDA,
                        it.limiteFidoSBF,
                        it.fidoCassa,
                        it.fidoTemporaneoCassa,
                        it.fidoSconfinoCassa,
                        it.fidoCastellettoSBF,
                        it.fidoSconfinoSBF,
                        it.fidoSconfinoLDA,
                        it.partitePrenotateDare,
                        it.partiteInformativeDare,
                        it.fidoAnticipoFatture,
                        it.fidoSconfinoAnticipoFatture,
                        it.fidoUtilizzato,
                    )
                },
                movimenti.cambio
            )
        } ?: MovementsList()
    }

    override suspend fun stampaTipizzataRicaricaCartaDettaglio(
        idOperation: Long,
        dateFrom: Date?,
        dateTo: Date?,
        divisa: String?
    ): ByteArray {
        // The Date bounds are converted to OffsetDateTime before the call. A null response throws
        // IllegalStateException rather than returning an empty array, so callers must handle the
        // exception.
        val response = rechargeCardDataSource.stampaTipizzataRicaricaCartaDettaglio(idOperation, dateFrom?.toOffsetDateTime(), dateTo?.toOffsetDateTime(), divisa)
            ?: throw IllegalStateException("Response body is null in stampaTipizzataBonificoDettaglio response")
        return response.toPdfBytes()
    }

    override suspend fun checkCredentials(functionType: CDAutenticazioniFunctionType, dispCredentials: Credential): BaseRequest {
        TODO("Not yet implemented")
    }

    /**
     * After this, data returns null until the next successful verification or setData call.
     */
    override fun clear() {
        rechargeCard = null
    }

    override val data: DataModel?
        get() = rechargeCard

    /**
     * The cast is unchecked against the DataModel parameter: passing any other DataModel type
     * throws ClassCastException, and the cache is left unchanged.
     */
    override fun setData(data: DataModel) {
        rechargeCard = data as CDRicaricaCarte
    }


}
