/*
 * Data class read and written by RimborsoCartaRequestJsonAdapter. contoBeneficiario,
 * codiceRapporto, importo and tipoRimborso have no default and must be supplied, while
 * commissioni, dataRimborso and condivisione default to null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class RimborsoCartaRequest(

    @Json(name = "contoBeneficiario")
    val contoBeneficiario: Long,

    @Json(name = "codiceRapporto")
    val codiceRapporto: Long,

    @Json(name = "importo")
    val importo: Double,

    @Json(name = "tipoRimborso")
    val tipoRimborso: TipoRimborso,

    @Json(name = "commissioni")
    val commissioni: Double? = null,

    @Json(name = "dataRimborso")
    val dataRimborso: OffsetDateTime? = null,

    @Json(name = "condivisione")
    val condivisione: List<Condivisione>? = null,

    ) {

    enum class TipoRimborso(private val value: String) {
        @Json(name = "TOTALE")
        tOTALE("TOTALE"),

        @Json(name = "PARZIALE")
        pARZIALE("PARZIALE"),
    }

}
