package app.shared.core.ui.feature.oneclick

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.banking.core.domain.models.quickactions.AzioneRapidaItem
import app.shared.core.ui.databinding.FragmentElenco1clickBinding
import app.shared.core.ui.feature.quickactions.list.OperationsPresenter
import app.ui.list.DialogActionListener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.elenco1click.Elenco1ClickFragment

/** The alias dialog of [item]: save renames it, cancel closes the dialog. */
class EditDialogListener(private val fragment: Elenco1ClickFragment, private val item: AzioneRapidaItem) {
    fun onSave(alias: String) {
        if (alias.isEmpty()) return
        fragment.dialog?.dismiss()
        fragment.getOneClickViewModel().modificaAlias(item, alias)
    }

    fun onCancel() {
        fragment.dialog?.dismiss()
    }
}

/** Saving the alias is possible only with a name typed in. */
class AliasChangeFunction(private val fragment: Elenco1ClickFragment) : (CharSequence?) -> Unit {
    override fun invoke(text: CharSequence?) {
        fragment.dialog?.findViewById<View>(R.id.right_button)?.isEnabled = !text.isNullOrBlank()
    }
}

/** The confirmation of the deletion of [item]. */
class DeleteConfirmListener(private val fragment: Elenco1ClickFragment, private val item: AzioneRapidaItem) : DialogActionListener {
    override fun onPositive() = fragment.getOneClickViewModel().deleteOneClick(item)
}

/** Shows the list in the fragment's presenter, and the placeholder when it is empty. */
class ElencoObserver(private val fragment: Elenco1ClickFragment) : Observer<List<AzioneRapidaItem>> {
    override fun onChanged(value: List<AzioneRapidaItem>) {
        (fragment.binding.elenco1clickList.adapter as? OperationsPresenter)?.submit(value)
        val empty = if (value.isEmpty()) View.VISIBLE else View.GONE
        fragment.binding.elenco1clickListTitle.visibility = empty
        fragment.binding.elenco1clickListText.visibility = empty
    }
}

/** A row swiped to the left asks to delete its operation. */
class ItemTouchHelperCallback(private val recyclerView: RecyclerView) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
    override fun onMove(rv: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        (recyclerView.adapter as? OperationsPresenter)?.onSwiped(viewHolder.bindingAdapterPosition)
    }
}

/** The keyboard's search key ends the search: the field loses its focus and the list is filtered. */
object SearchEditorAction : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) return false
        v.clearFocus()
        return true
    }
}

/** The search's clear icon: the text goes and the whole list shows again. */
class SearchEndIconClick(private val binding: FragmentElenco1clickBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.elenco1clickSearch.editText?.text?.clear()
        (binding.elenco1clickList.adapter as? OperationsPresenter)?.filter(null)
    }
}

/** When the search field loses its focus, the list is filtered by what it holds. */
class SearchFocusListener(
    private val fragment: Elenco1ClickFragment,
    private val binding: FragmentElenco1clickBinding
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) return
        val query = binding.elenco1clickSearch.editText?.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }
        fragment.searchQuery = query
        fragment.getOneClickViewModel().setCurrentFilter(query)
        (binding.elenco1clickList.adapter as? OperationsPresenter)?.filter(query)
    }
}
