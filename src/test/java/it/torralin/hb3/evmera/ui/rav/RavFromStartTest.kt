package it.torralin.hb3.evmera.ui.rav

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.ui.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * From the program's start: after the login the user opens the RAV payment, types its 17-digit
 * code and the amount ("Avanti" waits for a valid code), the bank checks and prices it, the
 * summary's confirmation asks for the dispositive PIN and the result shows it paid; the bank has
 * debited the account by the total.
 */
@RunWith(RobolectricTestRunner::class)
class RavFromStartTest {

    private val store = BankStore.load()
    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(store).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun payARavByCode() {
        val main = loginAndOpenMain()
        host(main).navController.navigate(R.id.rav)
        val form = waitFor { (current(main) as? FormRavFragment)?.takeIf { it.viewModel.accounts.value != null } }
        form.binding.textinputCodeRav.setText("1234567890")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(form.binding.buttonNext.isEnabled)
        form.binding.textinputCodeRav.setText("12345678901234567")
        form.binding.textinputAmountRav.setText("80,00")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(form.binding.buttonNext.isEnabled)
        form.binding.buttonNext.performClick()

        val detail = waitFor { current(main) as? DetailRavFragment }
        val total = form.viewModel.rav.paymentData!!.importoQuietanza!!
        detail.binding.buttonComfirm.performClick()

        val pad = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        "12345".forEach { digit -> pad.findViewById<android.widget.Button>(digitId(digit))!!.performClick() }

        waitFor { current(main) as? RavResultFragment }
        assertEquals(CDStatoDisposizione.INVIATO, form.viewModel.rav.state)
        assertEquals(4971.45 - total, balance(1001), 0.001)
    }

    @Suppress("UNCHECKED_CAST")
    private fun balance(account: Long): Double = store.user(3440, "10000001")!!.rapporti
        .first { (it["id"] as Number).toLong() == account }
        .let { ((it["saldo"] as Map<String, Any?>)["saldoDisponibile"] as Number).toDouble() }

    private fun digitId(digit: Char) = listOf(
        R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four, R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine
    )[digit - '0']

    private fun loginAndOpenMain(): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launcher)).setup().get() as FragmentActivity
        val login = waitFor { current(activity) as? LoginFragment }
        login.binding.usernameLayout.editText!!.setText("10000001")
        login.binding.passwordLayout.editText!!.setText("Desio2026")
        login.binding.loginButton.performClick()
        val started = waitFor { shadowOf(activity).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
    }

    private fun host(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    private fun current(activity: FragmentActivity): Fragment? = host(activity).childFragmentManager.primaryNavigationFragment

    private fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
