/*
 * Opens a single-choice dialog whose first row stands for all payment states and whose other rows
 * are the labels of each PaymentState, in enum order. Picking a row closes the dialog and writes
 * the matching list of states into the view model's `paymentStates`.
 */
package app.payments.filter

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.payments.request.PaymentState

class PaymentStateDialogClickListener(
    private val fragment: AbstractPaymentsFilterFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val builder = AlertDialog.Builder(fragment.requireContext(), R.style.SingleChoiceDialog)
        builder.setTitle(fragment.viewModel.formatText(fragment.getString(R.string.saldoemoviment_filtra_movimento_placeholder)))
        // First entry selects every state, the others select a single state
        val options =
            listOf(fragment.localizedString(R.string.pagamenti_effettuati_filter_all_options)) + PaymentState.values()
                .map { fragment.paymentStateLabel(it) }
        // Passing -1 as the checked item means no row starts preselected.
        builder.setSingleChoiceItems(options.toTypedArray<CharSequence>(), -1, DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            // The click listener reads the checked row from the dialog's list view rather than
            // from its own index argument.
            val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
            // A negative position means no row is checked, so the current filter is left
            // unchanged.
            if (selectedPosition < 0) return@OnClickListener

            // The row index is shifted by one against the enum: for example, row 0 gives every
            // state, and row 2 gives `PaymentState.values()[1]`.
            fragment.viewModel.paymentStates.value = when (selectedPosition) {
                0 -> PaymentState.values().toList()
                else -> listOf(PaymentState.values()[(selectedPosition - 1)])
            }
        })
        val dialog = builder.create()
        dialog.show()
    }
}
