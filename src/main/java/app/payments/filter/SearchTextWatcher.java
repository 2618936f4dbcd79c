/*
 * Feeds the filter's search text to the view model after each edit by posting the field's full
 * contents.
 */
package app.payments.filter;

import android.text.Editable;
import android.text.TextWatcher;

import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final AbstractPaymentsFilterFragment fragment;

    @Override
    public void afterTextChanged(Editable editable) {
        PaymentsFilterViewModel viewModel = this.fragment.getViewModel();
        // A null Editable becomes an empty string, so the view model never receives null.
        String obj = editable != null ? editable.toString() : null;
        if (obj == null) {
            obj = "";
        }
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(obj, "value");
        // postValue hands the value to the main thread, so observers see it later, and only the
        // latest of several quick posts is delivered.
        viewModel.searchText.postValue(obj);
    }

    public SearchTextWatcher(AbstractPaymentsFilterFragment paymentsFilterFragment) {
        this.fragment = paymentsFilterFragment;
    }

    /**
     * Only afterTextChanged acts; the two earlier callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
