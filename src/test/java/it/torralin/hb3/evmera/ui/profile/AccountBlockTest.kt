/*
 * Blocks the user from the profile menu and checks both effects: the app moves to the login
 * activity, and the store refuses a new login. The flow goes through the bottom navigation, the
 * profile grid, the block screen, a confirmation dialog and the PIN pad. Each step is awaited
 * because each appears asynchronously.
 */
package it.torralin.hb3.evmera.ui.profile

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.SubMenuItemAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.FromStart
import it.torralin.hb3.evmera.ui.login.LoginActivity
import it.torralin.hb3.evmera.ui.profile.block.AccountBlockFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * From the start: Profilo > Blocca utenza, confirmed and authorised with the dispositive PIN, blocks
 * the user: the app goes back to the login and the bank refuses the user's password from then on.
 */
@RunWith(RobolectricTestRunner::class)
class AccountBlockTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun blockedUserIsLoggedOutAndCannotLogInAgain() {
        app.start().main.binding!!.navView.selectedItemId = R.id.navigation_profile_menu
        val profile = waitFor { app.screen() as? ProfileMenuFragment } as ProfileMenuFragment
        val grid = profile.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // The adapter's differ list is empty until the menu arrives, so the wait needs a non-empty
        // list before positions are looked up.
        val entries = waitFor { (grid.adapter as SubMenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } } as List<*>
        val block = entries.indexOfFirst { (it as SubMenuItemAdapter.DisplayItem).item.id == "profilo.blocco" }
        // Scrolling first gets the entry's row laid out. findViewByPosition returns null for rows
        // not laid out, and the wait below would never end.
        grid.scrollToPosition(block)
        (waitFor { grid.layoutManager!!.findViewByPosition(block) } as View).performClick()
        val screen = waitFor { app.screen() as? AccountBlockFragment } as AccountBlockFragment

        screen.requireView().findViewById<View>(R.id.confirm_button)!!.performClick()
        val confirm = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } } as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        FromStart.typePin("12345", confirm)

        // Robolectric records the activity started from main. It is awaited because the block
        // completes asynchronously.
        val login = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        val refused = app.store.login(3440, "10000001", "Desio2026")
        assertNull(refused.session)
        // The store answers with a failure code instead of a session, so the block holds on the
        // server side.
        assertEquals("ACCOUNT_BLOCCATO", refused.failure)
    }
}
