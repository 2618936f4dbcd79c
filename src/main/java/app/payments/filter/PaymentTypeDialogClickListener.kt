/*
 * Opens the multi-choice screen for picking payment types when the filter's type field is clicked.
 * It builds localized labels and copies the live selection into `paymentTypeFilter`. It then marks
 * each entry of `allPaymentTypes` as checked or not and navigates with the
 * "payment_type_chooser_request_key" request key.
 */
package app.payments.filter

import android.view.View
import androidx.navigation.fragment.findNavController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.multichoice.MultiChoiceItem
import it.torralin.hb3.evmera.ui.common.multichoice.MultiChoiceLabels

class PaymentTypeDialogClickListener(
    private val fragment: AbstractPaymentsFilterFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val navigationController = fragment.findNavController()
        val labels = MultiChoiceLabels(
            fragment.localizedString(R.string.pagamenti_effettuati_filter_movimenti_nav_title),
            fragment.localizedString(R.string.pagamenti_effettuati_filter_movimenti_cerca_movimento_label),
            fragment.localizedString(R.string.pagamenti_effettuati_filter_movimenti_movimenti_label),
            fragment.localizedString(R.string.pagamenti_effettuati_filter_movimenti_norecords_label),
            fragment.localizedString(R.string.pagamenti_effettuati_filter_movimenti_conferma_btn)
        )
        // `apply` first stores the current `paymentTypesLiveData` value in `paymentTypeFilter` and
        // then reads it back; a null value becomes an empty list, so no item starts checked.
        val selectedValues = fragment.viewModel.apply {
            paymentTypeFilter = paymentTypesLiveData.value
        }.paymentTypeFilter.orEmpty()
        val chooserItems = fragment.viewModel.allPaymentTypes.map {
            // Each item's identifier is the entry's `name`, and its checked flag is whether that
            // entry is in the current selection.
            MultiChoiceItem(it.name, fragment.paymentTypeLabel(it), it in selectedValues)
        }.toTypedArray()
        val navDirection =
            ActionNavigationPaymentsHistoryFilterToNavigationMultiChoiceFragment(
                "payment_type_chooser_request_key",
                labels,
                chooserItems
            )
        navigationController.navigate(
            navDirection
        )

    }
}
