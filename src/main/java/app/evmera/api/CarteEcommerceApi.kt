package app.evmera.api

import it.torralin.hb3.achilleapi.models.CarteEcommerce
import it.torralin.hb3.achilleapi.models.EnrollmentRequestAutenticata
import it.torralin.hb3.achilleapi.models.ParametriDordedexEcommerce
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The e-commerce cards: the user's cards with their e-commerce state, and the check of a request on one. */
interface CarteEcommerceApi {

    /** The cards (`dordedex`); `parametri` holds each card's state by its code: stato, email, cellulare. */
    @GET("{codiceIstituto}/{codiceUtente}/carteecommerce/parametri")
    suspend fun getParametri(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
    ): Response<ParametriDordedexEcommerce>

    /** The bank checks a request on a card (its state, contacts and secure code) and answers the card. */
    @POST("{codiceIstituto}/{codiceUtente}/carteecommerce/verificastato")
    suspend fun verificaStato(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Body richiesta: EnrollmentRequestAutenticata,
    ): Response<CarteEcommerce>
}
