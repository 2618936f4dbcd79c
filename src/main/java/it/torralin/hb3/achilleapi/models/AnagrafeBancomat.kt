/*
 * A flat, fully nullable record of person, document, contact and domicile fields that maps one to
 * one onto a JSON object. Each @Json annotation ties a property to the key of the same spelling.
 * Every property defaults to null, so an instance can be built from any subset of keys, including
 * none. AnagrafeBancomatJsonAdapter reads and writes these keys in the declared order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * With generateAdapter = true, Moshi loads the class named AnagrafeBancomatJsonAdapter, which
 * takes a Moshi argument, instead of reading fields by reflection. The property order defines the
 * constructor signature that adapter looks up. Adding, removing or reordering a property here must
 * be matched there in the options table, the when branches, the constructor parameter types and
 * the newInstance arguments.
 */
@JsonClass(generateAdapter = true)
data class AnagrafeBancomat(
    @Json(name = "idRapportoSelezionato")
    val idRapportoSelezionato: Long? = null,
    @Json(name = "nome")
    val nome: String? = null,
    @Json(name = "cognome")
    val cognome: String? = null,
    @Json(name = "sesso")
    val sesso: String? = null,
    @Json(name = "dataDiNascita")
    val dataDiNascita: OffsetDateTime? = null,
    @Json(name = "statoDiNascita")
    val statoDiNascita: String? = null,
    @Json(name = "codiceFiscale")
    val codiceFiscale: String? = null,
    @Json(name = "comuneDiNascita")
    val comuneDiNascita: String? = null,
    @Json(name = "provinciaDiNascita")
    val provinciaDiNascita: String? = null,
    @Json(name = "cittadinanzaDiResidenzaDesc")
    val cittadinanzaDiResidenzaDesc: String? = null,
    @Json(name = "comuneDiResidenza")
    val comuneDiResidenza: String? = null,
    @Json(name = "provinciaDiResidenza")
    val provinciaDiResidenza: String? = null,
    @Json(name = "indirizzoDiResidenzaDesc")
    val indirizzoDiResidenzaDesc: String? = null,
    @Json(name = "tipoDiDocumento")
    val tipoDiDocumento: String? = null,
    @Json(name = "numeroDiDocumento")
    val numeroDiDocumento: String? = null,
    @Json(name = "luogoDiRilascio")
    val luogoDiRilascio: String? = null,
    @Json(name = "dataDiRilascio")
    val dataDiRilascio: OffsetDateTime? = null,
    @Json(name = "dataDiScadenza")
    val dataDiScadenza: OffsetDateTime? = null,
    @Json(name = "indirizzoEmail")
    val indirizzoEmail: String? = null,
    @Json(name = "numeroTelefonoMobile")
    val numeroTelefonoMobile: String? = null,
    @Json(name = "numeroTelefonoFisso")
    val numeroTelefonoFisso: String? = null,
    @Json(name = "statoCivile")
    val statoCivile: String? = null,
    @Json(name = "qualifica")
    val qualifica: String? = null,
    @Json(name = "personaPoliticamenteEsposta")
    val personaPoliticamenteEsposta: String? = null,
    // Domicile data
    @Json(name = "mostraDatiDomicilio")
    val mostraDatiDomicilio: Boolean? = null,
    @Json(name = "comuneDiDomicilio")
    val comuneDiDomicilio: String? = null,
    @Json(name = "provinciaDiDomicilio")
    val provinciaDiDomicilio: String? = null,
    @Json(name = "indirizzoDiDomicilio")
    val indirizzoDiDomicilio: String? = null,
)
