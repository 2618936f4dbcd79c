package app.shared.core.domain.usecase.dispositive

import app.core.base.domain.usecases.f24.toDomain
import app.data.mapping.toTimeDepositView
import app.data.datasources.CacheDataSource
import app.data.mappers.toBollettinoDataModel
import app.data.mappers.toDomainMav
import app.data.mappers.toDomainRav
import app.core.client.data.models.bollettino.TypedAuthorizationResult
import app.mapping.toIxveBexData
import app.domain.models.OneClickData
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import app.data.mappers.toPhoneRecharge
import app.data.mappers.toCytenixView
import app.data.repositories.toCDRicaricaCarte
import app.data.mappers.toCDPrelievoCardless
import app.data.utils.ResponseUtils
import app.evmera.api.DispositionAuthApi
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.jiffy.VirtualCode
import java.util.UUID

/**
 * Authorises a checked disposition (kept by the backend under [dispositiveId] since its check) with
 * the user's dispositive credential: the PIN typed on the PIN pad, or the OTP of the soft token
 * ([temporaryPin], RSA). The backend applies the disposition only when the credential is right; the
 * answer's state is OK, CREDENZIALE_ERRATA, ATTENDERE or ACCOUNT_BLOCCATO.
 */
class DispositivaAutorizzaUseCase(
    private val dispositionAuthApi: DispositionAuthApi,
    private val cacheDataSource: CacheDataSource
) {

    suspend fun execute(
        functionType: CDAutenticazioniFunctionType,
        dispositiveId: String,
        password: String?,
        temporaryPin: String?,
        hasBiometrics: Boolean,
        isSmartOtpOrRSA: Boolean
    ): CDEsitoAutorizzazioneDisposizioneTipizzata {
        val credential = when {
            temporaryPin != null -> CredenzialeDispositiva(otp = temporaryPin)
            isSmartOtpOrRSA -> CredenzialeDispositiva(otpPin = password)
            else -> CredenzialeDispositiva(passwordDispositiva = password)
        }
        val abi = cacheDataSource.abi ?: throw IllegalStateException("No session")
        val user = cacheDataSource.userCode ?: throw IllegalStateException("No session")
        val esito = ResponseUtils.handleResponse(
            dispositionAuthApi.authorizeTypedDisposition(
                functionType.value, dispositiveId, abi, user, UUID.randomUUID().toString(),
                cacheDataSource.channel, user, cacheDataSource.language, cacheDataSource.clientId.orEmpty(), "", "",
                "Android", "", cacheDataSource.deviceId.orEmpty(), cacheDataSource.sessionKey.orEmpty(),
                UUID.randomUUID().toString(), "", "", "", credential
            )
        )
        // An authorised change of contacts or domicile: the cached profile still holds the old ones.
        if (functionType == CDAutenticazioniFunctionType.DATI_PERSONALI) cacheDataSource.profilo = null
        return CDEsitoAutorizzazioneDisposizioneTipizzata(
            stato = esito.stato?.let { CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.valueOf(it.name) },
            codiceErrore = esito.codiceErrore?.getValue(),
            // The authorised payment as the domain's, for the screen's result.
            disposizione = esito.disposizione?.let { d ->
                d.mav?.let(::toDomainMav) ?: d.rav?.let(::toDomainRav) ?: d.ixveBex?.let(::toIxveBexData)
                    ?: d.ricaricaCellulare?.let(::toPhoneRecharge) ?: d.bollettinoPostale?.toBollettinoDataModel()
                    ?: d.pagamentoJiffy?.let(VirtualCode::from)
                    ?: d.pagamentoFreccia?.let(::TypedAuthorizationResult)
                    ?: d.timeDeposit?.let(::toTimeDepositView)
                    ?: d.f24?.toDomain()
                    ?: d.cytenix?.let(::toCytenixView)
                    ?: d.prelievoCardless?.toCDPrelievoCardless()
                    ?: d.cartaRicaricabile?.let(::toCDRicaricaCarte)
            }
                // An authorised One-Click is the operation kept under the authorised id.
                ?: OneClickData(dispositiveId.toLongOrNull(), state = CDStatoDisposizione.INVIATO, functionCode = functionType.value)
                    .takeIf { functionType == CDAutenticazioniFunctionType.ONECLICK && esito.stato?.name == "oK" }
        )
    }
}
