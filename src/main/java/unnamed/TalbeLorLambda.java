/*
 * No-argument callback for a TalbeLor holder that returns Unit. Kind 0 restores the view model's
 * local draft as its bonifico and fires the error and update events. Kind 1 posts the main view
 * model's back event. Any other kind throws a NullPointerException.
 */
package unnamed;

import app.talbelor.ui.BaseTalbeLorViewModel;
import app.talbelor.ui.TalbeLorFragment;
import app.talbelor.ui.TalbeLorHolder;
import app.ui.fragment.util.LiveEvent;
import it.torralin.hb3.evmera.ui.common.UITalbeLor;

public final class TalbeLorLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    // Selects which of the merged callbacks this instance acts as.
    public final int kind;
    /**
     * This is cast to TalbeLorHolder. Its fragment is read on each call rather than captured here.
     */
    public final Object holder;

    public TalbeLorLambda(int kind, Object holder) {
        super(0);
        this.kind = kind;
        this.holder = holder;
    }

    @Override // f7.w.b.a
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                TalbeLorFragment fragment = ((TalbeLorHolder) this.holder).fragment;
                int defaultIndex = TalbeLorFragment.DEFAULT_INDEX;
                fragment.getMainViewModel().backEvent.post();
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        TalbeLorFragment fragment = ((TalbeLorHolder) this.holder).fragment;
        int defaultIndex = TalbeLorFragment.DEFAULT_INDEX;
        BaseTalbeLorViewModel viewModel = fragment.getViewModel();
        UITalbeLor localDraft = viewModel.localDraft;
        // With no local draft, nothing is restored and no event fires.
        if (localDraft != null) {
            viewModel.bonifico = localDraft;
            LiveEvent<kotlin.Unit> errorEvent = viewModel.mutableErrorEvent;
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            // The error event is set before the update event, and both fire only after bonifico
            // has been replaced by the draft.
            errorEvent.setValue(unit);
            viewModel.mutableUpdate.setValue(unit);
        }
        return kotlin.Unit.INSTANCE;
    }
}
