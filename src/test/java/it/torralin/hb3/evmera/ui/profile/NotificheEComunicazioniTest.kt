/*
 * Exercises the communication-channel settings three ways: the global toggles, one account
 * personalised, and two accounts personalised in one save. Each save needs the dispositive PIN and
 * is checked on the store's user data under "corrispondenza", a map from account id to channel
 * flags. The helper row lays the list out at a fixed size to find an account's row. saveWithPin
 * confirms, types the PIN and waits until the store shows 1002's paper off.
 */
package it.torralin.hb3.evmera.ui.profile

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniFragment
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.PersonalizzaNotificheEComunicazioniFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * From the start: Profilo > Notifiche e comunicazioni > Canali delle comunicazioni; the communications come
 * by paper and online, paper turned off and saved with the dispositive PIN is the bank's choice, and the
 * screen opened again shows it; personalised, one account's communications come online only.
 */
@RunWith(RobolectricTestRunner::class)
class NotificheEComunicazioniTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun paperIsTurnedOffWithThePinAndKeptByTheBank() {
        app.start()
        var screen = app.openPrivacySecurity("profilo.notifiche.comunicazioni", "profilo.notifiche") as NotificheEComunicazioniFragment
        var binding = NotificheEComunicazioniFragment.getBinding(screen)
        // The checks below are read only once the channel layout is shown.
        waitFor { binding.comunicazioniLay.isShown.takeIf { it } }
        assertTrue(binding.notificheCartacea.checked)
        assertTrue(binding.notificheOnline.checked)
        assertFalse(binding.notificheEmailSelector.checked)
        // Save starts disabled because the form equals the loaded settings.
        assertFalse(binding.rightButton.isEnabled)

        // E-mail checked and unchecked again: nothing is changed.
        binding.notificheEmailSelector.performClick()
        assertTrue(binding.rightButton.isEnabled)
        // Checking e-mail and unchecking it again returns the form to the loaded values. Save is
        // disabled again, so it follows the difference from what was loaded, not the clicks.
        binding.notificheEmailSelector.performClick()
        assertFalse(binding.rightButton.isEnabled)

        binding.notificheCartacea.performClick()
        assertFalse(binding.notificheCartacea.checked)
        assertTrue(binding.rightButton.isEnabled)
        binding.rightButton.performClick()
        FromStart.typePin("12345")

        // Polls the store until no account has paper on, since the save lands after the PIN. The
        // unchecked cast assumes the map-of-maps shape.
        @Suppress("UNCHECKED_CAST")
        val kept = waitFor {
            (app.store.user(3440, "10000001")!!.data["corrispondenza"] as? Map<String, Map<String, Any?>>)
                ?.takeIf { channels -> channels.values.none { it["cartacea"] == true } }
        } as Map<String, Map<String, Any?>>
        assertTrue(kept.values.all { it["online"] == true })
        // After the save, the form again equals its values, so save turns disabled.
        waitFor { binding.rightButton.isEnabled.takeIf { !it } }

        // Opened again, the screen shows the bank's choice: online only.
        app.host.navController.popBackStack()
        // Navigating again builds a new fragment, told apart from the old one by the identity
        // check !== screen. The values shown therefore come from a fresh load.
        app.host.navController.navigate(R.id.notifiche_comunicazioni_navigation)
        screen = waitFor { app.screen().takeIf { it is NotificheEComunicazioniFragment && it !== screen } } as NotificheEComunicazioniFragment
        binding = NotificheEComunicazioniFragment.getBinding(screen)
        waitFor { binding.comunicazioniLay.isShown.takeIf { it } }
        assertFalse(binding.notificheCartacea.checked)
        assertTrue(binding.notificheOnline.checked)
    }

    @Test
    fun oneAccountIsPersonalisedWithThePinAndKeptByTheBank() {
        app.start()
        val screen = app.openPrivacySecurity("profilo.notifiche.comunicazioni", "profilo.notifiche") as NotificheEComunicazioniFragment
        val binding = NotificheEComunicazioniFragment.getBinding(screen)
        waitFor { binding.comunicazioniLay.isShown.takeIf { it } }
        binding.notifichePersonalizzata.performClick()

        val personalizza = waitFor { app.screen() as? PersonalizzaNotificheEComunicazioniFragment } as PersonalizzaNotificheEComunicazioniFragment
        val list = personalizza.binding.comunicazioniList
        // Local shorthand that fixes the list for the two-argument helper.
        fun row(account: String) = row(list, account)
        val paper = row("401-1002").findViewById<CheckBox>(R.id.comunicazione_cartacea)!!
        assertTrue(paper.isChecked)
        assertTrue(row("401-1002").findViewById<CheckBox>(R.id.comunicazione_online)!!.isChecked)
        paper.performClick()
        assertTrue(personalizza.binding.rightButton.isEnabled)
        // Only 1002's paper was turned off; 1001 keeps paper and 1002 keeps online, so the change
        // is per account.
        val kept = saveWithPin(personalizza)
        assertEquals(true, kept.getValue("1001")["cartacea"])
        assertEquals(true, kept.getValue("1002")["online"])

        // Back on the channels, the mode is the personalised one.
        val back = waitFor { app.screen() as? NotificheEComunicazioniFragment } as NotificheEComunicazioniFragment
        // The mode is read again from the bank, so the wait lasts until personalised is checked.
        waitFor { NotificheEComunicazioniFragment.getBinding(back).notifichePersonalizzata.checked.takeIf { it } }
        assertFalse(NotificheEComunicazioniFragment.getBinding(back).notificheCartacea.checked)
    }

    /** Personalised, paper turned off for both accounts one after the other: both are kept. */
    @Test
    fun twoAccountsPersonalisedTogetherAreBothKept() {
        app.start()
        val screen = app.openPrivacySecurity("profilo.notifiche.comunicazioni", "profilo.notifiche") as NotificheEComunicazioniFragment
        waitFor { NotificheEComunicazioniFragment.getBinding(screen).comunicazioniLay.isShown.takeIf { it } }
        NotificheEComunicazioniFragment.getBinding(screen).notifichePersonalizzata.performClick()
        val personalizza = waitFor { app.screen() as? PersonalizzaNotificheEComunicazioniFragment } as PersonalizzaNotificheEComunicazioniFragment
        val list = personalizza.binding.comunicazioniList
        // Both rows are changed before a single save, so that save must carry both. saveWithPin
        // waits only on 1002, and 1001 is checked afterwards.
        for (account in listOf("401-1001", "401-1002")) {
            row(list, account).findViewById<CheckBox>(R.id.comunicazione_cartacea)!!.performClick()
        }
        val kept = saveWithPin(personalizza)
        assertEquals(false, kept.getValue("1001")["cartacea"])
    }

    private fun row(list: RecyclerView, account: String) = waitFor {
        // The list is never drawn, so it is measured at exactly 1080×4000 and laid out by hand to
        // get its rows as children. Running inside waitFor means rows bound later are found on a
        // later try.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.comunicazione_rapporto)!!.text == account }
    } as View

    /** Saves the personalisation with the PIN and returns the bank's correspondence once 1002's paper is off. */
    @Suppress("UNCHECKED_CAST")
    private fun saveWithPin(personalizza: PersonalizzaNotificheEComunicazioniFragment): Map<String, Map<String, Any?>> {
        personalizza.binding.rightButton.performClick()
        // The safe cast to AlertDialog gives access to the positive button. Any other latest
        // dialog keeps the wait going.
        val confirm = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } } as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        FromStart.typePin("12345", confirm)
        // Waits on 1002 alone; both callers turn its paper off, so this one condition serves both.
        return waitFor {
            (app.store.user(3440, "10000001")!!.data["corrispondenza"] as? Map<String, Map<String, Any?>>)
                ?.takeIf { it.getValue("1002")["cartacea"] == false }
        } as Map<String, Map<String, Any?>>
    }
}
