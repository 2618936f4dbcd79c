/*
 * Two no-argument actions behind the draft callbacks of IxveBexFormFragment. Index 0 copies the
 * view model's local draft (bozzaLocale) into bonifico and emits dismissEvent. Index 1 fires
 * closeEvent on the main view model. Both return Unit, and any other index throws
 * NullPointerException.
 */
package unnamed;

import app.bank.mobile.ui.features.ixvebex.IxveBexDraftCallbacks;
import app.bank.mobile.ui.features.ixvebex.IxveBexFormFragment;
import it.torralin.hb3.evmera.ui.ixvebex.BonificoViewModel;
import it.torralin.hb3.evmera.ui.common.UIBonifico;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BonificoLoadAction extends Lambda implements Function0 {
    public final int index;
    public final Object callbacks;

    @Override
    public final Object invoke() {
        IxveBexFormFragment fragment;
        switch (this.index) {
            case 0:
                fragment = ((IxveBexDraftCallbacks) this.callbacks).fragment;
                int companionId = IxveBexFormFragment.COMPANION_ID;
                BonificoViewModel bonificoViewModel = fragment.getBonificoViewModel();
                UIBonifico bozza = bonificoViewModel.bozzaLocale;
                // Without a local draft, bonifico is left unchanged and no dismiss event is
                // emitted.
                if (bozza != null) {
                    bonificoViewModel.bonifico = bozza;
                    // bonifico is assigned before setValue notifies active observers
                    // synchronously, so those observers already see the draft.
                    bonificoViewModel.dismissEvent.setValue(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                fragment = ((IxveBexDraftCallbacks) this.callbacks).fragment;
                int companionId2 = IxveBexFormFragment.COMPANION_ID;
                fragment.getMainViewModel().closeEvent.call();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public BonificoLoadAction(int i, Object obj) {
        // Arity 0, matching Function0.
        super(0);
        this.index = i;
        this.callbacks = obj;
    }
}
