/*
 * Bound reference to the fragment's onPaymentStateListUpdate that turns the selected payment
 * states into the text of the states dropdown.
 */
package app.payments.filter;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.domain.models.payments.request.PaymentState;

import java.util.List;
import java.util.Objects;

import app.ui.binding.PaymentsFilterBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class OnPaymentStateListUpdateRef extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object obj) {
        List list = (List) obj;
        AbstractPaymentsFilterFragment paymentsFilterFragment = (AbstractPaymentsFilterFragment) this.receiver;
        int i = AbstractPaymentsFilterFragment.defaultIndex;
        Objects.requireNonNull(paymentsFilterFragment);
        CharSequence charSequence = "";
        // A list as long as PaymentState.getCount() counts as everything selected: with a count of
        // 4, four entries show the all-options string.
        if (list != null && list.size() == PaymentState.getCount()) {
            charSequence = paymentsFilterFragment.getString(R.string.pagamenti_effettuati_filter_all_options);
        } else if (!(list == null || list.isEmpty())) {
            // Any shorter non-empty list shows only its first state's label, so two selected
            // states display as one; a null or empty list leaves the text empty.
            charSequence = paymentsFilterFragment.paymentStateLabel((PaymentState) list.get(0));
        }
        PaymentsFilterBinding paymentsFilterBinding = paymentsFilterFragment.binding;
        if (paymentsFilterBinding != null) {
            // The false argument sets the text without running the dropdown's filtering.
            paymentsFilterBinding.paymentStatesDropDown.setText(charSequence, false);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public OnPaymentStateListUpdateRef(AbstractPaymentsFilterFragment paymentsFilterFragment) {
        super(1, paymentsFilterFragment, AbstractPaymentsFilterFragment.class, "onPaymentStateListUpdate", "onPaymentStateListUpdate(Ljava/util/List;)V", 0);
    }
}
