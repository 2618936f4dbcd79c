/*
 * No-argument Kotlin lambda that dismisses the main view model's current snackbar and returns
 * Unit.
 */
package app.cytenix;

import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CytenixRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final CytenixFragment fragment;

    public CytenixRefreshAction(CytenixFragment cytenixFragment) {
        // super(0) declares the lambda's arity, matching Function0.
        super(0);
        this.fragment = cytenixFragment;
    }

    @Override
    public Unit invoke() {
        CytenixFragment cytenixFragment = this.fragment;
        cytenixFragment.getMainViewModel().getSnackbarHandler().dismiss();
        return Unit.INSTANCE;
    }
}
