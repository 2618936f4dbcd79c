package it.torralin.hb3.evmera.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.ui.login.LoginFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The program's start as the user goes through it: the launcher activity, the login, the home (MainActivity). */
object HomeStart {

    fun login(user: String = "10000001", password: String = "Desio2026"): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(activityClass, Intent(launcher)).setup().get() as FragmentActivity
        val login = waitFor { current(activity) as? LoginFragment } as LoginFragment
        login.binding.usernameLayout.editText!!.setText(user)
        login.binding.passwordLayout.editText!!.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        login.binding.loginButton.performClick()
        val started = waitFor { shadowOf(activity).nextStartedActivity } as Intent
        return Robolectric.buildActivity(MainActivity::class.java, started).setup().visible().get()
    }

    /** The screen the nav host of [activity] shows. */
    fun current(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    fun waitFor(value: () -> Any?): Any {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Delayed tasks too (the frames that lay the views out).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
