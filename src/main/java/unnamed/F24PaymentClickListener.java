/*
 * Handles two clicks on the F24 payment screen. Kind 0 turns off edit mode in the screen's own
 * view model. Kind 1 hands the edited payment to the shared navigation view model, confirms it and
 * leaves the screen. Any other kind ends in throw null.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.ui.f24.payment.F24PaymentFragment;

public final class F24PaymentClickListener implements View.OnClickListener {
    public final Object fragment;
    public final int kind;

    public F24PaymentClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ((F24PaymentFragment) fragment).getViewModel().setEditMode(false);
                return;
            }
            // The edited payment is copied into the navigation view model before confirmPayment is
            // called, and the back stack is popped only after both calls.
            case 1: {
                ((F24PaymentFragment) fragment).getNavViewModel().updatePayment(((F24PaymentFragment) fragment).getViewModel().payment);
                ((F24PaymentFragment) fragment).getNavViewModel().confirmPayment();
                androidx.navigation.fragment.NavHostFragment.findNavController((F24PaymentFragment) fragment).popBackStack();
                return;
            }
        }
        throw null;
    }
}
