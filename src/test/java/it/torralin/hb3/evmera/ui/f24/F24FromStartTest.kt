package it.torralin.hb3.evmera.ui.f24

import app.f24.payer.F24PayerFragment
import it.torralin.hb3.evmera.ui.f24.search.F24SearchFragment
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the program's start: after the login the user opens Pagamenti > F24 from the menu; the start shows the
 * debit accounts; the payer's screen, as a personal F24, is filled from the user's profile, the birth province
 * is picked from the bank's list and the payer, confirmed, shows on the start.
 */
@RunWith(RobolectricTestRunner::class)
class F24FromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun fillsThePayerFromTheProfile() {
        app.start()
        val start = waitFor { app.openFromMenu("PAGAMENTI", "F24SEMPLIFICATO") as? F24StartFragment } as F24StartFragment
        waitFor { start.f24ViewModel.accountsLiveData.value?.takeIf { it.isNotEmpty() } }
        start.binding.payerButton.performClick()
        val payer = waitFor { app.screen() as? F24PayerFragment } as F24PayerFragment
        waitFor { payer.binding.fiscalCodeInput.editText?.text?.toString()?.takeIf { it.isNotEmpty() } }
        assertEquals("RSSMRA80A01F205X", payer.binding.fiscalCodeInput.editText!!.text.toString())
        assertEquals("Rossi", payer.binding.surnameInput.editText!!.text.toString())
        payer.binding.birthPlaceInput.editText!!.setText("Milano")
        // The province is picked from the bank's list.
        payer.binding.provinceInput.editText!!.performClick()
        val search = waitFor { app.screen() as? F24SearchFragment } as F24SearchFragment
        val provinces = waitFor { search.viewModel.searchItems.value?.takeIf { it.isNotEmpty() } } as List<*>
        search.onResultSelected(provinces.first { it.toString().startsWith("MI") }.toString())
        waitFor { (app.screen() as? F24PayerFragment)?.viewModel?.currentPayer?.birthProvince?.takeIf { it == "MI" } }
        (waitFor { payer.binding.confirmButton.takeIf { it.isEnabled } } as android.view.View).performClick()
        val back = waitFor { app.screen() as? F24StartFragment } as F24StartFragment
        waitFor { back.binding.payerButton.text.toString().takeIf { it.startsWith("RSSMRA80A01F205X") } }
    }
}
