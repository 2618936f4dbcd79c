/*
 * Changes SMS alerts over a two-page pager and checks the result on the store and after reopening.
 * rows finds a page's child fragment by its "page" argument, lays its list out at a fixed size and
 * returns the rows. smsSwitchOf searches page 0 for the row whose operation label ends with the
 * given name. The next button moves to page 1 and, pressed again there, leads to the PIN.
 */
package it.torralin.hb3.evmera.ui.profile

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.profile.notifications.NotificheSmsEmailPageFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.NotificheSmsEmailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: Profilo > Notifiche e comunicazioni > Avvisi SMS ed e-mail; the SMS alert of the MAV
 * payments turned on and the alerts of an account turned off, confirmed with the dispositive PIN, are the
 * bank's, and the screen opened again shows them.
 */
@RunWith(RobolectricTestRunner::class)
class NotificheSmsEmailTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    /** The rows of the alerts' page [page], laid out. */
    private fun rows(screen: NotificheSmsEmailFragment, page: Int): List<View> {
        val fragment = waitFor {
            // A page fragment is taken only once its view exists, so requireView below does not
            // throw.
            screen.childFragmentManager.fragments.firstOrNull { it is NotificheSmsEmailPageFragment && it.requireArguments().getInt("page") == page && it.view != null }
        } as NotificheSmsEmailPageFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.notifiche_page_list)!!
        // The list is never drawn, so it is measured and laid out by hand at 1080×4000 to get its
        // rows as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun smsSwitchOf(screen: NotificheSmsEmailFragment, operation: String): CompoundButton =
        (waitFor { rows(screen, 0).firstOrNull { (it as? ViewGroup)?.findViewById<TextView>(R.id.notifica_operazione_label)?.text?.endsWith(operation) == true } } as View)
            .findViewById(R.id.notifica_sms_switch)!!

    @Test
    fun alertsAreChangedWithThePinAndKeptByTheBank() {
        app.start()
        var screen = app.openPrivacySecurity("profilo.notifiche.smsemail", "profilo.notifiche") as NotificheSmsEmailFragment
        val mav = smsSwitchOf(screen, "MAV")
        assertFalse(mav.isChecked)
        mav.performClick()

        screen.binding.nextButton.performClick()
        // Pending work is run before currentItem is read.
        LoggedInApp.idle()
        assertEquals(1, screen.binding.pageContentPager.currentItem)
        // Account rows on page 1 are compound buttons whose text holds the IBAN.
        val account = waitFor { rows(screen, 1).filterIsInstance<CompoundButton>().firstOrNull { it.text.contains("IT12G0344034401000007654321") } } as CompoundButton
        assertTrue(account.isChecked)
        account.performClick()
        screen.binding.nextButton.performClick()
        FromStart.typePin("12345")

        @Suppress("UNCHECKED_CAST")
        val kept = waitFor { (app.store.user(3440, "10000001")!!.data["smsAlert"] as Map<String, Any?>).takeIf { (it["dordedex"] as Map<*, *>)["1002"] == false } } as Map<String, Any?>
        val mavKept = (kept["notifiche"] as List<Map<String, Any?>>).single { it["funzioneSmsAlert"] == "MAV" }
        assertEquals(true, (mavKept["sms"] as Map<*, *>)["selected"])
        assertEquals(true, (kept["dordedex"] as Map<*, *>)["1001"])

        // Opened again, the screen shows the bank's alerts.
        app.host.navController.popBackStack()
        app.host.navController.navigate(R.id.navigation_notifiche_sms_email)
        screen = waitFor { app.screen().takeIf { it is NotificheSmsEmailFragment && it !== screen } } as NotificheSmsEmailFragment
        // The new screen loads its alerts from the bank, so a checked MAV switch shows the change
        // was kept.
        assertTrue(smsSwitchOf(screen, "MAV").isChecked)
    }
}
