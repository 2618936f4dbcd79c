/*
 * Logs in, switches to the menu tab and checks the menu's group ids and labels and one sub-menu's
 * entry labels. It also checks that a sub-menu entry reaches the investments destination. Where a
 * test needs the lists themselves, it repeats HomeStart.openFromMenu's steps by hand.
 */
package it.torralin.hb3.evmera.home

import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.MenuItemAdapter
import app.ui.list.menu.SubMenuItemAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.home.HomeStart.waitFor
import it.torralin.hb3.evmera.ui.menu.MenuFragment
import it.torralin.hb3.evmera.ui.menu.submenu.SubMenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.BankServer
import stubs.bank.BankStore

/** From the program's start: the menu tab lists the bank's menu; an entry opens its sub-menu, an entry of that its feature. */
@RunWith(RobolectricTestRunner::class)
class MenuTest {

    private lateinit var server: BankServer

    @Before
    fun startServer() {
        server = BankServer(BankStore.load()).start()
        System.setProperty("bank.baseUrl", server.baseUrl)
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun menuOpensTheFeaturesInTheBuild() {
        val main = HomeStart.login()
        // Setting selectedItemId acts as a tap on the bottom navigation's menu item.
        main.binding!!.navView.selectedItemId = R.id.navigation_menu
        val menu = waitFor { HomeStart.current(main) as? MenuFragment } as MenuFragment
        val grid = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list stays empty until the menu loads, and takeIf keeps polling until it holds
        // groups.
        waitFor { (grid.adapter as MenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } }
        // The order matters: these ids, as listed, are what openFromMenu's groupId arguments in
        // these tests match.
        assertEquals(listOf("CONTI", "PAGAMENTI", "INVESTIMENTI", "PROFILO", "SERVIZI"), (grid.adapter as MenuItemAdapter).differ.currentList.map { it.id })

        // Investimenti > Dossier titoli: the dossier's feature is in the build (the investments tab).
        HomeStart.openFromMenu(main, "INVESTIMENTI", "DOSSIER")
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Checks the nav controller's destination rather than a fragment class, so any screen at
        // navigation_trading passes.
        waitFor { host.navController.currentDestination?.takeIf { it.id == R.id.navigation_trading } }
    }

    @Test
    fun menuAndSubMenuShowTheirLabels() {
        val main = HomeStart.login()
        main.binding!!.navView.selectedItemId = R.id.navigation_menu
        val menu = waitFor { HomeStart.current(main) as? MenuFragment } as MenuFragment
        val grid = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val groups = waitFor { (grid.adapter as MenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Conti e carte", "Pagamenti", "Investimenti", "Profilo", "Servizi e assistenza"), groups.map { it.label })

        // Servizi e assistenza: its sub-menu's entries, with their labels.
        HomeStart.tap(grid, groups.indexOfFirst { it.id == "SERVIZI" })
        // Tapping the group opens its sub-menu as the nav host's current screen.
        val submenu = waitFor { HomeStart.current(main) as? SubMenuFragment } as SubMenuFragment
        val list = submenu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Each entry wraps a menu item, so labels are read through item.label.
        val entries = waitFor { (list.adapter as SubMenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("Centro notifiche", "Contatta il servizio clienti", "Personalizza app", "Aiuto", "Tutorial",
            "Archivio documenti", "Archivio comunicazioni", "Trova ATM", "Cerca un'operazione"), entries.map { it.item.label })
    }

}
