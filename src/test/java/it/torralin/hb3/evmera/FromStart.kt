package it.torralin.hb3.evmera

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.LoginFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/**
 * The program's start as LoginTest goes through it: the launcher activity, the login, then the home
 * (MainActivity). [finish] destroys the activities it started (tests that change the night mode would
 * otherwise recreate them).
 */
object FromStart {

    private val controllers = mutableListOf<ActivityController<*>>()

    fun finish() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
    }

    fun login(user: String, password: String): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        val start = Robolectric.buildActivity(activityClass, Intent(launcher)).also { controllers += it }
        val activity = start.setup().get() as FragmentActivity
        val login = waitFor {
            (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment as? LoginFragment
        }
        login.binding.usernameLayout.editText!!.setText(user)
        login.binding.passwordLayout.editText!!.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        login.binding.loginButton.performClick()
        val started = waitFor { shadowOf(activity).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, started).also { controllers += it }.setup().get()
    }

    fun host(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
