/*
 * Feeds the two PIN fields of a PinResetFragment into its LoginViewModel. Variant 0 stores
 * currentPin and variant 1 stores pin; each then calls validatePins so the check sees the latest
 * value of both. It returns Unit.
 */
package unnamed;

import it.torralin.hb3.evmera.ui.login.LoginViewModel;
import it.torralin.hb3.evmera.ui.login.PinResetFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class PinResetLambda extends Lambda implements Function1 {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    public final Object target;

    public PinResetLambda(int i, Object obj) {
        super(1);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                // Null text throws here, and nothing is stored.
                Intrinsics.checkNotNullParameter(str, "it");
                PinResetFragment pinResetFragment = (PinResetFragment) this.target;
                int i = PinResetFragment.DEFAULT_INT;
                LoginViewModel loginViewModel = pinResetFragment.getLoginViewModel();
                Objects.requireNonNull(loginViewModel);
                Intrinsics.checkNotNullParameter(str, "pin");
                // Stored before validatePins runs, so the check includes this entry.
                loginViewModel.currentPin = str;
                loginViewModel.validatePins();
                return Unit.INSTANCE;
            // Same steps, but writing pin instead of currentPin.
            case 1:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                PinResetFragment pinResetFragment2 = (PinResetFragment) this.target;
                int i2 = PinResetFragment.DEFAULT_INT;
                LoginViewModel loginViewModel2 = pinResetFragment2.getLoginViewModel();
                Objects.requireNonNull(loginViewModel2);
                Intrinsics.checkNotNullParameter(str2, "pin");
                loginViewModel2.pin = str2;
                loginViewModel2.validatePins();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
