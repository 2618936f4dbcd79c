package it.torralin.hb3.evmera

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.LoginFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * The program from its start, for the screens' tests: the bank's stand-in on a free port, the
 * launcher activity, the login of user 10000001 as LoginTest does it, then MainActivity.
 */
class LoggedInApp {

    val store: BankStore = BankStore.load()
    val server: BankServer = BankServer(store).start().also { System.setProperty("bank.baseUrl", it.baseUrl) }
    lateinit var main: MainActivity
        private set

    fun start(): LoggedInApp {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launcher)).setup().get() as FragmentActivity
        val login = waitFor {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? LoginFragment
        } as LoginFragment
        login.binding.usernameLayout.editText!!.setText("10000001")
        login.binding.passwordLayout.editText!!.setText("Desio2026")
        idle()
        login.binding.loginButton.performClick()
        val started = waitFor { shadowOf(activity).nextStartedActivity } as Intent
        main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        return this
    }

    val host: NavHostFragment
        get() = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /** Opens a feature's graph as the menu does, and returns its first screen once shown. */
    fun open(graphId: Int): Fragment {
        host.navController.navigate(graphId)
        return screen()
    }

    /** The screen shown now. */
    fun screen(): Fragment {
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    fun stop() = server.stop()

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        fun waitFor(value: () -> Any?): Any {
            val deadline = System.currentTimeMillis() + 10_000
            while (true) {
                idle()
                value()?.let { return it }
                if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
                Thread.sleep(20)
            }
        }
    }
}
