package app.data.datasources.firma

import app.bank.mobile.data.network.bodyOrThrow
import app.data.datasources.CacheDataSource
import app.evmera.api.DocumentSignatureApi
import app.evmera.api.VenditaProdottiApi
import it.torralin.hb3.achilleapi.models.ParametriWebCollaboration
import java.util.UUID

/**
 * The single-sign-on tokens of the bank's external pages (document signature, web collaboration,
 * product sale, CFlow): each token is the address of the page to open. DocumentSignatureApi takes every
 * common argument as a non-null value: they are given here as the client's interceptor would add them.
 */
class DocumentSignatureDataSource(
    private val documentSignatureApi: DocumentSignatureApi,
    private val venditaProdottiApi: VenditaProdottiApi,
    private val cacheDataSource: CacheDataSource,
) {
    private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")
    private val session: String get() = cacheDataSource.sessionKey ?: ""
    private fun id() = UUID.randomUUID().toString()

    suspend fun getDocumentSignToken(): String? = documentSignatureApi.getDocumentSignToken(
        istituto, utente, id(), cacheDataSource.channel, utente, cacheDataSource.language, "", "", "", "Android", "", "",
        session, id(), "", "", ""
    ).bodyOrThrow().token

    suspend fun getWebCollaborationToken(): String? = documentSignatureApi.getWebCollaborationToken(
        istituto, utente, id(), cacheDataSource.channel, utente, cacheDataSource.language, "", "", "", "Android", "", "",
        session, id(), "", "", ""
    ).bodyOrThrow().token

    /** Whether the bank offers the user web collaboration (its parameters' abilitazione). */
    suspend fun getWebCollaborationParams(): ParametriWebCollaboration = documentSignatureApi.getWebCollaborationParams(
        istituto, utente, id(), cacheDataSource.channel, utente, cacheDataSource.language, "", "", "", "Android", "", "",
        session, id(), "", "", ""
    ).bodyOrThrow()

    suspend fun getProductSaleToken(): String? = venditaProdottiApi.getProductSaleToken(istituto, utente).bodyOrThrow().token

    suspend fun getCFlowToken(url: String): String? = venditaProdottiApi.getCFlowToken(istituto, utente, url).bodyOrThrow().token
}
