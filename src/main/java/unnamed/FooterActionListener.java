/*
 * Handles clicks in the payment footer view. Kinds 0 and 1 slide the extra-buttons container out
 * and back in over one second, fade the main buttons the opposite way, and keep
 * additionalButtonsVisible in step. Kinds 2 to 6 forward the click, if an ActionsHandler is set,
 * as the details, create-new, options, repeat and close actions.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.views.PaymentFooterActionsView;

public final class FooterActionListener implements View.OnClickListener {
    public final Object target;
    /**
     * Picks the action from 0 to 6; any other value throws a NullPointerException on click.
     */
    public final int kind;

    public FooterActionListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PaymentFooterActionsView paymentFooterActionsView = (PaymentFooterActionsView) this.target;
                // Hiding: the container moves to hiddenTranslationX and fades to alpha 0 over 1000
                // ms.
                paymentFooterActionsView.binding.paymentFooterActionsViewAdditionalButtonsContainer.animate().translationX(paymentFooterActionsView.hiddenTranslationX).setDuration(1000).alpha(0.0f).start();
                PaymentFooterActionsView paymentFooterActionsView2 = (PaymentFooterActionsView) this.target;
                paymentFooterActionsView2.additionalButtonsVisible = false;
                // The main buttons are brought back to alpha 1 with the value 1050; the show path
                // passes 700 and alpha 0.
                PaymentFooterActionsView.animateButtonsAlpha(paymentFooterActionsView2, 1050, 1.0f);
                return;
            case 1:
                ((PaymentFooterActionsView) this.target).binding.paymentFooterActionsViewAdditionalButtonsContainer.animate().translationX(0.0f).setDuration(1000).alpha(1.0f).start();
                PaymentFooterActionsView.animateButtonsAlpha((PaymentFooterActionsView) this.target, 700, 0.0f);
                ((PaymentFooterActionsView) this.target).additionalButtonsVisible = true;
                return;
            case 2:
                PaymentFooterActionsView.ActionsHandler actionsHandler8 = ((PaymentFooterActionsView) this.target).actionsHandler;
                // With no handler attached the click is dropped; kinds 3 to 6 follow the same
                // rule.
                if (actionsHandler8 != null) {
                    actionsHandler8.onDetailsClick();
                    return;
                }
                return;
            case 3:
                PaymentFooterActionsView.ActionsHandler actionsHandler9 = ((PaymentFooterActionsView) this.target).actionsHandler;
                if (actionsHandler9 != null) {
                    actionsHandler9.onCreateNewClick();
                    return;
                }
                return;
            case 4:
                PaymentFooterActionsView.ActionsHandler actionsHandler10 = ((PaymentFooterActionsView) this.target).actionsHandler;
                if (actionsHandler10 != null) {
                    actionsHandler10.onOptionsClick();
                    return;
                }
                return;
            case 5:
                PaymentFooterActionsView.ActionsHandler actionsHandler11 = ((PaymentFooterActionsView) this.target).actionsHandler;
                if (actionsHandler11 != null) {
                    actionsHandler11.onRepeatClick();
                    return;
                }
                return;
            case 6:
                PaymentFooterActionsView.ActionsHandler actionsHandler12 = ((PaymentFooterActionsView) this.target).actionsHandler;
                if (actionsHandler12 != null) {
                    actionsHandler12.onCloseClick();
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
