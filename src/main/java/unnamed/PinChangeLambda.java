/*
 * Receives text from the three PIN fields of a PinChangeFragment and stores it in the
 * PrivacySecurityViewModel. Variant 0 stores the old PIN, 1 the new PIN and 2 the confirmation.
 * Each call then runs validatePin, which sees the field just written alongside the other two as
 * last stored. It returns Unit.
 */
package unnamed;

import it.torralin.hb3.evmera.ui.profile.privacysecurity.PinChangeFragment;
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PrivacySecurityViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class PinChangeLambda extends Lambda implements Function1 {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    public final Object target;

    public PinChangeLambda(int i, Object obj) {
        super(1);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                String str = (String) obj;
                // Null input throws here before the view model is touched.
                Intrinsics.checkNotNullParameter(str, "it");
                PinChangeFragment pinChangeFragment = (PinChangeFragment) this.target;
                int i = PinChangeFragment.initialIndex;
                PrivacySecurityViewModel viewModel = pinChangeFragment.getViewModel();
                // The view model is checked for null, and the text is checked again under the name
                // pin, before the field is written.
                Objects.requireNonNull(viewModel);
                Intrinsics.checkNotNullParameter(str, "pin");
                // The field is written before validatePin, so validation reads the new value.
                viewModel.oldPinInput = str;
                viewModel.validatePin();
                return Unit.INSTANCE;
            // Variant 1 follows the same steps, for the new PIN.
            case 1:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                PinChangeFragment pinChangeFragment2 = (PinChangeFragment) this.target;
                int i2 = PinChangeFragment.initialIndex;
                PrivacySecurityViewModel viewModel2 = pinChangeFragment2.getViewModel();
                Objects.requireNonNull(viewModel2);
                Intrinsics.checkNotNullParameter(str2, "pin");
                viewModel2.newPinInput = str2;
                viewModel2.validatePin();
                return Unit.INSTANCE;
            // Variant 2 handles the confirmation; any variant value above 2 throws.
            case 2:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                PinChangeFragment pinChangeFragment3 = (PinChangeFragment) this.target;
                int i3 = PinChangeFragment.initialIndex;
                PrivacySecurityViewModel viewModel3 = pinChangeFragment3.getViewModel();
                Objects.requireNonNull(viewModel3);
                Intrinsics.checkNotNullParameter(str3, "pin");
                viewModel3.confirmPinInput = str3;
                viewModel3.validatePin();
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
