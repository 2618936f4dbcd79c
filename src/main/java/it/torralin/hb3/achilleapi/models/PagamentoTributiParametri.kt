package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Lista dei parametri di un pagamento tributi.
 */
@JsonClass(generateAdapter = true)
data class PagamentoTributiParametri (
    /** Elenco dei dordedex */
    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null,

    /** Parametri, indicizzati per nome */
    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null

)
