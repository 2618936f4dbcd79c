package it.torralin.hb3.evmera.ui.renmetor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart.clickAction
import it.torralin.hb3.evmera.ui.FromStart.typePin
import it.torralin.hb3.evmera.ui.FromStart.viewWithText
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorFragment.RangeType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the program's start: after the login the user opens Pagamenti > Pagamenti mobile from the menu, picks
 * the account to link, confirms the enrolment with the dispositive PIN (the result says it is done and the
 * settings show the service active with its limits), then changes the daily limit, confirmed with the PIN too;
 * the settings read back from the bank show the new limit; a daily limit below the single payment's is refused.
 */
@RunWith(RobolectricTestRunner::class)
class RenmeTorSettingsFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun enrolsAnAccountAndChangesTheDailyLimit() {
        app.start()
        val settings = waitFor { app.openFromMenu("PAGAMENTI", "JIFFYACCOUNT") as? RenmeTorFragment } as RenmeTorFragment
        waitFor { settings.getViewModel().active.value?.takeIf { !it } }
        row(settings.binding.cardListSingle, "Conto principale").performClick()
        settings.binding.continueButton.performClick()
        confirmWithPin()

        val enrolled = waitFor { app.screen() as? RenmeTorFragment } as RenmeTorFragment
        val viewModel = enrolled.getViewModel()
        waitFor { viewModel.limits.value?.takeIf { viewModel.active.value == true } }
        assertEquals(500.0, viewModel.limits.value!![RangeType.DAILY]!!.currentValue!!, 0.001)
        enrolled.binding.editSettings.performClick()
        enrolled.binding.dailySlider.value = 800.0
        enrolled.binding.saveSettings.performClick()
        confirmWithPin()

        waitFor { viewModel.limits.value?.get(RangeType.DAILY)?.currentValue?.takeIf { it == 800.0 } }

        // a daily limit below the single payment's is refused by the bank
        val again = waitFor { app.screen() as? RenmeTorFragment } as RenmeTorFragment
        again.binding.editSettings.performClick()
        again.binding.dailySlider.value = 100.0
        again.binding.saveSettings.performClick()
        waitFor { app.screen() as? RenmeTorSummaryFragment }
        val refusal = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as android.app.Dialog
        assertTrue(viewWithText(refusal.window!!.decorView,
            "Il singolo pagamento non può superare il giornaliero, né il giornaliero il mensile") != null)
    }

    /** On the summary, once the bank has checked the change: Conferma, the PIN, the result's action back to the settings. */
    private fun confirmWithPin() {
        val summary = waitFor { app.screen() as? RenmeTorSummaryFragment } as RenmeTorSummaryFragment
        waitFor { summary.viewModel.totals.value?.lastOrNull()?.texto?.takeIf { it == "nONAUTORIZZATO" } }
        summary.binding.confirmButton.performClick()
        typePin("12345")
        val result = waitFor { app.screen() as? RenmeTorEsitoFragment } as RenmeTorEsitoFragment
        assertTrue(result.args.success)
        clickAction(result.binding.actionsView, "Configura il servizio")
    }

    /** The card of [list] whose account is [name]. */
    private fun row(list: ViewGroup, name: String): View = waitFor {
        fun find(view: View): View? = when {
            view is ViewGroup && view.getChildAt(0).let { it is TextView && it.text.startsWith(name) } -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        find(list)
    } as View
}
