package app.evmera.api

import it.torralin.hb3.achilleapi.models.ElencoPagamentiDati
import it.torralin.hb3.achilleapi.models.FiltroListaPagamenti
import it.torralin.hb3.achilleapi.models.ParametriPagamenti
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The payments the user made: the list's parameters, the list by filter (newest first) and one payment with its disposition. */
interface PaymentsApi {
    @GET("{codiceIstituto}/{codiceUtente}/pagamenti/parametri")
    suspend fun getPaymentsParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
    ): Response<ParametriPagamenti>

    @POST("{codiceIstituto}/{codiceUtente}/pagamenti/elenco")
    suspend fun getPayments(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Body filtro: FiltroListaPagamenti,
        @Query("indicePrimoRisultato") indicePrimoRisultato: Long?,
    ): Response<List<ElencoPagamentiDati>>

    @GET("{codiceIstituto}/{codiceUtente}/pagamenti/{id}")
    suspend fun getPayment(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("id") id: Long,
    ): Response<ElencoPagamentiDati>
}
