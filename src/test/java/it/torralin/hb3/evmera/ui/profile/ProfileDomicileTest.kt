/*
 * Covers editing the domicile from Dati personali. openDomicile starts the app, opens the profile
 * tab and then personal data, and clicks the domicile edit button once it is visible and the view
 * model holds a loaded city. It returns the detail fragment so that a test can reach its view
 * model after the edit screen opens. The first test edits four fields, authorises with "12345" and
 * checks the stored domicilio map; the second authorises with "54321" and checks that the view
 * model is idle and still holds the pending change.
 */
package it.torralin.hb3.evmera.ui.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.menu.SubMenuItemAdapter
import com.google.android.material.textfield.TextInputLayout
import core.app.client.ui.screens.profile.detail.ProfileDetailBaseViewModel
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.home.HomeStart
import it.torralin.hb3.evmera.ui.FromStart
import it.torralin.hb3.evmera.ui.profile.detail.ProfileDetailFragment
import it.torralin.hb3.evmera.ui.profile.detail.ProfileDomicileAddressFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: Profilo > Dati personali > the domicile's edit starts from the bank's domicile; the new
 * one, saved and authorised with the dispositive PIN, is the bank's from then on.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileDomicileTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    /**
     * Calls start() itself, so each test must call it once and must not start the app again.
     */
    private fun openDomicile(): ProfileDetailFragment {
        app.start().main.binding!!.navView.selectedItemId = R.id.navigation_profile_menu
        val profile = waitFor { app.screen() as? ProfileMenuFragment } as ProfileMenuFragment
        val grid = profile.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        val entries = waitFor { (grid.adapter as SubMenuItemAdapter).differ.currentList.takeIf { it.isNotEmpty() } } as List<*>
        HomeStart.tap(grid, entries.indexOfFirst { (it as SubMenuItemAdapter.DisplayItem).item.id == "profilo.datipersonali" })
        val detail = waitFor { app.screen() as? ProfileDetailFragment } as ProfileDetailFragment
        val edit = detail.requireView().findViewById<View>(R.id.domicile_address_edit_button)!!
        // Waiting for a non-empty city as well as visibility makes sure the edit form is filled
        // from the loaded domicile, whose values the first test then asserts.
        waitFor { edit.takeIf { it.visibility == View.VISIBLE && detail.getDetailViewModel().domicileAddress.city.isNotEmpty() } }
        edit.performClick()
        return detail
    }

    @Test
    fun domicileIsChangedWithThePin() {
        openDomicile()
        val screen = waitFor { app.screen() as? ProfileDomicileAddressFragment } as ProfileDomicileAddressFragment
        val form = screen.binding
        fun text(layout: TextInputLayout) = layout.editText!!.text.toString()
        // The form's fields map onto the stored keys as address to nomeVia, civico to numeroVia,
        // city to comune, province to provincia and cap to cap; the stored order checked below
        // differs from this order.
        assertEquals(listOf("VIA", "Garibaldi", "1", "Desio", "MB", "20832"),
            listOf(form.tipoVia, form.address, form.civico, form.city, form.province, form.cap).map(::text))
        // tipoVia and province are left as loaded, so the stored "VIA" and "MB" show that
        // untouched fields are sent unchanged.
        form.address.editText!!.setText("Italia")
        form.civico.editText!!.setText("5")
        form.city.editText!!.setText("Seregno")
        form.cap.editText!!.setText("20831")
        form.saveButton.performClick()
        FromStart.typePin("12345")

        // Waits until the edit screen has gone before reading the store, so the save has
        // completed.
        waitFor { app.screen().takeIf { it !is ProfileDomicileAddressFragment } }
        // The store's data values are typed Any?, so the nested maps are cast unchecked.
        @Suppress("UNCHECKED_CAST")
        val domicile = (app.store.user(3440, "10000001")!!.data["datiPersonali"] as Map<String, Any?>)["domicilio"] as Map<String, Any?>
        assertEquals(listOf("VIA", "Italia", "5", "20831", "Seregno", "MB"),
            listOf("tipoVia", "nomeVia", "numeroVia", "cap", "comune", "provincia").map { domicile[it] })
    }

    /** A wrong PIN: the bank refuses the authorisation, so the change is not marked saved and stays waiting. */
    @Test
    fun aRefusedPinLeavesTheDomicileUnsaved() {
        // The view model belongs to the detail fragment, which stays behind the edit screen, so it
        // can still be read after the PIN pad closes.
        val viewModel = openDomicile().getDetailViewModel()
        val screen = waitFor { app.screen() as? ProfileDomicileAddressFragment } as ProfileDomicileAddressFragment
        screen.binding.city.editText!!.setText("Seregno")
        screen.binding.saveButton.performClick()
        // typePin returns the PIN pad; "54321" is not the "12345" that the other test uses to
        // authorise the save.
        val pad = FromStart.typePin("54321")
        // Waiting until the pad closes means the refusal has been handled before the state is
        // checked.
        waitFor { pad.takeIf { !it.isShowing } }
        assertEquals(ProfileDetailBaseViewModel.ActionState.IDLE, viewModel.actionState.value)
        // A non-null pendingChange shows the refused change was kept and not dropped.
        assertNotNull(viewModel.pendingChange)
    }
}
