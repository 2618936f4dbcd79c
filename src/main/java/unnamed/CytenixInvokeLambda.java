/*
 * Callback held by a CytenixResumeSnackbarObserver. Variant 0 applies the view model's draft, and
 * variant 1 leaves the screen through the main view model's popBackStack. Both return Unit, and
 * any other variant value throws.
 */
package unnamed;

import app.cytenix.CytenixResumeSnackbarObserver;
import it.torralin.hb3.evmera.ui.common.UICytenix;
import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-argument callback that reaches the CytenixFragment through a CytenixResumeSnackbarObserver.
 */
public final class CytenixInvokeLambda extends Lambda implements Function0 {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    /**
     * Must be a CytenixResumeSnackbarObserver; its fragment is read on each call, not when the
     * lambda is built.
     */
    public final Object target;

    public CytenixInvokeLambda(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        if (i == 0) {
            CytenixFragment cytenixFragment = ((CytenixResumeSnackbarObserver) this.target).fragment;
            int i2 = CytenixFragment.DEFAULT_INDEX;
            CytenixViewModel viewModel = cytenixFragment.getViewModel();
            UICytenix uICytenix = viewModel.draftCytenix;
            // Without a draft, nothing changes. Otherwise the draft becomes currentCytenix before
            // refreshEvent is given Unit.
            if (uICytenix != null) {
                viewModel.currentCytenix = uICytenix;
                viewModel.refreshEvent.setValue(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        } else if (i != 1) {
            throw null;
        } else {
            CytenixFragment cytenixFragment2 = ((CytenixResumeSnackbarObserver) this.target).fragment;
            int i3 = CytenixFragment.DEFAULT_INDEX;
            // Variant 1 leaves draftCytenix and currentCytenix as they are and only navigates
            // back.
            cytenixFragment2.getMainViewModel().popBackStack();
            return Unit.INSTANCE;
        }
    }
}
