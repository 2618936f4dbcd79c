/*
 * Declares the transfer calls as Retrofit suspend functions returning Response, so an error status
 * is a value to test, not a thrown exception. Plain and deposit transfers each have a parameters
 * GET and a check POST that takes an IxveBex and returns one. A draft call and the typed print
 * complete the set.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.IxveBex
import it.torralin.hb3.achilleapi.models.ParametriBonifici
import it.torralin.hb3.achilleapi.models.StampaResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Domestic transfers (bonifici): SEPA (IxveBex), between own accounts (motivazione GIRO) and to a deposit
 * account. The check prices a transfer and keeps it pending until DispositionAuthApi authorises it. The
 * common headers and queries (session, channel, language, device) are added by CommonArgumentsInterceptor.
 */
interface TransferApi {
    /**
     * Returns the parameters for ordinary transfers. The deposit variant below reads the same
     * model from its own path.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bonifici/parametri")
    suspend fun getTransferParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
    ): Response<ParametriBonifici>

    /**
     * The IxveBex returned is the checked transfer, decoded from the response, and not the object
     * that was sent.
     */
    @POST("{codiceIstituto}/{codiceUtente}/bonifici/controllo")
    suspend fun checkTransfer(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Body bonifico: IxveBex,
    ): Response<IxveBex>

    /**
     * Same response type as getTransferParameters, read from the deposito path.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bonifici/deposito/parametri")
    suspend fun getDepositTransferParameters(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
    ): Response<ParametriBonifici>

    /**
     * Mirrors checkTransfer on the deposito path; the same IxveBex model carries both kinds.
     */
    @POST("{codiceIstituto}/{codiceUtente}/bonifici/deposito/controllo")
    suspend fun checkDepositTransfer(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Body bonifico: IxveBex,
    ): Response<IxveBex>

    /**
     * Posts the transfer to the drafts path and returns the server's IxveBex for it.
     */
    @POST("{codiceIstituto}/{codiceUtente}/bonifici/bozze")
    suspend fun createDraft(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Body bonifico: IxveBex,
    ): Response<IxveBex>

    /**
     * idBonifico is the only added query. The print comes back as a StampaResponse, whose PDF
     * BaseRepository turns into bytes.
     */
    @GET("{codiceIstituto}/{codiceUtente}/bonifici/stampatipizzata/dettaglio")
    suspend fun getTransferPrintDetail(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("idBonifico") idBonifico: Long,
    ): Response<StampaResponse>
}
