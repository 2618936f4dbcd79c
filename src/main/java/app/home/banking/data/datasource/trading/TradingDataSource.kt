package app.home.banking.data.datasource.trading

import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.evmera.api.PosizioneGlobaleApi
import it.torralin.hb3.achilleapi.models.Assicurazione
import it.torralin.hb3.achilleapi.models.PosizioneGlobaleTOL
import it.torralin.hb3.achilleapi.models.RisparmioAmministratoFondi
import it.torralin.hb3.achilleapi.models.StampaResponse
import it.torralin.hb3.achilleapi.models.TitoloEvidenza

/**
 * The investments' position of the session's user (PosizioneGlobaleApi): the whole position, one
 * dossier's savings and funds, the highlighted securities and the position's PDF. The session's
 * common headers and queries are added by the client.
 */
class TradingDataSource(
    private val posizioneGlobaleApi: PosizioneGlobaleApi,
    private val cacheDataSource: CacheDataSource,
) {
    private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    /** The position with its liquidity, funds and securities sections; [abilitazioneTit] and [abilitazioneFondi] ask for the securities and the funds. */
    suspend fun getPosizioneGlobale(abilitazioneTit: Boolean, abilitazioneFondi: Boolean): PosizioneGlobaleTOL? =
        posizioneGlobaleApi.getInvestments(istituto, utente, liquidita = true, fondi = abilitazioneFondi, titoli = abilitazioneTit,
            gpm = true, assicurazioni = true, saldoPatrimonio = true).unwrap()

    suspend fun getRisparmioAmministratoFondi(codiceRapporto: Long): RisparmioAmministratoFondi? =
        posizioneGlobaleApi.getInvestmentByAccount(istituto, utente, codiceRapporto).unwrap()

    suspend fun getDettaglioAssicurazione(codiceRapporto: Long): Assicurazione? =
        posizioneGlobaleApi.getInsuranceDetail(istituto, utente, codiceRapporto).unwrap()

    suspend fun getTitoliInEvidenza(): List<TitoloEvidenza>? =
        posizioneGlobaleApi.getHighlightedSecurities(istituto, utente).unwrap()

    suspend fun stampaPosizioneGlobale(): StampaResponse? =
        posizioneGlobaleApi.getPrintableStatement(istituto, utente).unwrap()
}
