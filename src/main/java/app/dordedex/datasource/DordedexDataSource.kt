package app.dordedex.datasource

import it.torralin.hb3.achilleapi.models.ColoriRapporto
import it.torralin.hb3.achilleapi.models.Corrispondenza
import it.torralin.hb3.achilleapi.models.CorrispondenzaParametri
import it.torralin.hb3.achilleapi.models.LimitiOperativi
import it.torralin.hb3.achilleapi.models.MessaggioBody
import it.torralin.hb3.achilleapi.models.ProfiloRapporto
import it.torralin.hb3.achilleapi.models.DordedexPredefiniti
import app.evmera.api.AccountApi
import app.evmera.api.LimitiOperativiApi
import app.bank.mobile.data.BankConfiguration
import app.bank.mobile.data.datasource.CacheDataSource
import app.bank.mobile.data.network.bodyOrThrow
import app.bank.mobile.data.utils.DateUtils

/**
 * Holds no state of its own. abi, codiceCliente, codiceUtente() and id are read from
 * cacheDataSource on every call, so a change in that cache shows up in the next request without
 * recreating this class. Nothing here caches responses or retries a failed call.
 */
class DordedexDataSource(
    val limitiOperativiApi : LimitiOperativiApi,
    val gestioneDordedexApi: AccountApi,
    val cacheDataSource: CacheDataSource,
    val bankConfiguration: BankConfiguration,
) {

    /**
     * requestDate is rebuilt on each call from a fresh timestamp() and cacheDataSource.id, so no
     * request reuses an earlier value. version and buildVersion both take DateUtils.appVersion(),
     * so the two always match.
     */
    suspend fun getDordedexProfilo(): List<ProfiloRapporto> {
        return gestioneDordedexApi.getProfilesData(
            bankId = bankConfiguration.bankId(),
            abi = cacheDataSource.abi,
            userCode = cacheDataSource.codiceUtente(),
            channelType = "mobile",
            deviceProfileId = "",
            codiceCliente = cacheDataSource.codiceCliente,
            requestDate = DateUtils.formatCodice(
                timestamp = bankConfiguration.timestamp(),
                key = cacheDataSource.id
            ),
            canaleLogico = "",
            feCustomerId = "",
            operatingSystem = "Android",
            version = DateUtils.appVersion(),
            buildVersion = DateUtils.appVersion(),
            sessionId = null,
            transactionId = null,
            torralinDeviceId = bankConfiguration.deviceId(),
            msisdn = null,
            sasToken = null
        ).bodyOrThrow()
    }
    suspend fun getColoriDordedex(): List<ColoriRapporto> {
        return gestioneDordedexApi.getColorsData(
            bankId = bankConfiguration.bankId(),
            abi = cacheDataSource.abi,
            userCode = cacheDataSource.codiceUtente(),
            channelType = "mobile",
            deviceProfileId = "",
            codiceCliente = cacheDataSource.codiceCliente,
            requestDate = DateUtils.formatCodice(
                timestamp = bankConfiguration.timestamp(),
                key = cacheDataSource.id
            ),
            canaleLogico = "",
            feCustomerId = "",
            operatingSystem = "Android",
            version = DateUtils.appVersion(),
            buildVersion = DateUtils.appVersion(),
            sessionId = null,
            transactionId = null,
            torralinDeviceId = bankConfiguration.deviceId(),
            msisdn = null,
            sasToken = null
        ).bodyOrThrow()
    }
    /**
     * Unlike the profile, colour, correspondence, limit and default-account calls, this one sends
     * canaleLogico as "mobile" and sessionId, transactionId, msisdn and sasToken as empty strings
     * instead of null. Moving a method from one group to the other can change the request that
     * goes out.
     */
    suspend fun getColoriCard(pan: String): List<String> {
        return gestioneDordedexApi.getColorCardData(
            bankId = bankConfiguration.bankId(),
            abi = cacheDataSource.abi,
            pan = pan,
            userCode = cacheDataSource.codiceUtente(),
            channelType = "mobile",
            deviceProfileId = "",
            codiceCliente = cacheDataSource.codiceCliente,
            requestDate = DateUtils.formatCodice(
                timestamp = bankConfiguration.timestamp(),
                key = cacheDataSource.id
            ),
            canaleLogico = "mobile",
            feCustomerId = "",
            operatingSystem = "Android",
            version = DateUtils.appVersion(),
            buildVersion = DateUtils.appVersion(),
            sessionId = "",
            transactionId = "",
            torralinDeviceId = bankConfiguration.deviceId(),
            msisdn = "",
            sasToken = ""
        ).bodyOrThrow()
    }
    /**
     * Uses the same empty-string header set as getColoriCard, with canaleLogico "mobile", not the
     * null set used by most other calls here.
     */
    suspend fun getCondizioniEconomiche(): MessaggioBody {
        return gestioneDordedexApi.getConditionsData(
            bankId = bankConfiguration.bankId(),
            abi = cacheDataSource.abi,
            userCode = cacheDataSource.codiceUtente(),
            channelType = "mobile",
            deviceProfileId = "",
            codiceCliente = cacheDataSource.codiceCliente,
            requestDate = DateUtils.formatCodice(
                timestamp = bankConfiguration.timestamp(),
                key = cacheDataSource.id
            ),
            canaleLogico = "mobile",
            feCustomerId = "",
            operatingSystem = "Android",
            version = DateUtils.appVersion(),
            buildVersion = DateUtils.appVersion(),
            sessionId = "",
            transactionId = "",
            torralinDeviceId = bankConfiguration.deviceId(),
            msisdn = "",
            sasToken = ""
        ).bodyOrThrow()
    }

    /**
     * tipoRapporto is forwarded as given, including an empty string. It is the only argument that
     * changes the query. Every other field comes from configuration or the cache.
     */
    suspend fun getCorrispondenza(tipoRapporto: String): List<Corrispondenza> {
        return gestioneDordedexApi.getCorrespondenceData(
            bankId = bankConfiguration.bankId(),
            abi = cacheDataSource.abi,
            userCode = cacheDataSource.codiceUtente(),
            channelType = "mobile",
            deviceProfileId = "",
            codiceCliente = cacheDataSource.codiceCliente,
            requestDate = DateUtils.formatCodice(
                timestamp = bankConfiguration.timestamp(),
                key = cacheDataSource.id
            ),
            canaleLogico = "",
            feCustomerId = "",
            operatingSystem = "Android",
            version = DateUtils.appVersion(),
            buildVersion = DateUtils.appVersion(),
            sessionId = null,
            transactionId = null,
            torralinDeviceId = bankConfiguration.deviceId(),
            msisdn = null,
            sasToken = null,
            tipoRapporto = tipoRapporto
        ).bodyOrThrow()
    }

    /**
     * This is the only method that calls limitiOperativiApi. All other methods go through
     * gestioneDordedexApi. Its header fields follow the null-based set of getDordedexProfilo.
     */
    suspend fun getLimitiOperativi(): LimitiOperativi{
        return limitiOperativiApi.getLimitsData(
            bankId = bankConfiguration.bankId(),
            abi = cacheDataSource.abi,
            userCode = cacheDataSource.codiceUtente(),
            channelType = "mobile",
            deviceProfileId = "",
            codiceCliente = cacheDataSource.codiceCliente,
            requestDate = DateUtils.formatCodice(
                timestamp = bankConfiguration.timestamp(),
                key = cacheDataSource.id
            ),
            canaleLogico = "",
            feCustomerId = "",
            operatingSystem = "Android",
            version = DateUtils.appVersion(),
            buildVersion = DateUtils.appVersion(),
            sessionId = null,
            transactionId = null,
            torralinDeviceId = bankConfiguration.deviceId(),
            msisdn = null,
            sasToken = null
        ).bodyOrThrow()
    }

    /**
     * Takes no arguments, so the result depends only on the cached customer and user identifiers
     * at call time.
     */
    suspend fun getParametriCorrispondenzaDordedex(): CorrispondenzaParametri {
        return gestioneDordedexApi.getCorrespondenceParamsData(
            bankId = bankConfiguration.bankId(),
            abi = cacheDataSource.abi,
            userCode = cacheDataSource.codiceUtente(),
            channelType = "mobile",
            deviceProfileId = "",
            codiceCliente = cacheDataSource.codiceCliente,
            requestDate = DateUtils.formatCodice(
                timestamp = bankConfiguration.timestamp(),
                key = cacheDataSource.id
            ),
            canaleLogico = "",
            feCustomerId = "",
            operatingSystem = "Android",
            version = DateUtils.appVersion(),
            buildVersion = DateUtils.appVersion(),
            sessionId = null,
            transactionId = null,
            torralinDeviceId = bankConfiguration.deviceId(),
            msisdn = null,
            sasToken = null
        ).bodyOrThrow()
    }

    /**
     * Uses the same null-based header set as getDordedexProfilo. The result is whatever
     * bodyOrThrow yields for this call.
     */
    suspend fun recuperaDordedexPredefiniti(): DordedexPredefiniti{
        return gestioneDordedexApi.getDefaultAccountsData(
            bankId = bankConfiguration.bankId(),
            abi = cacheDataSource.abi,
            userCode = cacheDataSource.codiceUtente(),
            channelType = "mobile",
            deviceProfileId = "",
            codiceCliente = cacheDataSource.codiceCliente,
            requestDate = DateUtils.formatCodice(
                timestamp = bankConfiguration.timestamp(),
                key = cacheDataSource.id
            ),
            canaleLogico = "",
            feCustomerId = "",
            operatingSystem = "Android",
            version = DateUtils.appVersion(),
            buildVersion = DateUtils.appVersion(),
            sessionId = null,
            transactionId = null,
            torralinDeviceId = bankConfiguration.deviceId(),
            msisdn = null,
            sasToken = null
        ).bodyOrThrow()
    }
}
