package app.banking.mobile.ui.screens.common.multichoice

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentMultiChoiceBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.ObservableProperty
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.multichoice.MultiChoiceFragment
import it.torralin.hb3.evmera.ui.common.multichoice.MultiChoiceItem
import it.torralin.hb3.evmera.ui.common.multichoice.MultiChoiceLabels
import it.torralin.hb3.evmera.ui.common.multichoice.MultiChoiceViewModel

/* The multiple choice screen's parts: a searchable list of items to tick, confirmed back to the screen that asked. */

/** Base of the multiple choice screen: a screen of the app with its layout; its model's items are shown as they change. */
open class MultiChoiceBaseFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    fun bindModel(binder: ModelBinder, observer: Observer<Array<MultiChoiceItem>>) =
        binder.items.observe(viewLifecycleOwner, observer)
}

/** The model's items as LiveData. */
class ModelBinder(viewModel: MultiChoiceViewModel) {
    val items: LiveData<Array<MultiChoiceItem>> = ObservableProperty.observe(viewModel::multiChoiceItemList)
}

/** Arguments of the screen (navigation's generated form): the request key, its texts and its items. */
class MultiChoiceArgs(val requestKey: String, val texts: MultiChoiceLabels, val items: Array<MultiChoiceItem>) : NavArgs {
    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle) = MultiChoiceArgs(
            bundle.getString("requestKey").orEmpty(),
            bundle.getParcelable("labels")!!,
            bundle.getParcelableArray("multiChoiceItemArray").orEmpty().map { it as MultiChoiceItem }.toTypedArray()
        )
    }
}

/** The items whose title holds [query] (all when it is empty), each a row with its tick. */
class MultiChoiceAdapter : ListAdapter<MultiChoiceItem, MultiChoiceAdapter.Holder>(MultiChoiceItem.diffCallback) {
    class Holder(val check: CheckBox) : RecyclerView.ViewHolder(check)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.multi_choice_item, parent, false) as CheckBox)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.check.setOnCheckedChangeListener(null)
        holder.check.text = item.title
        holder.check.isChecked = item.selected
        holder.check.setOnCheckedChangeListener { _, checked -> item.selected = checked }
    }
}

/** Shows the items that match the search, or the empty text. */
class ItemsObserver(private val fragment: MultiChoiceFragment) : Observer<Array<MultiChoiceItem>> {
    override fun onChanged(value: Array<MultiChoiceItem>) = show(fragment, value)

    companion object {
        fun show(fragment: MultiChoiceFragment, items: Array<MultiChoiceItem>) {
            val query = fragment.binding.searchEditText.text?.toString().orEmpty().trim()
            val shown = items.filter { query.isEmpty() || it.title.toString().contains(query, ignoreCase = true) }
            fragment.adapter.submitList(shown)
            fragment.binding.emptyRecyclerView.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}

/** The search: the list is filtered as the user types. */
class MultiChoiceSearchWatcher(private val binding: FragmentMultiChoiceBinding, private val fragment: MultiChoiceFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) = ItemsObserver.show(fragment, fragment.viewModel.multiChoiceItemList)
}

/** The keyboard's Done on the search closes the keyboard. */
class MultiChoiceEditorActionListener(private val binding: FragmentMultiChoiceBinding, private val fragment: MultiChoiceFragment) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) binding.searchEditText.clearFocus()
        return false
    }
}

/** Conferma: the items with their ticks go back to the screen that asked (under its request key). */
class ConfirmClickListener(private val fragment: MultiChoiceFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.setFragmentResult(fragment.args.requestKey, bundleOf("multiChoiceFragmentResult" to fragment.viewModel.multiChoiceItemList))
        fragment.findNavController().popBackStack()
    }
}
