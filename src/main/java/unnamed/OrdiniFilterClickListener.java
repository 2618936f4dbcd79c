/*
 * Handles clicks on the OrdiniTitoli filter screen. Kind 0 resets the view model's filter to a
 * copy of its default filter. Kind 1 builds a filter from the view model's states and dates and
 * validates it. If it is valid, kind 1 hands the filter back as a fragment result and pops the
 * back stack. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.core.banking.ui.util.ValidationException;
import it.torralin.hb3.evmera.ui.ordinititoli.filter.OrdiniTitoliFilter;
import it.torralin.hb3.evmera.ui.ordinititoli.filter.OrdiniTitoliFilterFragment;
import it.torralin.hb3.evmera.ui.ordinititoli.filter.OrdiniTitoliFilterViewModel;

import java.util.Objects;

public final class OrdiniFilterClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers this instance acts as.
    public final int kind;
    public final Object fragment;

    public OrdiniFilterClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // This stays null unless validation passes. The null check further down decides between
        // returning a result and staying on the screen.
        OrdiniTitoliFilter ordiniTitoliFilter = null;
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                OrdiniTitoliFilterFragment filterFragment = (OrdiniTitoliFilterFragment) this.fragment;
                int defaultIndex = OrdiniTitoliFilterFragment.DEFAULT_INDEX;
                OrdiniTitoliFilterViewModel viewModel = filterFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                try {
                    OrdiniTitoliFilter newFilter = new OrdiniTitoliFilter(viewModel.states, viewModel.fromDate, viewModel.toDate);
                    // A ValidationException leaves the filter null, so the view model handles the
                    // error and the screen stays open. No other exception type is caught here.
                    ca.cards.support.AppUiHelpers.validateFilter(newFilter);
                    ordiniTitoliFilter = newFilter;
                } catch (ValidationException e) {
                    viewModel.handleException(e);
                }
                if (ordiniTitoliFilter != null) {
                    // The result is set before popBackStack. A listener for
                    // "ordini_titoli_filter_request_key" reads the filter under the
                    // "ordiniTitoliFilter" key.
                    androidx.fragment.app.FragmentKt.setFragmentResult(filterFragment, "ordini_titoli_filter_request_key", androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("ordiniTitoliFilter", ordiniTitoliFilter)));
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filterFragment, "$this$findNavController");
                    NavController controller = NavHostFragment.findNavController(filterFragment);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(controller, "NavHostFragment.findNavController(this)");
                    controller.popBackStack();
                }
            } else {
                throw null;
            }
        } else {
            OrdiniTitoliFilterViewModel viewModel = ((OrdiniTitoliFilterFragment) this.fragment).getViewModel();
            OrdiniTitoliFilter defaultFilter = viewModel.defaultFilter;
            if (defaultFilter != null) {
                // setFilter receives a new object from copy$default, not the defaultFilter
                // instance itself.
                viewModel.setFilter(OrdiniTitoliFilter.copy$default(defaultFilter, null, null, null, 7));
                return;
            }
            // A reset while defaultFilter is null throws UninitializedPropertyAccessException for
            // "defaultOrdiniTitoliFilter" instead of clearing the filter.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("defaultOrdiniTitoliFilter");
            throw null;
        }
    }
}
