package app.banking.mobile.core.ui.cartaecommerce

import it.torralin.hb3.evmera.ui.cartaecommerce.CartaECommerceViewModel

/** The e-commerce card's PIN pad could not open: the error goes to the screen. */
class CartaECommerceAuthStandard(private val viewModel: CartaECommerceViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleException(e)
}

/** The e-commerce card's DP310 dialog could not open: the error goes to the screen. */
class CartaECommerceAuthOneClick(private val viewModel: CartaECommerceViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleException(e)
}
