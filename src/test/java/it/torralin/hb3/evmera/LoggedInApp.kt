package it.torralin.hb3.evmera

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.MenuItemAdapter
import app.ui.list.menu.MenuItemAdapter2
import it.torralin.hb3.evmera.ui.menu.MenuFragment
import it.torralin.hb3.evmera.ui.menu.submenu.SubMenuFragment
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
        // FileProvider keeps the folders of an authority in a static cache: those of an earlier test's app would be used.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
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

    /** Opens a feature as the user does: the menu tab, the [section] (CONTI, ...), its [entry] (SALDOMOVIMENTI, ...). */
    fun openFromMenu(section: String, entry: String): Fragment {
        main.binding!!.navView.selectedItemId = R.id.navigation_menu
        val menu = waitFor { screen() as? MenuFragment } as MenuFragment
        val grid = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val sections = waitFor { (grid.adapter as MenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } } as List<*>
        tap(grid, sections.indexOfFirst { (it as it.torralin.hb3.evmera.views.menu.models.UiMenuItem).id == section })
        val submenu = waitFor { screen() as? SubMenuFragment } as SubMenuFragment
        val list = submenu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        tap(list, (list.adapter as MenuItemAdapter2).differ.currentList.indexOfFirst { it.item.id == entry })
        return screen()
    }

    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position) // an entry below the screen's end is laid out once scrolled to
        (waitFor { list.layoutManager!!.findViewByPosition(position) } as View).performClick()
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
            val deadline = System.currentTimeMillis() + 30_000
            while (true) {
                idle()
                value()?.let { return it }
                if (System.currentTimeMillis() > deadline) throw AssertionError("timed out")
                Thread.sleep(20)
            }
        }
    }
}
