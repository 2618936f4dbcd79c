/*
 * Lists movement natures, each holding a code identical to its name.
 */
package it.torralin.hb3.domain.models

enum class NaturaMovimento(private var value: String) {
    SCT("SCT"), BIR("BIR"), SCI("SCI");

    fun getValue(): String {
        return value
    }
}
