package app.evmera.api

import it.torralin.hb3.achilleapi.models.ATMRicerca
import it.torralin.hb3.achilleapi.models.ElencoATMRichiesta
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The ATM finder: the bank's ATMs, all of them or those within `distanza` km of
 * `coordinataRiferimento`, nearest first. The client adds the session's common headers and queries.
 */
interface AtmApi {

    @POST("{codiceIstituto}/{codiceUtente}/atm/ricerca")
    suspend fun searchAtm(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Body richiesta: ElencoATMRichiesta,
    ): Response<List<ATMRicerca>>
}
