/*
 * Opens a date picker from the news filter screen and writes the picked day into the view model's
 * search params as the end date. Before showing it, the listener drops focus from the search text
 * field, bounds the picker below by the current start date when one is set, and above by the
 * present moment. The selection callback then reads the params afresh and calls updateParams with
 * the search text and start date unchanged.
 */
package app.news.listeners;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.data.repositories.DateUtils;
import app.core.mobile.ui.databinding.FragmentFilterNewsBinding;
import common.util.text.helper.TextHelper;

import it.torralin.hb3.evmera.ui.trading.news.NewsFilterFragment;
import it.torralin.hb3.evmera.ui.trading.news.NewsFragmentViewModel;
import it.torralin.hb3.evmera.views.CDSDatePicker;

import java.time.OffsetDateTime;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class FilterDateClickListener implements View.OnClickListener {
    public final FragmentFilterNewsBinding binding;
    public final NewsFilterFragment filterFragment;

    public FilterDateClickListener(FragmentFilterNewsBinding binding, NewsFilterFragment filterFragment) {
        this.binding = binding;
        this.filterFragment = filterFragment;
    }

    @Override
    public final void onClick(View it) {

        if (this.binding.searchTitleBy.hasFocus()) {
            this.binding.searchTitleBy.clearFocus();
        }
        CDSDatePicker picker = new CDSDatePicker();
        NewsFragmentViewModel.RicercaNewsParams params = filterFragment.getViewModel().getParams().getValue();
        OffsetDateTime startDate;
        Date minDate;
        // With no params yet, or no start date in them, minDate stays null, so this listener gives
        // the picker no lower bound.
        if (params != null && (startDate = params.getStartDate()) != null) {
            minDate = DateUtils.toDate(startDate);
        } else {
            minDate = null;
        }
        // The upper bound is now, whether or not an end date is set, so future dates are
        // always rejected.
        Date maxDate = new Date();
        picker.addCustomValidator(TextHelper.buildValidators(picker, minDate, null, maxDate), false, true);
        picker.setOnDateSelectedListener(
                new CDSDatePicker.OnDateSelectedListener() {
                    @Override
                    public final void onDateSelected(Date date) {
                        Intrinsics.checkNotNullParameter(date, "it");
                        NewsFragmentViewModel model = filterFragment.getViewModel();
                        // The params are read again at selection time, so the latest value is
                        // kept, not the one seen when the picker opened; a null value passes null
                        // for the search text and start date.
                        NewsFragmentViewModel.RicercaNewsParams current = model.getParams().getValue();
                        // Only the end date changes; the text and the start date stay.
                        model.updateParams(current != null ? current.getSearch() : null, current != null ? current.getStartDate() : null, DateUtils.toOffsetDateTime(date));
                    }
                });
        FragmentManager parentFragmentManager = filterFragment.getParentFragmentManager();
        Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
        picker.show(parentFragmentManager);
    }
}
