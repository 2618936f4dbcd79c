/*
 * Hides the description field's end icon while the description input has focus, and shows it again
 * once focus leaves.
 */
package app.payments.filter;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.PaymentsFilterBinding;

import kotlin.jvm.internal.Intrinsics;

public final class DescriptionFocusListener implements View.OnFocusChangeListener {
    public final PaymentsFilterBinding binding;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        TextInputLayout textInputLayout = this.binding.paymentDescLayout;
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "paymentDescLayout");
        // The visibility is the inverse of the focus flag: gaining focus gives false and losing
        // focus gives true.
        textInputLayout.setEndIconVisible(!hasFocus);
    }

    public DescriptionFocusListener(PaymentsFilterBinding paymentsFilterBinding) {
        this.binding = paymentsFilterBinding;
    }

}
