package it.torralin.hb3.evmera.ui.mav

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.MainViewModel
import app.ui.fragment.util.SnackbarMessage
import androidx.lifecycle.ViewModelProvider
import it.torralin.hb3.evmera.ui.login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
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
 * From the program's start: after the login the user opens the MAV payment (the bank's settings
 * open it on the form, not on the scanner), fills code and amount, the bank checks and prices it, the
 * summary's confirmation asks for the dispositive PIN and the result shows it paid; the bank
 * has debited the account by the total. A wrong code is refused with the bank's message. A MAV
 * left unsent is kept as the form's draft and offered again when the form is reopened.
 */
@RunWith(RobolectricTestRunner::class)
class MavFromStartTest {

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
    fun payAMavByCode() {
        val main = loginAndOpenMain()
        val form = openMavForm(main)
        fill(form, "01234567890123456", "120,50")
        form.binding.buttonNext.performClick()

        val detail = waitFor { current(main) as? DetailMavFragment }
        assertTrue(detail.binding.buttonComfirm.isEnabled)
        assertEquals(121.5, form.viewModel.uiMav.uiPaymentData!!.importoQuietanza!!, 0.001)
        detail.binding.buttonComfirm.performClick()

        val pad = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        "12345".forEach { digit -> pad.findViewById<android.widget.Button>(digitId(digit))!!.performClick() }

        val result = waitFor { current(main) as? MavResultFragment }
        assertEquals(R.id.navigation_mav_result, host(main).navController.currentDestination!!.id)
        assertTrue(result.binding.resultView.success)
        assertEquals(4971.45 - 121.5, balance(1001), 0.001)
    }

    @Test
    fun aWrongCodeIsRefusedWithTheBanksMessage() {
        val main = loginAndOpenMain()
        val form = openMavForm(main)
        fill(form, "12345", "10,00")
        form.binding.buttonNext.performClick()

        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val message = dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        assertTrue(message, message.contains("MAV"))
        assertTrue(current(main) is FormMavFragment)
        assertEquals(4971.45, balance(1001), 0.001)
    }

    @Test
    fun aMavLeftUnsentIsOfferedAgainWhenTheFormIsReopened() {
        val main = loginAndOpenMain()
        val form = openMavForm(main)
        fill(form, "01234567890123456", "42,00")
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { host(main).navController.currentDestination?.id?.takeIf { it != R.id.navigation_mav_form } }

        val offers = mutableListOf<SnackbarMessage?>()
        val mainViewModel = ViewModelProvider(main)[MainViewModel::class.java]
        mainViewModel.snackbar.observeForever { offers.add(it) }
        val reopened = openMavForm(main)
        val offer = waitFor { offers.firstOrNull() }
        offer.primaryAction()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("01234567890123456", reopened.binding.textinputCodeMav.text.toString())
    }

    private fun fill(form: FormMavFragment, code: String, amount: String) {
        form.accountCardCarousel!!.onItemSelected(0)
        form.binding.textinputCodeMav.setText(code)
        form.binding.textinputAmountMav.setText(amount)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun openMavForm(main: MainActivity): FormMavFragment {
        host(main).navController.navigate(R.id.mav)
        return waitFor { (current(main) as? FormMavFragment)?.takeIf { it.viewModel.accounts.value != null } }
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
