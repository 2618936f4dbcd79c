/*
 * Car tax calls for the user in the session cache: the parameters, the check of a payment and a
 * printed detail as PDF bytes. Every call passes the same list of common arguments, with empty
 * strings for the ones not used. Each answer goes through ResponseUtils.handleResponse.
 */
package app.data.repositories

import app.data.datasources.CacheDataSource
import app.data.utils.ResponseUtils
import app.domain.repositories.BolloAciRepository
import app.evmera.api.BolloAciApi
import app.f24.mapping.BaseRepository
import it.torralin.hb3.achilleapi.models.BolloACI
import it.torralin.hb3.achilleapi.models.ParametriCBill
import java.util.UUID

/** The car tax calls of the backend (BolloAciApi) for the logged-in user of [session]. */
class BolloAciRepositoryImpl(private val api: BolloAciApi, private val session: CacheDataSource) : BaseRepository(),
    BolloAciRepository {
    /**
     * These are read on every call; with no session, the call throws before any request.
     */
    private val abi get() = session.abi ?: throw IllegalStateException("No session")
    private val user get() = session.userCode ?: throw IllegalStateException("No session")
    /**
     * Each call gives a new random id, so the two op() uses in one request carry different ids.
     */
    private fun op() = UUID.randomUUID().toString()

    override suspend fun getParametri(): ParametriCBill = ResponseUtils.handleResponse(api.getParametri(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", ""
    ))

    override suspend fun checkBollo(bollo: BolloACI): BolloACI = ResponseUtils.handleResponse(api.checkBollo(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", bollo
    ))

    /**
     * The answer's body goes through extractPdf to give the bytes.
     */
    override suspend fun stampaBollo(id: Long): ByteArray = ResponseUtils.handleResponse(api.getStampaDettaglio(
        abi, user, op(), session.channel, user, session.language, session.clientId.orEmpty(), "", "", "Android", "",
        session.deviceId.orEmpty(), session.sessionKey.orEmpty(), op(), "", "", "", id
    )).extractPdf()
}
