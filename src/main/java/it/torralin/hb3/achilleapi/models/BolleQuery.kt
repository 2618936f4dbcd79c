package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class BolleQuery(
    @Json(name="codiceRapporto") val codiceRapporto: Long,
    @Json(name="dataDa") val dataDa: OffsetDateTime,
    @Json(name="dataA") val dataA: OffsetDateTime,
    @Json(name="segno") val segno: Segno,
    @Json(name="divisa")  val divisa: String? = null,
    @Json(name="listaGruppiMovimenti")val listaGruppiMovimenti: List<String>? = null,
    @Json(name="caricaSoloMovimenti") val caricaSoloMovimenti: Boolean? = null
) {
    enum class Segno(val value: String) {
        @Json(name="A") codeA("A"),
        @Json(name="D") codeD("D")
    }
}
