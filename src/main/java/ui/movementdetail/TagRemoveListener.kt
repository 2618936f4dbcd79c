package ui.movementdetail

import android.view.View
import app.ui.binding.FragmentSaldoEMovimentiDetailBinding

/** The close icon of a tag's chip: the movement's tags without [tag]. */
class TagRemoveListener(
    private val tag: String,
    private val binding: FragmentSaldoEMovimentiDetailBinding,
    private val fragment: SaldoEMovimentiDetailFragment,
    private val tags: List<String>
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.tags.value = tags - tag
    }
}
