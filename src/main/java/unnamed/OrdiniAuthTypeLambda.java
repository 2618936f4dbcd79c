package unnamed;

import app.ui.fragment.util.FragmentUtilsKt;
import app.ui.ordinititoli.detail.OrdineAuthCallback;
import app.ui.ordinititoli.detail.OrdineConfirmAuthCallback;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.ordinititoli.detail.OrdiniTitoliDetailsFragment;

/**
 * Callback taking an AuthType for OrdiniTitoliDetailsFragment. Type 0 opens the authentication
 * flow with OrdineAuthCallback, type 1 opens the confirmation flow with OrdineConfirmAuthCallback,
 * and any other type throws.
 */
public final class OrdiniAuthTypeLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int type;
    public final Object fragment;

    public OrdiniAuthTypeLambda(int i, Object fragment) {
        super(1);
        this.type = i;
        this.fragment = fragment;
    }

    @Override // f7.w.b.l
    public final Object invoke(Object value) {
        int i = this.type;
        if (i == 0) {
            AuthType authType = (AuthType) value;
            Intrinsics.checkNotNullParameter(authType, "it");
            OrdiniTitoliDetailsFragment ordiniTitoliDetailsFragment = (OrdiniTitoliDetailsFragment) this.fragment;
            int defaultValue = OrdiniTitoliDetailsFragment.DEFAULT_VALUE;
            // When the view model has no AuthMode for this type, no screen opens, yet the same
            // result is still returned.
            AuthMode authMode = ordiniTitoliDetailsFragment.getViewModel().getAuthMode(authType);
            if (authMode != null) {
                FragmentUtilsKt.openAuth((OrdiniTitoliDetailsFragment) this.fragment, authMode, new OrdineAuthCallback(((OrdiniTitoliDetailsFragment) this.fragment).getViewModel()), false, 4);
            }
            return kotlin.Unit.INSTANCE;
        } else if (i == 1) {
            AuthType authType = (AuthType) value;
            Intrinsics.checkNotNullParameter(authType, "it");
            OrdiniTitoliDetailsFragment ordiniTitoliDetailsFragment = (OrdiniTitoliDetailsFragment) this.fragment;
            int defaultValue = OrdiniTitoliDetailsFragment.DEFAULT_VALUE;
            // Same lookup as type 0, but the confirm flow receives a new callback bound to the
            // current view model.
            AuthMode authMode = ordiniTitoliDetailsFragment.getViewModel().getAuthMode(authType);
            if (authMode != null) {
                FragmentUtilsKt.openAuthForConfirm((OrdiniTitoliDetailsFragment) this.fragment, authMode, new OrdineConfirmAuthCallback(((OrdiniTitoliDetailsFragment) this.fragment).getViewModel()));
            }
            return kotlin.Unit.INSTANCE;
        } else {
            throw null;
        }
    }
}
