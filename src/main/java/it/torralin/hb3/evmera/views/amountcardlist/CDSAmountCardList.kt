/*
 * Shows amount cards with a single selection: clicking a card rebuilds the list so that only cards
 * with the clicked card's numericValue are marked selected, sends that list to the adapter's
 * differ, and then tells the listener which amount is selected. The view keeps its own copy of the
 * last list it was given, and the click handler reads that copy to work out the new selection.
 */
package it.torralin.hb3.evmera.views.amountcardlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import it.torralin.evmera.desio.brianza.R

import app.amount.cards.Amount
import app.amount.cards.AmountAdapter
import app.ui.binding.AmountCardListBinding

class CDSAmountCardList : LinearLayout {
    private val binding: AmountCardListBinding
    private val amounts = arrayListOf<Amount>()
    private val adapter: AmountAdapter
    private var amountListener: AmountSelectionListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.cds_amount_card_list, this, false)
        addView(rootView)
        binding = AmountCardListBinding.bind(rootView)

        adapter = AmountAdapter(object : AmountAdapter.OnAmountClickListener {
            override fun onAmountSelected(amount: Amount) {
                // If several cards share the clicked numericValue, all of them end up selected.
                setAmountList(this@CDSAmountCardList.amounts.map { a -> a.copy(selected = a.numericValue == amount.numericValue) })
                // This runs after setAmountList, so it reads the updated copy; it gives null if no
                // card matched.
                amountListener?.onAmountSelected(this@CDSAmountCardList.amounts.firstOrNull { a -> a.selected })
            }

        })

        binding.amountList.adapter = adapter
    }

    fun setAmountList(amounts: List<Amount>) {
        this.amounts.clear()
        this.amounts.addAll(amounts)

        adapter.differ.submitList(amounts, null)
    }

    fun setOnAmountSelectedListener(listener: AmountSelectionListener) {
        amountListener = listener
    }

    interface AmountSelectionListener {
        fun onAmountSelected(amount: Amount?)
    }
}
