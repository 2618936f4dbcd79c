package core.common.base.presentation.context

import app.payments.list.PaymentsListAdapter.PaymentAction
import it.torralin.hb3.evmera.di.CDContextActionType

/** The context action a payment's action in the payments history stands for (its feature's start screen takes it). */
class ContextActionProvider {
    fun actionTypeOf(action: PaymentAction): CDContextActionType = when (action) {
        PaymentAction.ViewDetailsAction -> CDContextActionType.DETAILS
        PaymentAction.ShareAction -> CDContextActionType.PRINT
        PaymentAction.RepeatAction -> CDContextActionType.REPEAT
        PaymentAction.CancelAction -> CDContextActionType.REVOKE
        PaymentAction.DeleteAction -> CDContextActionType.DELETE
    }
}
