/*
 * Wraps the contact calls for the logged-in user. Each call passes the session's bank and user
 * codes, null for every common header and query slot, and the call's own values. The response is
 * unwrapped with bodyOrThrow. All methods declare non-null results.
 */
package app.data.datasources.contatti

import app.bank.mobile.data.network.bodyOrThrow
import app.data.datasources.CacheDataSource
import app.evmera.api.ContattiApi
import it.torralin.hb3.achilleapi.models.ContattoMergeReq
import it.torralin.hb3.achilleapi.models.ContattoReqRes
import it.torralin.hb3.achilleapi.models.ParametriContatti

/** The logged-in user's contacts (ContattiApi); the client adds the common headers and queries left null. */
class ContattiDataSource(
    private val contattiApi: ContattiApi,
    private val cacheDataSource: CacheDataSource,
) {
    /**
     * A getter, so each call rereads the cache. A missing bank code throws IllegalStateException.
     */
    private val istituto: Int get() = cacheDataSource.abi ?: throw IllegalStateException("No session")
    private val utente: String get() = cacheDataSource.userCode ?: throw IllegalStateException("No session")

    /**
     * Only the bank and user codes are sent; every other slot is null.
     */
    suspend fun getParametri(): ParametriContatti = contattiApi.getContactParameters(
        istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    ).bodyOrThrow()

    /**
     * Each filter may be null. They fill consecutive positions in the order ricerca, nome,
     * cognome, alias, azienda, ibanAlias.
     */
    suspend fun search(ricerca: String?, nome: String?, cognome: String?, alias: String?, azienda: String?, ibanAlias: String?): List<ContattoReqRes> =
        contattiApi.searchContacts(
            istituto, utente, null, null, null, null, null, null, null, null, null, null,
            ricerca, nome, cognome, alias, azienda, ibanAlias, null, null, null, null, null, null
        ).bodyOrThrow()

    /**
     * The contact id comes first, ahead of the bank code, unlike the other calls here.
     */
    suspend fun getContact(id: Long): ContattoReqRes = contattiApi.getContact(
        id, istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
    ).bodyOrThrow()

    /** "OK", or the ids of the contacts that look the same (comma-separated). */
    suspend fun check(contact: ContattoReqRes): String = contattiApi.checkContact(
        istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, contact
    ).bodyOrThrow()

    /** The id of the disposition that creates or changes the contact, to be authorised. */
    suspend fun save(contact: ContattoReqRes): Long = contattiApi.createContact(
        istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, contact
    ).bodyOrThrow()

    /**
     * The list is wrapped in a ContattoMergeReq body. The result is a Long, as with save.
     */
    suspend fun merge(contacts: List<ContattoReqRes>): Long = contattiApi.mergeContacts(
        istituto, utente, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        ContattoMergeReq(contacts)
    ).bodyOrThrow()
}
