/*
 * Shows menu entries as tiles in a RecyclerView whose list is held by an AsyncListDiffer, so new
 * lists go in through differ and their differences are worked out off the main thread.
 * MenuItemViewHolder does the binding, and SubMenuItemAdapter reuses it for its tiles. The holder
 * colours the mark for the current theme, asks MenuItemActions whether the entry can open, and
 * passes clicks to MenuItemClickListener along with the NavController.
 */
package app.ui.list.menu

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.ui.screens.menu.MenuItemActions
import app.ui.screens.menu.MenuItemClickListener
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem

/** The menu's entries as tiles (label and coloured mark); an entry that opens nothing is shown dimmed. */
class MenuItemAdapter(
    private val navController: NavController,
    private val listener: MenuItemClickListener,
    private val menuItemActions: MenuItemActions,
) : RecyclerView.Adapter<MenuItemAdapter.MenuItemViewHolder>() {

    /**
     * Callers submit lists through differ.submitList. The item count and binding both read
     * differ.currentList.
     */
    val differ = AsyncListDiffer(this, UiMenuItem.diffCallback)

    override fun getItemCount() = differ.currentList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MenuItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.menu_item, parent, false))

    override fun onBindViewHolder(holder: MenuItemViewHolder, position: Int) =
        holder.bind(differ.currentList[position], navController, listener, menuItemActions)

    class MenuItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.menu_item_label)!!
        val icon: View = view.findViewById(R.id.menu_item_icon)!!

        fun bind(item: UiMenuItem, navController: NavController, listener: MenuItemClickListener, actions: MenuItemActions) {
            label.text = item.label
            val dark = AppUiHelpers.isDarkThemeOn(itemView.context)
            // The item's own colour for the active theme wins, and its parent's colour is the
            // fallback. A string Color.parseColor rejects becomes null instead of throwing, and a
            // null colour clears the tint so a recycled tile never keeps the previous entry's
            // colour.
            val color = (if (dark) item.iconColorDark ?: item.fatherIconColorDark else item.iconColorLight ?: item.fatherIconColorLight)
                ?.let { runCatching { Color.parseColor(it) }.getOrNull() }
            icon.backgroundTintList = color?.let(ColorStateList::valueOf)
            val enabled = actions.isEnabled(navController, item)
            itemView.isEnabled = enabled
            // The click listener below is set on every tile, enabled or not, so a recycled holder
            // never keeps the previous item's listener.
            itemView.alpha = if (enabled) 1f else DISABLED_ALPHA
            itemView.setOnClickListener { listener.onItemClick(navController, item, actions) }
        }
    }

    private companion object {
        const val DISABLED_ALPHA = 0.4f
    }
}
