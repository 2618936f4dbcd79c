package ca.q.a

import it.torralin.hb3.evmera.ui.trading.search.product.detail.ProductDetailsViewModel

/** The app's helper as a security's detail names it (its obfuscated name). */
object a {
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
