package unnamed;

import app.ui.fragment.util.FragmentUtilsKt;
import app.bank.mobile.ui.features.transfers.ElencoBonificiAuthCallback;
import app.bank.mobile.ui.features.transfers.ElencoBonificiAuthCallbackLegacy;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.ElencoBonificiRiepilogoFragment;

public final class ElencoBonificiAuthHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object fragment;
    public final int kind;

    /**
     * Kind 0 uses authorize with the legacy callback and kind 1 uses authorizeAlternative with the
     * newer callback. Other kinds throw NullPointerException.
     */
    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                AuthType authType = (AuthType) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode authMode = ((ElencoBonificiRiepilogoFragment) fragment).getViewModel().getAuthMode(authType);
                // A null auth mode skips authorization and the call still returns normally.
                if (authMode != null) {
                    FragmentUtilsKt.authorize((ElencoBonificiRiepilogoFragment) fragment, authMode, new ElencoBonificiAuthCallbackLegacy(((ElencoBonificiRiepilogoFragment) fragment).getViewModel()), false, 4);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                AuthType authType = (AuthType) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode authMode = ((ElencoBonificiRiepilogoFragment) fragment).getViewModel().getAuthMode(authType);
                if (authMode != null) {
                    FragmentUtilsKt.authorizeAlternative((ElencoBonificiRiepilogoFragment) fragment, authMode, new ElencoBonificiAuthCallback(((ElencoBonificiRiepilogoFragment) fragment).getViewModel()));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        throw null;
    }

    /**
     * Only the fragment is held. Its view model is fetched from it on every invocation, both for
     * the auth mode and for the callback.
     */
    public ElencoBonificiAuthHandler(int kind, Object fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }
}
