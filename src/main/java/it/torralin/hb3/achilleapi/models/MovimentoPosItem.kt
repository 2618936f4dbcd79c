/*
 * Data holder for a record of 17 nullable properties, each bound by @Json to a JSON key of the
 * same name. Every property defaults to null, so any key missing from the input leaves that
 * property null.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.time.OffsetDateTime

/**
 * The three OffsetDateTime properties can only be read or written if an OffsetDateTime adapter is
 * available from the Moshi instance in use.
 */
@JsonClass(generateAdapter = true)
data class MovimentoPosItem(
    @Json(name = "cassaTerminale")
    val cassaTerminale: String? = null,
    @Json(name = "codiceAbi")
    val codiceAbi: String? = null,
    @Json(name = "codiceCarta")
    val codiceCarta: String? = null,
    @Json(name = "codiceCompagnia")
    val codiceCompagnia: String? = null,
    @Json(name = "codiceIban")
    val codiceIban: String? = null,
    @Json(name = "dataElaborazione")
    val dataElaborazione: OffsetDateTime? = null,
    @Json(name = "dataInserimento")
    val dataInserimento: OffsetDateTime? = null,
    @Json(name = "dataOperazione")
    val dataOperazione: OffsetDateTime? = null,
    @Json(name = "divisa")
    val divisa: String? = null,
    @Json(name = "id")
    val id: Long? = null,
    @Json(name = "idFlusso")
    val idFlusso: String? = null,
    @Json(name = "importoOperazione")
    val importoOperazione: Double? = null,
    @Json(name = "puntoVendita")
    val puntoVendita: String? = null,
    @Json(name = "segno")
    val segno: String? = null,
    @Json(name = "tipoCarta")
    val tipoCarta: String? = null,
    @Json(name = "tipoOperazione")
    val tipoOperazione: String? = null,
    @Json(name = "tipoPostazione")
    val tipoPostazione: String? = null
)
