package unnamed;

import app.client.mobile.core.ui.bonificoripetitivo.BonificoRipetitivoAuthCallback;
import app.client.mobile.core.ui.bonificoripetitivo.BonificoRipetitivoConfirmCallback;
import app.client.mobile.core.ui.bonificoripetitivo.BonificoRipetitivoFragment;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * AuthType callback for the recurring transfer screen. kind 0 authorizes, kind 1 confirms, and any
 * other kind throws.
 */
public final class AuthModeHandler extends Lambda<Unit> implements Function1<AuthType, Unit> {
    public final int kind;
    public final Object fragment;

    @Override
    public final Unit invoke(AuthType it4) {

        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(it4, "it");
            // The view model is fetched from the fragment on every call, and an AuthType with no
            // AuthMode is ignored.
            AuthMode authMode = ((BonificoRipetitivoFragment) this.fragment).getViewModel().authModeFor(it4);
            if (authMode != null) {
                FragmentUtilsKt.confirmAuthorization((BonificoRipetitivoFragment) this.fragment, authMode, new BonificoRipetitivoConfirmCallback(((BonificoRipetitivoFragment) this.fragment).getViewModel()));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(it4, "it");
        AuthMode authMode2 = ((BonificoRipetitivoFragment) this.fragment).getViewModel().authModeFor(it4);
        if (authMode2 != null) {
            FragmentUtilsKt.authorize((BonificoRipetitivoFragment) this.fragment, authMode2, new BonificoRipetitivoAuthCallback(((BonificoRipetitivoFragment) this.fragment).getViewModel()), false, 4);
        }
        return Unit.INSTANCE;
    }

    public AuthModeHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.fragment = obj;
    }
}
