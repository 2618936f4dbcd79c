/*
 * Works as a one-argument Kotlin function on the top-up summary fragment and returns Unit. It
 * turns the AuthType into an AuthMode through the stored view model's buildAuthMode. When a mode
 * is produced, it opens a dialog whose callback wraps that same view model. Kind 0 uses the
 * standard auth dialog with the legacy callback, kind 1 the DP310 dispositive dialog, and any
 * other kind ends in throw null.
 */
package unnamed;

import app.ui.fragment.util.FragmentUtilsKt;
import app.bank.mobile.ui.features.topup.RicaricaCellulareAuthCallback;
import app.bank.mobile.ui.features.topup.RicaricaCellulareAuthCallbackLegacy;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareSummaryFragment;
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareViewModel;

// Starts the authorization for the chosen auth type on the top-up summary; kind selects the flow.
public final class RicaricaCellulareSummaryAuthHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object viewModel;
    public final Object fragment;
    public final int kind;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                AuthType authType = (AuthType) value;
                // A null AuthType throws here, before the view model is asked for a mode.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode authMode = ((RicaricaCellulareViewModel) viewModel).buildAuthMode(authType);
                // A null AuthMode skips the dialog without any message, and the function still
                // returns Unit.
                if (authMode != null) {
                    FragmentUtilsKt.openAuthDialogFragment((RicaricaCellulareSummaryFragment) fragment, authMode, new RicaricaCellulareAuthCallbackLegacy((RicaricaCellulareViewModel) viewModel));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                AuthType authType = (AuthType) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode authMode = ((RicaricaCellulareViewModel) viewModel).buildAuthMode(authType);
                if (authMode != null) {
                    // Same as kind 0, but with openDP310DispositiveAuthDialogFragment and the
                    // non-legacy RicaricaCellulareAuthCallback.
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((RicaricaCellulareSummaryFragment) fragment, authMode, new RicaricaCellulareAuthCallback((RicaricaCellulareViewModel) viewModel));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        throw null;
    }

    /**
     * The argument order is kind, fragment, viewModel; both fields are cast only inside invoke, so
     * a swapped pair fails with ClassCastException on first use.
     */
    public RicaricaCellulareSummaryAuthHandler(int kind, Object fragment, Object viewModel) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
        this.viewModel = viewModel;
    }
}
