package it.torralin.hb3.evmera.ui.account

import android.view.View
import android.widget.LinearLayout
import app.ui.binding.ItemAdeguataVerificaRapportoBinding
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.controlloadeguataverifica.ControlloAdeguataVerificaFragment
import java.time.LocalDate
import java.time.ZoneId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.account

/**
 * From the start: Profilo > Adeguata verifica lists the accounts whose due diligence the bank asks to renew: the
 * current account due in 10 days with the days left, the other one past its deadline as blocked; the savings book,
 * due later than the bank's grace period, is not listed.
 */
@RunWith(RobolectricTestRunner::class)
class ControlloAdeguataVerificaFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun listsTheAccountsToRenew() {
        val user = app.store.user(3440, "10000001")!!
        val today = LocalDate.now(ZoneId.systemDefault())
        user.account(1001)!!["scadenzaAdeguataVerifica"] = today.plusDays(10).toString()
        user.account(1004)!!["scadenzaAdeguataVerifica"] = today.plusDays(90).toString()
        val screen = app.start().openFromMenu("PROFILO", "ADEGUATAVERIFICA") as ControlloAdeguataVerificaFragment
        val list = waitFor { screen.binding.adeguataVerificaServizi.takeIf { it.childCount > 0 } } as LinearLayout
        val rows = (0 until list.childCount).map { ItemAdeguataVerificaRapportoBinding.bind(list.getChildAt(it)) }

        assertEquals(listOf("401/1234567 : Conto corrente", "401/7654321 : Conto corrente"), rows.map { it.adeguataVerificaRapporto.text.toString() })
        assertEquals(listOf("10 giorni per rinnovarla", "Rapporto bloccato: adeguata verifica scaduta"), rows.map { it.adeguataVerificaStato.text.toString() })
        assertEquals(listOf(View.VISIBLE, View.GONE), rows.map { it.adeguataVerificaServizio.visibility })
    }
}
