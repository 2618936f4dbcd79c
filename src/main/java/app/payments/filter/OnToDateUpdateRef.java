/*
 * Bound reference to the fragment's onToDateUpdate. It shows the new to-date as formatted text, or
 * empty text when the date is null, then refreshes the month buttons.
 */
package app.payments.filter;

import java.time.OffsetDateTime;

import app.ui.binding.PaymentsFilterBinding;
import app.data.repositories.DateUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OnToDateUpdateRef extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object obj) {
        OffsetDateTime offsetDateTime = (OffsetDateTime) obj;
        AbstractPaymentsFilterFragment paymentsFilterFragment = (AbstractPaymentsFilterFragment) this.receiver;
        PaymentsFilterBinding paymentsFilterBinding = paymentsFilterFragment.binding;
        if (paymentsFilterBinding != null) {
            paymentsFilterBinding.toDateInput.setText(offsetDateTime != null ? DateUtils.formatDate(offsetDateTime) : "");
            // Runs after the text is set, so the buttons are refreshed once the field holds the
            // new to-date; this happens for null and non-null dates alike.
            paymentsFilterFragment.updateMonthButtons();
            return Unit.INSTANCE;
        }
        // A binding that is not yet set throws here instead of updating the field.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public OnToDateUpdateRef(AbstractPaymentsFilterFragment paymentsFilterFragment) {
        super(1, paymentsFilterFragment, AbstractPaymentsFilterFragment.class, "onToDateUpdate", "onToDateUpdate(Ljava/time/OffsetDateTime;)V", 0);
    }
}
