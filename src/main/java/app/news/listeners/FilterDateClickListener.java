package app.news.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.data.repositories.DateUtils2;
import app.ui.binding.NewsFilterBinding;
import app.util.TextHelper;

import it.torralin.hb3.evmera.ui.trading.news.NewsFilterFragment;
import it.torralin.hb3.evmera.ui.trading.news.NewsFragmentViewModel;
import it.torralin.hb3.evmera.views.CDSDatePicker;

import java.time.OffsetDateTime;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens a date picker for the news filter and stores the picked date as the third argument of the
 * view model's updateParams.
 */
public final class FilterDateClickListener implements View.OnClickListener {
    public final NewsFilterBinding binding;
    public final NewsFilterFragment filterFragment;

    public FilterDateClickListener(NewsFilterBinding binding, NewsFilterFragment filterFragment) {
        this.binding = binding;
        this.filterFragment = filterFragment;
    }

    @Override
    public final void onClick(View it) {

        // Takes focus off the search field before the picker dialog opens.
        if (this.binding.searchTitleBy.hasFocus()) {
            this.binding.searchTitleBy.clearFocus();
        }
        CDSDatePicker picker = new CDSDatePicker();
        NewsFragmentViewModel.NewsSearchParams params = filterFragment.getViewModel().searchParams.getValue();
        OffsetDateTime startDate;
        Date minDate;
        // The picker cannot go before the current start date; with no params or no start date
        // there is no lower bound.
        if (params != null && (startDate = params.startDate) != null) {
            minDate = DateUtils2.toDate(startDate);
        } else {
            minDate = null;
        }
        OffsetDateTime endDate;
        Date maxDate;
        // The upper bound is the current end date, or now when none is set, so future dates are
        // always rejected.
        if (params != null && (endDate = params.endDate) != null) {
            maxDate = DateUtils2.toDate(endDate);
        } else {
            maxDate = new Date();
        }
        picker.configure(TextHelper.buildValidators(picker, minDate, null, maxDate), false, true);
        picker.setOnDateSelectedListener(
                new CDSDatePicker.OnDateSelectedListener() {
                    @Override
                    public final void onDateSelected(Date date) {
                        Intrinsics.checkNotNullParameter(date, "it");
                        // Mask 3 sets bits 0 and 1, so the first two parameters keep their
                        // defaults and only the date is passed.
                        NewsFragmentViewModel.updateParams$default(filterFragment.getViewModel(), null, null, DateUtils2.toOffsetDateTime(date), 3);
                    }
                });
        FragmentManager parentFragmentManager = filterFragment.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
        picker.show(parentFragmentManager);
    }
}
