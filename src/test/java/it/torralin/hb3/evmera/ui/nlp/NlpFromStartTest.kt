package it.torralin.hb3.evmera.ui.nlp

import app.ui.binding.NlpFragmentBinding
import app.ui.list.menu.SubMenuItemAdapter
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.ixvebex.IxveBexFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * From the start: Servizi > Cerca un'operazione, a typed request, "Lasciati aiutare": the bank's engine names a
 * SEPA transfer to a contact, and the transfer's form opens with the contact's IBAN, the amount and the reason.
 */
@RunWith(RobolectricTestRunner::class)
class NlpFromStartTest {

    private val app = LoggedInApp()

    @After
    fun stop() = app.stop()

    @Test
    fun aTypedRequestOpensTheTransferFilledIn() {
        app.start()
        val screen = app.openFromMenu("SERVIZI", "RICERCANLP") as NlpFragment
        val binding = NlpFragmentBinding.bind(screen.requireView())
        // With no text typed, the frequent operations, by their labels.
        val frequent = waitFor { screen.menuItemAdapter.differ.currentList.takeIf { it.isNotEmpty() } } as List<*>
        assertEquals(listOf("Saldo e movimenti", "Tour dell'app", "Contattaci"), frequent.map { (it as SubMenuItemAdapter.DisplayItem).item.label })
        binding.textInputSearchNlp.setText("Fai un bonifico di 150,50 euro a Luca Verdi per affitto")
        binding.advancedNlpButton.performClick()

        val form = waitFor { app.screen() as? IxveBexFragment } as IxveBexFragment
        val bonifico = waitFor { form.getViewModel().bonifico.takeIf { it.beneficiaryName == "Luca Verdi" } } as UIBonifico
        assertEquals("IT60X0542811101000000123456", bonifico.beneficiaryIban)
        assertEquals(150.5, bonifico.amount, 0.001)
        assertEquals("affitto", bonifico.reason)
    }
}
