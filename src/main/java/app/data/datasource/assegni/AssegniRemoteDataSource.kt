/*
 * Wraps each cheque request with the session's bank code and user code, and unwraps the response
 * through ResponseUtils.handleResponse.
 */
package app.data.datasource.assegni

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.AssegniApi
import it.torralin.hb3.achilleapi.models.AssegniItalia
import it.torralin.hb3.achilleapi.models.Assegno
import it.torralin.hb3.achilleapi.models.ParametriAssegni

/** The cheque calls of the backend (AssegniApi) for the logged-in user of [session]. */
class AssegniRemoteDataSource(
    private val assegniApi: AssegniApi,
    private val session: CacheDataSource,
) {
    /**
     * Both codes are read on each call, so a request made without a logged-in session throws
     * IllegalStateException before any call goes out.
     */
    private val abi get() = session.abi ?: throw IllegalStateException("No session")
    private val user get() = session.userCode ?: throw IllegalStateException("No session")

    suspend fun getParametri(): ParametriAssegni = ResponseUtils.handleResponse(assegniApi.getParametri(abi, user))

    /**
     * Each call is a suspend function, and handleResponse decides how a failed response surfaces.
     */
    suspend fun getAssegniItalia(codiceRapporto: Long): AssegniItalia =
        ResponseUtils.handleResponse(assegniApi.getAssegniItalia(abi, user, codiceRapporto))

    suspend fun getAssegni(codiceRapporto: Long, primoAssegno: Long): List<Assegno> =
        ResponseUtils.handleResponse(assegniApi.getAssegni(abi, user, codiceRapporto, primoAssegno))
}
