/*
 * Pairs each kind of filter validation failure with its translation key.
 */
package it.torralin.hb3.evmera.utils

enum class ValidationFail(val translateKey: String) {
    DATE("filter.general.date_mismatch"),
    AMOUNT("filter.general.amount_mismatch");
}
