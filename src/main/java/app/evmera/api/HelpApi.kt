/*
 * Declares two Retrofit GET calls, one for help pages and one for FAQs. They share one path prefix
 * and the same optional function and language filters.
 */
package app.evmera.api

import it.torralin.hb3.achilleapi.models.FaqWcmList
import it.torralin.hb3.achilleapi.models.HelpWcmList
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** The help pages and the FAQs of the app's functions, in a language. */
interface HelpApi {

    /**
     * Retrofit leaves a null funzione or lingua out of the query, so the request is sent without
     * that filter.
     */
    @GET("{codiceIstituto}/{codiceUtente}/wcm/help")
    suspend fun getHelp(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("funzione") funzione: String?,
        @Query("lingua") lingua: String?,
    ): Response<HelpWcmList>

    /**
     * Takes the same arguments as getHelp; only the last path segment and the result type differ.
     */
    @GET("{codiceIstituto}/{codiceUtente}/wcm/faq")
    suspend fun getFaqs(
        @Path("codiceIstituto") codiceIstituto: Int,
        @Path("codiceUtente") codiceUtente: String,
        @Query("funzione") funzione: String?,
        @Query("lingua") lingua: String?,
    ): Response<FaqWcmList>
}
