/*
 * Shows asset groups in a RecyclerView as one flat list of group headers, asset rows and divider
 * lines. submitTitles turns titles into a list of groups with a shared divider sentinel after each
 * title, then hands it to submitGroups. submitGroups flattens that list into headers, each
 * followed by its elements, and submits it to ListAdapter. getItemViewType maps each item to a
 * view type code, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it.
 * The selectedPosition field decides which asset row is shown expanded, and taps are passed out
 * through the constructor callbacks.
 */
package it.torralin.hb3.evmera.ui.trading.asset.founds

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import common.cards.support.formatDossier
import common.cards.support.toParsedColor
import app.ui.BaseViewModel
import app.ui.binding.TradingAssetFoundsItemBinding
import app.ui.binding.TwoTextBinding
import app.ui.fragment.util.setCurrencyFormattedText
import app.ui.fragment.util.setPercentFormattedText
import app.portfolio.position.AssetElement
import app.portfolio.position.AssetGroup
import app.portfolio.position.AssetTitle2
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.utils.PatrimonioInvestimentiColor
import it.torralin.hb3.evmera.utils.PatrimonioInvestimentiColorPerTipo

/**
 * viewModel formats currency and percent values and translates the details label;
 * onPositionSelected gets the adapter position of a tapped asset row; onItemAction gets the button
 * action together with its element.
 */
class TradingAssetFoundsAdapter(
    val viewModel: BaseViewModel,
    var onPositionSelected: ((Int) -> Unit)?,
    val onItemAction: ((ItemAction, AssetElement) -> Unit)
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback) {

    companion object {
        val ItemDiffCallback = object : DiffUtil.ItemCallback<Any>() {
            // Identity comparison: only the same instance counts as the same item, so rebuilt
            // groups or elements that are equal are still treated as new rows.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem === newItem
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }
        }

        /**
         * Shared sentinel group with no elements; it is found by equality in submitGroups and
         * getItemViewType, so it must not be confused with a real group.
         */
        val dividerItem = AssetGroup("DIVIDER", "DIVIDER", emptyList())
    }

    /**
     * Tells onItemAction which button was tapped on an asset row.
     */
    enum class ItemAction {
        DETAILS,
        SHOP_BUY,
        SHOP_SELL
    }

    /**
     * Adapter position of the expanded asset row, or null for none; it is matched against
     * bindingAdapterPosition during bind.
     */
    var selectedPosition: Int? = null

    fun submitGroups(list: List<AssetGroup>?) {
        val flatList = arrayListOf<Any>()

        // Positions from the previous list no longer apply, so the selection is cleared before the
        // new list is built.
        selectedPosition = null

        // Each non-empty group is followed by its elements
        list?.forEach { group ->

            if (group == dividerItem) flatList.add(group)
            group.elements?.takeIf { it.isNotEmpty() }?.let {
                flatList.add(group)
                flatList.addAll(it)
            }
        }
        // submitTitles puts a divider after every title, so the list ends with one; for example
        // titles with g1 (e1, e2) and g2 (e3) become g1, e1, e2, D, g2, e3, D, and this step drops
        // the last D.
        if (flatList.isNotEmpty() && flatList.last() == dividerItem) {
            flatList.removeAt(flatList.lastIndex)
        }
        submitList(flatList)
    }

    fun submitTitles(titles: List<AssetTitle2>) {
        val flatList = arrayListOf<AssetGroup>()

        // Non-empty groups of each title, closed by a divider
        titles.forEach { title ->

            title.groups?.filter { group ->
                group.elements?.isNotEmpty() ?: false
            }?.takeIf { it.isNotEmpty() }?.let {
                flatList.addAll(it)
                flatList.add(dividerItem)
            }
        }

        // Dividers have no elements, so the element filter above lets them through only because
        // submitGroups adds them separately.
        submitGroups(flatList)
    }

    // 0: group header, 1: asset element, 2: divider
    override fun getItemViewType(position: Int): Int {
        // The divider check has to come before the AssetGroup check, because the divider is itself
        // an AssetGroup and would otherwise be bound as a header.
        return when (getItem(position)) {
            dividerItem -> 2
            is AssetGroup -> 0
            is AssetElement -> 1
            else -> throw kotlin.NoWhenBranchMatchedException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                with(holder.binding) {
                    val assetGroup = getItem(position) as AssetGroup
                    // The dossier, when present, is formatted onto a second line below the group
                    // title.
                    this.dossierName.text = StringBuilder()
                        .append(assetGroup.title)
                        .append(assetGroup.dossier?.let { "\n" + formatDossier(it) } ?: "")
                    // The header total is the sum of its element amounts, with null counted as 0;
                    // for example 100.0, null and 50.5 give 150.5.
                    this.dossierAmount.setCurrencyFormattedText(
                        viewModel,
                        (assetGroup.elements ?: emptyList()).fold(0.0) { acc, assetElement -> acc + (assetElement.amount ?: 0.0) },
                        hasTextColor = false
                    )
                }
            }
            is ItemViewHolder -> {
                with(holder.binding) {
                    val assetElement = getItem(position) as AssetElement
                    this.name.text = assetElement.description
                    this.icon.setColorFilter(
                        ContextCompat.getColor(
                            this.root.context,
                            when (assetElement.groupingByType) {
                                // A false groupingByType picks the palette for
                                // PatrimonioInvestimentiColor with default code 0; true or null
                                // falls to else and uses PatrimonioInvestimentiColorPerTipo with
                                // default code 1.
                                false -> PatrimonioInvestimentiColor.getResourceByCode(
                                    assetElement.grouping ?: 0
                                )
                                else -> PatrimonioInvestimentiColorPerTipo.getResourceByCode(
                                    assetElement.grouping ?: 1
                                )
                            }
                        )
                    )
                    this.amount.setCurrencyFormattedText(viewModel, assetElement.amount ?: 0, hasTextColor = false)
                    this.valuePercent.setPercentFormattedText(
                        viewModel,
                        assetElement.variationPercent ?: 0,
                        displayPlus = true,
                        multiplier = 1.0
                    )
                    this.value.setCurrencyFormattedText(
                        viewModel,
                        assetElement.plusMinus ?: 0,
                        displayPlus = true, displayCurrency = true
                    )
                    this.detailsButton.text =
                        viewModel.translate(root.context.getString(R.string.saldoemovimenti_details_cta_key))

                    this.detailsButton.setOnClickListener {
                        onItemAction(ItemAction.DETAILS, assetElement)
                    }

                    this.actionShop.setOnClickListener {
                        onItemAction(ItemAction.SHOP_BUY, assetElement)
                    }

                    this.actionShop2.setOnClickListener {
                        onItemAction(ItemAction.SHOP_SELL, assetElement)
                    }

                    this.root.setOnClickListener {
                        // The position is read when the click happens rather than captured at bind
                        // time, so it stays correct after items shift.
                        onPositionSelected?.invoke(holder.bindingAdapterPosition)
                    }

                    // Both branches are set on every bind because row views are recycled and could
                    // otherwise keep the expanded state of another element.
                    val selected = (holder.bindingAdapterPosition == selectedPosition)
                    this.root.cardElevation = if (selected) {
                        16f / 2f
                    } else {
                        0f
                    }
                    this.expandedMenu.isVisible = selected

                    val iconColor = ContextCompat.getColor(
                        this.root.context,
                        when (assetElement.groupingByType) {
                            false -> PatrimonioInvestimentiColor.getResourceByCode(
                                assetElement.grouping ?: 0
                            )
                            else -> PatrimonioInvestimentiColorPerTipo.getResourceByCode(
                                assetElement.grouping ?: 1
                            )
                        }
                    )

                    this.icon.setColorFilter(iconColor)
                    // The same colour found by grouping is used for both the icon tint and its
                    // background.
                    this.icon.setBackgroundColor(iconColor.toParsedColor())

                    // Buy and sell buttons are shown only for tradable elements.
                    this.actionShop.isVisible = assetElement.tradable
                    this.actionShop2.isVisible = assetElement.tradable

                }
            }
        }
    }

    /**
     * These view type codes must match the ones returned by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                HeaderViewHolder(
                    TwoTextBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            1 -> {
                ItemViewHolder(
                    TradingAssetFoundsItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            2 -> {
                // The divider is a plain 1-pixel-high, full-width line with 16-pixel side margins,
                // drawn in black at 70% opacity.
                DividerViewHolder(parent, View(parent.context).apply {
                    this.layoutParams = ViewGroup.MarginLayoutParams(
                        MATCH_PARENT, 1
                    ).apply {
                        setMargins(16, 0, 16, 0)
                    }
                    this.setBackgroundColor(Color.BLACK)
                    this.alpha = 0.7f
                })
            }
            else -> throw kotlin.NoWhenBranchMatchedException()
        }
    }


    inner class HeaderViewHolder(val binding: TwoTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: TradingAssetFoundsItemBinding) :
        RecyclerView.ViewHolder(binding.root)


    /**
     * Divider rows have no binding and no branch in onBindViewHolder, so the holder only wraps the
     * line view.
     */
    class DividerViewHolder(parent: ViewGroup, binding: View) :
        RecyclerView.ViewHolder(binding)
}
