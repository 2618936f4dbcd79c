/*
 * A RelativeLayout that inflates the expanded transaction card at construction and routes a click
 * listener to that card's details button.
 */
package app.transaction.items

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.CardTransactionItemExpandedBinding

class TransactionItemExpandedView : RelativeLayout {

    constructor(context: Context, attachToParent: Boolean = false): super(context) {
        // Without attaching, the inflated root stays outside this view and is reached through
        // binding.root.
        binding = CardTransactionItemExpandedBinding.inflate(
            LayoutInflater.from(context),
            this,
            attachToParent
        )
    }

    lateinit var binding: CardTransactionItemExpandedBinding

    fun setOnDetailsClickListener(listener: (OnClickListener)) {
        binding.moreDetailsButton.setOnClickListener(listener)
    }
}
