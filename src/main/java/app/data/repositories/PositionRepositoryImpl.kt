/*
 * Builds the portfolio position models from the trading data source, using the belvarix trading
 * parameters to decide how assets are grouped and whether dispo is enabled. Each call fetches
 * fresh data and copies the backend's REST objects field by field into the position models. A null
 * backend response makes the call return null, except for the global position, which is built even
 * without a response. The two extension functions at the end turn REST asset and detail elements
 * into their position counterparts, and the global-position mapping uses both of them.
 */
package app.data.repositories

import app.belvarix.datasource.BelvarixDataSource
import app.home.banking.data.datasource.trading.TradingDataSource
import app.mapping.ViewMappers
import app.credit.model.PdfResponse
import app.portfolio.position.AssetTitle2
import app.portfolio.position.GlobalPositionAssetElement
import app.portfolio.position.GlobalPositionDetailElement
import app.portfolio.position.GlobalPositionInsurances
import app.portfolio.position.GlobalPositionSummary
import app.portfolio.position.GlobalPositionTOL
import app.portfolio.position.InvestimentiPerDossier
import app.portfolio.position.LiquidityElement
import app.portfolio.position.LiquidityTotal
import app.portfolio.position.PositionGroupC
import app.portfolio.position.ThirdPartyManagement
import app.portfolio.position.TitoloEvidenza2
import app.home.banking.domain.repositories.PositionRepository
import it.torralin.hb3.achilleapi.models.AssetElementoRest
import it.torralin.hb3.achilleapi.models.DettagliElementoRest
import it.torralin.hb3.domain.models.belvarix.CDTradingFunctions

/**
 * Combines the trading and belvarix data sources into the position models; no results are cached
 * between calls.
 */
class PositionRepositoryImpl(
    private val tradingDataSource: TradingDataSource,
    private val belvarixDataSource: BelvarixDataSource
) : PositionRepository {



    /**
     * Fetches the global position first and then the trading parameters, and maps each section of
     * the response. The two flags go straight to the trading data source and play no part in the
     * mapping.
     */
    override suspend fun getPositionInvestmentTOL(
        abilitazioneTit: Boolean,
        abilitazioneFondi: Boolean,
    ): GlobalPositionTOL? {

        val response = tradingDataSource.getPosizioneGlobale(abilitazioneTit, abilitazioneFondi)
        // The parameters only steer grouping by type and the dispo flag. When they are missing,
        // grouping by type is off and dispo stays enabled.
        val parametriData = belvarixDataSource.getParametriBelvarix(CDTradingFunctions.TRADING)

        val dataParameters = parametriData?.let { ViewMappers.toTradingParameters(it) }
        val dataConfig = dataParameters?.parameters

        // Comparing with true turns null into false: missing parameters, a missing config or a
        // null flag all mean no grouping by type.
        val groupingByType = dataConfig?.defaultGroupingsByType == true
        // Unlike grouping, dispo defaults to true when the config or its flag is null.
        val abilitazioneDispo = dataConfig?.tradingEnableDispo ?: true


        // The result is always built; every section is null when the response is missing. The
        // position's models are Java classes: their arguments go in their constructors' order.
        return GlobalPositionTOL(
                response?.saldoTotale,
                response?.liquidita?.let { liquidity ->
                    LiquidityTotal(
                        liquidity.saldoTotale,
                        liquidity.dordedex?.map { dordedex ->
                            LiquidityElement(
                                dordedex.saldo,
                                dordedex.divisa,
                                dordedex.codiceRapporto,
                                dordedex.codiceRapportoFormattatoPerTipo,
                                dordedex.saldoContabile,
                                dordedex.descrizione
                            )
                        }
                    )
                },
                response?.titoliFondi?.let { gpm ->
                    PositionGroupC(
                        saldoTotale = gpm.saldoTotale,
                        details = gpm.dettagli?.map { details -> details.toCDDettagliElemento() },
                        plusMinusTotale = gpm.plusMinusTotale
                    ) },
                response?.assicurazioni?.let { ins ->
                    GlobalPositionInsurances(
                        ins.saldoTotale,
                        ins.dettagli?.map { detail -> detail.toCDDettagliElemento() }
                    ) },
                response?.patrimonioGestito?.let { patrimonio ->
                    GlobalPositionSummary(
                        patrimonio.totalBalance,
                        patrimonio.details?.map { detail -> detail.toCDDettagliElemento() },
                        patrimonio.totalYield
                    ) },
                response?.card?.map { card -> card.toCDAssetElemento(groupingByType) },
                response?.asset?.map { asset -> asset
                    .toCDAssetElemento(groupingByType)  },
                response?.titoli?.map { asset2 ->
                    AssetTitle2(
                        asset2 = asset2.titoli?.map { tito ->
                            ViewMappers.toAssetGroup(tito,groupingByType,abilitazioneDispo)
                        }
                    )},
                response?.gpmDatiTerzi?.let { gpmTerzi ->
                    ThirdPartyManagement(
                        gpmTerzi.saldoTotale,
                        gpmTerzi.dettagli?.map { dettagliTerzi -> dettagliTerzi.toCDDettagliElemento() })
                    }

                )
    }

    /**
     * Looks up the fund and security holdings of one dossier. It returns null when the data source
     * returns null; otherwise a missing list becomes empty rather than null.
     */
    override suspend fun getInvestimentiPerDossier(
        dossierValue: Long,
    ): InvestimentiPerDossier? {
        val parametriData = belvarixDataSource.getParametriBelvarix(CDTradingFunctions.TRADING)
        // groupingByType stays a nullable Boolean here. Each use below compares it with true, so
        // null counts as false.
        val groupingByType = parametriData?.let { parametri ->
            ViewMappers.toTradingParameters(parametri)
                .parameters?.defaultGroupingsByType
        }

        val response = tradingDataSource.getRisparmioAmministratoFondi(dossierValue)

        return response?.let {
            // toAssetElement gets null as its second argument and true as its last. toAssetGroup
            // gets true as its third argument, the position where getPositionInvestmentTOL passes
            // the dispo setting.
            InvestimentiPerDossier(
                investiment = it.asset?.map {elem ->
                    ViewMappers.toAssetElement(elem,null,groupingByType == true,true)
                }?: emptyList(),
                secutities = it.titoli?.map {sec ->
                    ViewMappers.toAssetGroup(sec,groupingByType == true,true)
                }?: emptyList()
            )
        }
    }

    override suspend fun getTitoliInEvidenza(): List<TitoloEvidenza2>? {

        val response = tradingDataSource.getTitoliInEvidenza()

        // Each highlighted security is copied as it is, except that a null tradable flag becomes
        // false. A null response gives null, and an empty list gives an empty list.
        return response?.map {
            TitoloEvidenza2(
                descrizione = it.descrizione,
                controvalore = it.controvalore,
                varPerc = it.varPerc,
                tipoTitolo = null, // the backend's TitoloEvidenza carries no security type
                raggruppamento = it.raggruppamento,
                codiceIsin = it.codiceIsin,
                mercatoEsterno = it.mercatoEsterno,
                rapporto = it.rapporto,
                titoloTrattabile = it.titoloTrattabile ?: false
            )
        }
    }

    /**
     * Wraps the PDF of the global position print in a PdfResponse. A null response gives null, not
     * an empty PDF.
     */
    override suspend fun stampaTipizzataPosizioneGlobale(): PdfResponse? {

        val response = tradingDataSource.stampaPosizioneGlobale()

        return response?.let {
            PdfResponse(
                response.pdf
            )
        }
    }

    /**
     * Copies one REST asset element and adds the grouping-by-type flag from the trading
     * parameters. Every card and asset element of one global position therefore carries the same
     * flag.
     */
    fun AssetElementoRest.toCDAssetElemento(groupingByType: Boolean): GlobalPositionAssetElement {
        return GlobalPositionAssetElement(
            this.controvalore,
            this.plusMinus,
            this.grouping,
            groupingByType,
            this.percentage,
            this.variationPercentage
        )
    }

    /**
     * Copies a REST detail element into a position detail element, in constructor order. It serves
     * the details of funds, insurances, managed assets and third-party management alike.
     */
    fun DettagliElementoRest.toCDDettagliElemento(): GlobalPositionDetailElement {
        return GlobalPositionDetailElement(
            this.saldoDisponibile,
            this.divisa,
            this.codiceRapporto,
            this.codiceRapportoFormattatoPerTipo,
            this.saldoContabile,
            this.plusMinus,
            this.dataElaborazione,
            this.tipologia,
            this.codiceFunzione,
            this.descrizione,
            this.rendimento,
            this.varPerc
        )
    }


}
