/*
 * Lists the external destinations, and getValue gives the string matched against "type".
 */
package it.torralin.hb3.evmera.ui.documenti.external

enum class DocumentiExternalType(private val value: String) {
    FIRMA("FIRMA"), RINNOVO("RINNOVO"), SICUREZZA("SICUREZZA"), DIGITALE("DIGITALE");
    fun getValue(): String {
        return value
    }
}
