/*
 * Holds the binding for one payment row together with the transfer it shows, and passes taps on
 * the detail control to a callback set by the caller. The bonifico property must be assigned
 * before any tap, because the click reads it at that moment.
 */
package ui.elencobonificiripetitivi.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.ElencobonificiItemPagamentoBinding
import it.torralin.hb3.evmera.ui.common.UIBonifico

class PaymentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, null) {
    var binding: ElencobonificiItemPagamentoBinding
    lateinit var bonifico: UIBonifico
    var translations: ItemHeader? = null
    var currentLanguage: String? = null

    init {
        // Throws NullPointerException when a required view is missing from the layout
        binding = ElencobonificiItemPagamentoBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
    }

    fun setDettaglioClickedListener(listener: ((UIBonifico) -> Unit)) {
        binding.operationDettaglio.setOnClickListener {
            // bonifico is read when the tap happens, not when the listener is set, so reassigning
            // it makes later taps report the new transfer; if it was never assigned, the tap
            // throws UninitializedPropertyAccessException.
            listener.invoke(bonifico)
        }
    }
}
