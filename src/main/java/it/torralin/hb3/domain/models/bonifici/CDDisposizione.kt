package it.torralin.hb3.domain.models.bonifici

import app.bank.transfer.params.InstallmentData
import java.util.Date

/**
 * Entità che rappresenta una disposizione di bonifico periodico
 */
data class CDDisposizione(
    /** Tipo importo: fisso o variabile */
    val tipoImporto: TipoImporto? = null,

    /** Importo base della disposizione */
    val importoBase: Double? = null,

    /** Tipo periodo: fisso o variabile */
    val tipoPeriodo: TipoPeriodo? = null,

    /** Periodicità della disposizione */
    val periodo: Periodo? = null,

    /** Descrizione del periodo selezionato */
    val descrizionePeriodo: String? = null,

    /** Motivazione dell'ordine */
    val motivazioneOrdine: String? = null,

    /** Tipo di data pagamento: valrenex o accredito */
    val tipoData: TipoData? = null,

    /** Giorno del mese selezionato */
    val giornoSelezionato: Int? = null,

    /** Mese selezionato */
    val meseSelezionato: Int? = null,

    /** Anno selezionato */
    val annoSelezionato: Int? = null,

    /** Indica se è l'ultimo giorno del mese */
    val fineMese: Boolean? = null,

    /** Numero di rate per anno */
    val numeroRateAnno: Int? = null,

    /** Numero di rate totali */
    val numeroRateTotali: Int? = null,

    /** Tipo di disposizione: ricorrente, singola, continuativa */
    val tipoDisposizione: TipoDisposizione? = null,

    /** Data fine disposizione */
    val dataFineDisposizione: Date? = null,

    /** Data della prima rata */
    val dataPrimaRata: Date? = null,

    /** Importo della prima rata */
    val importoPrimaRata: Double? = null,

    /** Data dell'ultima rata */
    val dataUltimaRata: Date? = null,

    /** Importo dell'ultima rata */
    val importoUltimaRata: Double? = null,

    /** Tabella delle rate */
    val tabellaRate: List<InstallmentData>? = null,

    /** Codice listino utilizzato per la disposizione */
    val listino: String? = null,

    /** Descrizione del listino */
    val descrizioneListino: String? = null,

    /** Commissione per l'ordinante */
    val commissioneOrdinante: Double? = null,

    /** Descrizione della commissione */
    val descrizioneCommissione: String? = null,

    /** Giorni di stacco */
    val giorniStacco: Int? = null,

    /** Tipo di stacco */
    val tipoStacco: String? = null,

    /** Commissione beneficiario */
    val commissioneBeneficiario: Double? = null,

    /** Codice della disposizione */
    val codiceDisposizione: String? = null,

    /** Stato della disposizione */
    val statoDisposizione: StatoDisposizione? = null,

    /** Descrizione dello stato disposizione */
    val descrizioneStato: String? = null,

    /** Numero di rate pagate */
    val numeroRatePagate: Int? = null,

    /** Numero di rate annullate */
    val numeroRateAnnullate: Int? = null,

    /** Numero di rate sospese */
    val numeroRateSospese: Int? = null,

    /** Data fine disposizione (campo Cli) */
    val dataFineDisposizioneCli: Date? = null,

    /** Giorni di stacco listino */
    val giorniStaccoListino: Int? = null,

    /** Tipo stacco listino */
    val tipoStaccoListino: String? = null,

    /** Codice disposizione collegata */
    val codiceDisposizioneCollegata: String? = null,

    /** Importo semplice della disposizione */
    val importoSemplice: Double? = null
) {


    /** Enum per il tipo di importo */
    enum class TipoImporto(val value: String) {
        /**
         * Entry names differ from their codes, so valueOf("F") throws IllegalArgumentException;
         * look codes up by comparing value. TipoPeriodo uses the same "F"/"V" codes, so a bare
         * code does not show which of the two enums it belongs to.
         */
        fisso("F"),      // fisso
        variabile("V")   // variabile
    }

    /** Enum per tipo Periodo */
    enum class TipoPeriodo(val value: String) {
        fisso("F"),      // fisso
        variabile("V")   // variabile
    }

    /** Enum per la periodicità della disposizione */
    enum class Periodo(val value: String) {
        semestrale("SE"),      // semestrale
        decadale("DE"),        // decadale
        quindicinale("QU"),    // quindicinale
        mensile("ME"),         // mensile
        bimestrale("BI"),      // bimestrale
        trimestrale("TR"),     // trimestrale
        /**
         * "Q1" differs from "QU" (quindicinale) only in the second character, so both characters
         * are needed to tell the periods apart.
         */
        quadrimestrale("Q1"),  // quadrimestrale
        /**
         * "S1" and "SE" (semestrale) likewise share the first character.
         */
        settimanale("S1"),     // settimanale
        annuale("AN")          // annuale
    }

    /** Enum per il tipo di data */
    enum class TipoData(val value: String) {
        /**
         * "AD" and "AC" differ only in the second character.
         */
        valrenex("AD"),
        accredito("AC")
    }

    /** Enum per il tipo di disposizione */
    enum class TipoDisposizione(val value: String) {
        ricorrente("R"),
        singola("S"),
        /**
         * Continuativa uses "N", not "C"; codes are unique only within one enum, since "R" and "S"
         * here also occur in StatoDisposizione with other meanings.
         */
        continuativa("N");

        /** The end conditions under the names the list of recurring transfers gives them. */
        companion object {
            val finoARevoca = ricorrente
            val dataScadenza = singola
            val numeroRate = continuativa
        }
    }
    /** Enum per lo stato disposizione */
    enum class StatoDisposizione(val value: String) {
        /**
         * Single-letter codes; "R" means respinta here but ricorrente in TipoDisposizione, so a
         * code must be read together with its field.
         */
        attiva("A"),
        chiusa("C"),
        dataAnnullata("D"),
        eseguita("E"),
        respinta("R"),
        sospesa("S");

        /** The states under the names the list of recurring transfers gives them. */
        companion object {
            val ATTIVO = attiva
            val ATTIVA = attiva
            val SOSPESO = sospesa
            val STORNATA = sospesa
            val REVOCATO = chiusa
            val ANNULLATA = chiusa
        }
    }
}
