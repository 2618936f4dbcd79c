package it.torralin.hb3.achilleapi.models

import ca.p.a.q
import ca.p.a.s

/**
 * Both properties default to null, so either key may be missing.
 */
@s(generateAdapter = true)
data class PosizioneTitoliRispostaRest(
    @q(name = "controvaloreTotaleEuro")
    val controvaloreTotaleEuro: Double? = null,
    @q(name = "saldiDossierList")
    val saldiDossierList: List<SaldiDossierRest?>? = null
)
