package app.evmera.api

import it.torralin.hb3.achilleapi.models.AssegniItalia
import it.torralin.hb3.achilleapi.models.Assegno
import it.torralin.hb3.achilleapi.models.ParametriAssegni
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The cheques (assegni) of the user's accounts: the accounts that hold cheque books, the cheque books
 * (carnet) of an account with its counters, and the cheques of one cheque book. The common queries and
 * headers are added by the client.
 */
interface AssegniApi {

    @GET("{codiceIstituto}/{codiceUtente}/assegni/parametri")
    suspend fun getParametri(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String
    ): Response<ParametriAssegni>

    @GET("{codiceIstituto}/{codiceUtente}/assegni/italia/{codiceRapporto}")
    suspend fun getAssegniItalia(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceRapporto") codiceRapporto: Long
    ): Response<AssegniItalia>

    @GET("{codiceIstituto}/{codiceUtente}/assegni/italia/{codiceRapporto}/carnet/{primoAssegno}")
    suspend fun getAssegni(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Path("codiceRapporto") codiceRapporto: Long,
        @Path("primoAssegno") primoAssegno: Long
    ): Response<List<Assegno>>
}
