package it.torralin.hb3.evmera.home

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.MenuItemAdapter
import app.ui.list.menu.MenuItemAdapter2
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
        main.binding!!.navView.selectedItemId = R.id.navigation_menu
        val menu = waitFor { HomeStart.current(main) as? MenuFragment } as MenuFragment
        val grid = menu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val entries = waitFor { (grid.adapter as MenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } } as List<*>
        assertEquals(listOf("CONTI", "PAGAMENTI", "INVESTIMENTI", "PROFILO"), (grid.adapter as MenuItemAdapter).differ.currentList.map { it.id })
        assertEquals(4, entries.size)

        tap(grid, (grid.adapter as MenuItemAdapter).differ.currentList.indexOfFirst { it.id == "INVESTIMENTI" })
        val submenu = waitFor { HomeStart.current(main) as? SubMenuFragment } as SubMenuFragment
        val list = submenu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val items = (list.adapter as MenuItemAdapter2).differ.currentList
        assertEquals(listOf("DOSSIER"), items.map { it.item.id })

        // The dossier's feature is in the build (the investments tab): the entry opens it.
        tap(list, 0)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        waitFor { host.navController.currentDestination?.takeIf { it.id == R.id.navigation_trading } }
    }

    private fun tap(list: RecyclerView, position: Int) {
        (waitFor { list.layoutManager!!.findViewByPosition(position) } as View).performClick()
    }
}
