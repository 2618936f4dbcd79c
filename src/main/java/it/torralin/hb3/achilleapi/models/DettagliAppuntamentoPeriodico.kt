/*
 * Describes a recurring appointment as read from and written to JSON through Moshi. Only the first
 * occurrence date is required; every other property is nullable and defaults to null. Frequency,
 * first weekday, interval kind and date type are nested enums whose JSON strings come from their
 * @Json names. The OffsetDateTime fields need a date adapter registered on the Moshi instance,
 * since Moshi has none for that type by default.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class DettagliAppuntamentoPeriodico(
    @Json(name = "dataPrimaOccorrenza") val dataPrimaOccorrenza: OffsetDateTime,
    @Json(name = "periodicita") val periodicita: Periodicita? = null,
    @Json(name = "giornoInizioSettimana") val giornoInizioSettimana: GiornoInizioSettimana? = null,
    @Json(name = "giornoInizioMese") val giornoInizioMese: Int? = null,
    @Json(name = "dataUltimaOccorrenza") val dataUltimaOccorrenza: OffsetDateTime? = null,
    @Json(name = "intervalloRicorrenza") val intervalloRicorrenza: IntervalloRicorrenza? = null,
    @Json(name = "numeroRicorrenze") val numeroRicorrenze: Int? = null,
    @Json(name = "tipoData") val tipoData: TipoData? = null,
    @Json(name = "giornoSel") val giornoSel: Int? = null,
    @Json(name = "giorniStacco") val giorniStacco: Int? = null
) {
    enum class GiornoInizioSettimana(private val value: String) {
        @Json(name = "LUNEDI")
        lUNEDI("LUNEDI"),

        @Json(name = "MARTEDI")
        mARTEDI("MARTEDI"),

        @Json(name = "MERCOLEDI")
        mERCOLEDI("MERCOLEDI"),

        @Json(name = "GIOVEDI")
        gIOVEDI("GIOVEDI"),

        @Json(name = "VENERDI")
        vENERDI("VENERDI"),

        @Json(name = "SABATO")
        sABATO("SABATO"),

        @Json(name = "DOMENICA")
        dOMENICA("DOMENICA")
    }

    enum class IntervalloRicorrenza(private val value: String) {
        @Json(name = "D")
        d("D"),

        @Json(name = "N")
        n("N")
    }

    enum class Periodicita(private val value: String) {
        @Json(name = "SETTIMANALE")
        sETTIMANALE("SETTIMANALE"),

        @Json(name = "DECADALE")
        dECADALE("DECADALE"),

        @Json(name = "BISETTIMANALE")
        bISETTIMANALE("BISETTIMANALE"),

        @Json(name = "MENSILE")
        mENSILE("MENSILE"),

        @Json(name = "BIMESTRALE")
        bIMESTRALE("BIMESTRALE"),

        @Json(name = "TRIMESTRALE")
        tRIMESTRALE("TRIMESTRALE"),

        @Json(name = "QUADRIMESTRALE")
        qUADRIMESTRALE("QUADRIMESTRALE"),

        @Json(name = "SEMESTRALE")
        sEMESTRALE("SEMESTRALE"),

        @Json(name = "ANNUALE")
        aNNUALE("ANNUALE")
    }

    /**
     * Only "AD" and "AC" are accepted for tipoData; any other string fails to parse.
     */
    enum class TipoData(private val value: String) {
        @Json(name = "AD")
        aD("AD"),

        @Json(name = "AC")
        aC("AC")
    }
}
