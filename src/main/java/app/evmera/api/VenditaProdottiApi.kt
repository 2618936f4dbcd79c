package app.evmera.api

import it.torralin.hb3.achilleapi.models.WebCollaborationSSO
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The bank's external pages opened with a one-time token: the product sale (renewal of the customer's
 * data) and a CFlow page given by its address. The client adds the session's common headers and queries.
 */
interface VenditaProdottiApi {

    @GET("{codiceIstituto}/{codiceUtente}/venditaprodotti/token")
    suspend fun getProductSaleToken(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
    ): Response<WebCollaborationSSO>

    @GET("{codiceIstituto}/{codiceUtente}/cflow/token")
    suspend fun getCFlowToken(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("url") url: String,
    ): Response<WebCollaborationSSO>
}
