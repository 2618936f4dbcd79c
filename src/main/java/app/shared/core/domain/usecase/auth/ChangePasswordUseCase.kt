package app.shared.core.domain.usecase.auth

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.CredentialService
import it.torralin.hb3.achilleapi.models.CambioCredenzialeRequest
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import java.util.UUID

/**
 * Changes the user's login password from [oldPassword] to [newPassword], authorised with the
 * dispositive PIN ([password]) or the soft token's OTP ([temporaryPin]). A refusal (a wrong PIN, current
 * or new password) throws the bank's error with its code and message; an outcome other than OK without
 * one (a secure call still waiting: ATTENDERE) throws its code or state.
 */
class ChangePasswordUseCase(
    private val credentialService: CredentialService,
    private val cacheDataSource: CacheDataSource
) {
    suspend fun execute(
        oldPassword: String,
        newPassword: String,
        password: String?,
        temporaryPin: String?,
        hasBiometrics: Boolean,
        isSmartOtpOrRSA: Boolean
    ) {
        val credential = when {
            temporaryPin != null -> CredenzialeDispositiva(otp = temporaryPin)
            isSmartOtpOrRSA -> CredenzialeDispositiva(otpPin = password)
            else -> CredenzialeDispositiva(passwordDispositiva = password)
        }
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        val esito = ResponseUtils.handleResponse(
            credentialService.changeCredential(
                PASSWORD_CREDENTIAL, abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user,
                cacheDataSource.language, cacheDataSource.clientId.orEmpty(), "", "", "Android", "",
                cacheDataSource.deviceId.orEmpty(),
                CambioCredenzialeRequest(credential, oldPassword, newPassword, newPassword, temporaryPin),
                cacheDataSource.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
            )
        )
        if (esito.stato?.getValue() != "OK") throw Exception(esito.codiceErrore?.getValue() ?: esito.stato?.getValue())
    }

    companion object {
        const val PASSWORD_CREDENTIAL = "PASSWORD"
    }
}
