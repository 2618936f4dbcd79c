/*
 * Builds the dispositive credential, reads the session's abi and user code from the cache, and
 * sends the block request through ProfileApi. It then maps the answer to the domain outcome that
 * the PIN pad hands back.
 */
package app.shared.core.domain.usecase.block

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.ProfileApi
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import java.util.UUID

/**
 * The emergency block of the user's access, authorised with the dispositive PIN ([password]) or
 * the soft token's OTP ([temporaryPin]): the backend's outcome (OK once blocked).
 */
class BloccoUtenzaUseCase(
    private val profileApi: ProfileApi,
    private val cacheDataSource: CacheDataSource
) {
    suspend fun execute(
        password: String?,
        temporaryPin: String?,
        hasBiometrics: Boolean,
        isSmartOtpOrRSA: Boolean
    ): CDEsitoAutorizzazioneDisposizioneTipizzata {
        // temporaryPin wins: with "123456" the credential is otp="123456" even if isSmartOtpOrRSA
        // is true. Without it, the password goes as otpPin for a soft token and as
        // passwordDispositiva otherwise.
        val credential = when {
            temporaryPin != null -> CredenzialeDispositiva(otp = temporaryPin)
            isSmartOtpOrRSA -> CredenzialeDispositiva(otpPin = password)
            else -> CredenzialeDispositiva(passwordDispositiva = password)
        }
        // With no session, the call throws here before any request is sent.
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        // Every call sends two new UUIDs, and the user code is passed twice.
        val esito = ResponseUtils.handleResponse(
            profileApi.submitUserBlockAuthorization(
                abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user, cacheDataSource.language,
                cacheDataSource.clientId, null, "Android", null, null, cacheDataSource.deviceId, cacheDataSource.sessionKey,
                UUID.randomUUID().toString(), null, null, null, credential
            )
        )
        // The state is mapped by enum name through valueOf, which throws IllegalArgumentException
        // for a name CDStato lacks. A null state stays null.
        return CDEsitoAutorizzazioneDisposizioneTipizzata(
            stato = esito.stato?.let { CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.valueOf(it.name) },
            codiceErrore = esito.codiceErrore?.getValue()
        )
    }
}
