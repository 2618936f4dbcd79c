/*
 * Bound reference to the fragment's onToDescriptionUpdate that copies a new description into the
 * description input, but only when it differs from what the field already shows.
 */
package app.payments.filter;

import app.ui.binding.PaymentsFilterBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OnToDescriptionUpdateRef extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        AbstractPaymentsFilterFragment paymentsFilterFragment = (AbstractPaymentsFilterFragment) this.receiver;
        PaymentsFilterBinding paymentsFilterBinding = paymentsFilterFragment.binding;
        if (paymentsFilterBinding != null) {
            androidx.appcompat.widget.AppCompatEditText descInput = paymentsFilterBinding.paymentDescInput;
            Intrinsics.checkNotNullExpressionValue(descInput, "binding.paymentDescInput");
            // Skipping an equal value keeps the cursor in place and avoids firing the field's text
            // watchers, which could send the same value back; a null text compares as the string
            // "null".
            if (!Intrinsics.areEqual(String.valueOf(descInput.getText()), str)) {
                PaymentsFilterBinding paymentsFilterBinding2 = paymentsFilterFragment.binding;
                if (paymentsFilterBinding2 != null) {
                    paymentsFilterBinding2.paymentDescInput.setText(str);
                    return Unit.INSTANCE;
                }
                // The binding is read a second time and throws the same way if it is unset.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public OnToDescriptionUpdateRef(AbstractPaymentsFilterFragment paymentsFilterFragment) {
        super(1, paymentsFilterFragment, AbstractPaymentsFilterFragment.class, "onToDescriptionUpdate", "onToDescriptionUpdate(Ljava/lang/String;)V", 0);
    }
}
