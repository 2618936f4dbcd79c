package it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import it.torralin.hb3.evmera.di.AppContainer

/** Base of the category screen: its view model from the app's container. */
open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}

/**
 * The categories, each with its sub-categories: one sub-category checked in the whole list; a tap
 * checks it and hands its category to [onCategoryClickListener].
 */
class CategoryAdapter(val onCategoryClickListener: OnCategoryClickListener) :
    ListAdapter<UiCategory, CategoryAdapter.ViewHolder>(UiCategory.DIFF_CALLBACK) {

    interface OnCategoryClickListener {
        fun onCategoryClick(category: UiCategory)
    }

    class ViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = getItem(position)
        holder.row.removeAllViews()
        holder.row.addView(TextView(holder.row.context).apply { text = category.label })
        category.subcategories.orEmpty().forEach { sub ->
            holder.row.addView(RadioButton(holder.row.context).apply {
                text = sub.label
                isChecked = sub.isSelected
                setOnClickListener {
                    currentList.forEach { c -> c.subcategories.orEmpty().forEach { it.isSelected = it === sub } }
                    onCategoryClickListener.onCategoryClick(category)
                }
            })
        }
    }
}

/** The movement's category is kept by the bank: back to the detail. */
class UiEventObserver(private val fragment: SaldoEMovimentiFiltraCategoriaFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().popBackStack()
    }
}

/** A category picked: the list shows the one checked. */
class CategorySelectionObserver(private val fragment: SaldoEMovimentiFiltraCategoriaFragment) : Observer<UiCategory?> {
    override fun onChanged(value: UiCategory?) {
        fragment.categoryAdapter.notifyDataSetChanged()
    }
}

/** The categories whose name holds the text typed. */
class SearchTextWatcher(private val fragment: SaldoEMovimentiFiltraCategoriaFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.viewModel.searchCategories(s?.toString()?.trim().orEmpty())
    }
}

/** The keyboard's search key: the list already follows the text. */
object SearchEditorActionListener : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean = false
}

/** Conferma: the sub-category checked becomes the movement's category. */
class ConfirmClickListener(private val fragment: SaldoEMovimentiFiltraCategoriaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.confirmCategory()
    }
}

/** The category with some fields changed, as a data class copies itself. */
fun UiCategory.copy(
    label: String? = this.label,
    cssId: String? = this.cssId,
    value: Int? = this.value,
    type: Int? = this.type,
    subcategories: List<UiSubCategory>? = this.subcategories
) = UiCategory(label, cssId, value, type, subcategories)
