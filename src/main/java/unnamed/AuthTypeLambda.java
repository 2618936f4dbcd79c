package unnamed;

import app.ui.feature.talbelor.TalbeLorAuthCallbackA;
import app.ui.feature.talbelor.TalbeLorAuthCallbackB;
import app.ui.feature.talbelor.TalbeLorFragment;
import app.ui.fragment.util.FragmentUtilsKt;

import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;

/**
 * Starts authentication for TalbeLorFragment from the chosen AuthType. Kind 0 uses startAuth
 * with callback B, and kind 1 uses startAuthFlow with callback A.
 */
public final class AuthTypeLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object target;
    public final int kind;

    public AuthTypeLambda(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override // f7.w.b.l
    public final Object invoke(Object obj) {
        int i = this.kind;
        if (i == 0) {
            AuthType type = (AuthType) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "it");
            AuthMode mode = ((TalbeLorFragment) this.target).getViewModel().getAuthMode(type);
            // If the view model maps the type to no mode, nothing starts, yet the call still
            // returns f7.q.a normally.
            if (mode != null) {
                FragmentUtilsKt.startAuth((TalbeLorFragment) this.target, mode, new TalbeLorAuthCallbackB(((TalbeLorFragment) this.target).getViewModel()), false, 4);
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 1) {
            AuthType type2 = (AuthType) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type2, "it");
            AuthMode mode2 = ((TalbeLorFragment) this.target).getViewModel().getAuthMode(type2);
            if (mode2 != null) {
                FragmentUtilsKt.startAuthFlow((TalbeLorFragment) this.target, mode2, new TalbeLorAuthCallbackA(((TalbeLorFragment) this.target).getViewModel()));
            }
            return kotlin.Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
