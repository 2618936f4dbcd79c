/*
 * Shows a card with an icon, a title and an optional subtitle above a list of detail rows, with a
 * button that expands or collapses the list and an optional detail button. Every property setter
 * and setActions end in refreshUi, which rebuilds visibleActions from actions and then sets the
 * margins, header, button visibility and card styling from the current flags. The adapter holds
 * visibleActions, so collapsing changes only what is copied into that shared list. In flat mode
 * the card loses its elevation and background, and every row is shown.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultipleActionsListBinding
import app.ui.list.ListItemView
import it.torralin.evmera.desio.brianza.R
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import ca.cards.support.AppUiHelpers
import android.widget.FrameLayout

class CDSMultipleDetailActions(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Number of rows shown while collapsed; the expand button can only appear when there are more
     * actions than this.
     */
    private val collapsedCount = 2

    private lateinit var binding: MultipleActionsListBinding
    /**
     * The full set of rows, as last passed to setActions.
     */
    private val actions: ArrayList<DetailAction> = arrayListOf()
    /**
     * Rebuilt on each refreshUi call and shared by reference with the adapter, so it is edited in
     * place and never reassigned.
     */
    private val visibleActions: ArrayList<DetailAction> = arrayListOf()
    var icon: Drawable? = null
        set(value) {
            field = value
            refreshUi()
        }
    var title: CharSequence? = null
        set(value) {
            field = value
            refreshUi()
        }
    var detailText: CharSequence? = null
        set(value) {
            field = value
            refreshUi()
        }
    var subtitle: CharSequence? = null
        set(value) {
            field = value
            refreshUi()
        }
    var compressTitle: CharSequence? = null
        set(value) {
            field = value
            refreshUi()
        }
    var expandeTitle: CharSequence? = null
        set(value) {
            field = value
            refreshUi()
        }

    var flatUi: Boolean = false
        set(value) {
            field = value
            refreshUi()
        }

    /**
     * Affects only whether the expand button is shown, not how many rows refreshUi lists.
     */
    var expandable = true
        set(value) {
            field = value
            refreshUi()
        }

    var expanded = false
        set(value) {
            field = value
            refreshUi()
        }

    /**
     * Called from the expand button's click handler with the new value; assigning expanded
     * directly does not call it.
     */
    var onResizeListener: ((expanded: Boolean) -> Unit)? = null

    private lateinit var adapter: DetailActionAdapter

    init {
        binding = MultipleActionsListBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)

        binding.cdsDetailList.setHasFixedSize(false)
        binding.cdsDetailList.isNestedScrollingEnabled = false
        binding.scrollRoot.isNestedScrollingEnabled = false

        // The adapter must exist before the styled attributes are read, since every property
        // setter below calls refreshUi, which notifies the adapter.
        adapter = DetailActionAdapter(visibleActions)
        binding.cdsDetailList.adapter = adapter
        binding.buttonPlus.setOnClickListener {
            // The expanded setter already runs refreshUi, so the listener sees the new state.
            expanded = !expanded
            onResizeListener?.invoke(expanded)
            refreshUi()
        }

        // Attributes are read by index in the CdsMultipleDetailActions styleable; missing booleans
        // default to expandable true, expanded false and flatUi false, the same values as the
        // fields' initial values.
        context.theme.obtainStyledAttributes(attrs, StyleableAttrs.CdsMultipleDetailActions, 0, 0)
            .run {
                try {
                    title = getString(7)
                    subtitle = getString(6)
                    compressTitle = getString(0)
                    expandeTitle = getString(2)
                    expandable = getBoolean(1, true)
                    expanded = getBoolean(3, false)
                    icon = getDrawable(5)
                    flatUi = getBoolean(4, false)
                    refreshUi()
                } finally {
                    recycle()
                }
            }

        refreshUi()

    }

    private fun refreshUi() {
        // show only 2 elements
        visibleActions.clear()
        // With 5 actions, not flat and not expanded, only the first 2 are copied. Expanded or flat
        // lists all 5, and 2 or fewer actions are always listed in full.
        if (!flatUi && !expanded && actions.size > collapsedCount) {
            visibleActions.addAll(actions.subList(0, collapsedCount))
        } else {
            visibleActions.addAll(actions)
        }
        adapter.notifyDataSetChanged()

        // manage margins
        binding.topTitle.layoutParams =
            (binding.topTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Flat mode indents the title 24dp and moves it 32dp down; card mode uses 8dp and
                // no top margin.
                leftMargin = if (flatUi) AppUiHelpers.dpToPx(24f, resources) else
                    AppUiHelpers.dpToPx(8f, resources)
                topMargin =
                    if (flatUi) AppUiHelpers.dpToPx(32f, resources) else AppUiHelpers.dpToPx(
                        0f,
                        resources
                    )
            }

        // set header

        binding.cdsMaIconList.setImageDrawable(icon)
        binding.cdsMaTitleList.text = title
        binding.cdsMaSubtitleList.text = subtitle
        binding.cdsMaSubtitleList.visibility = if (subtitle != null) VISIBLE else GONE

        // set expandable header button
        binding.buttonPlus.visibility =
            if (actions.size > collapsedCount && !flatUi && expandable) VISIBLE
            else GONE

        binding.buttonPlus.text = if (expanded) compressTitle else expandeTitle

        // adjust list margins
        binding.cdsDetailList.layoutParams =
            (binding.cdsDetailList.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // When the button is hidden, the list's bottom margin takes the value of its own
                // top margin; when the button is shown, the bottom margin is 0.
                bottomMargin = if (binding.buttonPlus.visibility == GONE) topMargin else 0
            }

        // set expandable button icon
        binding.buttonPlus.icon = context.getDrawable(
            if (expanded) R.drawable.ic_arrow_up_blue
            else R.drawable.ic_arrow_down_blue
        )

        // set detail button visibility and text
        binding.detailButton.visibility = if (detailText != null) VISIBLE else GONE
        binding.detailButton.text = detailText

        // flatten cardview
        if (flatUi) {
            // Flat mode drops the shadow and the compat padding; otherwise the elevation comes
            // from the design library's default card elevation dimension.
            binding.cdsCardContainer.elevation = 0f
            binding.cdsCardContainer.useCompatPadding = false
        } else {
            binding.cdsCardContainer.elevation =
                context.resources.getDimension(com.privator.sdk_design.R.dimen.cardview_default_elevation)
            binding.cdsCardContainer.useCompatPadding = true
        }

        binding.cdsCardContainer.setCardBackgroundColor(
            ContextCompat.getColor(
                context,
                if (flatUi) android.R.color.transparent else
                    R.color.bgSection
            )

        )


        invalidate()
        requestLayout()
    }

    /**
     * The caller's list is copied into actions rather than kept, and refreshUi then works out
     * which rows are visible.
     */
    fun setActions(list: List<DetailAction>) {
        this.actions.apply {
            clear()
            addAll(list)
        }
        refreshUi()
    }

    /**
     * Data for one row; the adapter copies every field onto a ListItemView, so the optional fields
     * left at their defaults reach the row as null.
     */
    open class DetailAction(
        val title: CharSequence,
        val texto: CharSequence,
        val hint: CharSequence? = null,
        val hintColor: Int? = null,
        val customIconList: Int? = null,
        val customAction: (() -> Unit)? = null,
        val autoSizeText: Boolean? = null
    ) {
        /** A row as the payment screens' view models build it: its [title] and [value]. */
        constructor(title: CharSequence, value: CharSequence?) : this(title, value ?: "")

        companion object {
            /** A row as the securities' screens build it: its [actionTitle] and [actionDetail]. */
            operator fun invoke(actionTitle: CharSequence, actionDetail: CharSequence?): DetailAction = DetailAction(actionTitle, actionDetail)
        }
        /** The same with a [warning] under the value, in [warningColor]. */
        constructor(title: CharSequence, value: CharSequence?, warning: CharSequence?, warningColor: Int?) :
            this(title, value ?: "", warning, warningColor)
    }

    /** A row with a title and its text (the form the screens' view models build). */
    class DetailItem(title: CharSequence, texto: CharSequence) : DetailAction(title, texto)

    /**
     * Adds nothing to DetailAction beyond requiring a non-null text.
     */
    class MultipleDetailAction(title: CharSequence, texto: CharSequence) : DetailAction(title, texto)

    /** A row of a securities order. */
    class BuySellAction(title: CharSequence, texto: CharSequence) : DetailAction(title, texto)


    class DetailActionAdapter(
        private val items: ArrayList<DetailAction>
    ) : RecyclerView.Adapter<DetailActionAdapter.DetailActionViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DetailActionViewHolder {

            return DetailActionViewHolder(
                ListItemView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }


        /**
         * Every field, nulls included, is assigned on each bind because holders are reused across
         * positions.
         */
        override fun onBindViewHolder(holder: DetailActionViewHolder, position: Int) {
            items[position].let {
                holder.binding.run {
                    title = it.title
                    texto = it.texto
                    hint = it.hint
                    hintColor = it.hintColor
                    customIconList = it.customIconList
                    customAction = it.customAction
                    autoSizeText = it.autoSizeText
                }
            }
        }

        class DetailActionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = (view as ListItemView)
        }
    }

    /**
     * The listener goes straight onto the detail button, which refreshUi shows only while
     * detailText is non-null.
     */
    fun setOnDetailsClick(onClick: View.OnClickListener) {
        binding.detailButton.setOnClickListener(onClick)
    }
}
