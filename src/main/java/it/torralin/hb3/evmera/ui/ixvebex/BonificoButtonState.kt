package it.torralin.hb3.evmera.ui.ixvebex

/** Where the SEPA revocation was opened from: NEW straight from a context action, FROZEN from the transfer's result. */
enum class BonificoButtonState {
    NEW,
    FROZEN
}
