package unnamed;

import app.ixvebex.ui.IxveBexFailureCoroutine;
import app.ixvebex.ui.IxveBexSuccessCoroutine;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.ixvebex.IxveBexOneClickFragment;

/**
 * One-argument callback taking an AuthType. Kind 0 requests authorization with the failure
 * coroutine. Kind 1 authorizes with the success coroutine. Other kinds throw a
 * NullPointerException.
 */
public final class IxveBexAuthLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // Selects which of the merged callbacks this instance acts as.
    public final int kind;
    public final Object fragment;

    public IxveBexAuthLambda(int kind, Object fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // f7.w.b.l
    public final Object invoke(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                AuthType authType = (AuthType) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "it");
                IxveBexOneClickFragment oneClickFragment = (IxveBexOneClickFragment) this.fragment;
                int defaultIndex = IxveBexOneClickFragment.DEFAULT_INDEX;
                AuthMode authMode = oneClickFragment.getViewModel().buildAuthMode(authType);
                // When buildAuthMode gives null, nothing is requested and f7.q.a is still
                // returned.
                if (authMode != null) {
                    FragmentUtilsKt.authorize((IxveBexOneClickFragment) this.fragment, authMode, new IxveBexSuccessCoroutine(((IxveBexOneClickFragment) this.fragment).getViewModel()));
                }
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        AuthType authType = (AuthType) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "it");
        IxveBexOneClickFragment oneClickFragment = (IxveBexOneClickFragment) this.fragment;
        int defaultIndex = IxveBexOneClickFragment.DEFAULT_INDEX;
        AuthMode authMode = oneClickFragment.getViewModel().buildAuthMode(authType);
        // The same null rule applies: no auth mode means no request, and the return is unchanged.
        if (authMode != null) {
            FragmentUtilsKt.requestAuthorization((IxveBexOneClickFragment) this.fragment, authMode, new IxveBexFailureCoroutine(((IxveBexOneClickFragment) this.fragment).getViewModel()), false, 4);
        }
        return kotlin.Unit.INSTANCE;
    }
}
