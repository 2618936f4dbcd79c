package app.news.listeners;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import app.ui.binding.NewsFilterBinding;
import app.ui.fragment.util.AuthException;
import app.util.ParamsValidator;

import it.torralin.hb3.evmera.ui.trading.news.NewsFilterFragment;
import it.torralin.hb3.evmera.ui.trading.news.NewsFragmentViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Applies the typed search text, then validates the resulting params before closing the filter.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final NewsFilterBinding binding;
    public final NewsFilterFragment filterFragment;

    public SearchClickListener(NewsFilterBinding binding, NewsFilterFragment filterFragment) {
        this.binding = binding;
        this.filterFragment = filterFragment;
    }

    @Override
    public final void onClick(View it) {
        NewsFragmentViewModel model = this.filterFragment.getViewModel();
        EditText textInputEditText = this.binding.searchTitleBy;
        Intrinsics.checkNotNullExpressionValue(textInputEditText, "searchTitleBy");
        Editable textEditable = textInputEditText.getText();
        // Mask 6 sets bits 1 and 2, so only the search text is passed and the other two parameters
        // keep their defaults.
        NewsFragmentViewModel.updateParams$default(model, textEditable != null ? textEditable.toString() : null, null, null, 6);

        // Apply a copy of the edited params and close the filter once they validate
        NewsFragmentViewModel.NewsSearchParams currentValue = model.params.getValue();
        NewsFragmentViewModel.NewsSearchParams newParams;
        // With no current value, the defaults are used instead of a copy.
        if (currentValue != null) {
            newParams = new NewsFragmentViewModel.NewsSearchParams(currentValue.search, currentValue.startDate, currentValue.endDate);
        } else {
            newParams = model.defaultParams();
        }
        // curr is set before validation, so it holds the new params even when validation fails.
        model.curr = newParams;
        try {
            ParamsValidator.validate(newParams);
            model.closeFilter.setValue(Unit.INSTANCE);
            // Loading becomes true only when the applied params equal the defaults.
            model.loading.setValue(Intrinsics.areEqual(model.curr, model.defaultParams()));
        } catch (AuthException e) {
            model.handleError(e);
        }
    }
}
