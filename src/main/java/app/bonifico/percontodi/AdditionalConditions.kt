/*
 * Shows each label and value pair of the transfer's additional data as a two-line row. ListAdapter
 * compares a submitted list with the current one through Diff and rebinds only the rows that
 * changed.
 */
package app.bonifico.percontodi

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** One row of the transfer's additional data ("on behalf of"): its label and value. */
data class ConditionItem(val label: String, val value: String?)

/** The rows of the transfer's additional data, label over value. */
class AdditionalConditionsAdapter : ListAdapter<ConditionItem, AdditionalConditionsAdapter.ViewHolder>(Diff) {

    /**
     * Uses the platform layout's text1 and text2; the !! throws if the inflated layout lacks them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById<TextView>(android.R.id.text1)!!
        val value: TextView = view.findViewById<TextView>(android.R.id.text2)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.label.text = item.label
        // A null value leaves the second line empty.
        holder.value.text = item.value
    }

    private object Diff : DiffUtil.ItemCallback<ConditionItem>() {
        /**
         * Rows with the same label count as the same row, so a changed value rebinds that row in
         * place; duplicate labels make the diff ambiguous.
         */
        override fun areItemsTheSame(oldItem: ConditionItem, newItem: ConditionItem) = oldItem.label == newItem.label
        override fun areContentsTheSame(oldItem: ConditionItem, newItem: ConditionItem) = oldItem == newItem
    }
}
