package it.torralin.hb3.domain.usecases.venditaprodotti

/* Enunciazione costanti da utilizzare per la selezione e la composizione del tipo di operazione */
enum class ProductType private constructor(val type: String) {
    BUY("NUOVO"),
    ELENCO("ELENCO"),
    /**
     * MODULISTICA maps to STATELESS rather than to its own name.
     */
    MODULISTICA("STATELESS");
}
