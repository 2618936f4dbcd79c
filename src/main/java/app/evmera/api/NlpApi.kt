package app.evmera.api

import it.torralin.hb3.achilleapi.models.QueryMotoreRicerca
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The bank's natural-language search engine: the operation a typed request names and the values found
 * in it, answered as the engine's JSON text (NlpResponse). The client adds the session's common headers.
 */
interface NlpApi {

    @POST("{codiceIstituto}/{codiceUtente}/motorericerca")
    suspend fun search(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Body query: QueryMotoreRicerca,
    ): Response<ResponseBody>
}
