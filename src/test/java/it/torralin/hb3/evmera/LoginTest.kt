package it.torralin.hb3.evmera

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.SessionHandler
import app.ui.fragment.util.SnackbarMessage
import com.google.android.material.navigation.NavigationBarView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.login.LoginActivity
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
import java.time.Duration

/**
 * From the program's start (the launcher intent): the login by user code and password against the
 * bank's stand-in server opens the home with its bottom navigation; a wrong password shows the
 * backend's message and stays on the login. A screen's message shows in the home's snackbar, the
 * acceptance message of a function in a dialog. When the session ends the home goes back to the login.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(BankStore.load()).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    private fun loginWith(password: String): FragmentActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launcher)).setup().get() as FragmentActivity
        val login = waitFor { loginScreen(activity) } as LoginFragment
        login.binding.usernameLayout.editText!!.setText("10000001")
        login.binding.passwordLayout.editText!!.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        login.binding.loginButton.performClick()
        return activity
    }

    @Test
    fun loginOpensTheHome() {
        val activity = loginWith("Desio2026")
        val started = waitFor { shadowOf(activity).nextStartedActivity } as Intent
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        assertTrue(activity.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        val navView = main.binding!!.navView
        assertTrue(navView.isShown)
        assertEquals(R.id.navigation_account, navView.selectedItemId)
        // every tab shows its word, not the selected one alone
        assertEquals(NavigationBarView.LABEL_VISIBILITY_LABELED, navView.labelVisibilityMode)
        navView.selectedItemId = R.id.navigation_menu
        shadowOf(Looper.getMainLooper()).idle()
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        assertEquals(R.id.navigation_menu, host.navController.currentDestination!!.id)

        // A screen's message, through the activity's MainViewModel, shows in the home's snackbar.
        main.mainViewModel.showMessage(SnackbarMessage(messageText = "Bozza salvata"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.binding!!.snackbar.isShown)
        assertEquals("Bozza salvata", main.binding!!.snackbar.findViewById<TextView>(R.id.snackbar_text)!!.text.toString())

        // The session's end (its countdown, or a call refused by the backend) leads back to the login.
        AppContainer.from(main).get(SessionHandler::class.java).expire()
        val back = waitFor { shadowOf(main).nextStartedActivity } as Intent
        assertEquals(LoginActivity::class.java.name, back.component!!.className)
    }

    /** A message shown while the one before is still up stays its own time: the earlier one's timer does not fade it. */
    @Test
    fun aSecondMessageStaysItsOwnTime() {
        val started = waitFor { shadowOf(loginWith("Desio2026")).nextStartedActivity } as Intent
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        main.mainViewModel.showMessage(SnackbarMessage(messageText = "Bozza salvata"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        var dismissed = false
        main.mainViewModel.showMessage(SnackbarMessage(messageText = "Bonifico inviato", dismissAction = { dismissed = true }))
        // past the first message's 1800 ms, before the second's
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300))
        assertTrue(main.binding!!.snackbar.isShown)
        assertFalse(dismissed)
    }

    @Test
    fun aFunctionsAcceptanceMessageShowsInTheHome() {
        server.store.user(3440, "10000001")!!.data["accettazioni"] =
            mapOf("NEWS" to listOf(mapOf("idMessaggio" to 7, "titolo" to "Nuove condizioni", "body" to "Leggi le nuove condizioni")))
        val activity = loginWith("Desio2026")
        val started = waitFor { shadowOf(activity).nextStartedActivity } as Intent
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()

        main.mainViewModel.loadAcceptanceMessage(true, CDMessaggiFunctionType.NEWS)
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as android.app.Dialog
        assertEquals("Leggi le nuove condizioni", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun wrongPasswordShowsTheMessage() {
        val activity = loginWith("Sbagliata1")
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as android.app.Dialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals("Credenziali errate: tentativi rimanenti 2", message)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    private fun loginScreen(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as? LoginFragment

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
