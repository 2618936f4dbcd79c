/*
 * Resets the recharge screen of a SelsazaCardsRechargeFragment on click: the view model's input is
 * cleared first, then the form is reset, and loading is switched on last.
 */
package unnamed;

import android.view.View;

import selsaza.recharge.ui.SelsazaCardsRechargeFragment;

/**
 * Click listener on a SelsazaCardsRechargeFragment. Both variants run the same reset, and repeated
 * clicks repeat it.
 */
public final class DetailActionClickListener implements View.OnClickListener {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    /**
     * SelsazaCardsRechargeFragment; each click casts it again and reaches its view model through
     * getViewModel.
     */
    public final Object target;

    public DetailActionClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                SelsazaCardsRechargeFragment selsazaCardsRechargeFragment = (SelsazaCardsRechargeFragment) this.target;
                int i = SelsazaCardsRechargeFragment.DEFAULT_POSITION;
                // Order matters: the view model's input is reset before the form, and loading is
                // turned on only after both resets have run.
                selsazaCardsRechargeFragment.getViewModel().resetInput();
                SelsazaCardsRechargeFragment.resetRechargeForm((SelsazaCardsRechargeFragment) this.target);
                ((SelsazaCardsRechargeFragment) this.target).getViewModel().setLoading(true);
                return;
            case 1:
                // Same steps as variant 0, so a change to the reset has to be made in both
                // branches.
                SelsazaCardsRechargeFragment selsazaCardsRechargeFragment2 = (SelsazaCardsRechargeFragment) this.target;
                int i2 = SelsazaCardsRechargeFragment.DEFAULT_POSITION;
                selsazaCardsRechargeFragment2.getViewModel().resetInput();
                SelsazaCardsRechargeFragment.resetRechargeForm((SelsazaCardsRechargeFragment) this.target);
                ((SelsazaCardsRechargeFragment) this.target).getViewModel().setLoading(true);
                return;
            default:
                throw null;
        }
    }
}
