package unnamed;

import app.mobile.banking.ui.feature.payment.PaymentAuthCallback;
import app.mobile.banking.ui.feature.payment.PaymentAuthChoiceFragment;
import app.mobile.banking.ui.feature.payment.PaymentAuthSetupCallback;
import app.mobile.banking.ui.navigation.AuthNavigation;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;

/**
 * PaymentAuthChoiceFragment counterpart of AuthModeSelector. Kind 0 launches authentication with a
 * PaymentAuthCallback and kind 1 launches setup with a PaymentAuthSetupCallback; any other kind
 * throws NullPointerException.
 */
public final class LegacyAuthModeSelector extends f7.w.c.l implements f7.w.b.l {
    public final int kind;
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
                f7.w.c.j.g(type, "it");
                mode = ((PaymentAuthChoiceFragment) this.target).getViewModel().findAuthMode(type);
                // When findAuthMode returns null for the type, no flow starts. The callback is
                // built on every tap from the view model current at that moment.
                if (mode != null) {
                    AuthNavigation.launchAuth((PaymentAuthChoiceFragment) this.target, mode, new PaymentAuthCallback(((PaymentAuthChoiceFragment) this.target).getViewModel()), false, 4);
                }
                return f7.q.a;
            case 1:
                AuthType type2 = (AuthType) obj;
                f7.w.c.j.g(type2, "it");
                mode = ((PaymentAuthChoiceFragment) this.target).getViewModel().findAuthMode(type2);
                if (mode != null) {
                    AuthNavigation.launchAuthSetup((PaymentAuthChoiceFragment) this.target, mode, new PaymentAuthSetupCallback(((PaymentAuthChoiceFragment) this.target).getViewModel()));
                }
                return f7.q.a;
            default:
                throw null;
        }
    }
}
