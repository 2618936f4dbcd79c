/*
 * Redraws the tag chips on the movement detail screen each time the observed tag list changes.
 * Each chip gets a TagRemoveListener on its close icon, which is given the tag, the binding, the
 * fragment and the whole list.
 */
package ui.movementdetail

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.Observer
import app.ui.binding.FragmentSaldoEMovimentiDetailBinding
import com.google.android.material.chip.Chip
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement

class TagsObserver<T>(
    private val binding: FragmentSaldoEMovimentiDetailBinding,
    private val fragment: SaldoEMovimentiDetailFragment,
    movement: UiMovement,
    appColor: Int,
    currencyCode: String
): Observer<T> {
    override fun onChanged(value: T) {
        // The value must be a List<String>. Any other type throws a ClassCastException.
        val list = value as List<String>

        with(binding) {
            // The chip group is cleared first so that each change shows only the current list.
            chipsTagList.removeAllViews()
            for (element in list) {
                // The fragment must be attached here. With a null context, the cast throws.
                val inflater =
                    fragment.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflating with the parent but without attaching gives the chip its layout
                // params, and addView attaches it just below.
                val chipView = inflater.inflate(
                    R.layout.cds_single_chip_layout,
                    chipsTagList,
                    false
                ) as Chip
                chipView.text = element
                chipsTagList.addView(chipView)
                chipView.setOnCloseIconClickListener(TagRemoveListener(element, this, fragment, list))
            }
        }
    }
}
