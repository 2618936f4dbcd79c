package app.cytenix;

import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Close action of the snackbar shown by CytenixBozzaSavedObserver. It fires hideSnackbarEvent on the
 * main view model of that observer's fragment.
 */
public final class CytenixBozzaDismissAction extends Lambda<Unit> implements Function0<Unit> {
    public final CytenixBozzaSavedObserver owner;

    public CytenixBozzaDismissAction(CytenixBozzaSavedObserver cytenixBozzaSavedObserver) {
        super(0);
        this.owner = cytenixBozzaSavedObserver;
    }

    @Override
    public Unit invoke() {
        CytenixFragment cytenixFragment = this.owner.fragment;
        cytenixFragment.getMainViewModel().getSnackbarHandler().dismiss();
        return Unit.INSTANCE;
    }
}
