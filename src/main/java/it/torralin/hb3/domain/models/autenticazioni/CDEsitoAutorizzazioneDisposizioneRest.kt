package it.torralin.hb3.domain.models.autenticazioni

/**
 * Informazioni restituite dai vari processi di autenticazione dispositiva.
 * Oltre all'esito del processo di autenticazione (parametro [stato]), possono essere restituite informazioni aggiuntive relative al processo di autenticazione (parametro [informazioni]).
 * @property stato identifica l'esito dell'operazione di processo di autenticazione di una disposizione
 * @property informazioni fornisce informazioni relative al processo di autenticazione eseguito
 */
class CDEsitoAutorizzazioneDisposizioneRest(
    val stato: Stato? = null,
    val informazioni: CDInformazioniAutenticazioneDispositivaRest? = null
) {
    /**
     * The wire codes use underscores ("CREDENZIALE_ERRATA") while the constant names do not, so
     * map through `value`.
     */
    enum class Stato(val value: String) {
        oK("OK"),
        cREDENZIALEERRATA("CREDENZIALE_ERRATA"),
        aTTENDERE("ATTENDERE"),
        aCCOUNTBLOCCATO("ACCOUNT_BLOCCATO")
    }

    /**
     * Equality compares `stato` and `informazioni` and nothing else. It matches the fields used in
     * `hashCode`, which keeps hashed collections consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CDEsitoAutorizzazioneDisposizioneRest) return false

        if (stato != other.stato) return false
        if (informazioni != other.informazioni) return false

        return true
    }

    override fun hashCode(): Int {
        // `hashCode()` on a null `stato` uses Kotlin's `Any?.hashCode()` and yields 0 instead of
        // throwing. With both fields null the result is 31 * 0 + 0 = 0.
        var result = stato.hashCode()
        result = 31 * result + informazioni.hashCode()
        return result
    }

    override fun toString(): String {
        return "CDEsitoAutorizzazioneDisposizioneRest(stato=$stato, informazioni=$informazioni)"
    }


    /**
     * Classe che rappresenta le informazioni ritornate da un'autenticazione dispositiva.
     *
     * @param tokenSoftware Indica se il cliente ha un token software.
     * @param codiceCredenziale Rappresenta il codice credenziale dell'utente.
     * @param otp Rappresenta una password OTP usata per l'autenticazione.
     * @param codiceApplicativo Rappresenta il codice applicativo.
     * @param codiceApplicativoLabel Rappresenta la spiegazione del codice applicativo.
     * @param tempoRimanente Rappresenta il tempo che manca alla scadenza dell'OTP.
     * @param tempoTotale Rappresenta la durata totale dell'OTP.
     * @param numeroDaChiamare Rappresenta il numero di telefono da chiamare.
     * @param prefissoInternazionale Rappresenta il prefisso internazionale.
     * @param chiamataUscente Indica se la chiamata è uscente.
     * @param parametri Rappresenta eventuali altri parametri come coppie chiave/valore.
     * @param tipoToken Rappresenta la tipologia di token associata all'utente.
     * @param otpSignaturePayload Rappresenta i dati da firmare con l'OTP.
     */
    class CDInformazioniAutenticazioneDispositivaRest(
        val tokenSoftware: Boolean? = null,
        val codiceCredenziale: String? = null,
        val otp: String? = null,
        val codiceApplicativo: String? = null,
        val codiceApplicativoLabel: String? = null,
        val tempoRimanente: Int? = null,
        val tempoTotale: Int? = null,
        val numeroDaChiamare: String? = null,
        val prefissoInternazionale: String? = null,
        val chiamataUscente: Boolean? = null,
        val parametri: Map<String, Any>? = null,
        val tipoToken: String? = null,
        val otpSignaturePayload: String? = null
    ) {
        /**
         * All thirteen fields take part in equality. `parametri` uses `Map` equality, so two maps
         * with the same entries are equal whatever their insertion order.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CDInformazioniAutenticazioneDispositivaRest) return false

            if (tokenSoftware != other.tokenSoftware) return false
            if (codiceCredenziale != other.codiceCredenziale) return false
            if (otp != other.otp) return false
            if (codiceApplicativo != other.codiceApplicativo) return false
            if (codiceApplicativoLabel != other.codiceApplicativoLabel) return false
            if (tempoRimanente != other.tempoRimanente) return false
            if (tempoTotale != other.tempoTotale) return false
            if (numeroDaChiamare != other.numeroDaChiamare) return false
            if (prefissoInternazionale != other.prefissoInternazionale) return false
            if (chiamataUscente != other.chiamataUscente) return false
            if (parametri != other.parametri) return false
            if (tipoToken != other.tipoToken) return false
            if (otpSignaturePayload != other.otpSignaturePayload) return false

            return true
        }

        override fun hashCode(): Int {
            // Every field is nullable, and each null contributes 0 through `Any?.hashCode()`. An
            // instance built with all defaults hashes to 0.
            var result = tokenSoftware.hashCode()
            result = 31 * result + codiceCredenziale.hashCode()
            result = 31 * result + otp.hashCode()
            result = 31 * result + codiceApplicativo.hashCode()
            result = 31 * result + codiceApplicativoLabel.hashCode()
            result = 31 * result + tempoRimanente.hashCode()
            result = 31 * result + tempoTotale.hashCode()
            result = 31 * result + numeroDaChiamare.hashCode()
            result = 31 * result + prefissoInternazionale.hashCode()
            result = 31 * result + chiamataUscente.hashCode()
            // The map's hash is the sum of its entry hashes, so insertion order does not change
            // the result. This agrees with `equals`.
            result = 31 * result + parametri.hashCode()
            result = 31 * result + tipoToken.hashCode()
            result = 31 * result + otpSignaturePayload.hashCode()
            return result
        }

        override fun toString(): String {
            return "CDInformazioniAutenticazioneDispositivaRest(tokenSoftware=$tokenSoftware, codiceCredenziale=$codiceCredenziale, otp=$otp, codiceApplicativo=$codiceApplicativo, codiceApplicativoLabel=$codiceApplicativoLabel, tempoRimanente=$tempoRimanente, tempoTotale=$tempoTotale, numeroDaChiamare=$numeroDaChiamare, prefissoInternazionale=$prefissoInternazionale, chiamataUscente=$chiamataUscente, parametri=$parametri, tipoToken=$tipoToken, otpSignaturePayload=$otpSignaturePayload)"
        }


    }
}
