package ca.q.a

import android.content.Context
import android.content.res.Configuration
import it.torralin.hb3.evmera.ui.trading.search.product.detail.ProductDetailsViewModel

/** The app's helper as the mobile payments screen names it (its obfuscated name). */
object a {
    /** Whether the app shows the dark theme (night mode). */
    @JvmStatic
    fun i0(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * What a security's detail calls before loading the product again (its refresh): the quotation,
     * quote and card kept by the view model are dropped, so that they are asked anew.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun i1(viewModel: ProductDetailsViewModel, owner: Any?, unused: Any?, mask: Int, marker: Any?) {
        viewModel.quotation = null
        viewModel.quotazione = null
        viewModel.asset = null
    }
}
