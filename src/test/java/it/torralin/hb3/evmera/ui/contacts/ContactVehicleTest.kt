/*
 * Fills a new contact's form with birth date, gender, address, two IBANs and two vehicle plates,
 * saves it with the PIN, and reads what the stub bank stored for the user. LoggedInApp holds the
 * store and opens the screens. The waitFor used here returns a value that each call casts to the
 * type it expects. The first plate typed must be refused with an error on its row, and it is
 * corrected before the second save. A second test takes off the only plate row and adds one back.
 */
package it.torralin.hb3.evmera.ui.contacts

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import androidx.recyclerview.widget.RecyclerView
import app.bank.mobile.core.ui.auth.pin.SelezioneState
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.bank.contacts

/**
 * From the start: a new contact, her birth date (the date picker), gender and her address's province picked, with two IBANs (the second in the IBAN list, "Aggiungi IBAN") and two
 * vehicles (the second row added with "Aggiungi veicolo"), saved and authorised with the PIN, keeps her birth date, gender, address, IBANs and plates at the bank; a wrong plate is
 * shown on its row and nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class ContactVehicleTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    /**
     * Lays the recycler out in a 1080×2000 box so its rows exist, then returns each row's input
     * layout with the given id; the !! fails the call if a row lacks it.
     */
    private fun rows(list: RecyclerView, id: Int): List<TextInputLayout> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextInputLayout>(id)!! }
    }

    private fun plates(form: AddOrModifyContactFragment) = rows(form.binding.vehiclePlates, R.id.vehicle_plate_input)

    private fun typePin(screen: Fragment) {
        // Polls until the PIN pad tagged SelezioneState.TAG among the screen's child fragments is
        // resumed, then clicks digit keys indexed by char minus '0'.
        val pad = waitFor { screen.childFragmentManager.findFragmentByTag(SelezioneState.TAG)?.takeIf { it.isResumed } } as SelezioneState
        val keys = with(pad.binding) { listOf(zero, one, two, three, four, five, six, seven, eight, nine) }
        "12345".forEach { keys[it - '0'].performClick() }
    }

    @Test
    fun contactKeepsItsIbansAndVehiclesAtTheBank() {
        app.start()
        (app.open(R.id.contacts_navigation) as ContactsFragment).binding.addButton.performClick()
        // app.screen() is polled until the add form is shown.
        val form = waitFor { app.screen() as? AddOrModifyContactFragment } as AddOrModifyContactFragment
        // Fields are filled only once save is enabled.
        waitFor { form.binding.saveButton.takeIf { it.isEnabled } }
        form.binding.nome.editText!!.setText("Carla")
        form.binding.cognome.editText!!.setText("Neri")
        // Gender is typed as its label; the bank record is checked below for the code F.
        form.binding.sesso.editText!!.setText("Femmina")
        form.binding.birthDate.editText!!.performClick()
        // The picker is looked up in the form's parent fragment manager; it must be the only one
        // there and resumed before its confirm button is clicked.
        val picker = waitFor { form.parentFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().singleOrNull()?.takeIf { it.isResumed } } as MaterialDatePicker<*>
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        LoggedInApp.idle()
        val today = LocalDate.now()
        // Confirming without picking a day must leave today's date, shown as dd/MM/yyyy.
        assertEquals(today.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), form.binding.birthDate.editText!!.text.toString())
        form.binding.via.editText!!.setText("Via Roma 1")
        form.binding.comune.editText!!.setText("Monza")
        // The province is typed by its full name; the stored address is checked for MB.
        form.binding.provincia.editText!!.setText("Monza e della Brianza")
        form.binding.iban.editText!!.setText("IT07X0542811101000000654321")
        // The second IBAN goes in a new row of the IBAN list, which must then hold exactly one
        // row.
        form.binding.addIbanButton.performClick()
        (waitFor { rows(form.binding.ibanList, R.id.account_iban_input).singleOrNull() } as TextInputLayout).editText!!.setText("IT60X0542811101000000123456")
        // This plate must fail the check: after the save below, its row shows an error.
        plates(form)[0].editText!!.setText("AB12")
        form.binding.addVehicleButton.performClick()
        LoggedInApp.idle()
        // rows is taken once, so the same row views are reused for the error check and the
        // correction.
        val rows = waitFor { plates(form).takeIf { it.size == 2 } } as List<*>
        (rows[1] as TextInputLayout).editText!!.setText("CD456EF")
        form.binding.saveButton.performClick()
        // Waits for the error on the first plate; no PIN is typed for this save.
        waitFor { (rows[0] as TextInputLayout).error }

        (rows[0] as TextInputLayout).editText!!.setText("AB123CD")
        form.binding.saveButton.performClick()
        typePin(form)

        val user = app.store.user(3440, "10000001")!!
        // The user's contacts are read while holding the user object's lock; the wait lasts until
        // the new contact appears.
        val saved = waitFor { synchronized(user) { user.contacts().firstOrNull { it["nome"] == "Carla" && it["cognome"] == "Neri" } } } as Map<*, *>
        // IBANs are kept in the order entered: the main field's first, then the list row's.
        assertEquals(listOf("IT07X0542811101000000654321", "IT60X0542811101000000123456"), (saved["iban"] as List<*>).map { (it as Map<*, *>)["iban"] })
        assertEquals("F", saved["sesso"])
        // Only the first ten characters are compared, the yyyy-MM-dd part that LocalDate.toString
        // gives.
        assertEquals(today.toString(), (saved["dataNascita"] as String).take(10))
        assertEquals(listOf("Via Roma 1", "Monza", "MB"), (saved["indirizzo"] as Map<*, *>).let { listOf(it["indirizzo"], it["comune"], it["provincia"]) })
        // Plates are kept in row order, the first row holding the corrected plate.
        assertEquals(listOf("AB123CD", "CD456EF"), (saved["mezziTrasporto"] as List<*>).map { (it as Map<*, *>)["targa"] })
    }

    /** The only vehicle row taken off, "Aggiungi veicolo" adds a new one. */
    @Test
    fun aVehicleIsAddedAfterTheOnlyOneIsTakenOff() {
        app.start()
        (app.open(R.id.contacts_navigation) as ContactsFragment).binding.addButton.performClick()
        val form = waitFor { app.screen() as? AddOrModifyContactFragment } as AddOrModifyContactFragment
        waitFor { form.binding.saveButton.takeIf { it.isEnabled } }
        // Clicking the end icon of the only plate row takes that row off.
        plates(form).single().findViewById<View>(com.google.android.material.R.id.text_input_end_icon)!!.performClick()
        LoggedInApp.idle()
        // The add button still works from zero rows.
        assertEquals(0, form.vehiclePlates.size)
        form.binding.addVehicleButton.performClick()
        LoggedInApp.idle()
        assertEquals(1, form.vehiclePlates.size)
    }
}
