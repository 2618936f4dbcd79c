/*
 * Callback held by a GirocontoHolder, acting on its fragment. Variant 0 restores the view model's
 * draft transfer, and variant 1 navigates back through the main view model's mainNavigation. Both
 * return Unit.
 */
package unnamed;

import app.mobile.core.ui.feature.giroconto.GirocontoFragment;
import app.mobile.core.ui.feature.giroconto.GirocontoHolder;
import it.torralin.hb3.evmera.ui.common.UIBonifico;
import it.torralin.hb3.evmera.ui.giroconto.GirocontoViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GirocontoInvokeLambda extends Lambda implements Function0 {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    public final Object target;

    public GirocontoInvokeLambda(int i, Object obj) {
        super(0);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        if (i == 0) {
            GirocontoFragment girocontoFragment = ((GirocontoHolder) this.target).fragment;
            int i2 = GirocontoFragment.DEFAULT_INDEX;
            GirocontoViewModel viewModel = girocontoFragment.getViewModel();
            UIBonifico uIBonifico = viewModel.draftBonifico;
            // With no draft, nothing changes. Otherwise the draft replaces bonifico first, and
            // mutableBozzaSaved is given Unit only after that replacement.
            if (uIBonifico != null) {
                viewModel.bonifico = uIBonifico;
                viewModel.mutableBozzaSaved.setValue(Unit.INSTANCE);
            }
            return Unit.INSTANCE;
        } else if (i != 1) {
            throw null;
        } else {
            GirocontoFragment girocontoFragment2 = ((GirocontoHolder) this.target).fragment;
            int i3 = GirocontoFragment.DEFAULT_INDEX;
            // Variant 1 leaves bonifico and draftBonifico untouched.
            girocontoFragment2.getMainViewModel().mainNavigation.back();
            return Unit.INSTANCE;
        }
    }
}
