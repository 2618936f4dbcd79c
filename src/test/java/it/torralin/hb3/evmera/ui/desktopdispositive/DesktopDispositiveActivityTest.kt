/*
 * Checks how the desktop dispositive screen opens and closes, depending on whether its intent
 * carries from_notification. open() builds the activity with that extra, runs it through its setup
 * and idles the main looper. The tests then look at the splash screen and at what closeScreen()
 * starts.
 */
package it.torralin.hb3.evmera.ui.desktopdispositive

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The desktop dispositive screen (opened from the desktop operation's notification) shows its
 * splash, logo only; closing it goes back to the login only when it came from the notification.
 */
@RunWith(RobolectricTestRunner::class)
class DesktopDispositiveActivityTest {

    private fun open(fromNotification: Boolean): DesktopDispositiveActivity {
        // The extra is the only thing that tells the two launches apart.
        val intent = Intent(RuntimeEnvironment.getApplication(), DesktopDispositiveActivity::class.java)
            .putExtra("from_notification", fromNotification)
        // setup() takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(DesktopDispositiveActivity::class.java, intent).setup().get()
        // Main-looper work is run so the navigation host has placed its screen before the test
        // looks it up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun closingFromTheNotificationOpensTheLogin() {
        val activity = open(fromNotification = true)
        val host = (activity as FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The screen shown is the host's primary navigation fragment.
        val screen = host.childFragmentManager.primaryNavigationFragment as DesktopDispositiveFragment
        val splash = screen.binding().splashScreen
        assertEquals(View.VISIBLE, splash.logo.visibility)
        assertEquals(View.GONE, splash.textView.visibility)

        activity.closeScreen()
        // Closing from the notification must start LoginActivity and also finish this activity.
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun closingAnOrdinaryLaunchOnlyFinishes() {
        val activity = open(fromNotification = false)
        activity.closeScreen()
        // A null next started activity means closing started nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
