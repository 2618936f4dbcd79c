/*
 * Lists a sub-category's rules through a ListAdapter, which diffs each submitted list with
 * UiRule.DIFF_CALLBACK and rebinds only the rows that changed.
 */
package app.ui.screens.profile.categories.rules

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.client.mobile.core.ui.profile.categories.sections.adapter.RuleViewHolder
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiRule

/** The rules of a sub-category: each keyword with its edit and delete buttons. */
class RulesAdapter(private val listener: Listener) : ListAdapter<UiRule, RuleViewHolder>(UiRule.DIFF_CALLBACK) {

    interface Listener {
        fun onEditRule(rule: UiRule)
        fun onDeleteRule(rule: UiRule)
    }

    /**
     * Every holder gets the one listener given to the adapter, so taps on any row reach the same
     * screen callbacks.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RuleViewHolder.create(parent, listener)

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) = holder.bind(getItem(position))
}
