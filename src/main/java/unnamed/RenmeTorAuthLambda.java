/*
 * Maps an AuthType to an AuthMode through the view model and, when a mode is found, opens an
 * authorisation dialog on the fragment. The dialog's callback is built around the same view model.
 */
package unnamed;

import app.main.ui.bancomatpay.BancomatPayAuthCallback;
import app.main.ui.bancomatpay.BancomatPayForwardCallback;
import app.ui.fragment.util.FragmentUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorFragment;
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorViewModel;

/**
 * `target` must be the RenmeTorViewModel and `extra` the RenmeTorFragment. 0 authenticates
 * and forwards through BancomatPayForwardCallback, and 1 only authenticates through
 * BancomatPayAuthCallback. Any other value throws NullPointerException.
 */
public final class RenmeTorAuthLambda extends Lambda implements Function1 {
    public final int which;
    public final Object target;
    /**
     * Used only as the host of the dialog; the view model comes from `target`, not from this
     * fragment.
     */
    public final Object extra;

    public RenmeTorAuthLambda(int i, Object obj, Object obj2) {
        super(1);
        this.which = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                AuthType authType = (AuthType) obj;
                // Invoking with null fails here with NullPointerException.
                Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode authMode = ((RenmeTorViewModel) this.target).authModeFor(authType);
                // When authModeFor returns null no dialog opens, but invoke still returns Unit, so
                // the caller cannot tell whether authentication started.
                if (authMode != null) {
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((RenmeTorFragment) this.extra, authMode, new BancomatPayAuthCallback((RenmeTorViewModel) this.target));
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        AuthType authType2 = (AuthType) obj;
        Intrinsics.checkNotNullParameter(authType2, "it");
        AuthMode authMode2 = ((RenmeTorViewModel) this.target).authModeFor(authType2);
        if (authMode2 != null) {
            // Code 0 opens the standard auth dialog, where code 1 opens the DP310 dispositive one.
            FragmentUtilsKt.openAuthDialogFragment((RenmeTorFragment) this.extra, authMode2, new BancomatPayForwardCallback((RenmeTorViewModel) this.target));
        }
        return Unit.INSTANCE;
    }
}
