package it.torralin.hb3.evmera.ui.elenco1click

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import java.io.File
import android.widget.Button
import android.widget.EditText
import app.shared.core.ui.feature.quickactions.list.OperationsPresenter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.idle
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.bank.Dispositions
import stubs.bank.dispositions
import stubs.bank.oneClicks
import stubs.bank.today

/**
 * From the program's start: the user opens Pagamenti > One-Click from the menu, sees the one-click
 * operations the bank keeps, renames one through its alias dialog and deletes another by swiping it away
 * and confirming; the bank holds the new alias and no longer the deleted one.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for the payments submenu to show its last entry, One-Click.
@Config(qualifiers = "h1000dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Elenco1ClickTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun listsRenamesAndDeletesTheOneClickOperations() {
        val user = app.store.user(3440, "10000001")!!
        val saved = app.store.oneClicks.getOrPut(user) { ArrayList() }
        saved += mutableMapOf<String, Any?>("id" to 7001L, "codiceFunzione" to "BONIFICOGIRO", "payload" to "501", "alias" to "Risparmi", "statoDisposizione" to "INVIATO")
        // The transfer between own accounts the first one repeats, sent.
        app.store.dispositions.executed.add(Dispositions.Pending(user, "BONIFICOGIRO", "ixveBex", mutableMapOf<String, Any?>(
            "id" to 501L, "contoValrenex" to 1001L, "contoValrenexIban" to "IT93G0344034401000001234567", "naturaMovimento" to "SCT",
            "motivazionePagamento" to "GIRO", "importo" to 50.0, "nomeBeneficiario" to "Mario Rossi",
            "ibanBeneficiario" to "IT12G0344034401000007654321", "causale" to "Risparmio", "stato" to "INVIATO")) { null } to app.store.today())
        saved += mutableMapOf<String, Any?>("id" to 7002L, "codiceFunzione" to "RICARICACELLULARE", "payload" to "502", "alias" to "Ricarica Anna", "statoDisposizione" to "INVIATO")
        app.start()

        val screen = app.openFromMenu("PAGAMENTI", "ONECLICK") as Elenco1ClickFragment
        val list = screen.binding.elenco1clickList
        val presenter = list.adapter as OperationsPresenter
        waitFor { presenter.items.takeIf { it.size == 2 } }
        assertEquals(listOf("Risparmi", "Ricarica Anna"), presenter.items.map { it.data.alias })
        // The row shows its name beside its buttons (screenshot: target/screenshots/elenco1click.png).
        val row = waitFor { list.layoutManager!!.findViewByPosition(0) } as android.view.View
        val root = app.main.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        File("target/screenshots").mkdirs()
        File("target/screenshots/elenco1click.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(1, row.findViewById<TextView>(R.id.one_click_alias)!!.lineCount)
        // Its "Esegui" opens no SEPA transfer's form: no screen runs a transfer between own accounts from the list.
        waitFor { presenter.items[0].dataModel }
        row.findViewById<Button>(R.id.one_click_esegui)!!.performClick()
        assertEquals(screen, app.screen())

        // Rename the first one through its row's button and the alias dialog.
        (waitFor { list.layoutManager!!.findViewByPosition(0) } as android.view.View).findViewById<Button>(R.id.one_click_edit)!!.performClick()
        idle()
        val dialog = screen.dialog!!
        dialog.findViewById<EditText>(R.id.dialog_input_edit)!!.setText("Conto deposito")
        dialog.findViewById<Button>(R.id.right_button)!!.performClick()
        waitFor { saved.firstOrNull { it["id"] == 7001L && it["alias"] == "Conto deposito" } }
        waitFor { presenter.items.firstOrNull { it.data.alias == "Conto deposito" } }

        // Delete the second one: the swiped row asks, the confirmation deletes it at the bank.
        presenter.onSwiped(1)
        idle()
        screen.dialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { synchronized(saved) { saved.takeIf { it.size == 1 } } }
        waitFor { presenter.items.takeIf { it.size == 1 } }
        assertEquals("Conto deposito", presenter.items.single().data.alias)
    }
}
