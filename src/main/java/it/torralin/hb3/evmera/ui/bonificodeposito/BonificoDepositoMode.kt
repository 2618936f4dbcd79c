package it.torralin.hb3.evmera.ui.bonificodeposito

/** How the deposit transfer's summary was reached, which decides its back action and its confirmation. */
enum class BonificoDepositoMode {
    NO_PRELOAD,
    PARTIAL_PRELOAD,
    ROOT,
    PRELOAD_FROM_SEEDA
}
