/*
 * Applies the news filter when the search button is clicked. It first stores the typed text in the
 * view model's params, keeping both dates. It then copies those params, or takes the defaults if
 * there are none, as the current params and validates them. A valid filter emits on closeFilter
 * and sets the loading flag; a ValidationException goes to the view model's error handler and
 * nothing is emitted on closeFilter.
 */
package app.news.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.core.mobile.ui.databinding.FragmentFilterNewsBinding;
import app.core.banking.ui.util.ValidationException;
import shared.util.extensions.NewsExtensionsKt;

import it.torralin.hb3.evmera.ui.trading.news.NewsFilterFragment;
import it.torralin.hb3.evmera.ui.trading.news.NewsFragmentViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SearchClickListener implements View.OnClickListener {
    public final FragmentFilterNewsBinding binding;
    public final NewsFilterFragment filterFragment;

    public SearchClickListener(FragmentFilterNewsBinding binding, NewsFilterFragment filterFragment) {
        this.binding = binding;
        this.filterFragment = filterFragment;
    }

    @Override
    public final void onClick(View it) {
        NewsFragmentViewModel model = this.filterFragment.getViewModel();
        EditText textInputEditText = this.binding.searchTitleBy;
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "searchTitleBy");
        // A null Editable becomes a null search text, not an empty one.
        Editable textEditable = textInputEditText.getText();
        NewsFragmentViewModel.RicercaNewsParams shown = model.getParams().getValue();
        // Only the text changes; the dates stay.
        model.updateParams(textEditable != null ? textEditable.toString() : null, shown != null ? shown.getStartDate() : null, shown != null ? shown.getEndDate() : null);

        // Apply a copy of the edited params and close the filter once they validate
        NewsFragmentViewModel.RicercaNewsParams currentValue = model.getParams().getValue();
        NewsFragmentViewModel.RicercaNewsParams newParams;
        if (currentValue != null) {
            newParams = new NewsFragmentViewModel.RicercaNewsParams(currentValue.getSearch(), currentValue.getStartDate(), currentValue.getEndDate());
        } else {
            // defaultParams is used only when the params hold no value at all.
            newParams = model.defaultParams();
        }
        // The current params are set before validation, so it holds the new params even when validation fails.
        model.setCurrentParams(newParams);
        try {
            NewsExtensionsKt.validateFilter(newParams);
            model.getCloseFilter().setValue(Unit.INSTANCE);
            // Loading is set to true only when the applied params equal the defaults under equals,
            // and any other filter sets it to false.
            model.getMutableLoading().setValue(Intrinsics.areEqual(model.getCurrentParams(), model.defaultParams()));
        } catch (ValidationException e) {
            model.handleError(e);
        }
    }
}
