package app.bank.mobile.domain.usecases.cbill

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.domain.repositories.BolloAciRepository
import app.evmera.api.CBillApi
import it.torralin.hb3.achilleapi.models.Biller
import it.torralin.hb3.achilleapi.models.BolloACI
import it.torralin.hb3.achilleapi.models.ParametriCBill
import java.util.UUID

/* The billing use cases the car tax's view model is given: its parameters, check and receipt go
 * through BolloAciRepository; the CBILL lookups (holders' fiscal codes, billers) through CBillApi. */

/** The debit accounts and the vehicle types. */
class CbillParametriUseCase(private val repository: BolloAciRepository) {
    suspend fun execute(): ParametriCBill = repository.getParametri()
}

/** The bank's check of a vehicle's tax: priced and kept for its authorisation. */
class CbillControlloUseCase(private val repository: BolloAciRepository) {
    suspend fun execute(bollo: BolloACI): BolloACI = repository.checkBollo(bollo)
}

/** The receipt (PDF) of a paid car tax. */
class StampaTipizzataFatturaUseCase(private val repository: BolloAciRepository) {
    suspend fun execute(id: Long): ByteArray = repository.stampaBollo(id)
}

/** The fiscal codes of the holders of the account [codiceRapporto]. */
class CbillCodiceFiscaleUseCase(private val api: CBillApi, private val session: CacheDataSource) {
    suspend fun execute(codiceRapporto: Long): List<String> {
        val user = session.userCode ?: throw IllegalStateException("No session")
        return ResponseUtils.handleResponse(api.getFiscalCodes(
            session.abi ?: throw IllegalStateException("No session"), user, codiceRapporto, UUID.randomUUID().toString(),
            session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
            session.deviceId.orEmpty(), session.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", ""
        ))
    }
}

/** The billers the user can pay. */
class CbillListaBillerUseCase(private val api: CBillApi, private val session: CacheDataSource) {
    suspend fun execute(): List<Biller> {
        val user = session.userCode ?: throw IllegalStateException("No session")
        return ResponseUtils.handleResponse(api.getBillers(
            session.abi ?: throw IllegalStateException("No session"), user, UUID.randomUUID().toString(), session.channel,
            user, session.language, session.clientId.orEmpty(), "", "", "Android", "", session.deviceId.orEmpty(),
            session.sessionKey.orEmpty(), UUID.randomUUID().toString(), "", "", "", "Denom", "", null
        ))
    }
}
