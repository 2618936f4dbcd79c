/*
 * Shows one holding in a row inflated from its view binding, with three buttons that pass the
 * shown item back to callers. setItem stores the item, fills the title and subtitle and relabels
 * the buttons when translations is set. The click listeners read the stored item only when a click
 * happens, so setItem must run before any button is clicked, and a later setItem changes what they
 * pass. setAmountColor colors any given TextView by the sign of a string.
 */
package app.trading.movements.widgets

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.binding.ViewLastMovementTradingBinding
import app.ui.carousel2.MovementItem
import it.torralin.evmera.desio.brianza.R

class LastMovementView(context: Context) : RelativeLayout(context) {

    var binding: ViewLastMovementTradingBinding


    init {
        // Inflated without attaching to this view, then added to it
        binding = ViewLastMovementTradingBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        addView(binding.root)
    }

    var translations: ChannelDao? = null
    var currentLanguage: String? = null
    /**
     * This is assigned only in setItem; reading it earlier throws, since it is lateinit.
     */
    private lateinit var _item: MovementItem

    /**
     * The text is colored by whether the string contains '-', so "-1.5%" gets negativeAmount while
     * "2.1%" or an empty string gets positiveAmount.
     */
    fun setAmountColor(string: String, lastMovementAmountPercentage: TextView) {
        if (!string.contains("-")) lastMovementAmountPercentage.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.positiveAmount
            )
        ) else lastMovementAmountPercentage.setTextColor(
            ContextCompat.getColor(context, R.color.negativeAmount)
        )
    }


    fun setAcquistoClickListener(listener: (MovementItem) -> Unit) {
        binding.actionShop.setOnClickListener { listener.invoke(_item) }
    }

    fun setVenditaClickListener(listener: (MovementItem) -> Unit) {
        binding.actionShop2.setOnClickListener { listener.invoke(_item) }
    }

    fun setDetailClickListener(listener: (MovementItem) -> Unit) {
        binding.detailsButton.setOnClickListener { listener.invoke(_item) }
    }

    /** Shows [item], the holding: its name and quantity, the buttons with the labels of [translations]. */
    fun setItem(item: MovementItem) {
        _item = item
        binding.lastMovementTitle.text = item.title
        binding.lastMovementSubtitle.text = item.quantity
        // When translations is null, the button labels keep whatever text they already had.
        translations?.let {
            binding.actionShop.text = it.buy
            binding.actionShop2.text = it.sell
            binding.detailsButton.text = it.detail
        }
    }

}
