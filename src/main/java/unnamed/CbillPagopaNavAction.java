package unnamed;

import androidx.navigation.fragment.NavHostFragment;

import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.cbillpagopa.CbillPagopaRiepilogoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The CBILL/pagoPA summary's back action. Kind 0 (the summary to confirm) goes back to the previous screen,
 * kind 1 (the ordering party only) to the navigation root; any other kind throws.
 */
public final class CbillPagopaNavAction extends Lambda<Unit> implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public CbillPagopaNavAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        CbillPagopaRiepilogoFragment fragment = (CbillPagopaRiepilogoFragment) this.target;
        switch (this.kind) {
            case 0:
                NavHostFragment.findNavController(fragment).popBackStack();
                return Unit.INSTANCE;
            case 1:
                FragmentUtilsKt.goBackToNavigationRoot(fragment);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
