/*
 * Checks remote drafts at the bank stub for two users. Each repository is built from a login of
 * its own user, so every call carries that user's session. Two drafts are saved for account 1001
 * and listed, and the list is read again for a second user on the same account number. One draft
 * is then deleted, and deleting it a second time is checked.
 */
package app.domain.bozze.usecase

import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.data.repositories.BozzeRepositoryImpl
import app.evmera.api.BollettinoPostaleApi
import app.evmera.api.CytenixApi
import app.evmera.api.F24Api
import app.evmera.api.ForeignTransferApi
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.achilleapi.models.Cytenix
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave.CYTENIX
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore
import java.time.OffsetDateTime

/** Remote drafts: a form saved as a draft at the bank gets an id, is listed for its user, and is deleted. */
class RemoteDraftsTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    /**
     * Logs the given user in and builds a repository whose four APIs share one network and cache.
     * Different credentials therefore give different sessions.
     */
    private fun repository(user: String, password: String): BozzeRepositoryImpl {
        val cache = CacheDataSource().apply {
            abi = 3440
            userCode = user
            sessionKey = store.login(3440, user, password).session!!.key
        }
        val network = BankNetwork(cache, server.baseUrl)
        return BozzeRepositoryImpl(
            network.create(BollettinoPostaleApi::class.java), network.create(CytenixApi::class.java),
            network.create(F24Api::class.java), network.create(ForeignTransferApi::class.java), cache
        )
    }

    /**
     * Every draft built here has no id and differs only in the amount. The id is assigned by the
     * bank on insert.
     */
    private fun cytenix(importo: Double) = Cytenix(
        contoValrenex = 1001, beneficiario = "Luca Bianchi", dataInvio = OffsetDateTime.parse("2026-12-15T10:00:00+01:00"),
        contattoBeneficiario = "+393331234567", causale = "Cena", importo = importo
    )

    @Test
    fun draftsAreSavedListedPerUserAndDeleted() = runBlocking {
        val bozze = repository("10000001", "Desio2026")
        val inserisci = GeneralInserisciBozzaRemotaUseCase(bozze)
        // Both the execute call and the invoke operator are used, and each returns the saved draft
        // cast back to Cytenix.
        val first = inserisci.execute(cytenix(25.0)) as Cytenix
        val second = inserisci(cytenix(40.5)) as Cytenix
        // The returned draft equals the input except for the new id, so every other field is kept
        // as sent.
        assertEquals(cytenix(40.5).copy(id = second.id), second)

        // The list comes back newest first.
        assertEquals(listOf(second, first), bozze.getBozze(CYTENIX, 1001))
        // The second user sees no drafts for account 1001, so drafts are kept per user and not per
        // account number.
        assertEquals(emptyList<Any>(), repository("10000002", "Brianza2026").getBozze(CYTENIX, 1001))

        bozze.deleteBozza(CYTENIX, first.id!!)
        assertEquals(listOf(second), bozze.getBozze(CYTENIX, 1001))
        // Deleting an id that is already gone fails with HTTP 404 rather than being ignored.
        val gone = assertThrows(AppException::class.java) { runBlocking { bozze.deleteBozza(CYTENIX, first.id!!) } }
        assertEquals(404, gone.httpStatus)
    }
}
