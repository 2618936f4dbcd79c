/*
 * Turns an AuthType into an authentication dialog for a BelveRaRevocaFragment, packaged as a
 * one-argument Kotlin function. The id passed to the constructor picks the flow. With 0, the plain
 * auth dialog opens with a RevocaAuthFallbackCallback. With 1, the DP310 dispositive auth dialog
 * opens with a RevocaAuthCallback. Each callback wraps the fragment's view model.
 */
package unnamed;

import belvera.ui.RevocaAuthCallback;
import belvera.ui.RevocaAuthFallbackCallback;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.belvera.BelveRaRevocaFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BelveRaRevocaAuthHandler extends Lambda implements Function1 {
    // Selects which authentication flow is started
    public final int id;
    public final Object fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int id = this.id;
        if (id == 0) {
            AuthType authType = (AuthType) value;
            BelveRaRevocaFragment revocaFragment = (BelveRaRevocaFragment) this.fragment;
            int stable = BelveRaRevocaFragment.stable;
            // The view model maps the AuthType to an AuthMode; a null mode skips the dialog, and
            // Unit is returned either way.
            AuthMode authMode = revocaFragment.getViewModel().getAuthMode(authType);
            if (authMode != null) {
                FragmentUtilsKt.openAuthDialogFragment((BelveRaRevocaFragment) this.fragment, authMode, new RevocaAuthFallbackCallback(((BelveRaRevocaFragment) this.fragment).getViewModel()));
            }
            return Unit.INSTANCE;
        } else if (id == 1) {
            AuthType authType = (AuthType) value;
            BelveRaRevocaFragment revocaFragment = (BelveRaRevocaFragment) this.fragment;
            int stable = BelveRaRevocaFragment.stable;
            AuthMode authMode = revocaFragment.getViewModel().getAuthMode(authType);
            if (authMode != null) {
                FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((BelveRaRevocaFragment) this.fragment, authMode, new RevocaAuthCallback(((BelveRaRevocaFragment) this.fragment).getViewModel()));
            }
            return Unit.INSTANCE;
        } else {
            // Any id other than 0 or 1 throws a NullPointerException, so only those two may be
            // passed to the constructor.
            throw null;
        }
    }

    public BelveRaRevocaAuthHandler(int id, Object fragment) {
        // Arity 1 for the Kotlin Lambda base matches invoke taking exactly one argument.
        super(1);
        this.id = id;
        this.fragment = fragment;
    }
}
