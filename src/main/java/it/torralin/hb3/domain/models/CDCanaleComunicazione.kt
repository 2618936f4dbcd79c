/*
 * Lists the communication channels, each carrying its string code.
 */
package it.torralin.hb3.domain.models

enum class CDCanaleComunicazione(private val value: String) {
    eMAIL("EMAIL"),
    sMS("SMS");

    fun getValue(): String {
        return value
    }
}
