package it.torralin.hb3.evmera.ui.bonificoagfiscale

/**
 * The revoca fragment matches on ordinal, so reordering these entries changes its back behaviour.
 */
enum class BonificoAgFiscaleNavType(private val value: Int) {

    /**
     * Navigazione del fragment senza nessuna operazione da attuare.
     */
    DETAIL(0),

    /**
     * Navigazione del fragment per l'autorizzazione di un disposto.
     */
    AUTHORIZE(1),

    /**
     * Navigazione del fragment per poter inserire un nuovo disposto.
     */
    NEW(2),

    /**
     * Navigazione al fragment di revoca.
     */
    REVOKE(3),

    /**
     * Navigazione al fragment di revoca passando dal fragment di esito.
     */
    REVOKE_FROM_ESITO(4);
}
