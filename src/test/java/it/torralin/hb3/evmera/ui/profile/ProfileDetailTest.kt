/*
 * Opens Dati personali from the profile tab and checks what it shows. openPersonalData waits for
 * the profile menu and its adapter's list, then taps the "profilo.datipersonali" entry and returns
 * the detail screen's view. The test reads the fields filled from the stored user, changes the
 * mobile number, saves it with the PIN "12345", then reopens the screen and checks both app.store
 * and the field for the new number without spaces. texts flattens a view tree into its TextView
 * strings so that rows without input layouts can be read.
 */
package it.torralin.hb3.evmera.ui.profile

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.SubMenuItemAdapter
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.FromStart
import it.torralin.hb3.evmera.ui.profile.detail.ProfileDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: Profilo > Dati personali shows the user's data kept by the bank; a new mobile
 * number, saved and authorised with the dispositive PIN, is the bank's from then on, and the screen shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileDetailTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun personalDataShowsAndTheMobileChangesWithThePin() {
        // start() returns the app, so main is ready; selecting the nav item switches to the
        // profile tab.
        app.start().main.binding!!.navView.selectedItemId = R.id.navigation_profile_menu
        val view = openPersonalData()
        val phone = view.findViewById<TextInputLayout>(R.id.numero_cellulare_input)!!
        // The data loads asynchronously, so the test waits for a non-empty phone field before
        // reading any value.
        waitFor { phone.editText!!.text.toString().takeIf { it.isNotEmpty() } }

        assertEquals("+393330000001", phone.editText!!.text.toString())
        assertEquals("mario.rossi@example.it", view.findViewById<TextInputLayout>(R.id.indirizzo_email_input)!!.editText!!.text.toString())
        // Each row's value is taken as the last text in its view tree, after any label that comes
        // before it.
        assertEquals(listOf("RSSMRA80A01F205X", "10000001", "VIA Garibaldi 1 20832 Desio (MB)"),
            listOf(R.id.codice_fiscale, R.id.codice_utente, R.id.domicile_address).map { texts(view.findViewById<View>(it)!!).last() })
        val save = view.findViewById<View>(R.id.save_button)!!
        // With nothing edited, save must start disabled.
        assertFalse(save.isEnabled)

        // The number is typed with spaces; both later checks expect "+393475550123", so the saved
        // value has no spaces.
        phone.editText!!.setText("+39 347 5550123")
        save.performClick()
        // The save asks for the dispositive PIN, and typePin enters "12345" to authorise it.
        FromStart.typePin("12345")

        // Back in the menu and opened again, personal data shows what the bank now holds.
        val again = openPersonalData().findViewById<TextInputLayout>(R.id.numero_cellulare_input)!!.editText!!
        // The store is checked directly; the field is then polled because the reopened screen
        // reloads it asynchronously.
        assertEquals("+393475550123", (app.store.user(3440, "10000001")!!.data["datiPersonali"] as Map<*, *>)["cellulare"])
        waitFor { again.text.toString().takeIf { it == "+393475550123" } }
    }

    /**
     * Works only from the profile menu: it waits for ProfileMenuFragment and its adapter's
     * non-empty list, and if the entry id were missing, indexOfFirst would give -1 to tap.
     */
    private fun openPersonalData(): View {
        val profile = waitFor { app.screen() as? ProfileMenuFragment } as ProfileMenuFragment
        val grid = profile.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val entries = waitFor { (grid.adapter as SubMenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } } as List<*>
        HomeStart.tap(grid, entries.indexOfFirst { (it as SubMenuItemAdapter.DisplayItem).item.id == "profilo.datipersonali" })
        return (waitFor { app.screen() as? ProfileDetailFragment } as ProfileDetailFragment).requireView()
    }

    /**
     * Walks the tree depth first in child order; TextView subclasses such as EditText count too,
     * and views that are neither a TextView nor a ViewGroup add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
