/*
 * Pays a MAV from account 1001 and reads the account's available balance after each step. The
 * check use case prices the MAV and leaves it DA_AUTORIZZARE. The repository keeps that checked
 * result in data, and the print use case builds its PDF from it. A typed authorisation sent
 * straight through DispositionAuthApi with its mavId debits the account; the same call under the
 * cancel function refunds it. Invalid or missing codes are refused with AppException codes.
 */
package app.core.lib.domain.usecases.mav

import app.data.datasource.mav.MavRemoteDataSource
import app.data.datasources.CacheDataSource
import app.data.network.BankNetwork
import app.data.repositories.MavRepositoryImpl
import app.domain.models.mav.DomainMav
import app.evmera.api.MavService
import app.evmera.api.DispositionAuthApi
import it.torralin.hb3.achilleapi.models.CredenzialeDispositiva
import it.torralin.hb3.achilleapi.models.Mav
import hb.app.core.domain.errors.AppException
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.bank.BankServer
import stubs.bank.BankStore

/** Paying a MAV by code: the bank checks and prices it, keeps it pending, the authorisation debits the account, a revocation refunds it. */
class MavPaymentTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    private val cache = CacheDataSource()

    /**
     * Each call logs in again and writes the user and a new session key into the shared cache, so
     * it must run before any API built from that cache is used.
     */
    private fun repository(): MavRepositoryImpl {
        cache.apply {
            abi = 3440
            userCode = "10000001"
            sessionKey = store.login(3440, "10000001", "Desio2026").session!!.key
        }
        // NoDrafts takes the place of the draft store, so the data source works without a local
        // database.
        val dataSource = MavRemoteDataSource(BankNetwork(cache, server.baseUrl).create(MavService::class.java), cache, NoDrafts)
        return MavRepositoryImpl(dataSource, cache)
    }

    @Test
    fun mavIsCheckedPricedAndPaidAWrongCodeIsRefused() = runBlocking {
        val mavRepository = repository()
        val account = mavRepository.getParametriMav().dordedex.first { it.rapporto.id == 1001L }
        assertEquals(4971.45, account.saldo!!.saldoDisponibile!!, 0.001)

        val checked = MavControlloUseCase(mavRepository).execute(DomainMav(1001, "01234567890123456", 120.5))
        assertEquals(CDStatoDisposizione.DA_AUTORIZZARE, checked.status)
        // The receipt amount is 1.00 more than the 120.5 asked.
        assertEquals(121.5, checked.paymentData!!.receiptAmount!!, 0.001)
        // The repository holds the last checked MAV, so it must equal what the check returned.
        assertEquals(checked, mavRepository.data)

        // The authorisation function is PAGMAVSP, and the code is the checked mavId as a string.
        val esito = BankNetwork(cache, server.baseUrl).create(DispositionAuthApi::class.java).authorizeTypedDisposition(
            "PAGMAVSP", checked.mavId!!.toString(), 3440, "10000001", "op", "mobile", "10000001", "it", "", "", "", "", "", "",
            cache.sessionKey!!, "corr", "", "", "", CredenzialeDispositiva(passwordDispositiva = "12345")
        ).body()!!
        assertEquals(Mav.Stato.iNVIATO, esito.disposizione!!.mav!!.stato)
        val after = mavRepository.getParametriMav().dordedex.first { it.rapporto.id == 1001L }
        // The whole 121.5 receipt amount, fee included, is taken: 4971.45 − 121.5 = 4849.95.
        assertEquals(4971.45 - 121.5, after.saldo!!.saldoDisponibile!!, 0.001)
        // ISO-8859-1 maps each byte to one char, so the %PDF header survives the conversion to a
        // string.
        assertTrue(String(MavStampaUseCase(mavRepository).execute(checked), Charsets.ISO_8859_1).startsWith("%PDF"))
        // The same call with PAGMAVSP_ANNULLO and the same mavId revokes the payment.
        val revoked = BankNetwork(cache, server.baseUrl).create(DispositionAuthApi::class.java).authorizeTypedDisposition(
            "PAGMAVSP_ANNULLO", checked.mavId!!.toString(), 3440, "10000001", "op", "mobile", "10000001", "it", "", "", "", "", "", "",
            cache.sessionKey!!, "corr", "", "", "", CredenzialeDispositiva(passwordDispositiva = "12345")
        ).body()!!
        assertEquals(Mav.Stato.rEVOCATO, revoked.disposizione!!.mav!!.stato)
        // The revocation gives back all 121.5, fee included, restoring 4971.45.
        assertEquals(4971.45, mavRepository.getParametriMav().dordedex.first { it.rapporto.id == 1001L }.saldo!!.saldoDisponibile!!, 0.001)

        val wrong = assertThrows(AppException::class.java) {
            // A 5-digit code is refused as invalid, while the code accepted above has 17 digits.
            runBlocking { MavControlloUseCase(mavRepository).execute(DomainMav(1001, "12345", 10.0)) }
        }
        assertEquals("MAV_CODICE_NON_VALIDO", wrong.code)
        val empty = assertThrows(AppException::class.java) {
            // An empty code gets its own error code rather than the invalid-code one.
            runBlocking { MavControlloUseCase(mavRepository).execute(DomainMav(1001, "", 10.0)) }
        }
        assertEquals("MAV_CODICE_OBBLIGATORIO", empty.code)
    }
}

/** The check and the authorisation use no local draft. */
private object NoDrafts : app.common.core.data.local.dao.draft.MavDraftDao {
    /**
     * No draft is ever found, and insert, update and delete store nothing.
     */
    override suspend fun getLastDraft(userId: String, tipologia: String) = null
    override suspend fun getDrafts(userId: String, tipologia: String) = emptyList<Nothing>()
    override suspend fun insert(draft: it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity) = 0L
    override suspend fun update(draft: it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity) = Unit
    override suspend fun delete(draft: it.torralin.hb3.data.database.entities.AutosaveDraftEntity.MavDraftEntity) = Unit
}
