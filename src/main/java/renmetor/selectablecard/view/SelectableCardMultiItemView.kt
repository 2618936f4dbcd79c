/*
 * Shows one selectable card as an inflated row whose visibility, background, switch and checkmark
 * come from a SelectCardItem and the multiSelect flag. Each setter writes the item's state and
 * then redraws through updateViews, so selectCardItem must be assigned before any of these calls,
 * since it is lateinit.
 */
package renmetor.selectablecard.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.ui.binding.SelectableCardMultiItemBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.renmetor.list.SelectCardItem

class SelectableCardMultiItemView : RelativeLayout {
    var multiSelect : Boolean = false

    lateinit var selectCardItem: SelectCardItem
    private lateinit var binding: SelectableCardMultiItemBinding

    constructor(context: Context) : super(context)

    init {
        // The row is inflated with attachToRoot false and added by hand, so the binding wraps the
        // inflated child rather than this layout.
        val v = LayoutInflater.from(context).inflate(R.layout.selectable_card_multi_item, this, false)
        addView(v)
        binding = SelectableCardMultiItemBinding.bind(v)
    }

    fun setSelectedState(selected : Boolean) {
        selectCardItem.selected = selected
        updateViews()
    }

    fun setPredefined(predefined : Boolean) {
        selectCardItem.predefined = predefined
        updateViews()
    }

    fun updateViews() {
        // Without multi-selection only the selected card is shown
        val isTypology = !multiSelect && !selectCardItem.selected
        binding.root.visibility = if (isTypology) View.GONE else View.VISIBLE

        if (!multiSelect) {
            // Single-select rows draw no background, while multi-select rows pick the selected or
            // plain drawable.
            binding.mainLayout.background = null
        } else if (multiSelect) {
            if (selectCardItem.selected) {
                binding.mainLayout.background = getContext().getDrawable(
                    R.drawable.bg_card_selectable_selected
                )
            } else {
                binding.mainLayout.background = getContext().getDrawable(
                    R.drawable.bg_card_selectable
                )
            }
        }

        binding.accountPredefinedSwitch.isChecked = selectCardItem.predefined
        // The predefined row is hidden only in single-select mode when the card isn't predefined;
        // the switch appears only in multi-select mode, and the checkmark only in single-select
        // mode.
        binding.accountPredefinedLayout.visibility = if (!multiSelect && !selectCardItem.predefined) View.GONE else View.VISIBLE
        binding.accountPredefinedSwitch.visibility = if (multiSelect) View.VISIBLE else View.GONE
        binding.checkmarkImage.visibility = if (!multiSelect) View.VISIBLE else View.GONE
    }
}
