/*
 * Drives the time deposit use cases straight from the container that the login builds. They run
 * against a BankServer serving the same BankStore that the test reads balances from, so every
 * money movement is checked on the store itself. The expected interest and penalty are worked out
 * here from the term's day count. That count is 365 or 366, depending on whether the year ahead
 * holds 29 February.
 */
package it.torralin.hb3.evmera.ui.timedeposit

import app.core.lib.domain.usecases.timedeposit.ListiniUseCase
import app.core.lib.domain.usecases.timedeposit.ParametersUseCase
import app.core.lib.domain.usecases.timedeposit.SimulaAperturaUseCase
import app.core.lib.domain.usecases.timedeposit.SimulaEstinzioneUseCase
import app.domain.repositories.TimeDepositRepository
import app.shared.core.domain.usecase.dispositive.DispositivaAutorizzaUseCase
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.FromStart.balance
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * From the program's start: after the login, the app's time deposit use cases (as the new deposit's screen
 * calls them) load the accounts and price lists, the bank prices a 12-month deposit of 3,000 € (interest
 * less 26% tax), its authorisation with the dispositive PIN debits the account and lists it; its early
 * closing is priced with the penalty and, once authorised, pays back the capital less the penalty.
 */
@RunWith(RobolectricTestRunner::class)
class TimeDepositFromStartTest {

    /**
     * The server and balance both use this store, so a debit made through the server shows up in
     * balance. JUnit builds a new instance for each test, so the store is loaded again each time.
     */
    private val store = BankStore.load()
    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(store).start()
        // Set in @Before, ahead of the login in the test body.
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun openATimeDepositAndCloseItEarly() = runBlocking {
        val container = AppContainer.from(HomeStart.login())
        val before = balance(store, 1001)
        val parameters = container.get(ParametersUseCase::class.java).execute()
        assertTrue(parameters.purchaseRelationships.any { it.accountProfile?.id == 1001L })
        // first throws NoSuchElementException when no price list lasts 12 months.
        val listino = container.get(ListiniUseCase::class.java).execute().first { it.duration == 12 }

        val priced = container.get(SimulaAperturaUseCase::class.java)
            .execute(CDTimeDeposit(1001L, 3000.0, Date(), listino = listino.priceListCode, condivisione = emptyList()))
        val today = LocalDate.now(ZoneId.systemDefault())
        val days = ChronoUnit.DAYS.between(today, today.plusMonths(12))
        // Gross interest is rounded to cents. With 365 days, 3000 × 0.03 = 90.00; the tax is
        // round(90 × 26) / 100 = 23.40, leaving a net of 66.60.
        val gross = Math.round(3000 * 0.03 * days / 365 * 100) / 100.0
        assertEquals(gross - Math.round(gross * 26) / 100.0, priced.interessi!!, 0.001)
        // Pricing on its own leaves the balance untouched.
        assertEquals(before, balance(store, 1001), 0.001)

        val authorize = container.get(DispositivaAutorizzaUseCase::class.java)
        val opened = authorize.execute(CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO, priced.id.toString(), "12345", null, false, false)
        assertEquals("OK", opened.stato?.value)
        assertEquals(before - 3000, balance(store, 1001), 0.001)
        // single fails unless the account holds exactly one deposit.
        val listed = container.get(TimeDepositRepository::class.java).getListaTimeDeposit(1001L, null, null, null, null, null).single()
        assertEquals("IN_CORSO", listed.statoOperazione)

        // The result of the closing is what the authorisation below takes as its operation.
        val closing = container.get(SimulaEstinzioneUseCase::class.java).execute(1001L, listed.numeroOperazione!!.toInt())
        authorize.execute(CDAutenticazioniFunctionType.TIMEDEPOSITIACQUISTO_ANNULLO, closing, "12345", null, false, false)
        val penalty = Math.round(3000 * 0.015 * days / 365 * 100) / 100.0
        // The account loses 3,000 and then gets back 3,000 less the penalty, so in the end it is
        // down only by the penalty, 45.00 with 365 days. No interest is credited.
        assertEquals(before - penalty, balance(store, 1001), 0.001)
        assertEquals("ESTINTO", container.get(TimeDepositRepository::class.java).getDettaglio(1001L, listed.numeroOperazione!!).statoOperazione)
    }
}
