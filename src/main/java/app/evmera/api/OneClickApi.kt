package app.evmera.api

import it.torralin.hb3.achilleapi.models.OperazioneOneClick
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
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
}
