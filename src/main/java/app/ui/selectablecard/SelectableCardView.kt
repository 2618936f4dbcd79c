/*
 * Builds a selectable card row by inflating a fixed layout into itself and wiring an
 * EvmeraCardBinding by hand. The caller must assign selectCardItem before calling
 * updateBackground, which picks the selected or plain background from it.
 */
package app.ui.selectablecard

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EvmeraCardBinding
import com.google.android.material.textview.MaterialTextView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.renmetor.list.SelectCardItem
import it.torralin.hb3.evmera.ui.view.EvmeraCardView

class SelectableCardView(context: Context) : RelativeLayout(context) {

    lateinit var binding: EvmeraCardBinding

    lateinit var selectCardItem: SelectCardItem


    init {
        // The layout is inflated without attaching and then added, so its root becomes this view's
        // only child. Each required child that is missing throws with its resource name.
        val v = LayoutInflater.from(context).inflate(R.layout.selectable_card_single_item, this, false)
        addView(v)
        val cardIcon = v.findViewById<EvmeraCardView>(R.id.card_icon)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.card_icon))
        val cardName = v.findViewById<MaterialTextView>(R.id.card_name)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.card_name))
        val cardNumber = v.findViewById<MaterialTextView>(R.id.card_number)
                ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.card_number))
        // root and mainLayout are the same view, and the cast throws if the layout root is not a
        // ConstraintLayout.
        binding = EvmeraCardBinding(
                root = v as ConstraintLayout,
                cardIcon = cardIcon,
                cardName = cardName,
                cardNumber = cardNumber,
                mainLayout = v
        )
    }


    fun updateBackground() {
        // Because selectCardItem is lateinit, calling this before it is assigned throws.
        if (selectCardItem.selected) binding.mainLayout.background = context.getDrawable(R.drawable.bg_card_selectable_selected)
        else binding.mainLayout.background = context.getDrawable(R.drawable.bg_card_selectable)
    }
}
