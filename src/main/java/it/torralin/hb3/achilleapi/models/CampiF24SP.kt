/*
 * Describes one JSON record of six optional values, all nullable and defaulting to null, for Moshi
 * to read and write through a generated adapter; the nested Stato enum fixes which status strings
 * are accepted.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CampiF24SP(

    @Json(name = "codiceTipologia")
    val codiceTipologia: String? = null,

    @Json(name = "stato")
    val stato: Stato? = null,

    @Json(name = "importoCommissioni")
    val importoCommissioni: Double? = null,

    @Json(name = "canale")
    val canale: String? = null,

    @Json(name = "progressivoInserimento")
    val progressivoInserimento: Int? = null,

    @Json(name = "annoRiferimento")
    val annoRiferimento: Int? = null
) {

    enum class Stato(private val value: String) {
        @Json(name = "DA_AUTORIZZARE")
        dAAUTORIZZARE("DA_AUTORIZZARE"),

        @Json(name = "BOZZA")
        bOZZA("BOZZA"),

        @Json(name = "NON_AUTORIZZATO")
        nONAUTORIZZATO("NON_AUTORIZZATO"),

        @Json(name = "AUTORIZZATO")
        aUTORIZZATO("AUTORIZZATO"),

        @Json(name = "AUTORIZZATO_NON_REV")
        aUTORIZZATONONREV("AUTORIZZATO_NON_REV"),

        @Json(name = "SOSPESO")
        sOSPESO("SOSPESO"),

        @Json(name = "STORNATO")
        sTORNATO("STORNATO"),

        @Json(name = "INVIATO")
        iNVIATO("INVIATO"),

        @Json(name = "REVOCATO")
        rEVOCATO("REVOCATO"),

        @Json(name = "PAGATO")
        pAGATO("PAGATO"),

        @Json(name = "ANNULLATO")
        aNNULLATO("ANNULLATO");
    }
}
