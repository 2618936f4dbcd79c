package app.dordedex.datasource

import it.torralin.hb3.achilleapi.models.ProfiloRapporto
import app.evmera.api.AccountApi
import app.bank.mobile.data.BankConfiguration
import app.bank.mobile.data.datasource.CacheDataSource
import app.bank.mobile.data.network.bodyOrThrow
import app.bank.mobile.data.utils.DateUtils

class UpdateRapportoDataSource(
    val gestioneDordedexApi: AccountApi,
    val bankConfiguration: BankConfiguration,
    val cacheDataSource: CacheDataSource

) {
    /**
     * Unlike the reads in DordedexDataSource, userCode is sent as an empty string, not
     * codiceUtente(). The header style follows getColoriCard: empty strings and canaleLogico
     * "mobile". The result is what the call returns, not profiloRapporto itself.
     */
    suspend fun updateRapporto(profiloRapporto: ProfiloRapporto): ProfiloRapporto = gestioneDordedexApi.updateAccountData(
        bankId = bankConfiguration.bankId(),
        abi = cacheDataSource.abi,
        userCode = "",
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
        sasToken = "",
        profiloRapporto = profiloRapporto
    ).bodyOrThrow()
}
