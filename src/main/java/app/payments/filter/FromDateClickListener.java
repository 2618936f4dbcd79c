/*
 * Opens a date picker for the start of the payment date range, seeded from the view model's
 * current dates. On selection it stores the chosen day as the from-date and moves straight on to
 * the end-date field.
 */
package app.payments.filter;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.PaymentsFilterBinding;
import app.data.repositories.DateUtils;

import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterViewModel;
import it.torralin.hb3.evmera.views.CDSDatePicker;

import java.time.OffsetDateTime;

import java.util.Date;

public final class FromDateClickListener implements View.OnClickListener {
    public final AbstractPaymentsFilterFragment fragment;

    @Override
    public final void onClick(View view) {
        CDSDatePicker picker = new CDSDatePicker();
        OffsetDateTime time = this.fragment.getViewModel().toDateLiveData.getValue();
        Date toDate = time != null ? DateUtils.toDate(time) : null;
        OffsetDateTime time2 = this.fragment.getViewModel().fromDateLiveData.getValue();
        // The current to-date, or null when unset, goes in the second slot, and the current
        // from-date, falling back to now, goes in the third; the to-date listener mirrors this
        // with the from-date in the first slot.
        picker.setDateLimits(null, toDate, time2 != null ? DateUtils.toDate(time2) : new Date());
        picker.setOnDateSelectedListener(new CDSDatePicker.OnDateSelectedListener() {
            @Override
            public final void onDateSelected(Date date) {
                Intrinsics.checkNotNullParameter(date, "it");
                PaymentsFilterViewModel viewModel = fragment.getViewModel();
                // Going through a local date drops whatever time of day the picker's Date carries
                // before it becomes an OffsetDateTime again.
                OffsetDateTime time = DateUtils.toOffsetDateTime(DateUtils.toLocalDate(date));
                viewModel.fromDate.postValue(time);
                PaymentsFilterBinding paymentsFilterBinding = fragment.binding;
                if (paymentsFilterBinding != null) {
                    TextInputLayout textInputLayout = paymentsFilterBinding.toDateLayout;
                    Intrinsics.checkNotNullExpressionValue(textInputLayout, "binding.toDateLayout");
                    EditText editText = textInputLayout.getEditText();
                    if (editText != null) {
                        // Clicking the to-date field programmatically runs that field's click
                        // handling right after a from-date is chosen; without an edit text nothing
                        // further happens.
                        editText.performClick();
                        return;
                    }
                    return;
                }
                // A null binding ends here with an uninitialized-property exception.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        });
        // getParentFragmentManager throws when the fragment is not attached, so the picker can
        // only open from an attached fragment.
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
        picker.show(fragmentManager);
    }

    public FromDateClickListener(AbstractPaymentsFilterFragment paymentsFilterFragment) {
        this.fragment = paymentsFilterFragment;
    }
}
