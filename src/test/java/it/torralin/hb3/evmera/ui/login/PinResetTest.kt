package it.torralin.hb3.evmera.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import it.torralin.evmera.desio.brianza.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * From the program's start: a user asked for a new PIN logs in with the password and gets the PIN
 * reset; a PIN of equal digits cannot be confirmed, a good one is set with the bank and the app
 * goes back to the login.
 */
@RunWith(RobolectricTestRunner::class)
class PinResetTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    @Test
    fun newPinIsSetAfterThePasswordLogin() {
        System.setProperty("bank.baseUrl", server.baseUrl)
        val user = store.user(3440, "10000001")!!
        user.data["modificaPin"] = "MODIFICA_OBBLIGATORIA"
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launcher)).setup().get() as FragmentActivity
        val login = waitFor { screen(activity) as? LoginFragment } as LoginFragment
        login.binding.usernameLayout.editText!!.setText("10000001")
        login.binding.passwordLayout.editText!!.setText("Desio2026")
        shadowOf(Looper.getMainLooper()).idle()
        login.binding.loginButton.performClick()

        val reset = waitFor { screen(activity) as? PinResetFragment } as PinResetFragment
        fun type(pin: String) {
            reset.binding.insertNewPinBoxes.editText.setText(pin)
            reset.binding.repeatNewPinBoxes.editText.setText(pin)
            shadowOf(Looper.getMainLooper()).idle()
        }
        type("11111")
        assertFalse(reset.binding.positiveBtn.isEnabled)
        type("24680")
        reset.binding.positiveBtn.performClick()
        val back = waitFor { shadowOf(activity).nextStartedActivity } as Intent
        assertEquals(LoginActivity::class.java.name, back.component!!.className)
        assertEquals("24680", user.data["pinDispositivo"])
    }

    private fun screen(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun waitFor(value: () -> Any?): Any {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
