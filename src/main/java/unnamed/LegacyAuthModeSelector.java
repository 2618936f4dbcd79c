/*
 * Kotlin one-argument function object for the payment authentication choice screen. It maps an
 * AuthType to an AuthMode through the PaymentAuthChoiceFragment's view model. When a mode exists,
 * it starts authentication (kind 0) or authentication setup (kind 1) through AuthNavigation with a
 * payment callback on that view model. It always returns Unit unless kind is unknown.
 */
package unnamed;

import app.mobile.banking.ui.feature.payment.PaymentAuthCallback;
import app.mobile.banking.ui.feature.payment.PaymentAuthChoiceFragment;
import app.mobile.banking.ui.feature.payment.PaymentAuthSetupCallback;
import app.mobile.banking.ui.navigation.AuthNavigation;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;

public final class LegacyAuthModeSelector extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * 0 selects authentication and 1 selects setup; any other value throws a NullPointerException
     * in invoke.
     */
    public final int kind;
    /**
     * Cast to PaymentAuthChoiceFragment at each call, so a wrong type surfaces only when invoke
     * runs.
     */
    public final Object target;

    public LegacyAuthModeSelector(int i, Object obj) {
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
                mode = ((PaymentAuthChoiceFragment) this.target).getViewModel().findAuthMode(type);
                // No mode for the given type means no flow starts; the call still completes with
                // Unit.
                if (mode != null) {
                    // false and 4 are forwarded unchanged to launchAuth, which defines their
                    // meaning.
                    AuthNavigation.launchAuth((PaymentAuthChoiceFragment) this.target, mode, new PaymentAuthCallback(((PaymentAuthChoiceFragment) this.target).getViewModel()), false, 4);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                AuthType type2 = (AuthType) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type2, "it");
                mode = ((PaymentAuthChoiceFragment) this.target).getViewModel().findAuthMode(type2);
                if (mode != null) {
                    // Setup gets only the fragment, the mode and a setup callback bound to the
                    // same view model.
                    AuthNavigation.launchAuthSetup((PaymentAuthChoiceFragment) this.target, mode, new PaymentAuthSetupCallback(((PaymentAuthChoiceFragment) this.target).getViewModel()));
                }
                return kotlin.Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
