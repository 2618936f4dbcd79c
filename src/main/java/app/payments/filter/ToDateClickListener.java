/*
 * Opens a date picker for the end of the payment date range, seeded from the view model's current
 * dates, and stores the chosen day as the new to-date.
 */
package app.payments.filter;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import app.data.repositories.DateUtils;

import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterViewModel;
import it.torralin.hb3.evmera.views.CDSDatePicker;

import java.time.OffsetDateTime;

import java.util.Date;

public final class ToDateClickListener implements View.OnClickListener {
    public final AbstractPaymentsFilterFragment fragment;

    @Override
    public final void onClick(View view) {
        CDSDatePicker picker = new CDSDatePicker();
        OffsetDateTime time = this.fragment.getViewModel().fromDateLiveData.getValue();
        Date fromDate = time != null ? DateUtils.toDate(time) : null;
        OffsetDateTime time2 = this.fragment.getViewModel().toDateLiveData.getValue();
        // The from-date, or null when unset, goes in the first slot, and the current to-date,
        // falling back to now, goes in the third, mirroring the from-date listener's use of the
        // second slot.
        picker.setDateLimits(fromDate, null, time2 != null ? DateUtils.toDate(time2) : new Date());
        picker.setOnDateSelectedListener(new CDSDatePicker.OnDateSelectedListener() {
            @Override
            public final void onDateSelected(Date date) {
                Intrinsics.checkNotNullParameter(date, "it");
                PaymentsFilterViewModel viewModel = fragment.getViewModel();
                // Going through a local date drops the time of day that the picker's Date carries.
                OffsetDateTime time = DateUtils.toOffsetDateTime(DateUtils.toLocalDate(date));
                // Unlike the from-date picker, selecting a date here does not go on to click
                // another field.
                viewModel.toDate.postValue(time);
            }
        });
        // getParentFragmentManager throws when the fragment is not attached, so the picker can
        // only open from an attached fragment.
        FragmentManager fragmentManager = fragment.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
        picker.show(fragmentManager);
    }

    public ToDateClickListener(AbstractPaymentsFilterFragment paymentsFilterFragment) {
        this.fragment = paymentsFilterFragment;
    }
}
