/*
 * Two no-argument actions behind the draft callbacks of RipetitivoFormFragment. Index 0 copies the
 * view model's local draft (bozzaLocale) into uiBonificoState and emits bozzaDeleted. Index 1
 * fires closeEvent on the main view model. Both return Unit, and any other index throws
 * NullPointerException.
 */
package unnamed;

import app.bank.mobile.ui.features.ripetitivo.RipetitivoDraftCallbacks;
import app.bank.mobile.ui.features.ripetitivo.RipetitivoFormFragment;
import it.torralin.hb3.evmera.ui.belvera.RipetitivoViewModel;
import it.torralin.hb3.evmera.ui.common.UIBelveRa;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RipetitivoLoadAction extends Lambda implements Function0 {
    public final int index;
    public final Object callbacks;

    @Override
    public final Object invoke() {
        RipetitivoFormFragment fragment;
        switch (this.index) {
            case 0:
                fragment = ((RipetitivoDraftCallbacks) this.callbacks).fragment;
                int companionId = RipetitivoFormFragment.COMPANION_ID;
                RipetitivoViewModel viewModel = fragment.getViewModel();
                UIBelveRa bozza = viewModel.bozzaLocale;
                // Without a local draft, the state is left unchanged and bozzaDeleted is not
                // emitted. With a draft, the state is assigned before setValue notifies observers,
                // so they already see the loaded draft.
                if (bozza != null) {
                    viewModel.uiBonificoState = bozza;
                    viewModel.bozzaDeleted.setValue(Unit.INSTANCE);
                }
                return Unit.INSTANCE;
            case 1:
                fragment = ((RipetitivoDraftCallbacks) this.callbacks).fragment;
                int companionId2 = RipetitivoFormFragment.COMPANION_ID;
                fragment.getMainViewModel().closeEvent.call();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public RipetitivoLoadAction(int i, Object obj) {
        super(0);
        this.index = i;
        this.callbacks = obj;
    }
}
