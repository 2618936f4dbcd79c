/*
 * Lists three payment states, each with a lower-case string value; count is three.
 */
package it.torralin.hb3.domain.models.payments.request

enum class PaymentState(val value: String) {
    AUTORIZZATO("autorizzato"),
    PAGATO("pagato"),
    REVOCATO("revocato");

    companion object {
        @JvmStatic val count = values().size
    }
}
