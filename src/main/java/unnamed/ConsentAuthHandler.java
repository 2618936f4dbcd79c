/*
 * Opens an authorization dialog for a chosen AuthType on the consent screen, working as a
 * one-argument Kotlin function that returns Unit. The view model maps the type to an AuthMode, and
 * a null mode opens nothing. Kind 0 opens the standard auth dialog with a legacy callback, kind 1
 * the DP310 dispositive dialog with the newer callback, and any other kind ends in throw null.
 */
package unnamed;

import app.ui.fragment.util.FragmentUtilsKt;
import app.bank.mobile.ui.features.consent.ConsentAuthCallback;
import app.bank.mobile.ui.features.consent.ConsentAuthCallbackLegacy;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.consensi.ConsentFragment;
import it.torralin.hb3.evmera.ui.consensi.ConsentViewModel;

public final class ConsentAuthHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final Object viewModel;
    public final Object fragment;
    public final int kind;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                AuthType authType = (AuthType) value;
                // A null AuthType is rejected here, before the view model is asked for a mode.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode authMode = ((ConsentViewModel) viewModel).getAuthMode(authType);
                if (authMode != null) {
                    // The legacy callback is built from the fragment's own getViewModel(), not
                    // from the viewModel field that kind 1 passes to its callback.
                    FragmentUtilsKt.openAuthDialogFragment((ConsentFragment) fragment, authMode, new ConsentAuthCallbackLegacy(((ConsentFragment) fragment).getViewModel()));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                AuthType authType = (AuthType) value;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode authMode = ((ConsentViewModel) viewModel).getAuthMode(authType);
                if (authMode != null) {
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((ConsentFragment) fragment, authMode, new ConsentAuthCallback((ConsentViewModel) viewModel));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        throw null;
    }

    /**
     * The arguments come in the order kind, view model, fragment, which is the reverse of
     * RicaricaCellulareSummaryAuthHandler.
     */
    public ConsentAuthHandler(int kind, Object viewModel, Object fragment) {
        // Arity 1 tells the Kotlin Lambda base class that invoke takes a single argument.
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }
}
