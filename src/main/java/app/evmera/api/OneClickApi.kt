package app.evmera.api

import it.torralin.hb3.achilleapi.models.OperazioneOneClick
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * One-Click operations: an operation just authorised, saved under an alias to repeat it in one click.
 * The check keeps it pending under its id until DispositionAuthApi authorises it (funzione ONECLICK).
 */
interface OneClickApi {
    @POST("{codiceIstituto}/{codiceUtente}/oneclick/controllo")
    suspend fun checkOneClick(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Body operazione: OperazioneOneClick,
    ): Response<OperazioneOneClick>

    @GET("{codiceIstituto}/{codiceUtente}/oneclick")
    suspend fun getOneClickList(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
    ): Response<List<OperazioneOneClick>>

    @PUT("{codiceIstituto}/{codiceUtente}/oneclick/{id}")
    suspend fun updateOneClick(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("id") id: Long,
        @Body operazione: OperazioneOneClick,
    ): Response<OperazioneOneClick>

    @DELETE("{codiceIstituto}/{codiceUtente}/oneclick/{id}")
    suspend fun deleteOneClick(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("id") id: Long,
    ): Response<Unit>
}
