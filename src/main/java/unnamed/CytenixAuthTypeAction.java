package unnamed;

import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.cytenix.CytenixRiepilogoFragment;

import app.cytenix.CytenixViewModelErrorCallback;
import app.cytenix.CytenixViewModelErrorHandler;
import app.ui.fragment.util.FragmentUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback taking an AuthType for the Cytenix summary screen. kind 0 opens the onboarding auth
 * dialog and kind 1 the standard auth dialog.
 */
public final class CytenixAuthTypeAction extends Lambda implements Function1 {
    public final int kind;
    public final Object fragment;

    public CytenixAuthTypeAction(int kind, Object fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        AuthType type;
        CytenixRiepilogoFragment riepilogoFragment;
        int state;
        AuthMode mode;
        switch(this.kind) {
            case 0:
                type = (AuthType)value;
                Intrinsics.checkNotNullParameter(type, "it");
                riepilogoFragment = (CytenixRiepilogoFragment)this.fragment;
                state = CytenixRiepilogoFragment.DEFAULT_STATE;
                // Nothing is shown when findAuthMode finds no mode for the type. Unit is still
                // returned.
                mode = riepilogoFragment.getViewModel().findAuthMode(type);
                if (mode != null) {
                    // Errors are passed to the view model through CytenixViewModelErrorCallback.
                    FragmentUtilsKt.showOnBoardingAuthDialog$default((CytenixRiepilogoFragment)this.fragment, mode,
                            new CytenixViewModelErrorCallback(((CytenixRiepilogoFragment)this.fragment).getViewModel()), false, 4);
                }

                return Unit.INSTANCE;
            case 1:
                type = (AuthType)value;
                Intrinsics.checkNotNullParameter(type, "it");
                riepilogoFragment = (CytenixRiepilogoFragment)this.fragment;
                state = CytenixRiepilogoFragment.DEFAULT_STATE;
                mode = riepilogoFragment.getViewModel().findAuthMode(type);
                if (mode != null) {
                    // This path uses CytenixViewModelErrorHandler instead of the callback used by
                    // kind 0.
                    FragmentUtilsKt.showAuthDialog((CytenixRiepilogoFragment)this.fragment, mode,
                            new CytenixViewModelErrorHandler(((CytenixRiepilogoFragment)this.fragment).getViewModel()));
                }

                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
