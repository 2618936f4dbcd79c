/*
 * Serves the tabs of the categories screen. Each bind rebuilds a category row in code: its title,
 * then one clickable line per sub-category that has rules. A tap passes that sub-category's id to
 * the adapter's listener. The add button opens the add-rule dialog for the list fragment and its
 * view model.
 */
package app.bank.client.ui.screens.profile.categories.sections

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.screens.profile.categories.showAddRuleDialog
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.CategorieMovimentiListFragment
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiCategory

/** Base of a tab of the categories' screen: its view model from the app's container. */
open class CategorieSectionFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    /**
     * requireContext throws if the fragment is not attached, so the factory can only be read while
     * it is.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}

/**
 * The categories that have rules, each with its sub-categories that have rules (icon, name, the
 * count of its rules); a sub-category opens its rules through [listener].
 */
class CategoryAdapter(private val listener: Listener) : ListAdapter<UiCategory, CategoryAdapter.ViewHolder>(UiCategory.DIFF_CALLBACK) {

    interface Listener {
        fun openCategoryDetail(id: Int?)
    }

    /**
     * The holder keeps only the vertical container; its children are rebuilt on every bind.
     */
    class ViewHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    /**
     * The container spans the list's width and grows with its children.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = getItem(position)
        val context = holder.row.context
        // Holders are recycled, so clearing first keeps a reused row from keeping the previous
        // category's children.
        holder.row.removeAllViews()
        holder.row.addView(TextView(context).apply { text = category.title })
        // Sub-categories with null or empty rules are skipped, and null sub-categories leave only
        // the title. For example, rules counts of 3 and 0 give the title and one line.
        category.subCategoryItems.orEmpty().filter { !it.rules.isNullOrEmpty() }.forEach { sub ->
            holder.row.addView(LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                addView(ImageView(context).apply { setImageResource(sub.icon) })
                addView(LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    addView(TextView(context).apply { text = sub.title })
                    addView(TextView(context).apply { text = sub.subtitle })
                })
                // The whole line is the click target; its category id, which may be null, goes to
                // the listener.
                setOnClickListener { listener.openCategoryDetail(sub.category) }
            })
        }
    }
}

/** The add button: a new rule in the category picked. */
class AddCategoryClickListener(private val fragment: CategorieMovimentiListFragment) : View.OnClickListener {
    /**
     * Passes null as the dialog's third argument.
     */
    override fun onClick(v: View?) = showAddRuleDialog(fragment, fragment.viewModel, null)
}
