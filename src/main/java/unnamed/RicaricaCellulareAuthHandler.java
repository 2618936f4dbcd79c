/*
 * Packages the authentication step of a RicaricaCellulareOneClickFragment as a one-argument Kotlin
 * function from AuthType to Unit. The constructor's id fixes the flow for the object's lifetime.
 * With 0, the plain auth dialog opens with a RicaricaCellulareAuthCallbackLegacy. With 1, the
 * DP310 dispositive auth dialog opens with a RicaricaCellulareAuthCallback. Both callbacks are
 * built around the fragment's view model.
 */
package unnamed;

import app.bank.mobile.ui.features.topup.RicaricaCellulareAuthCallback;
import app.bank.mobile.ui.features.topup.RicaricaCellulareAuthCallbackLegacy;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareOneClickFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RicaricaCellulareAuthHandler extends Lambda implements Function1 {
    // Selects which authentication flow is started
    public final int id;
    /**
     * Must be a RicaricaCellulareOneClickFragment. It is stored as Object and cast on each call,
     * so a wrong type fails only when invoke runs.
     */
    public final Object fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int id = this.id;
        if (id == 0) {
            AuthType authType = (AuthType) value;
            RicaricaCellulareOneClickFragment ricaricaFragment = (RicaricaCellulareOneClickFragment) this.fragment;
            int stable = RicaricaCellulareOneClickFragment.stable;
            // No dialog opens when the view model has no AuthMode for this AuthType, and Unit is
            // still returned.
            AuthMode authMode = ricaricaFragment.getViewModel().getAuthMode(authType);
            if (authMode != null) {
                FragmentUtilsKt.openAuthDialogFragment((RicaricaCellulareOneClickFragment) this.fragment, authMode, new RicaricaCellulareAuthCallbackLegacy(((RicaricaCellulareOneClickFragment) this.fragment).getViewModel()));
            }
            return Unit.INSTANCE;
        } else if (id == 1) {
            AuthType authType = (AuthType) value;
            RicaricaCellulareOneClickFragment ricaricaFragment = (RicaricaCellulareOneClickFragment) this.fragment;
            int stable = RicaricaCellulareOneClickFragment.stable;
            AuthMode authMode = ricaricaFragment.getViewModel().getAuthMode(authType);
            if (authMode != null) {
                FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((RicaricaCellulareOneClickFragment) this.fragment, authMode, new RicaricaCellulareAuthCallback(((RicaricaCellulareOneClickFragment) this.fragment).getViewModel()));
            }
            return Unit.INSTANCE;
        } else {
            // Any id besides 0 and 1 throws a NullPointerException.
            throw null;
        }
    }

    public RicaricaCellulareAuthHandler(int id, Object fragment) {
        super(1);
        this.id = id;
        this.fragment = fragment;
    }
}
