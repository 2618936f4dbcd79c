/*
 * Holds one virtual disposition record as an immutable DataModel with all-nullable properties,
 * whose state comes from a nested enum.
 */
package it.torralin.hb3.domain.models.jiffy

import java.time.OffsetDateTime
import app.domain.models.DataModel

data class CDDisposizioneVirtuale(
    val id: CDDisposizioneVirtualeChiave?,
    val statoDisposizione: StatoDisposizione?,
    val customData: String?,
    val codiceVerifica: String?,
    val codiceConfermaRecapiti: String?,
    val dataInserimento: OffsetDateTime?,
    val codiceIstituto: Int?,
    val codiceUtente: String?
) : DataModel {

    /**
     * The string value is private, so only code inside this enum can read the upper-case codes.
     */
    enum class StatoDisposizione(private val value: String) {
        nONAUTORIZZATO("NON_AUTORIZZATO"), iNCORSO("IN_CORSO"), iNVIATO("INVIATO"), eSITOINCERTO("ESITO_INCERTO"), rEVOCATO("REVOCATO")
    }
}
