package it.torralin.hb3.evmera.ui.ricaricacellulare

import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import java.io.Serializable

/** A mobile top-up as its screens show it: the form's data, the bank's pricing and dates, the outcome. */
data class UiRicaricaCellulare(
    val idRicarica: Long? = null,
    val idOperazione: String? = null,
    val codiceRapporto: Long? = null,
    val numeroCellulare: String = "",
    val nomeGestore: String? = null,
    val codiceSia: String? = null,
    val importo: Double? = null,
    val commissioni: Double? = null,
    val importoTotale: Double? = null,
    val divisa: String? = null,
    val dataInserimento: String = "",
    val dataPagamento: String = "",
    val dataValuta: String = "",
    val rrn: String? = null,
    @Transient val dispositiveState: UIDispositiveState = UIDispositiveState(),
) : Serializable
