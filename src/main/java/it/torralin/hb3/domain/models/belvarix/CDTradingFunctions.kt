/*
 * Names one trading function whose string value anyone can read, but only code inside the enum can
 * change.
 */
package it.torralin.hb3.domain.models.belvarix

enum class CDTradingFunctions(value: String) {
    TRADING("TRADING");

    var value: String = value
        private set
}
