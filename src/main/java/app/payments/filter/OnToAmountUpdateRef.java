/*
 * Bound reference to the fragment's onToAmountUpdate that writes a new to-amount into the form,
 * formatted, or clears the field when the value is null.
 */
package app.payments.filter;

import app.ui.binding.PaymentsFilterBinding;

import app.ui.fragment.util.AmountFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OnToAmountUpdateRef extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object obj) {
        Double d = (Double) obj;
        PaymentsFilterBinding paymentsFilterBinding = ((AbstractPaymentsFilterFragment) this.receiver).binding;
        // A binding that is not yet set throws an uninitialized-property exception instead of
        // updating the field.
        if (paymentsFilterBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        paymentsFilterBinding.toAmount.setText(d != null ? AmountFormatter.formatAmount(d.doubleValue()) : "");
        return Unit.INSTANCE;
    }

    public OnToAmountUpdateRef(AbstractPaymentsFilterFragment paymentsFilterFragment) {
        // Arity 1 with the fragment as receiver; invoke reads that receiver back through
        // this.receiver.
        super(1, paymentsFilterFragment, AbstractPaymentsFilterFragment.class, "onToAmountUpdate", "onToAmountUpdate(Ljava/lang/Double;)V", 0);
    }
}
