/*
 * Picks one of four placeholder drawables from the view model's dark flag and navigation flow. It
 * then reads that drawable's bounds to size the image view's height before showing the image.
 */
package it.torralin.hb3.evmera.ui.mortgage

import android.graphics.BitmapFactory
import android.view.ViewGroup
import ca.cards.support.AppUiHelpers
import app.mortgage.ui.MortgageFragment as MortgageBaseFragment
import it.torralin.evmera.desio.brianza.R

/**
 * Shows a placeholder image chosen by theme (dark/light) and flow (mortgage/loan).
 */
class MortgageFragment : MortgageBaseFragment() {

    override fun applyPlaceholderImage() {
        val placeholder = binding.placeholder
        val isDark = viewModel.isDark
        val isMortgage = viewModel.flow == NavigationFlow.MORTGAGE

        // The combined dark-and-mortgage case must come first, or the plain isDark branch would
        // catch it and show the loan image.
        val redId = when {
            isDark && isMortgage -> R.drawable.placeholder_mortgage_dark
            isDark -> R.drawable.placeholder_loan_dark
            isMortgage -> R.drawable.placeholder_mortgage_light
            else -> R.drawable.placeholder_loan_light
        }

        // Takes the decoded bound height as a dp value, converts it to pixels and halves it. For
        // example, an outHeight of 300 gives a height of dpToPx(300) / 2.
        placeholder.image.layoutParams.height = (AppUiHelpers.dpToPx(readImageBounds(redId).outHeight) / 2)
        placeholder.image.setImageResource(redId)
    }

    // Reads only the bitmap dimensions, without decoding the pixels.
    fun readImageBounds(resId: Int): BitmapFactory.Options {
        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        // The returned bitmap is ignored. With inJustDecodeBounds set, this call only fills
        // outWidth and outHeight in options.
        BitmapFactory.decodeResource(resources, resId, options)
        return options
    }

}
