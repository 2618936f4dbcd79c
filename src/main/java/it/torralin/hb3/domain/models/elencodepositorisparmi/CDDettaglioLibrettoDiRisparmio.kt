/*
 * Holds one savings-book movement with every field nullable and null by default, so a partly
 * filled instance is still valid.
 */
package it.torralin.hb3.domain.models.elencodepositorisparmi

import java.time.OffsetDateTime

data class CDDettaglioLibrettoDiRisparmio(
    val totale: Double? = null,
    val segno: String? = null,
    val dataContabile: OffsetDateTime? = null,
    val dataValuta: OffsetDateTime? = null,
    val descrizione: String? = null,
    val causaleMovimento: String? = null,
    val flagMovimentoGiorno: CDFlagMovimentoGiorno? = null,
    val rigaDescrizioneAggiuntivas: String? = null,
) {
    /**
     * S and N keep their code strings in a private value, so code outside this enum cannot read
     * those strings.
     */
    enum class CDFlagMovimentoGiorno(private val value: String) {
        S("S"),

        N("N"),
    }
}
