package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

/**
 * @param codiceRapporto Identificativo del rapporto associato al pagamento
 * @param dataDa Data inizio intervallo di ricerca
 * @param dataA Data fine intervallo di ricerca
 * @param importoDa Importo minimo
 * @param importoA Importo massimo
 * @param tipologie Tipologie di pagamento (vedi [Tipologie])
 * @param stato Stato del pagamento. Possibili valori: autorizzato, pagato, revocato
 * @param paroleChiave Ricerca libera
 * @param codiceFiscale Codice fiscale dell'utente
 * @param rapportoEstinto Dordedex chiusi
 * @param ibanRapportoEstinto Rapporto chiuso
 * @param numeroRisultati Numero di risultati
 */

@JsonClass(generateAdapter = true)
data class FiltroListaPagamenti (
    @Json(name = "codiceRapporto")
    val codiceRapporto: Long? = null,
    @Json(name = "dataDa")
    val dataDa: OffsetDateTime? = null,
    @Json(name = "dataA")
    val dataA: OffsetDateTime? = null,
    @Json(name = "importoDa")
    val importoDa: Double? = null,
    @Json(name = "importoA")
    val importoA: Double? = null,
    @Json(name = "tipologie")
    val tipologie: List<Tipologie>? = null,
    @Json(name = "stato")
    val stato: List<Stato>? = null,
    @Json(name = "paroleChiave")
    val paroleChiave: String? = null,
    @Json(name = "codiceFiscale")
    val codiceFiscale: String? = null,
    @Json(name = "rapportoEstinto")
    val rapportoEstinto: Boolean? = null,
    @Json(name = "ibanRapportoEstinto")
    val ibanRapportoEstinto: String? = null,
    @Json(name = "numeroRisultati")
    val numeroRisultati: Int? = null
) {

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
        @Json(name = "sudtirolPass") sudtirolPass("sudtirolPass")
    }

    /**
     * The field using this enum is a List, so one filter can ask for several of these three states
     * at once, even though the KDoc speaks of a single state. An unknown string fails the same way
     * as in Tipologie.
     */
    enum class Stato(val value: String) {
        @Json(name = "autorizzato") autorizzato("autorizzato"),
        @Json(name = "pagato") pagato("pagato"),
        @Json(name = "revocato") revocato("revocato")
    }
}
