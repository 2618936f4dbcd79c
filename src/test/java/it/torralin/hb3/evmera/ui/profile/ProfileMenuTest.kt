/*
 * Tests the profile tab. openProfile starts the app and selects the tab. The first test checks the
 * user's name and the menu labels read from the adapter, then taps the row at position 1 and
 * checks the labels of the sub-menu that opens. The second test records the session key, clicks
 * logout and confirms the dialog, then checks that LoginActivity is started, the main activity is
 * finishing and app.store no longer has the session.
 */
package it.torralin.hb3.evmera.ui.profile

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.SubMenuItemAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.login.LoginActivity
import it.torralin.hb3.evmera.ui.profile.profilesubmenu.ProfileSubMenuFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the start: the profile tab shows the user's name and the bank's profile menu; a group opens
 * the profile's sub-menu; the logout, once confirmed, ends the session and opens the login.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    /**
     * Reads labels from the adapter's current list and not from views, so rows not laid out are
     * included too.
     */
    private fun labels(list: RecyclerView): List<String> =
        (list.adapter as SubMenuItemAdapter).differ.currentList.map { it.item.label.toString() }

    /**
     * Starts the app, so each test calls it once.
     */
    private fun openProfile(): ProfileMenuFragment {
        app.start().main.binding!!.navView.selectedItemId = R.id.navigation_profile_menu
        return waitFor { app.screen() as? ProfileMenuFragment } as ProfileMenuFragment
    }

    @Test
    fun profileTabShowsTheMenuAndItsGroups() {
        val profile = openProfile()
        val grid = profile.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitFor { labels(grid).takeIf { it.isNotEmpty() } }
        assertEquals("ROSSI MARIO", profile.requireView().findViewById<TextView>(R.id.profile_menu_name)!!.text.toString())
        assertEquals(
            listOf("Dati personali", "Privacy e sicurezza", "Notifiche e comunicazioni", "Rubrica", "Lingua", "Aspetto", "Blocca utenza"),
            labels(grid)
        )
        (waitFor { grid.layoutManager!!.findViewByPosition(1) } as View).performClick()
        val submenu = waitFor { app.screen() as? ProfileSubMenuFragment } as ProfileSubMenuFragment
        val list = submenu.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // the device has no soft token enrolled: no PIN to change
        assertEquals(listOf("Privacy e sicurezza", "Cambia password", "Permessi", "Informazioni"), waitFor { labels(list).takeIf { it.isNotEmpty() } })
    }

    @Test
    fun logoutEndsTheSessionAndOpensTheLogin() {
        val profile = openProfile()
        // Read before logout so that it can be looked up in the store afterwards.
        val session = AppContainer.from(app.main).cacheDataSource.sessionKey
        profile.requireView().findViewById<View>(R.id.logout_button)!!.performClick()
        // Idling lets the confirmation dialog show before its positive button is used.
        LoggedInApp.idle()
        profile.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // nextStartedActivity is null until an activity has been started, so the test polls for
        // it.
        val login = waitFor { shadowOf(app.main).nextStartedActivity }
        assertEquals(LoginActivity::class.java.name, (login as android.content.Intent).component!!.className)
        assertEquals(true, app.main.isFinishing)
        // A null result means the store no longer holds the session that was open before logout.
        assertNull(app.store.session(session))
    }
}
