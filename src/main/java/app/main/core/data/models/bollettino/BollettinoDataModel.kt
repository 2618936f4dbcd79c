package app.main.core.data.models.bollettino

import app.domain.models.DataModel
import it.torralin.hb3.achilleapi.models.Province
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.domain.models.bollettino.CDTipologia
import java.util.Date

/**
 * A postal slip (the backend's BollettinoPostale): blank (idUtenza, intestatario, causale, esecutore and
 * address) or pre-marked (numeroBollettino, tipoDocumento); once checked, its id, state and costs;
 * once paid, its receipt ([confirmationData]).
 */
data class BollettinoDataModel(
    val tipologia: CDTipologia,
    val idUtenza: String,
    val importo: Double,
    val contoValrenex: Long,
    val id: Long? = null,
    val state: CDStatoDisposizione? = null,
    val revocabile: Boolean = false,
    val numeroBollettino: String? = null,
    val tipoDocumento: Int? = null,
    val intestatario: String? = null,
    val causale: String? = null,
    val esecutore: String? = null,
    val indirizzo: String? = null,
    val cap: String? = null,
    val citta: String? = null,
    val provincia: String? = null,
    val dataInserimento: Date? = null,
    val dataPagamento: Date? = null,
    val datiEsecuzione: DatiEsecuzione? = null,
    val confirmationData: Quietanza? = null,
) : DataModel {
    /** The slip's costs and total. */
    data class DatiEsecuzione(
        val commissioniAzienda: Double? = null,
        val costiAggiuntiviBancaposta: Double? = null,
        val commissioneSuOperazione: Double? = null,
        val importoTotale: Double? = null,
    )

    /** The post office's receipt of a paid slip. */
    data class Quietanza(
        val codUffPostale: String? = null,
        val sezUffPostale: String? = null,
        val uffVirtuale: String? = null,
        val dataAccettazione: Date? = null,
        val progIncasso: String? = null,
    )
}

/** The slip form's parameters (bollettini/parametri): debit accounts, provinces and settings. */
data class BollettinoParametri(
    val dordedex: List<SaldoRapporto>,
    val province: List<Province>,
    val parametri: Map<String, Any>,
)
