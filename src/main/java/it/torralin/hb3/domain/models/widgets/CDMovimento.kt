/*
 * Holds one movement as an immutable value whose fields are all optional and default to null, so a
 * partial record can be built by naming only the known fields.
 */
package it.torralin.hb3.domain.models.widgets

import java.util.Date

data class CDMovimento(
    val dataContabile: Date? = null,
    val dataValuta: Date? = null,
    val tipo: String? = null,
    val descrizione: String? = null,
    val numeroOperazione: String? = null,
    val descrizioneAggiuntiva: String? = null,
    val descrizioneOriginale: List<String>? = null,
    val totale: Double? = null,
    val segno: String? = null,
    val descBanca: String? = null,
    val idCategoriaPfm: String? = null,
    val tags: List<String>? = null,
    val strumento: Long? = null,
    val comparto: String? = null,
    val tipoCategoria: String? = null,
    val escluso: String? = null,
    val ruleId: Int? = null,
    val debito: Boolean? = null,
    val tipologiaMovimento: String? = null,
    val nativeId: String? = null,
    val flagMovimentoGiorno: CDFlagMovimentoGiorno? = null,
    val servizioProvenienza: String? = null,
    val causale: String? = null,
    val divisa: String? = null,
) {

    /**
     * Flags a movement with one letter, S or N, kept in a private value.
     */
    enum class CDFlagMovimentoGiorno(private val value: String) {
        s("S"), n("N")
    }
}
