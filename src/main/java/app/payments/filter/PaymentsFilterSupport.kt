package app.payments.filter

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.ui.binding.PaymentsFilterBinding
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilter

/* The payments filter screen's glue that its fragment names and the tree does not hold. */

/** Shows each value of [data] on the screen through [onChange], while the screen's view lives. */
fun <T> AbstractPaymentsFilterFragment.observeLiveData(data: LiveData<T>, onChange: (T) -> Any?) =
    data.observe(viewLifecycleOwner, Observer { onChange(it) })

/** The keyboard's Done on the last amount clears its focus. */
@JvmField
val AmountFocusListener2: ClearFocusOnDoneListener = ClearFocusOnDoneListener.INSTANCE

/** An amount typed in the from ([kind] 0) or to ([kind] 1) field is kept once the field loses the focus. */
class PaymentsFilterAmountFocusListener(
    private val kind: Int,
    private val binding: PaymentsFilterBinding,
    private val fragment: AbstractPaymentsFilterFragment,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) return
        with(fragment) {
            if (kind == 0) viewModel.minAmount.value = binding.fromAmount.parseAmount()
            else viewModel.maxAmount.value = binding.toAmount.parseAmount()
        }
    }
}

/** The filter's words under the name the filter screen reads them by. */
val PaymentsFilter.keywords: String? get() = paroleChiave
