package app.core.lib.domain.usecases.profiles

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.ProfileApi
import it.torralin.hb3.achilleapi.models.Profilo
import java.util.UUID

/** The logged-in user's profile (GET profili): personal data, product and accounts. */
class ProfileUseCase(
    private val profileApi: ProfileApi,
    private val cacheDataSource: CacheDataSource
) {
    suspend fun execute(): Profilo {
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        return ResponseUtils.handleResponse(
            profileApi.getProfile(
                abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user, cacheDataSource.language,
                cacheDataSource.clientId, null, null, "Android", null, cacheDataSource.deviceId, true, null,
                cacheDataSource.sessionKey, UUID.randomUUID().toString(), null, null, null
            )
        )
    }

    suspend fun getProfili(): Profilo = execute()

    suspend fun getProfile(): Profilo = execute()
}

/** The profile's parameters; the screens that take it call nothing on it. */
class ProfiliParametriUseCase
