/*
 * Fetches the user's card parameters from the bank with the session's abi and userCode. Each card
 * listed in dordedex is then paired with a CarteEcommerce built from the parameters entry keyed by
 * that card's codiceRapporto as a string.
 */
package app.core.mobile.domain.usecase.cartaecommerce

import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.evmera.api.CarteEcommerceApi
import it.torralin.hb3.achilleapi.models.CarteEcommerce
import it.torralin.hb3.achilleapi.models.RapportoCarte

/** The user's e-commerce cards, each with its state as the bank keeps it (the parameters under the card's code). */
class ReportParametersUseCase(
    private val carteEcommerceApi: CarteEcommerceApi,
    private val cacheDataSource: CacheDataSource,
) {
    suspend operator fun invoke(): List<Pair<RapportoCarte, CarteEcommerce>> {
        // A missing abi or userCode throws IllegalStateException before getParametri is called.
        val parametri = carteEcommerceApi.getParametri(
            cacheDataSource.abi ?: throw IllegalStateException("No session"),
            cacheDataSource.userCode ?: throw IllegalStateException("No session"),
        ).unwrap()
        // A null dordedex gives an empty list. A card with no entry, or with an entry that is not
        // a map, still gets a CarteEcommerce with null cellulare, email and stato.
        return parametri.dordedex.orEmpty().map { card ->
            val state = parametri.parametri?.get(card.codiceRapporto.toString()) as? Map<*, *>
            // Any value that is not a String becomes null instead of failing the cast.
            card to CarteEcommerce(
                cellulare = state?.get("cellulare") as? String,
                email = state?.get("email") as? String,
                codiceRapporto = card.codiceRapporto,
                stato = state?.get("stato") as? String,
            )
        }
    }
}
