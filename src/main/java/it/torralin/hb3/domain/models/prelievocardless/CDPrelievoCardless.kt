/*
 * Models a cardless withdrawal as an immutable DataModel in which every field has a default, so an
 * instance can be built from only the fields at hand; a nested enum maps withdrawal states to
 * integer codes.
 */
package it.torralin.hb3.domain.models.prelievocardless

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import java.util.Date
import app.domain.models.DataModel
import core.app.base.domain.models.cardless.PrelievoDetails

/**
 * contoValrenex is the only non-null field; it defaults to -1 where every other field defaults to
 * null.
 */
data class CDPrelievoCardless(
    val returnCode: String? = null,
    val descrizione: String? = null,
    val codiceContrattoSelfService: String? = null,
    val tipoScontrino: Int? = null,
    val importoRichiesto: Double? = null,
    val id: String? = null,
    val stato: Int? = null,
    val letturaNotifica: String? = null,
    val rapporto: PrelievoDetails? = null,
    val dataScadenza: Date? = null,
    val importo: Double? = null,
    val contoValrenex: Long = -1L,
    val qrCode: String? = null,
    val statoDisposizione: CDStatoDisposizione? = null
) : DataModel {
    /**
     * Codes are not contiguous, since 6 is skipped and matches no constant; the value property,
     * not the ordinal, carries the code, so ANNULLATA has ordinal 5 but value 7.
     */
    enum class StatoPrelievo(val value: Int) {
        INSERITA(1),
        DA_AUTORIZZARE(2),
        AUTORIZZATA(3),
        DA_EROGARE(4),
        EROGATA(5),
        ANNULLATA(7),
        NON_EROGATO(8)
    }
}
