/*
 * Keeps the filter screen's two text fields in step with the view model's filter. Every emitted
 * BilancioFilter writes its label into the filter-type input and its formatted from-to period into
 * the period input.
 */
package app.bilancio.filter;

import androidx.lifecycle.Observer;

import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilter;
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilterViewModel;

import app.ui.binding.FragmentBilancioFilterBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FilterObserver implements Observer<BilancioFilter> {
    public final AbstractBilancioFilterFragment fragment;

    public FilterObserver(AbstractBilancioFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BilancioFilter bilancioFilter) {
        BilancioFilter bilancioFilter2 = bilancioFilter;
        AbstractBilancioFilterFragment fragment = this.fragment;
        CharSequence label = bilancioFilter2.getLabel(fragment);
        FragmentBilancioFilterBinding fragmentBilancioFilterBinding = fragment.binding;
        // A null binding means the fields were never set up; the Kotlin helper then throws
        // UninitializedPropertyAccessException for the lateinit binding, and the throw after it
        // only marks the path as one that never returns.
        if (fragmentBilancioFilterBinding != null) {
            fragmentBilancioFilterBinding.filterTypeInput.setText(label, false);
            AbstractBilancioFilterFragment fragment2 = this.fragment;
            BilancioFilterViewModel viewModel = fragment2.getViewModel();

            AbstractBilancioFilterFragment fragment3 = this.fragment;
            Intrinsics.checkNotNullParameter(viewModel, "viewModel");
            Intrinsics.checkNotNullParameter(fragment3, "fragment");
            // The period text is built from the filter's own fromDate and toDate, not from the
            // view model's start and end dates.
            CharSequence periodText = bilancioFilter2.formatPeriod(bilancioFilter2.fromDate, bilancioFilter2.toDate, viewModel, fragment3);
            FragmentBilancioFilterBinding fragmentBilancioFilterBinding2 = fragment2.binding;
            if (fragmentBilancioFilterBinding2 != null) {
                fragmentBilancioFilterBinding2.periodInput.setText(periodText);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
