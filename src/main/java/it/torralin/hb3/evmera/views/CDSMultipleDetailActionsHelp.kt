/*
 * Draws a card that shows an icon, a title and a list of action rows, and can hide all but the
 * first two rows behind an expand/collapse button. The full list lives in items, while the
 * RecyclerView adapter reads visibleItems, which refresh() rebuilds from items each time. Every
 * property setter, setActions and the button click run refresh(), which also updates the button,
 * the list margin and the card styling. The constructor must assign binding and adapter before any
 * setter runs, because each setter reads them through refresh().
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.ui.binding.HelpViewBinding
import app.ui.list.ActionClickListener
import app.ui.list.ListItemView
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R

/**
 * A view to show multiaction section
 */
class CDSMultipleDetailActionsHelp : FrameLayout {

    /**
     * Data for one row; the optional fields stay null unless given and are copied as they are onto
     * the row view when bound.
     */
    class ActionItem2(
        val title: CharSequence,
        val texto: CharSequence,
        val hint: CharSequence? = null,
        val customIconList: Int? = null,
        val customTextColor: Int? = null,
        val customAction: (() -> Unit?)? = null
    )

    class ActionAdapter(private val list: ArrayList<ActionItem2>) : RecyclerView.Adapter<ActionAdapter.ActionViewHolder>() {

        /**
         * Receives the holder's adapter position and the bound item after the row's own
         * ActionClickListener has run; it is set through setActionClickListener.
         */
        var clickListener: ((Int, ActionItem2) -> Unit)? = null

        class ActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            /**
             * The cast holds because onCreateViewHolder only ever creates ListItemView instances.
             */
            val cellView = view as ListItemView
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionViewHolder {
            val context = parent.context
            val listItemView = ListItemView(context)
            listItemView.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return ActionViewHolder(listItemView)
        }

        override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
            val item = list[position]
            holder.cellView.title = item.title
            holder.cellView.texto = item.texto
            holder.cellView.hint = item.hint
            holder.cellView.customIconList = item.customIconList
            holder.cellView.customColorTexto = item.customTextColor
            // Wraps the item's action in a new lambda, or passes null when the item has none.
            holder.cellView.customAction = item.customAction?.let { action -> { action() } }

            val itemClick = ActionClickListener(item)
            holder.itemView.setOnClickListener { v ->
                itemClick.onClick(v)
                clickListener?.invoke(holder.adapterPosition, item)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    private val binding: HelpViewBinding
    /**
     * Every action given through setActions, kept whatever the expanded state.
     */
    private val items: ArrayList<ActionItem2> = ArrayList()
    /**
     * The same list instance the adapter holds, so refresh() must clear and refill it in place and
     * never replace it.
     */
    private val visibleItems: ArrayList<ActionItem2> = ArrayList()

    private val maxVisibleItems = 2

    private val adapter: ActionAdapter

    var title: CharSequence? = null
        set(value) {
            field = value
            refresh()
        }

    var subtitle: CharSequence? = null
        set(value) {
            field = value
            refresh()
        }

    var compressTitle: CharSequence? = null
        set(value) {
            field = value
            refresh()
        }

    var expandeTitle: CharSequence? = null
        set(value) {
            field = value
            refresh()
        }

    var icon: Drawable? = null
        set(value) {
            field = value
            refresh()
        }

    var expanded: Boolean = false
        set(value) {
            field = value
            refresh()
        }

    var detailText: CharSequence? = null
        set(value) {
            field = value
            refresh()
        }

    var flatUi: Boolean = false
        set(value) {
            field = value
            refresh()
        }

    var expandable: Boolean = true
        set(value) {
            field = value
            refresh()
        }

    var onResizeListener : ((Boolean) -> Unit?)? = null
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val view = LayoutInflater.from(context)
                .inflate(R.layout.cds_multiple_actions_list_view_help, null, false)
        binding = HelpViewBinding.bind(view)
        // Passes visibleItems by reference; later changes to it reach the adapter only after
        // notifyDataSetChanged().
        adapter = ActionAdapter(visibleItems)
        addView(binding.root)

        binding.cdsDetailList.setHasFixedSize(false)
        binding.cdsDetailList.isNestedScrollingEnabled = false
        binding.parentNested.isNestedScrollingEnabled = false

        binding.cdsDetailList.adapter = adapter

        // Flips expanded, whose setter already refreshes, then tells onResizeListener the new
        // state.
        binding.buttonPlus.setOnClickListener {
            expanded = !expanded
            onResizeListener?.invoke(expanded)
            refresh()
        }

        // Each assignment below goes through a setter and refreshes; missing attributes give null
        // texts and icon, expandable true, expanded false and flatUi false.
        val t = context.theme.obtainStyledAttributes(
                attrs,
                StyleableAttrs.multipleDetailActionsHelp,
                0, 0)
        // attribute indices within the styleable array
        try {
            title = t.getString(7)
            subtitle = t.getString(6)
            compressTitle = t.getString(0)
            expandeTitle = t.getString(2)
            expandable = t.getBoolean(1, true)
            expanded = t.getBoolean(3, false)
            icon = t.getDrawable(5)
            flatUi = t.getBoolean(4, false)
            refresh()
        } finally {
            // Runs in finally so the TypedArray is returned even if a read throws.
            t.recycle()
        }

        refresh()

    }

    private fun refresh() {

        visibleItems.clear()
        // With five items, flatUi false and expanded false, only items 0 and 1 are shown; with two
        // items, or when expanded or flat, all of them are.
        visibleItems.addAll(if (!flatUi && expanded.not() && items.count() > maxVisibleItems) ArrayList(items.subList(0, 2)) else items)
        adapter.notifyDataSetChanged()
        binding.cdsMaIconList.setImageDrawable(icon)
        binding.cdsMaTitleList.text = title
        // With five items, expandable true and flatUi false the button shows; with two items it is
        // hidden.
        binding.buttonPlus.visibility = if (items.count() > maxVisibleItems && !flatUi && expandable) View.VISIBLE else View.GONE
        binding.buttonPlus.text = if (expanded) compressTitle else expandeTitle
        val params = binding.cdsDetailList.layoutParams as ViewGroup.MarginLayoutParams
        // Gives the list a 32dp bottom margin when the button is hidden and none when it shows
        // below the list.
        if (binding.buttonPlus.visibility == View.GONE) {
            params.bottomMargin = AppUiHelpers.dpToPx(32f, resources)
        } else {
            params.bottomMargin = 0
        }
        binding.cdsDetailList.layoutParams = params
        val plusIcon: Int = if (expanded) R.drawable.ic_arrow_up_blue else R.drawable.ic_arrow_down_blue
        binding.buttonPlus.icon = ContextCompat.getDrawable(context, plusIcon)

        // A flat card has no elevation, no compat padding and a transparent background; otherwise
        // it takes the default card elevation, compat padding and the bgSection color.
        if (flatUi) {
            binding.cdsCardContainer.elevation = 0F
            binding.cdsCardContainer.useCompatPadding = false
            binding.cdsCardContainer.setCardBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        } else {
            binding.cdsCardContainer.elevation = context.resources.getDimension(R.dimen.cardview_default_elevation)
            binding.cdsCardContainer.useCompatPadding = true
            binding.cdsCardContainer.setCardBackgroundColor(ContextCompat.getColor(context, R.color.bgSection))

        }

        // The number of rows and the margins may have changed, so a new layout pass is requested
        // as well as a redraw.
        invalidate()
        requestLayout();

    }

    fun setActionClickListener(click: (Int, ActionItem2) -> Unit) {
        adapter.clickListener = click
    }

    /**
     * Copies the elements into items, so later additions to or removals from the caller's list do
     * not reach the view.
     */
    fun setActions(list: ArrayList<ActionItem2>) {
        items.clear()
        items.addAll(list)
        refresh()
    }
}
