package app.data.repositories

import android.os.Build
import app.data.datasources.CacheDataSource
import app.mobile.banking.data.datasources.remote.AuthenticationDataSource
import app.mobile.core.domain.repository.AuthenticationRepository
import it.torralin.hb3.data.models.DeviceProfile
import it.torralin.hb3.data.models.OicRequest

/**
 * The login by the IDaaS token exchange: the token's value is the SESSION_KEY that the client's
 * interceptor sends with every later call, kept in [CacheDataSource] with the bank and the user.
 */
class AuthenticationRepositoryImpl(
    private val authenticationDataSource: AuthenticationDataSource,
    private val cacheDataSource: CacheDataSource
) : AuthenticationRepository {

    override suspend fun login(userId: String?, password: String, overwrite: Boolean, clientId: String?) {
        if (!overwrite && cacheDataSource.sessionKey != null) return
        val abi = cacheDataSource.abi ?: BANK_CODE
        val response = authenticationDataSource.login(
            abi,
            OicRequest(
                xIdaasRESTSubjectUsername = userId,
                xIdaasRESTSubjectPassword = password,
                xIdaasRESTSubjectType = "USER",
                xIdaasRESTNewTokenTypeToCreate = "SESSION_KEY",
                deviceProfile = DeviceProfile(
                    deviceId = cacheDataSource.deviceId,
                    deviceModel = Build.MODEL,
                    osType = "Android",
                    osVersion = Build.VERSION.RELEASE
                ),
                clientID = clientId ?: cacheDataSource.clientId
            )
        )
        cacheDataSource.abi = abi
        cacheDataSource.userCode = response.xIdaasRESTUserPrincipal ?: userId
        cacheDataSource.sessionKey = response.xIdaasRESTTokenValue
    }

    override suspend fun logout() {
        val abi = cacheDataSource.abi
        val user = cacheDataSource.userCode
        try {
            if (abi != null && user != null) authenticationDataSource.logout(abi, user, cacheDataSource.sessionKey)
        } finally {
            cacheDataSource.clear()
        }
    }

    companion object {
        /** The bank's ABI code (Banco Desio e della Brianza): codiceIstituto of the login. */
        const val BANK_CODE = 3440
    }
}
