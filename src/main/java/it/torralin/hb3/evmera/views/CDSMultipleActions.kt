package it.torralin.hb3.evmera.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.ui.binding.MultipleActionsBinding
import app.ui.list.ActionItemView
import it.torralin.evmera.desio.brianza.R

/**
 * Card with a title and a list of actions; the title comes from index 0 of the MultipleActions
 * attributes.
 */
class CDSMultipleActions(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    open class Action(val title: CharSequence, val icon: Drawable, val hasTooltip: Boolean, @DrawableRes val tooltipIcon: Int? = null, val tooltipText: CharSequence? = null) {
        /** An action carrying its screen's id ([actionId]), in the tooltip icon's place. */
        constructor(title: CharSequence, icon: Drawable, hasTooltip: Boolean, actionId: Int) : this(title, icon, hasTooltip, actionId, null)
        /** The same, as the result screens name its parts: the [actionValue] for the click listener. */
        constructor(value: CharSequence, image: Drawable, hasSwitch: Boolean, actionValue: Int?) : this(value, image, hasSwitch, actionValue, null)
        /** The same, as the freccia slip's result names them: [name] and the action's [value]. */
        constructor(name: CharSequence, icon: Drawable, hasTooltip: Boolean, value: Int, tooltipText: CharSequence? = null) : this(name, icon, hasTooltip, value as Int?, tooltipText)
        /** The same, as the CBILL/pagoPA result names them: the action's [id] for the click listener. */
        @Suppress("UNUSED_PARAMETER")
        constructor(value: CharSequence, icon: Drawable, hasTooltip: Boolean, id: Int, showIconOnTheLeft: Boolean = false) : this(value, icon, hasTooltip, id as Int?, null)
        /** The same, as the buy and sell outcome names its parts: the [code] for the click listener; the icon stays where the actions show it. */
        @Suppress("UNUSED_PARAMETER")
        constructor(title: CharSequence, icon: Drawable, code: Int, showIconOnTheLeft: Boolean) : this(title, icon, false, code, null)
        /** The same, as the tax-deduction transfer's result names them: [label], [drawableStart], [isEnabled] and its [value]. */
        constructor(value: Int, label: CharSequence, drawableStart: Drawable, isEnabled: Boolean) : this(label, drawableStart, isEnabled, value as Int?, null)
    }

    /** An action as the F24 result builds it: its [actionId] for the click listener, in the tooltip icon's place. */
    class ActionItem(title: CharSequence, icon: Drawable, hasTooltip: Boolean, actionId: Int) : Action(title, icon, hasTooltip, actionId)

    class ActionsAdapter(context: Context, val items: ArrayList<Action>): RecyclerView.Adapter<ActionsAdapter.ActionViewHolder>() {

        class ActionViewHolder (view: View): RecyclerView.ViewHolder(view) {
            val rowLayout: ActionItemView = view as ActionItemView
        }

        /**
         * Read on each click, so listeners set after binding still take effect.
         */
        @JvmField var actionClickListener: @JvmSuppressWildcards ((position: Int, action: Action) -> Unit)? = null
        @JvmField var tooltipClickListener: @JvmSuppressWildcards ((position: Int, action: Action) -> Unit)? = null

        override fun onBindViewHolder(holder: ActionViewHolder, position: Int) {
            val item = items[position]
            with(holder) {
                rowLayout.setIcon(item.icon)
                rowLayout.setTitle(item.title)
                rowLayout.setTooltip(item.hasTooltip)

                // position and item are fixed when the row is bound; a new bind replaces them.
                holder.itemView.setOnClickListener {
                    actionClickListener?.invoke(position, item)
                }

                rowLayout.setTooltipClickListener {
                    tooltipClickListener?.invoke(position, item)
                }

                rowLayout.setTooltipContentText(item.tooltipText)

            }
        }

        override fun onCreateViewHolder (
            parent: ViewGroup,
            viewType: Int
        ): ActionViewHolder {
            val context = parent.context
            // Rows are built in code and fill the list's width.
            val layout = ActionItemView(context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

            }
            return ActionViewHolder(layout)
        }

        override fun getItemCount(): Int = items.count()
    }

    private var title: CharSequence? = null
    /**
     * The same list object is handed to the adapter, so setActions changes it in place instead of
     * replacing it.
     */
    private var actions: ArrayList<Action> = ArrayList()
    private var adapter: ActionsAdapter

    fun setActionClickListener(onClick:(Int, Action) -> Unit) {
        adapter.actionClickListener = onClick
    }

    /** A listener of the action tapped (the result screens' form). */
    fun interface ActionClickListener {
        fun onAction(action: Action)
    }

    fun setActionClickListener(listener: ActionClickListener) = setActionClickListener { _, action -> listener.onAction(action) }

    fun setTooltipClickListener(onClick:(Int, Action) -> Unit) {
        adapter.tooltipClickListener = onClick
    }

    private lateinit var binding: MultipleActionsBinding

    init {
        // Inflated without a parent and added below with addView.
        val view = LayoutInflater.from(context).inflate(R.layout.cds_multiple_actions_view, null, false)

        // Id of the last looked up child, reported when it is missing
        var missingId = R.id.cds_ma_list
        val listView = view.findViewById<RecyclerView>(R.id.cds_ma_list)
        var titleView: TextView? = null
        // The title is looked up only after the list is found, so missingId names the first
        // missing view.
        if (listView != null) {
            missingId = R.id.cds_ma_title
            titleView = view.findViewById(R.id.cds_ma_title)
        }
        if (listView == null || titleView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(
                missingId)))
        }

        // The layout's root must be a CardView, or this cast throws.
        binding = (MultipleActionsBinding(view as CardView, listView, titleView))

        addView(binding.root)

        binding.cdsMaList.setHasFixedSize(false)
        binding.cdsMaList.setNestedScrollingEnabled(false)

        // setTitle calls refresh, which needs both binding and adapter, so they must be set before
        // the attributes are read.
        adapter = ActionsAdapter(context, actions)
        binding.cdsMaList.setAdapter(adapter)

        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.MultipleActions,
            0,
            0
        )

        // The TypedArray is recycled even if setTitle throws.
        try {
            setTitle(typedArray.getString(0))
            refresh()
        }
        finally {
            typedArray.recycle()
        }
    }

    /**
     * Rebinds the title and every row.
     */
    fun refresh() {
        binding.cdsMaTitle.setText(title)
        adapter.notifyDataSetChanged()
        invalidate()
        requestLayout()
    }

    fun getTitle() = title

    fun setActions(list: List<Action>) {
        actions.clear()
        actions.addAll(list)

        refresh()
    }

    fun setTitle(value: CharSequence?) {
        title = value

        refresh()
    }

}
