package com.privator.sdk_design.smartglass.call.menu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView

import com.privator.sdk_design.bottom_sheet.items.ActionItem

/**
 * SmartGlass action item adapter class
 *
 * @property onActionItemClickedListener (optional) a [OnActionItemClickedListener] listener called when an item is clicked in ui
 *
 */
internal class SmartGlassActionItemAdapter(private val onActionItemClickedListener: OnActionItemClickedListener? = null) : RecyclerView.Adapter<SmartGlassActionItemAdapter.ActionItemViewHolder>() {

    /**
     * Stays null until setItems is called, so getItemCount reports 0 and nothing is bound before
     * then.
     */
    private var actionItems: List<ActionItem>? = null

    /** @suppress */
    override fun getItemCount() = actionItems?.size ?: 0

    /** @suppress */
    override fun getItemId(position: Int) = actionItems?.let { it[position].itemView?.toString()?.hashCode()?.toLong() } ?: position.toLong()

    /** @suppress */
    override fun getItemViewType(position: Int) = actionItems!![position].viewLayoutRes

    /** @suppress */
    override fun onBindViewHolder(holder: ActionItemViewHolder, position: Int) {
        actionItems?.get(position)?.also { item ->
            val frame = holder.itemView as? FrameLayout ?: return
            // Holders are reused, so the previous item's view is removed first, or the new one
            // would stack on top of it.
            frame.removeAllViews()
            // The ContextThemeWrapper applies item.viewStyle to the inflated layout. It is
            // inflated without attaching, and added once its id is set.
            val view = LayoutInflater.from(ContextThemeWrapper(holder.itemView.context, item.viewStyle)).inflate(item.viewLayoutRes, frame, false).apply {
                id = item.viewId
                // The item must hold its current view before onReady runs, so that onReady and
                // later toggles can find their buttons.
                item.itemView = this
                item.onReady()
            }
            frame.addView(view)
            // The listener goes on the reused frame, so each bind replaces the previous item's
            // click target.
            holder.itemView.setOnClickListener { onActionItemClickedListener?.onActionItemClicked(item) }
        }
    }

    /** @suppress */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionItemViewHolder {
        return ActionItemViewHolder(FrameLayout(parent.context).apply {
            // Each page takes the parent's current size, so one item fills the list; before layout
            // this is 0×0.
            layoutParams = ViewGroup.LayoutParams(parent.width, parent.height)
        })
    }

    /**
     * Set the new ActionItems inside the adapter model and notify the change
     * @param actionItems the new actions items
     */
    fun setItems(actionItems: List<ActionItem>) {
        this.actionItems = actionItems
        // The whole list is replaced, so every position is rebound.
        notifyDataSetChanged()
    }

    /**
     * A [RecyclerView.ViewHolder] subclass
     */
    internal class ActionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Called each time an ActionItem in ui is clicked
     */
    interface OnActionItemClickedListener {
        /**
         * Called when an [ActionItem] in ui is clicked
         * @param actionItem the clicked item
         */
        fun onActionItemClicked(actionItem: ActionItem)
    }
}
