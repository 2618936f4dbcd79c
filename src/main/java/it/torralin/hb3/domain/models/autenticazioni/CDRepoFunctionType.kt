package it.torralin.hb3.domain.models.autenticazioni

/** The functions whose repository holds a checked disposition (DataHolder), by which ClearRepositoryCacheUseCase clears it. */
enum class CDRepoFunctionType {
    ANAGRAFICHE,
    BELVERA,
    BOLLETTINO_FRECCIA,
    BONIFICO,
    CARD_ECOMMERCE,
    COMUNICAZIONICANALE,
    CYTENIX,
    EBILLING,
    F24,
    MAV,
    RAV,
    RIBA,
    RICARICACELLULARE,
    RICARICA_CARTE,
    SDD,
    TALBELOR,
    TRADING,
}
