/*
 * Lays out sub-menu entries in a RecyclerView as DisplayItem rows that carry their own view type.
 * submitItems is the way in: it flattens the entries, expanding groups into a header and their
 * children when isInternal is true, and then hands the flat list to the AsyncListDiffer. Tiles
 * reuse MenuItemAdapter.MenuItemViewHolder and its binding, while headers only show a label.
 */
package app.ui.list.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.screens.menu.MenuItemActions
import app.ui.screens.menu.MenuItemClickListener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem

/**
 * The entries of a sub-menu: tiles (view type 0); inside the app's sub-menu screen ([submitItems]
 * isInternal) a group with entries of its own shows as a header row (view type 1) followed by them.
 */
class SubMenuItemAdapter(
    private val navController: NavController,
    private val listener: MenuItemClickListener,
    private val menuItemActions: MenuItemActions,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    data class DisplayItem(val item: UiMenuItem, val viewType: Int)

    /**
     * Two rows count as the same only when they also share a view type. An entry that turns from a
     * tile into a header is therefore replaced rather than rebound into a holder of the wrong
     * kind. Contents compare the menu item alone.
     */
    val differ = AsyncListDiffer(this, object : DiffUtil.ItemCallback<DisplayItem>() {
        override fun areItemsTheSame(oldItem: DisplayItem, newItem: DisplayItem) =
            oldItem.viewType == newItem.viewType && UiMenuItem.diffCallback.areItemsTheSame(oldItem.item, newItem.item)

        override fun areContentsTheSame(oldItem: DisplayItem, newItem: DisplayItem) =
            UiMenuItem.diffCallback.areContentsTheSame(oldItem.item, newItem.item)
    })

    fun submitItems(items: List<UiMenuItem>, isInternal: Boolean) {
        differ.submitList(items.flatMap { item ->
            val children = item.submenu
            // Example: with isInternal true, an entry A with submenu [B, C] becomes header A, tile
            // B, tile C. When isInternal is false, or the submenu is null or empty, A is a single
            // tile and its children are not shown.
            if (isInternal && !children.isNullOrEmpty()) {
                listOf(DisplayItem(item, HEADER_VIEW_TYPE)) + children.map { DisplayItem(it, ITEM_VIEW_TYPE) }
            } else {
                listOf(DisplayItem(item, ITEM_VIEW_TYPE))
            }
        })
    }

    override fun getItemCount() = differ.currentList.size

    override fun getItemViewType(position: Int) = differ.currentList[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADER_VIEW_TYPE) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.sub_menu_header, parent, false)) {}
        } else {
            MenuItemAdapter.MenuItemViewHolder(inflater.inflate(R.layout.menu_item, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = differ.currentList[position].item
        if (holder is MenuItemAdapter.MenuItemViewHolder) {
            holder.bind(item, navController, listener, menuItemActions)
        } else {
            // Only header holders reach this branch, because onCreateViewHolder builds a
            // MenuItemViewHolder for every other view type.
            holder.itemView.findViewById<TextView>(R.id.sub_menu_header_label)!!.text = item.label
        }
    }

    private companion object {
        const val ITEM_VIEW_TYPE = 0
        const val HEADER_VIEW_TYPE = 1
    }
}
