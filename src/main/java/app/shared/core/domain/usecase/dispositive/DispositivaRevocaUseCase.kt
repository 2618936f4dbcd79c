/*
 * Takes the revocation request that the screen stored for functionType in
 * DispositivaDataCacheSetDataUseCase. It wraps that request with the dispositive credential in a
 * RequestTipizzataAutenticata and sends it through authorizeTypedOperation. The backend's outcome
 * is then mapped to the domain's. The screen must store that request before execute runs, because
 * without it no request is sent.
 */
package app.shared.core.domain.usecase.dispositive

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.evmera.api.DispositionAuthApi
import app.mapping.toIxveBexData
import app.correspondence.dto.Correspondence
import app.correspondence.dto.CorrespondenceList
import it.torralin.hb3.domain.models.dordedex.ComunicazioneType
import app.mobile.core.domain.usecases.dispositive.DispositivaDataCacheSetDataUseCase
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.DisposizioneAutenticata
import it.torralin.hb3.achilleapi.models.RequestTipizzataAutenticata
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import java.util.UUID

/**
 * Revokes, with the user's dispositive credential, the disposition whose revocation request the
 * screen kept for [functionType] (DispositivaDataCacheSetDataUseCase): the backend revokes it only
 * when the credential is right.
 */
class DispositivaRevocaUseCase(
    private val dispositionAuthApi: DispositionAuthApi,
    private val cacheDataSource: CacheDataSource,
    private val dispositivaDataCache: DispositivaDataCacheSetDataUseCase
) {
    suspend fun execute(
        functionType: CDAutenticazioniFunctionType,
        password: String?,
        temporaryPin: String?,
        hasBiometrics: Boolean,
        isSmartOtpOrRSA: Boolean
    ): CDEsitoAutorizzazioneDisposizioneTipizzata {
        // Same order as the other dispositive calls: an OTP first, then the PIN as otpPin for a
        // soft token, otherwise as passwordDispositiva.
        val credential = when {
            temporaryPin != null -> CredenzialeDispositiva(otp = temporaryPin)
            isSmartOtpOrRSA -> CredenzialeDispositiva(otpPin = password)
            else -> CredenzialeDispositiva(passwordDispositiva = password)
        }
        // If the cache holds nothing for this function type, or something other than a
        // DisposizioneAutenticata, the call throws here before the session is read.
        val disposizione = dispositivaDataCache.getData(functionType) as? DisposizioneAutenticata
            ?: throw IllegalStateException("No revocation kept for ${functionType.value}")
        // Without an abi or a user code in the cache, the call throws before the request.
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        // functionType.value goes both as the call's function argument and inside the request
        // body.
        val esito = ResponseUtils.handleResponse(
            dispositionAuthApi.authorizeTypedOperation(
                functionType.value, abi, user, UUID.randomUUID().toString(), cacheDataSource.channel, user,
                cacheDataSource.language, cacheDataSource.clientId.orEmpty(), "", "", "Android", "",
                cacheDataSource.deviceId.orEmpty(), RequestTipizzataAutenticata(functionType.value, credential, disposizione),
                cacheDataSource.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
            )
        )
        // Only the state and the error code are always read. disposizione is the revoked transfer
        // when the answer carries ixveBex, otherwise the correspondence list, and null when it
        // carries neither.
        return CDEsitoAutorizzazioneDisposizioneTipizzata(
            stato = esito.stato?.let { CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.valueOf(it.name) },
            codiceErrore = esito.codiceErrore?.getValue(),
            // The revoked transfer as the domain's, for the screen's result.
            disposizione = esito.disposizione?.ixveBex?.let(::toIxveBexData)
                // The communications' channels as the bank now keeps them (COMUNICAZIONICANALE).
                ?: esito.disposizione?.rapporto?.corrispondenza?.let { list ->
                    CorrespondenceList(list.map {
                        // Each entry copies the backend's fields in order and is tagged
                        // ComunicazioneType.ITEM.
                        Correspondence(it.servizio, it.filiale, it.conto, it.intestazione, it.cartacea, it.online, it.email,
                            ComunicazioneType.ITEM, it.codiceRapportoFormattato)
                    })
                }
        )
    }
}
