/*
 * Drives the app from its launcher the way a user would, for tests that must start past the login.
 * login and enrol both resolve the manifest's launcher activity, wait for the LoginFragment, type
 * the credentials and click the login button. login then builds MainActivity from the intent the
 * launcher activity started. enrol first steps through the device-enrolment sub-screens and
 * returns that intent unbuilt. openFromMenu and tap walk the menu's RecyclerViews, and current
 * reads the fragment the nav host shows. Every wait goes through waitFor.
 */
package it.torralin.hb3.evmera.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.MenuItemAdapter
import app.ui.list.menu.SubMenuItemAdapter
import it.torralin.hb3.evmera.ui.menu.MenuFragment
import it.torralin.hb3.evmera.ui.menu.submenu.SubMenuFragment
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainActivity
import it.torralin.hb3.evmera.ui.login.LoginFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import android.provider.Settings
import app.enrollment.ui.EnrollmentSmsCodeFragment
import app.enrollment.ui.EnrollmentWelcomeFragment
import app.mobile.banking.data.rsa.AndroidKeyStoreStandIn
import com.google.android.material.textfield.TextInputLayout
import com.rsa.securidlib.android.database.DataKeySettings
import com.rsa.securidlib.android.database.DatabaseKeyManager
import com.rsa.securidlib.android.database.TokenDatabaseHelper
import it.torralin.hb3.evmera.ui.login.enrollment.EnrollmentFragment
import stubs.bank.BankStore
import stubs.bank.softTokens

/** The program's start as the user goes through it: the launcher activity, the login, the home (MainActivity). */
object HomeStart {

    /** Logs [user] in from the launcher; the activities' controllers go to [controllers] for a test that ends them. */
    fun login(
        user: String = "10000001",
        password: String = "Desio2026",
        controllers: MutableList<ActivityController<*>> = mutableListOf()
    ): MainActivity {
        val context = RuntimeEnvironment.getApplication()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activityClass = Class.forName(launcher.component!!.className).asSubclass(Activity::class.java)
        // The controller is appended before setup, so a caller can still end it if setup or a
        // later wait throws.
        val activity = Robolectric.buildActivity(activityClass, Intent(launcher)).also { controllers += it }.setup().get() as FragmentActivity
        val login = waitFor { current(activity) as? LoginFragment }
        login.binding.usernameLayout.editText!!.setText(user)
        login.binding.passwordLayout.editText!!.setText(password)
        // Runs the work posted by the text changes, so the button's state matches the typed fields
        // before the click.
        shadowOf(Looper.getMainLooper()).idle()
        login.binding.loginButton.performClick()
        // Robolectric only records the activity the login starts. The recorded intent is polled
        // for and then built by hand as MainActivity.
        val started = waitFor { shadowOf(activity).nextStartedActivity }
        return Robolectric.buildActivity(MainActivity::class.java, started).also { controllers += it }.setup().visible().get()
    }

    /**
     * From the launcher, the login of [user], whom the bank asks to enrol this device: the soft token
     * is issued, activated with the code received by SMS and confirmed, the credential saved. Returns
     * the launcher activity and the intent it starts (the home).
     */
    fun enrol(store: BankStore, user: String = "10000001", password: String = "Desio2026"): Pair<ActivityController<*>, Intent> {
        AndroidKeyStoreStandIn.install()
        // Clears each class's static field "instance" by reflection, so a later access does not
        // reuse an instance left by an earlier test in the same JVM.
        listOf(TokenDatabaseHelper::class.java, DataKeySettings::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        DatabaseKeyManager.clearCachedKey()
        val context = RuntimeEnvironment.getApplication()
        // Fixes the device's ANDROID_ID for the rest of the run.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // !! fails the test when the store holds no such user.
        val holder = store.user(3440, user)!!
        // Changed in the store before the login, which is then expected to lead to the enrolment
        // screens awaited below.
        holder.data["attivazioneDispositivo"] = "RICHIESTA"
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val controller = Robolectric.buildActivity(Class.forName(launcher.component!!.className).asSubclass(Activity::class.java), Intent(launcher)).setup()
        val activity = controller.get() as FragmentActivity
        val login = waitFor { current(activity) as? LoginFragment }
        login.binding.usernameLayout.editText!!.setText(user)
        login.binding.passwordLayout.editText!!.setText(password)
        shadowOf(Looper.getMainLooper()).idle()
        login.binding.loginButton.performClick()

        // The enrolment steps appear one at a time in section_container, and the single confirm
        // button advances each.
        val enrollment = waitFor { current(activity) as? EnrollmentFragment }
        waitFor { enrollment.childFragmentManager.findFragmentById(R.id.section_container) as? EnrollmentWelcomeFragment }
        enrollment.binding.confirmButton.performClick()
        val sms = waitFor { enrollment.childFragmentManager.findFragmentById(R.id.section_container) as? EnrollmentSmsCodeFragment }
        // The code typed is the one the store recorded as sent by SMS to this holder.
        sms.requireView().findViewById<TextInputLayout>(R.id.sms_code_layout)!!.editText!!.setText(store.softTokens.sms[holder]!!)
        // The button is clicked only once the typed code has enabled it.
        waitFor { enrollment.binding.confirmButton.takeIf { it.isEnabled } }
        enrollment.binding.confirmButton.performClick()
        // Waits until the store marks the token issued to this holder as confirmed.
        waitFor { store.softTokens.issued[holder]?.takeIf { it.confirmed } }
        // After the last step section_container is empty. The final click waits for that and for
        // the button to be enabled.
        waitFor { enrollment.binding.confirmButton.takeIf { it.isEnabled && enrollment.childFragmentManager.findFragmentById(R.id.section_container) == null } }
        enrollment.binding.confirmButton.performClick()
        // The caller receives the controller, to end the launcher activity, and the started
        // intent, to build the home itself.
        return controller to waitFor { shadowOf(activity).nextStartedActivity }
    }

    /** Opens the menu tab, the menu's group [groupId] and its entry [entryId] (as the user taps them); the screen it opens. */
    fun openFromMenu(main: MainActivity, groupId: String, entryId: String): Fragment {
        // Setting selectedItemId switches the bottom navigation to the menu tab, as a tap would.
        main.binding!!.navView.selectedItemId = R.id.navigation_menu
        val menu = waitFor { current(main) as? MenuFragment } as MenuFragment
        val grid = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // currentList stays empty until the groups arrive, and takeIf maps that to null so waiting
        // continues.
        val groups = waitFor { (grid.adapter as MenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } } as List<*>
        tap(grid, groups.indexOfFirst { (it as UiMenuItem).id == groupId })
        val submenu = waitFor { current(main) as? SubMenuFragment } as SubMenuFragment
        val list = submenu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        tap(list, (list.adapter as SubMenuItemAdapter).differ.currentList.indexOfFirst { it.item.id == entryId })
        // The screen opened is whichever fragment replaces the sub-menu. The identity check stops
        // the sub-menu itself from being returned while navigation is still pending.
        return waitFor { current(main)?.takeIf { it !== submenu } } as Fragment
    }

    /**
     * Clicks the row's own view, so the adapter's click handling runs. The view exists only after
     * a layout pass, which waitFor's looper advance drives.
     */
    fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position) // an entry below the screen's end is laid out once scrolled to
        (waitFor { list.layoutManager!!.findViewByPosition(position) } as View).performClick()
    }

    /** The screen the nav host of [activity] shows. */
    fun current(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /**
     * Returns the first non-null result of value(), so callers wait for something and receive it
     * in one step; takeIf turns a false condition into null. Each round advances the main looper
     * 20 ms, tries value(), and only then checks the 30-second real-time deadline, so value() is
     * tried at least once.
     */
    fun <T> waitFor(value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            // Delayed tasks too (the frames that lay the views out).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            value()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
            Thread.sleep(20)
        }
    }
}
