/*
 * Kotlin one-argument function object that takes an AuthType and asks the target
 * OperationAuthChoiceFragment's view model for the matching AuthMode. If a mode is found, it
 * starts the authentication flow (kind 0) or the authentication setup flow (kind 1) through
 * AuthNavigation. Either way it hands over a callback built on the same view model and returns
 * Unit.
 */
package unnamed;

import app.mobile.banking.ui.feature.operation.OperationAuthCallback;
import app.mobile.banking.ui.feature.operation.OperationAuthChoiceFragment;
import app.mobile.banking.ui.feature.operation.OperationAuthSetupCallback;
import app.mobile.banking.ui.navigation.AuthNavigation;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;

public final class AuthModeSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Picks the branch in invoke: 0 launches authentication and 1 launches setup. Any other value
     * reaches throw null, which raises a NullPointerException.
     */
    public final int kind;
    /**
     * Stored as Object and cast to OperationAuthChoiceFragment on each call, so a wrong type fails
     * with ClassCastException inside invoke, not in the constructor.
     */
    public final Object target;

    public AuthModeSelector(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override // f7.w.b.l
    public final Object invoke(Object obj) {
        AuthMode mode;
        switch (this.kind) {
            case 0:
                AuthType type = (AuthType) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "it");
                mode = ((OperationAuthChoiceFragment) this.target).getViewModel().findAuthMode(type);
                // A null mode means the view model has no mode for this type. Nothing is launched,
                // and Unit is still returned.
                if (mode != null) {
                    // The false and 4 arguments are passed to launchAuth as they stand; how they
                    // are used is up to that method.
                    AuthNavigation.launchAuth((OperationAuthChoiceFragment) this.target, mode, new OperationAuthCallback(((OperationAuthChoiceFragment) this.target).getViewModel()), false, 4);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                AuthType type2 = (AuthType) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type2, "it");
                mode = ((OperationAuthChoiceFragment) this.target).getViewModel().findAuthMode(type2);
                if (mode != null) {
                    // Setup receives no extra arguments, only the fragment, the mode and a setup
                    // callback on the same view model.
                    AuthNavigation.launchAuthSetup((OperationAuthChoiceFragment) this.target, mode, new OperationAuthSetupCallback(((OperationAuthChoiceFragment) this.target).getViewModel()));
                }
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
