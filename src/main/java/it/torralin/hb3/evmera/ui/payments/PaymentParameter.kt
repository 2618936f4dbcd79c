package it.torralin.hb3.evmera.ui.payments

/**
 * Chiavi dei dati di default per configurare la schermata dei pagamenti
 */

enum class PaymentParameter(val value: String) {
    // Data iniziale dei pagamenti estinti
    INITIAL_DATE_EXTINGUISH("DEFAULT.ELENCOPAGAMENTI.DATA_INIZIALE_ESTINTI"),
    // Data finale dei pagamenti estinti
    FINAL_DATE_EXTINGUISH("DEFAULT.ELENCOPAGAMENTI.DATA_FINALE_ESTINTI"),
    // Data iniziale di default del filtro
    INITIAL_DATE("DEFAULT.ELENCOPAGAMENTI.DATA_INIZIALE"),
    // Data finale di default del filtro
    FINAL_DATE("DEFAULT.ELENCOPAGAMENTI.DATA_FINALE"),
    // Tipi di pagamento di default del filtro
    DEFAULT_TYPES("DEFAULT.ELENCOPAGAMENTI.TIPO_PAGAMENTO_DEFAULT")
}
