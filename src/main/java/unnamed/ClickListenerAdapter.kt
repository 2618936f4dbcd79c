/*
 * Handles the foreign transfer form's button clicks, one instance per button, chosen by the kind
 * passed at construction. Kinds 0 to 2 navigate, kind 3 picks a country in a dialog, and kind 4
 * validates the form before asking the view model to check it.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import app.talbelor.ui.TalbeLorFragment
import it.torralin.evmera.desio.brianza.R

/**
 * The buttons of the foreign transfer's form, by [kind]: 0 the address book, 1 the BIC calculation,
 * 2 the currency (its picker), 3 the destination country, 4 "Avanti" (the required fields, then the bank's check).
 */
class ClickListenerAdapter(private val kind: Int, private val fragment: TalbeLorFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        val viewModel = fragment.viewModel
        // A kind outside 0 to 4 matches no branch, so the click does nothing.
        when (kind) {
            0 -> fragment.findNavController().navigate(R.id.action_navigate_bonifico_estero_to_rubrica)
            1 -> fragment.findNavController().navigate(R.id.action_navigate_bonifico_estero_to_calcola_bic)
            2 -> fragment.findNavController().navigate(R.id.action_navigate_bonifico_estero_to_cerca_divisa)
            3 -> {
                val paesi = viewModel.paesi
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(viewModel.translate("talbelor.form.nazione.btn"))
                    .setItems(paesi.map { it.label.orEmpty() }.toTypedArray()) { _, which ->
                        fragment.nation = paesi[which].label
                        // The label is stored even when the code is null. Only a non-null code
                        // reaches the view model.
                        paesi[which].code?.let(viewModel::onCountrySelected)
                    }
                    .show()
            }
            4 -> {
                val required = fragment.viewModel.translate("talbelor.form.campoobbligatorio.errore").toString()
                val binding = fragment.binding
                var valid = true
                // Every blank field gets the error, not only the first, so all missing entries
                // show at once.
                listOf(binding.talbelorBeneficiario, binding.talbelorIban, binding.talbelorImporto, binding.talbelorLocalita)
                    .filter { it.editText?.text.isNullOrBlank() }
                    .forEach { it.error = required; valid = false }
                // A missing currency is flagged on the amount field, and a missing nation on the
                // place field.
                if (fragment.currency.isNullOrEmpty()) { binding.talbelorImporto.error = required; valid = false }
                if (fragment.nation.isNullOrEmpty()) { binding.talbelorLocalita.error = required; valid = false }
                // An existing amount error blocks the check without adding another message.
                if (!fragment.amountError.isNullOrEmpty()) valid = false
                if (valid) {
                    // Disabled before the check so a second tap cannot start it again.
                    // ObserverAdapter kind 2 turns it back on when the check is refused.
                    binding.talbelorAvanti.isEnabled = false
                    viewModel.controllo()
                }
            }
        }
    }
}
