/*
 * A zero-argument callback that acts on the BonificoBirFragment held by an AccountHolderFragment
 * target and always returns Unit. Kind 0 promotes the view model's local draft to the current
 * bonifico and fires authSuccessEvent. Kind 1 refreshes the swipeRefresh view.
 */
package unnamed;

import app.core.banking.ui.feature.bonificobir.AccountHolderFragment;
import app.core.banking.ui.feature.bonificobir.BonificoBirFragment;
import it.torralin.hb3.evmera.ui.bonificobir.BonificoBirViewModel;
import it.torralin.hb3.evmera.ui.common.UIBonifico;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BonificoBirConfirmAction extends Lambda<java.lang.Object> implements Function0<java.lang.Object> {
    public final int kind;
    public final java.lang.Object target;

    @Override
    public final java.lang.Object invoke() {
        // Kind 1 is handled inside the if and kind 0 after it. Any other value ends in a
        // NullPointerException from throw null.
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                BonificoBirFragment bonificoBirFragment = ((AccountHolderFragment) this.target).birFragment;
                int requestCode = BonificoBirFragment.requestCode;
                bonificoBirFragment.getBinding().swipeRefresh.refresh();
                return Unit.INSTANCE;
            }
            throw null;
        }
        BonificoBirFragment birFragment = ((AccountHolderFragment) this.target).birFragment;
        int requestCode = BonificoBirFragment.requestCode;
        BonificoBirViewModel viewModel = birFragment.getViewModel();
        UIBonifico uIBonifico = viewModel.bozzaLocale;
        // With no local draft, nothing changes and no event fires. bonifico is assigned before
        // setValue because setValue notifies active observers synchronously, so they already see
        // the draft when they read bonifico.
        if (uIBonifico != null) {
            viewModel.bonifico = uIBonifico;
            viewModel.authSuccessEvent.setValue(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    public BonificoBirConfirmAction(int i, java.lang.Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }
}
