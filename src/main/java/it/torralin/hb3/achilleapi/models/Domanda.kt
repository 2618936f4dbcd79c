/*
 * Models one entry with an element type, a selection flag, two numbers and a text. All properties
 * are nullable and default to null, so the JSON may omit any of them.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Domanda(
    @Json(name = "tipoElemento")
    val tipoElemento: TipoElemento? = null,

    @Json(name = "selezionato")
    val selezionato: Boolean? = null,

    @Json(name = "numeroDomanda")
    val numeroDomanda: Int? = null,

    @Json(name = "numeroRisposta")
    val numeroRisposta: Int? = null,

    @Json(name = "testo")
    val testo: String? = null
) {

    enum class TipoElemento(
        private val value: String
    ) {
        @Json(name = "D")
        d("D"),

        @Json(name = "T")
        t("T"),

        @Json(name = "L")
        l("L"),

        @Json(name = "I")
        i("I"),

        @Json(name = "X")
        x("X"),

        @Json(name = "R")
        r("R"),

        @Json(name = "A")
        a("A"),

        @Json(name = "B")
        b("B"),

        @Json(name = "N")
        n("N"),

        @Json(name = "Q")
        q("Q");
    }
}
