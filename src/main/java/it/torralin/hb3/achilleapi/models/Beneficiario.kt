package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Modello per Bonifico Ripetitivo - Beneficiario
 * 
 * Rappresenta i dati di un beneficiario per un bonifico ripetitivo.
 * 
 * @property tipoCoordinate Tipo di coordinate bancarie
 * @property codiceIban Codice IBAN
 * @property codiceAbi Codice ABI
 * @property codiceCab Codice CAB
 * @property codiceBic Codice BIC/SWIFT
 * @property ndg Codice NDG del beneficiario
 * @property anagrafica Denominazione del beneficiario
 * @property indirizzo Indirizzo del beneficiario
 * @property causale Causale del pagamento
 * @property contoValrenex Rapporto da addebitare
 * @property tipoCarta Tipo di carta
 * @property anagraficaOri Anagrafica originaria
 * @property tipoBeneficiario Tipo beneficiario
 * @property contoCoge Conto COGE
 */
@JsonClass(generateAdapter = true)
data class Beneficiario(
    @Json(name = "tipoCoordinate")
    val tipoCoordinate: TipoCoordinate? = null,
    @Json(name = "codiceIban")
    val codiceIban: String? = null,
    @Json(name = "codiceAbi")
    val codiceAbi: Int? = null,
    @Json(name = "codiceCab")
    val codiceCab: Int? = null,
    @Json(name = "codiceBic")
    val codiceBic: String? = null,
    @Json(name = "ndg")
    val ndg: Long? = null,
    @Json(name = "anagrafica")
    val anagrafica: String? = null,
    @Json(name = "indirizzo")
    val indirizzo: IndirizzoBelveRa? = null,
    @Json(name = "causale")
    val causale: String? = null,
    @Json(name = "contoValrenex")
    val contoValrenex: Long? = null,
    @Json(name = "tipoCarta")
    val tipoCarta: String? = null,
    @Json(name = "num1")
    val num1: String? = null,
    @Json(name = "num2")
    val num2: String? = null,
    @Json(name = "anagraficaOri")
    val anagraficaOri: String? = null,
    @Json(name = "tipoBeneficiario")
    val tipoBeneficiario: String? = null,
    @Json(name = "contoCoge")
    val contoCoge: Int? = null
) {
    /**
     * Tipo di coordinate bancarie.
     */
    enum class TipoCoordinate(val value: String) {
        /**
         * Wire code "I" maps to INTERNAL. A code other than "I" or "R" makes Moshi's enum adapter
         * throw JsonDataException instead of yielding null.
         */
        @Json(name = "I")
        INTERNAL("I"),

        @Json(name = "R")
        RIFERIMENTO("R")

    }
}
