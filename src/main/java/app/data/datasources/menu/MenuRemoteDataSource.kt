/*
 * Fetches the logged-in user's menu from the profile API and unwraps the response with unwrap().
 */
package app.data.datasources.menu

import app.data.datasources.CacheDataSource
import app.data.network.unwrap
import app.evmera.api.ProfileApi
import it.torralin.hb3.achilleapi.models.ProfiloMenu

/** The menu of the logged-in user (profili/menu). */
class MenuRemoteDataSource(private val profileApi: ProfileApi, private val cacheDataSource: CacheDataSource) {

    /**
     * Only the bank code, user code and language come from the session; every other common slot is
     * null. A missing bank or user code throws before the request.
     */
    suspend fun getMenu(): List<ProfiloMenu>? = profileApi.getMenu(
        cacheDataSource.abi ?: throw IllegalStateException("No session"),
        cacheDataSource.userCode ?: throw IllegalStateException("No session"),
        null, null, null, cacheDataSource.language, null, null, null, null, null, null, null, null, null, null, null
    ).unwrap()
}
