/*
 * Drives a forced password change end to end: the launcher activity starts against a BankServer,
 * the login leads to PasswordResetFragment, and each confirmation goes through the PIN pad. The
 * local login and confirmWith functions are called in sequence on the same activity and form,
 * while the user record in the shared BankStore shows what the bank kept after each attempt.
 * Dialog messages are read from android.R.id.message, and waitFor polls the main looper until a
 * screen, pad or dialog is ready.
 */
package it.torralin.hb3.evmera.ui.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.bank.mobile.core.ui.auth.pin.SelezioneState
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * From the program's start: a user whose password must be changed logs in and gets the password
 * change; confirmed on the PIN pad, a wrong current password or PIN is refused (the form can be
 * confirmed again) and the password stays, the dispositive PIN changes it and the login takes the new one.
 */
@RunWith(RobolectricTestRunner::class)
class PasswordResetTest {

    /**
     * A new instance per test gives each test its own loaded store and a server on it.
     */
    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    @Test
    fun expiredPasswordIsChangedAfterTheDispositivePin() {
        System.setProperty("bank.baseUrl", server.baseUrl)
        // This is the same user object the server works on, so its password field shows the bank's
        // state after each confirmation.
        val user = store.user(3440, "10000002")!!
        // Set before the launch, so this user's login leads to the password change instead of the
        // home.
        user.data["modificaPassword"] = "MODIFICA_OBBLIGATORIA"
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launcher)).setup().get() as FragmentActivity

        // Waits for LoginFragment first, so it serves both at the start and after the reset
        // returns there; idling before the click lets the fields' changes be handled.
        fun login(password: String) {
            val login = waitFor { screen(activity) as? LoginFragment } as LoginFragment
            login.binding.usernameLayout.editText!!.setText("10000002")
            login.binding.passwordLayout.editText!!.setText(password)
            shadowOf(Looper.getMainLooper()).idle()
            login.binding.loginButton.performClick()
        }
        login("Brianza2026")
        val reset = waitFor { screen(activity) as? PasswordResetFragment } as PasswordResetFragment
        reset.binding.oldPasswordLayout.editText!!.setText("Brianza2026")
        reset.binding.insertNewPasswordLayout.editText!!.setText("Brianza2027")
        reset.binding.repeatNewPasswordLayout.editText!!.setText("Brianza2027")
        shadowOf(Looper.getMainLooper()).idle()

        // Each confirmation opens the pad as a child fragment tagged SelezioneState.TAG, types the
        // digits and returns once the pad is removed. A character maps to a key by its offset from
        // '0': '5' - '0' is 5, the five key; a non-digit gives an index outside 0..9 and throws.
        fun confirmWith(pin: String) {
            reset.binding.positiveBtn.performClick()
            val pad = waitFor { reset.childFragmentManager.findFragmentByTag(SelezioneState.TAG)?.takeIf { it.isResumed } } as SelezioneState
            val keys = with(pad.binding) { listOf(zero, one, two, three, four, five, six, seven, eight, nine) }
            pin.forEach { keys[it - '0'].performClick() }
            waitFor { pad.takeIf { !it.isAdded } }
        }

        // A wrong current password: the bank's message shows and the form can be confirmed again.
        reset.binding.oldPasswordLayout.editText!!.setText("Brianza2020")
        confirmWith("54321")
        // Only a showing dialog with a message view is taken, so a dialog without a text message
        // is not mistaken for the refusal.
        val wrongPassword = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message) != null } } as Dialog
        assertEquals("La password attuale non è corretta", wrongPassword.findViewById<TextView>(android.R.id.message)!!.text.toString())
        wrongPassword.dismiss()
        assertEquals(View.VISIBLE, reset.binding.positiveBtn.visibility)
        assertTrue(reset.binding.oldPasswordLayout.isEnabled)
        reset.binding.oldPasswordLayout.editText!!.setText("Brianza2026")

        // Right current password, wrong PIN 11111: the refusal shows and the stored password stays
        // the old one.
        confirmWith("11111")
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it.findViewById<TextView>(android.R.id.message) != null } } as Dialog
        // The bank's message, not its code.
        assertEquals("PIN dispositivo errato", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.dismiss()
        assertEquals("Brianza2026", user.password)

        // With password and PIN both right, the reset ends on LoginFragment and the store holds
        // the new password.
        confirmWith("54321")
        waitFor { screen(activity) as? LoginFragment }
        assertEquals("Brianza2027", user.password)

        login("Brianza2027")
        // Robolectric records the started intent without launching it; the one after the new
        // password's login must name MainActivity.
        val home = waitFor { shadowOf(activity).nextStartedActivity } as Intent
        assertEquals(MainActivity::class.java.name, home.component!!.className)
    }

    private fun screen(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * The same polling as the other login tests: idle, try, 20 ms pause, 30 second limit.
     */
    private fun waitFor(value: () -> Any?): Any {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
