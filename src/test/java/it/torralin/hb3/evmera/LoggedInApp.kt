package it.torralin.hb3.evmera

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import it.torralin.evmera.desio.brianza.R
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.SubMenuItemAdapter
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.profile.ProfileMenuFragment
import it.torralin.hb3.evmera.ui.profile.profilesubmenu.ProfileSubMenuFragment
import org.robolectric.Shadows.shadowOf
import stubs.bank.BankServer
import stubs.bank.BankStore

/**
 * The program from its start, for the screens' tests: the bank's stand-in on a free port, the
 * launcher activity, the login of user 10000001 (or the one given) as LoginTest does it, then MainActivity.
 */
class LoggedInApp {

    val store: BankStore = BankStore.load()
    val server: BankServer = BankServer(store).start().also { System.setProperty("bank.baseUrl", it.baseUrl) }
    lateinit var main: MainActivity
        private set

    fun start(user: String = "10000001", password: String = "Desio2026"): LoggedInApp {
        // FileProvider keeps the folders of an authority in a static cache: those of an earlier test's app would be used.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        main = HomeStart.login(user, password)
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
    fun openFromMenu(section: String, entry: String): Fragment = HomeStart.openFromMenu(main, section, entry)

    /** Opens Profilo > Privacy e sicurezza (or [group]) > [entry] as the user does (the profile tab, the group, its entry); returns its screen. */
    fun openPrivacySecurity(entry: String, group: String = "profilo.privacysicurezza"): Fragment {
        main.binding!!.navView.selectedItemId = R.id.navigation_profile_menu
        for ((type, id) in listOf(ProfileMenuFragment::class.java to group, ProfileSubMenuFragment::class.java to entry)) {
            val list = (waitFor { screen().takeIf { type.isInstance(it) } } as Fragment).requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
            val items = waitFor { (list.adapter as SubMenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } } as List<*>
            HomeStart.tap(list, items.indexOfFirst { (it as SubMenuItemAdapter.DisplayItem).item.id == id })
        }
        return waitFor { screen().takeIf { it !is ProfileSubMenuFragment } } as Fragment
    }

    /** The screen shown now. */
    fun screen(): Fragment {
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** The work the screens left on the main thread runs while the bank still answers; then the bank stops. */
    fun stop() {
        idle()
        // The bank's answers still on their way reach the main thread now, not in the next test's start.
        if (this::main.isInitialized) settle()
        server.stop()
    }

    /** Waits until the bank has answered every call made so far, then lets the answers reach the screens. */
    fun settle() {
        val calls = it.torralin.hb3.evmera.di.AppContainer.from(main).get(app.data.network.BankNetwork::class.java).okHttpClient.dispatcher
        waitFor { (calls.runningCallsCount() + calls.queuedCallsCount() == 0).takeIf { it } }
        idle()
    }

    companion object {
        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        fun waitFor(value: () -> Any?): Any = HomeStart.waitFor(value)
    }
}
