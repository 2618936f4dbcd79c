package app.core.mobile.domain.usecase.cartaecommerce

import app.core.mobile.ui.features.cartaecommerce.model.CartaECommerceFormData
import app.data.datasources.CacheDataSource
import app.evmera.api.CarteEcommerceApi
import it.torralin.hb3.achilleapi.models.CarteEcommerce
import it.torralin.hb3.achilleapi.models.EnrollmentRequestAutenticata

/** The bank's check of the form on its card (state, contacts, secure code): true when it accepts it; a failed call throws. */
class VerificaStatoUseCase(
    private val carteEcommerceApi: CarteEcommerceApi,
    private val cacheDataSource: CacheDataSource,
) {
    suspend operator fun invoke(formData: CartaECommerceFormData): Boolean =
        carteEcommerceApi.verificaStato(
            cacheDataSource.abi ?: throw IllegalStateException("No session"),
            cacheDataSource.userCode ?: throw IllegalStateException("No session"),
            EnrollmentRequestAutenticata(
                carte = CarteEcommerce(formData.cellulare, formData.email, formData.codiceRapporto),
                secureCode = formData.secureCode,
            )
        ).isSuccessful
}
