package app.bank.mobile.core.ui.auth.pin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.ui.fragment.util.openAuthDialogFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.ui.auth.AuthMode
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.bank.BankStore
import stubs.bank.dispositions

/**
 * From the program's start (password login, the home): a checked disposition kept by the bank is
 * authorised on the PIN pad as the screens open it. A wrong PIN is refused and nothing is applied;
 * the dispositive PIN applies it.
 */
@RunWith(RobolectricTestRunner::class)
class PinPadDispositionTest {

    private val store = BankStore.load()
    private val server = BankServer(store).start()

    @After
    fun stop() = server.stop()

    @Test
    fun wrongPinRefusedThenTheDispositionIsApplied() {
        System.setProperty("bank.baseUrl", server.baseUrl)
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        val start = Robolectric.buildActivity(activityClass, Intent(launcher)).setup().get() as FragmentActivity
        val login = waitFor { screen(start) as? LoginFragment } as LoginFragment
        login.binding.usernameLayout.editText!!.setText("10000001")
        login.binding.passwordLayout.editText!!.setText("Desio2026")
        shadowOf(Looper.getMainLooper()).idle()
        login.binding.loginButton.performClick()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(start).nextStartedActivity } as Intent).setup().get()
        val home = waitFor { screen(main) } as Fragment

        var applied = false
        val id = store.dispositions.keep(store.user(3440, "10000001")!!, "PAGRAVSP", "rav", mutableMapOf()) { applied = true; null }
        val mode = AuthMode.DispositiveAuth(CDAutenticazioniFunctionType.PAGRAVSP, id.toString(), AuthType.SMART_OTP)
        fun authorise(pin: String) {
            home.openAuthDialogFragment(mode, { throw it })
            val pad = waitFor { home.childFragmentManager.findFragmentByTag(SelezioneState.TAG)?.takeIf { it.isResumed } } as SelezioneState
            val keys = with(pad.binding) { listOf(zero, one, two, three, four, five, six, seven, eight, nine) }
            pin.forEach { keys[it - '0'].performClick() }
            waitFor { pad.takeIf { !it.isAdded } }
        }

        authorise("11111")
        assertEquals(false, applied)
        assertEquals(1, store.dispositions.failures[store.user(3440, "10000001")!!])
        authorise("12345")
        assertEquals(true, applied)
    }

    private fun screen(activity: FragmentActivity) =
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
