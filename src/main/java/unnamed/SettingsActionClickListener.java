/*
 * Resets an AccountCardRechargeFragment on click: the view model's fields are cleared, the form is
 * reset, and loading is then switched on. Both variants run the same three steps.
 */
package unnamed;

import android.view.View;

import app.ui.cardrecharge.AccountCardRechargeFragment;

public final class SettingsActionClickListener implements View.OnClickListener {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    public final Object target;

    public SettingsActionClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                AccountCardRechargeFragment accountCardRechargeFragment = (AccountCardRechargeFragment) this.target;
                int i = AccountCardRechargeFragment.INITIAL_INDEX;
                // Order: the view model is cleared before the form is reset, and loading is set
                // last, after both have run.
                accountCardRechargeFragment.getViewModel().clearFields();
                ((AccountCardRechargeFragment) this.target).resetForm();
                ((AccountCardRechargeFragment) this.target).getViewModel().setLoading(true);
                return;
            case 1:
                // Same as variant 0, so the two branches must be kept in step when the reset
                // changes.
                AccountCardRechargeFragment accountCardRechargeFragment2 = (AccountCardRechargeFragment) this.target;
                int i2 = AccountCardRechargeFragment.INITIAL_INDEX;
                accountCardRechargeFragment2.getViewModel().clearFields();
                ((AccountCardRechargeFragment) this.target).resetForm();
                ((AccountCardRechargeFragment) this.target).getViewModel().setLoading(true);
                return;
            default:
                throw null;
        }
    }
}
