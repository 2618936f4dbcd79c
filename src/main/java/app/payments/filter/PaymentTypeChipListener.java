/*
 * Handles a click on a payment-type chip by removing that type from the view model's selected
 * types and posting the shortened list.
 */
package app.payments.filter;

import android.view.View;

import com.google.android.material.chip.ChipGroup;

import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterViewModel;
import it.torralin.hb3.domain.models.payments.request.PaymentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentTypeChipListener implements View.OnClickListener {
    public final PaymentType paymentType;
    public final AbstractPaymentsFilterFragment fragment;

    @Override
    public final void onClick(View view) {
        PaymentsFilterViewModel viewModel = this.fragment.getViewModel();
        PaymentType paymentType = this.paymentType;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        List<PaymentType> types = viewModel.paymentTypes.getValue();
        List remaining = null;
        if (types != null) {
            // Works on a mutable copy so the list the view model currently holds is never changed
            // in place; remove drops the first equal entry and leaves the copy unchanged when the
            // type is absent.
            remaining = kotlin.collections.CollectionsKt.toMutableList(types);
            ((ArrayList) remaining).remove(paymentType);
        }
        // A null current list is posted as null, and an unchanged copy is still posted.
        viewModel.paymentTypes.postValue(remaining);
    }

    public PaymentTypeChipListener(PaymentType paymentType, AbstractPaymentsFilterFragment paymentsFilterFragment, ChipGroup chipGroup) {
        this.paymentType = paymentType;
        this.fragment = paymentsFilterFragment;
    }

}
