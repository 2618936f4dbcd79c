/*
 * Redraws the payment-type chips whenever it is invoked with a selection. It clears the chip group
 * first. When the list size equals `allPaymentTypes`, it shows one "all" text and no chips.
 * Otherwise it adds one closable chip per type and empties the text; a null or empty list leaves
 * both blank.
 */
package app.payments.filter

import com.google.android.material.chip.Chip
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.payments.request.PaymentType

class PaymentTypeListUpdateFunction(
    private val fragment: AbstractPaymentsFilterFragment
) : (List<PaymentType>?) -> Unit {
    override fun invoke(paymentTypes: List<PaymentType>?) {
        fragment.binding.apply {
            // Clearing first keeps chips from an earlier call from piling up.
            paymentTypesChipGroup.removeAllViews()
            // All types selected: show a single label instead of one chip per type
            val labelText: CharSequence =
                if (paymentTypes != null && paymentTypes.size == fragment.viewModel.allPaymentTypes.size) {
                    fragment.localizedString(R.string.pagamenti_effettuati_filter_all_options)
                } else {
                    paymentTypes?.takeIf { it.isNotEmpty() }?.forEach {
                        // Inflating with attachToRoot set to false keeps the chip detached, so the
                        // explicit `addView` below adds it exactly once.
                        val chip = fragment.layoutInflater.inflate(
                            R.layout.cds_single_chip_layout,
                            paymentTypesChipGroup,
                            false
                        ) as Chip
                        chip.text = fragment.paymentTypeLabel(it)
                        // Each chip gets its own listener holding its type, the fragment and the
                        // group, so closing it acts on that one type.
                        chip.setOnCloseIconClickListener(
                            PaymentTypeChipListener(
                                it,
                                fragment,
                                paymentTypesChipGroup
                            )
                        )
                        paymentTypesChipGroup.addView(chip)
                    }
                    ""
                }
            // The text is empty whenever chips are shown.
            paymentTypesLabel.text = labelText
        }
    }
}
