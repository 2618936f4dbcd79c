package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s
import java.time.OffsetDateTime

/**
 * Every field is nullable and defaults to null, so a missing key leaves its field null.
 * OperazioniJsonAdapter looks up this constructor by parameter order and types, so reordering,
 * adding or retyping a field must be mirrored there.
 */
@s(generateAdapter = true)
data class Operazioni(

    @q(name = "canaleDiVendita")
    val canaleDiVendita: String? = null,

    @q(name = "numeroOrdine")
    val numeroOrdine: Long? = null,

    @q(name = "codiceIsin")
    val codiceIsin: String? = null,

    @q(name = "descrizioneTitolo")
    val descrizioneTitolo: String? = null,

    @q(name = "segnoOrdine")
    val segnoOrdine: String? = null,

    @q(name = "quantitaEseguita")
    val quantitaEseguita: Double? = null,

    @q(name = "mercatoOrdine")
    val mercatoOrdine: String? = null,

    @q(name = "prezzoEsecuzione")
    val prezzoEsecuzione: Double? = null,

    @q(name = "cambio")
    val cambio: Double? = null,

    @q(name = "dataCambio")
    val dataCambio: OffsetDateTime? = null,

    @q(name = "controvaloreTotale")
    val controvaloreTotale: Double? = null,

    @q(name = "speseTotali")
    val speseTotali: Double? = null,

    @q(name = "commissioniTotali")
    val commissioniTotali: Double? = null,

    @q(name = "causale")
    val causale: String? = null,

    @q(name = "statoOperazione")
    val statoOperazione: String? = null,

    @q(name = "dataValuta")
    val dataValuta: OffsetDateTime? = null,

    @q(name = "dataContabile")
    val dataContabile: OffsetDateTime? = null,

    @q(name = "dataEsecuzione")
    val dataEsecuzione: OffsetDateTime? = null,

    @q(name = "oraEsecuzione")
    val oraEsecuzione: String? = null

)
