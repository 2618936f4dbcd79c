package unnamed;

import app.client.mobile.core.ui.bonificodeposito.BonificoDepositoAuthCallback;
import app.client.mobile.core.ui.bonificodeposito.BonificoDepositoConfirmCallback;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.bonificodeposito.BonificoDepositoRiepilogoFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Callback receiving the chosen AuthType on the deposit transfer summary. kind 0 starts
 * authorization, kind 1 asks to confirm it, and any other kind throws.
 */
public final class BonificoRiepilogoAuthHandler extends Lambda<Unit> implements Function1<AuthType, Unit> {
    public final int kind;
    public final Object fragment;

    @Override
    public final Unit invoke(AuthType it4) {

        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(it4, "it");
            BonificoDepositoRiepilogoFragment riepilogoFragment = (BonificoDepositoRiepilogoFragment) this.fragment;
            int initMarker = BonificoDepositoRiepilogoFragment.initMarker;
            // An AuthType with no matching AuthMode does nothing: no dialog, no callback.
            AuthMode authMode = riepilogoFragment.getViewModel().authModeFor(it4);
            if (authMode != null) {
                // The confirmation result goes back to the same view model through
                // BonificoDepositoConfirmCallback.
                FragmentUtilsKt.confirmAuthorization((BonificoDepositoRiepilogoFragment) this.fragment, authMode, new BonificoDepositoConfirmCallback(((BonificoDepositoRiepilogoFragment) this.fragment).getViewModel()));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(it4, "it");
        BonificoDepositoRiepilogoFragment riepilogoFragment2 = (BonificoDepositoRiepilogoFragment) this.fragment;
        int initMarker2 = BonificoDepositoRiepilogoFragment.initMarker;
        AuthMode authMode2 = riepilogoFragment2.getViewModel().authModeFor(it4);
        if (authMode2 != null) {
            // The authorization result goes back to the view model through
            // BonificoDepositoAuthCallback.
            FragmentUtilsKt.authorize((BonificoDepositoRiepilogoFragment) this.fragment, authMode2, new BonificoDepositoAuthCallback(((BonificoDepositoRiepilogoFragment) this.fragment).getViewModel()), false, 4);
        }
        return Unit.INSTANCE;
    }

    public BonificoRiepilogoAuthHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.fragment = obj;
    }
}
