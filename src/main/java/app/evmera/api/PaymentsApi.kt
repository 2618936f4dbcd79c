package app.evmera.api

import it.torralin.hb3.achilleapi.models.ElencoPagamentiDati
import it.torralin.hb3.achilleapi.models.FiltroListaPagamenti
import it.torralin.hb3.achilleapi.models.ParametriPagamenti
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The payments history of the user's accounts. No interface for it is in the first commit: its paths are
 * this app's own, over the backend's models (ParametriPagamenti, FiltroListaPagamenti, ElencoPagamentiDati).
 * The session's identity goes in the headers (CommonArgumentsInterceptor).
 */
interface PaymentsApi {
    /** The accounts, the payment types and states, the default filter's parameters. */
    @GET("{codiceIstituto}/{codiceUtente}/elencopagamenti/parametri")
    suspend fun getParametri(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String
    ): Response<ParametriPagamenti>

    /** The payments of an account that [filtro] selects, from the [indicePrimoRisultato]th. */
    @POST("{codiceIstituto}/{codiceUtente}/elencopagamenti")
    suspend fun getElenco(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Body filtro: FiltroListaPagamenti,
        @Query("indicePrimoRisultato") indicePrimoRisultato: Long? = null
    ): Response<List<ElencoPagamentiDati>>

    /** The same list as a document ([formato] PDF or XLS). */
    @POST("{codiceIstituto}/{codiceUtente}/elencopagamenti/stampa")
    suspend fun stampaElenco(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("formato") formato: String,
        @Body filtro: FiltroListaPagamenti
    ): Response<StampaResponse>

    /** One payment of the user, with its disposition. */
    @GET("{codiceIstituto}/{codiceUtente}/elencopagamenti/{id}")
    suspend fun getPayment(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("id") id: Long
    ): Response<ElencoPagamentiDati>
}
