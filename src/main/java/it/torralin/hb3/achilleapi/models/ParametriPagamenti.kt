/*
 * Models the payment parameters read from JSON: a free-form map, three lists of nested enum values
 * and a list of SaldoRapporto under dordedex. Each property is nullable and defaults to null, so a
 * key missing from the input leaves it null. With @JsonClass(generateAdapter = true), Moshi looks
 * for the class ParametriPagamentiJsonAdapter in this package to read and write this type. That
 * adapter refers to the nested enums as ParametriPagamenti.Tipologie,
 * ParametriPagamenti.TipologieRappEstinti and ParametriPagamenti.Stati.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * i parametri per i pagamenti
 */
@JsonClass(generateAdapter = true)
data class ParametriPagamenti (

    @Json(name = "parametri")
    val parametri: Map<String, Any>? = null,

    @Json(name = "tipologie")
    val tipologie: List<Tipologie>? = null,

    @Json(name = "tipologieRappEstinti")
    val tipologieRappEstinti: List<TipologieRappEstinti>? = null,

    @Json(name = "stati")
    val stati: List<Stati>? = null,

    @Json(name = "dordedex")
    val dordedex: List<SaldoRapporto>? = null

) {

    /**
     * Values: bonificoOrdinario,bonificoFiscale,bonificoGiroconto,bonificoMyBank,talbeLor,bonificoBir,bollettinoPostale,ricaricheCellulare,mav,rav,semplificato,standard,identificativi,accise,freccia,bolloAci,cartaRicaricabile,cbill,f24nonhb,bodomiciliato,postepay,ccard,cytenix,cartaconto,bonificoDeposito,bonificoInfoCC,sudtirolPass
     */
    enum class Tipologie(val value: String) {
        @Json(name = "bonificoOrdinario") bonificoOrdinario("bonificoOrdinario"),
        @Json(name = "bonificoFiscale") bonificoFiscale("bonificoFiscale"),
        @Json(name = "bonificoGiroconto") bonificoGiroconto("bonificoGiroconto"),
        @Json(name = "bonificoMyBank") bonificoMyBank("bonificoMyBank"),
        @Json(name = "talbeLor") talbeLor("talbeLor"),
        @Json(name = "bonificoBir") bonificoBir("bonificoBir"),
        @Json(name = "bollettinoPostale") bollettinoPostale("bollettinoPostale"),
        @Json(name = "ricaricheCellulare") ricaricheCellulare("ricaricheCellulare"),
        @Json(name = "mav") mav("mav"),
        @Json(name = "rav") rav("rav"),
        @Json(name = "semplificato") semplificato("semplificato"),
        @Json(name = "standard") standard("standard"),
        @Json(name = "identificativi") identificativi("identificativi"),
        @Json(name = "accise") accise("accise"),
        @Json(name = "freccia") freccia("freccia"),
        @Json(name = "bolloAci") bolloAci("bolloAci"),
        @Json(name = "cartaRicaricabile") cartaRicaricabile("cartaRicaricabile"),
        @Json(name = "cbill") cbill("cbill"),
        @Json(name = "f24nonhb") f24nonhb("f24nonhb"),
        @Json(name = "bodomiciliato") bodomiciliato("bodomiciliato"),
        @Json(name = "postepay") postepay("postepay"),
        @Json(name = "ccard") ccard("ccard"),
        @Json(name = "cytenix") cytenix("cytenix"),
        @Json(name = "cartaconto") cartaconto("cartaconto"),
        @Json(name = "bonificoDeposito") bonificoDeposito("bonificoDeposito"),
        @Json(name = "bonificoInfoCC") bonificoInfoCC("bonificoInfoCC"),
        @Json(name = "sudtirolPass") sudtirolPass("sudtirolPass");

    }

    /**
     * Values: autorizzato,pagato,revocato
     */
    enum class Stati(val value: String) {
        /**
         * Only these three names are accepted in the stati list; a string valid for Tipologie,
         * such as mav, fails here.
         */
        @Json(name = "autorizzato") autorizzato("autorizzato"),
        @Json(name = "pagato") pagato("pagato"),
        @Json(name = "revocato") revocato("revocato");

    }

    /**
     * Values: bonificoOrdinario,bonificoFiscale,bonificoGiroconto,bonificoMyBank,talbeLor,bonificoBir,bollettinoPostale,ricaricheCellulare,mav,rav,semplificato,standard,identificativi,accise,freccia,bolloAci,cartaRicaricabile,cbill,f24nonhb,bodomiciliato,postepay,ccard,cytenix,cartaconto,bonificoDeposito,bonificoInfoCC,sudtirolPass
     */
    enum class TipologieRappEstinti(val value: String) {
        /**
         * Holds the same constants as Tipologie, in the same order, but is a separate type. A
         * value of one cannot be stored in the other's list. A constant added to one enum has to
         * be added to the other by hand if both lists are to accept it.
         */
        @Json(name = "bonificoOrdinario") bonificoOrdinario("bonificoOrdinario"),
        @Json(name = "bonificoFiscale") bonificoFiscale("bonificoFiscale"),
        @Json(name = "bonificoGiroconto") bonificoGiroconto("bonificoGiroconto"),
        @Json(name = "bonificoMyBank") bonificoMyBank("bonificoMyBank"),
        @Json(name = "talbeLor") talbeLor("talbeLor"),
        @Json(name = "bonificoBir") bonificoBir("bonificoBir"),
        @Json(name = "bollettinoPostale") bollettinoPostale("bollettinoPostale"),
        @Json(name = "ricaricheCellulare") ricaricheCellulare("ricaricheCellulare"),
        @Json(name = "mav") mav("mav"),
        @Json(name = "rav") rav("rav"),
        @Json(name = "semplificato") semplificato("semplificato"),
        @Json(name = "standard") standard("standard"),
        @Json(name = "identificativi") identificativi("identificativi"),
        @Json(name = "accise") accise("accise"),
        @Json(name = "freccia") freccia("freccia"),
        @Json(name = "bolloAci") bolloAci("bolloAci"),
        @Json(name = "cartaRicaricabile") cartaRicaricabile("cartaRicaricabile"),
        @Json(name = "cbill") cbill("cbill"),
        @Json(name = "f24nonhb") f24nonhb("f24nonhb"),
        @Json(name = "bodomiciliato") bodomiciliato("bodomiciliato"),
        @Json(name = "postepay") postepay("postepay"),
        @Json(name = "ccard") ccard("ccard"),
        @Json(name = "cytenix") cytenix("cytenix"),
        @Json(name = "cartaconto") cartaconto("cartaconto"),
        @Json(name = "bonificoDeposito") bonificoDeposito("bonificoDeposito"),
        @Json(name = "bonificoInfoCC") bonificoInfoCC("bonificoInfoCC"),
        @Json(name = "sudtirolPass") sudtirolPass("sudtirolPass");

    }
}
