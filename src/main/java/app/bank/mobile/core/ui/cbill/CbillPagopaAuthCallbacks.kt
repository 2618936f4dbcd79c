package app.bank.mobile.core.ui.cbill

import app.cbill.viewmodel.BaseCbillPagopaViewModel

/** What stops the PIN pad on the CBILL/pagoPA summary: the result shows it. */
class CbillPagopaAuthFailureCallback(private val vm: BaseCbillPagopaViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = vm.handlePaymentError(e.message ?: "")
}

/** What stops the DP310 token's dialog on the CBILL/pagoPA summary: the result shows it. */
class CbillPagopaAuthSuccessCallback(private val vm: BaseCbillPagopaViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = vm.handlePaymentError(e.message ?: "")
}
