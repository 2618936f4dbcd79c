/*
 * Builds a keyword rule's row in code, with no layout file. create assembles a horizontal
 * LinearLayout holding a TextView and two buttons, and bind fills in the text and sets a
 * UiRuleClickListener on the row and on each button. Each listener gets this holder and the rule,
 * and @JvmField exposes listener to Java code as a plain public field.
 */
package app.client.mobile.core.ui.profile.categories.sections.adapter

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.screens.profile.categories.rules.RulesAdapter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.categoriemovimenti.sections.models.UiRule
import unnamed.UiRuleClickListener

/** A rule's row: its keyword (a tap edits it), "Modifica" and "Elimina". */
class RuleViewHolder(
    private val row: LinearLayout,
    private val keyword: TextView,
    private val edit: Button,
    private val delete: Button,
    @JvmField val listener: RulesAdapter.Listener
) : RecyclerView.ViewHolder(row) {

    fun bind(rule: UiRule) {
        keyword.text = rule.description
        // Each bind replaces all three listeners, so a recycled row acts on the rule it now shows.
        // The three listeners differ only in their first argument: 0, 1 or 2.
        row.setOnClickListener(UiRuleClickListener(0, this, rule))
        edit.setOnClickListener(UiRuleClickListener(1, this, rule))
        delete.setOnClickListener(UiRuleClickListener(2, this, rule))
    }

    companion object {
        fun create(parent: ViewGroup, listener: RulesAdapter.Listener): RuleViewHolder {
            val context = parent.context
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            val keyword = TextView(context)
            val edit = Button(context).apply { setText(R.string.categorie_movimenti_dettaglio_modifica_btn) }
            val delete = Button(context).apply { setText(R.string.categorie_movimenti_dettaglio_elimina_form_elimina_btn) }
            // A width of 0 with weight 1 gives the keyword all the width the two buttons leave.
            row.addView(keyword, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(edit)
            row.addView(delete)
            return RuleViewHolder(row, keyword, edit, delete, listener)
        }
    }
}
