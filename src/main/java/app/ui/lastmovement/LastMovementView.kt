/*
 * Inflates the last-movement layout and fills its title, subtitle, amount, amount colour and icon
 * from a LastMovementData. The inflated layout is added as a child only when attach is true, but
 * the binding is created in either case.
 */
package app.ui.lastmovement

import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.ViewLastMoventBinding
import it.torralin.evmera.desio.brianza.R

class LastMovementView(
    context: Context,
    attach : Boolean = true
) : ConstraintLayout(context) {

    var binding: ViewLastMoventBinding

    init {
        // The layout is inflated with attachToRoot false, so it becomes a child only through the
        // explicit addView below.
        val bind = LayoutInflater.from(context).inflate(R.layout.view_last_movent, this, false)

        if (attach) {
            addView(bind)
        }

        binding = ViewLastMoventBinding.bind(bind)
    }

    fun bind(lastDealMovement: LastMovementData) {
        binding.lastMovementTitle.text = lastDealMovement.title
        binding.lastMovementSubtitle.text = lastDealMovement.subtitle
        binding.lastMovementAmount.text = lastDealMovement.amount

        // Colour and icon change only when they are present. A null value leaves whatever colour
        // or icon the views already show.
        lastDealMovement.amountColor?.let {
            binding.lastMovementAmount.setTextColor(ContextCompat.getColor(context, it))
        }

        lastDealMovement.icon?.let {
            val mIcon = resources.getDrawable(it, null)
            binding.lastMovementIcon.setImageDrawable(mIcon)
        }
    }


}
