/*
 * Handles the two buttons of the balance filter screen. The kind fixed at construction picks the
 * branch, and the filter fragment's view model is read again on every click. One branch copies the
 * view model's default filter into the current filter. The other builds the filter, publishes it
 * as a fragment result and leaves the screen. Any other kind reaches throw null, which raises a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.fragment.util.AuthException;
import app.bilancio.filter.AbstractBilancioFilterFragment;
import ca.cards.support.AppUiHelpers;
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilter;
import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilterViewModel;
import it.torralin.hb3.evmera.ui.bilancio.filter.Relationship;

import java.time.OffsetDateTime;

// kind 0 resets the filter to its default, kind 1 returns the chosen filter to the caller.
public final class BilancioFilterClickListener implements View.OnClickListener {
    /**
     * Typed as Object and cast to AbstractBilancioFilterFragment on each click, so a wrong type
     * fails only when the button is pressed.
     */
    public final Object fragment;
    public final int kind;

    public BilancioFilterClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AbstractBilancioFilterFragment filterFragment = (AbstractBilancioFilterFragment) fragment;
                BilancioFilterViewModel bilancioFilterViewModel = filterFragment.getViewModel();
                // Read straight from the field; null here leads to the
                // UninitializedPropertyAccessException below instead of a reset.
                BilancioFilter bilancioFilter = bilancioFilterViewModel._defaultBilancioFilter;
                if (bilancioFilter != null) {
                    Relationship relationship = bilancioFilter.relationship;
                    OffsetDateTime fromDate = bilancioFilter.fromDate;
                    OffsetDateTime toDate = bilancioFilter.toDate;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fromDate, "fromDate");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(toDate, "toDate");
                    // A new BilancioFilter carrying the default's relationship and dates is set,
                    // not the default instance itself; a null fromDate or toDate fails the checks
                    // just above first.
                    bilancioFilterViewModel.setFilter(new BilancioFilter(relationship, fromDate, toDate));
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("_defaultBilancioFilter");
                throw null;
            }
            case 1: {
                AbstractBilancioFilterFragment filterFragment = (AbstractBilancioFilterFragment) fragment;
                BilancioFilterViewModel bilancioFilterViewModel = filterFragment.getViewModel();
                BilancioFilter filter = null;
                // An AuthException from buildFilter or requireResult goes to handleError and
                // leaves filter null, so no result is sent and the screen stays open.
                try {
                    BilancioFilter built = bilancioFilterViewModel.buildFilter();
                    AppUiHelpers.requireResult(built);
                    filter = built;
                } catch (AuthException authException) {
                    bilancioFilterViewModel.handleError(authException);
                }
                if (filter != null) {
                    // The filter is stored under request key "bilancio_filter_request_key" at
                    // bundle key "bilancioFilter" before the pop, so the previous destination can
                    // read it when it comes back.
                    androidx.fragment.app.FragmentKt.setFragmentResult(filterFragment, "bilancio_filter_request_key", androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("bilancioFilter", filter)));
                    NavController navController = NavHostFragment.findNavController(filterFragment);
                    navController.popBackStack();
                }
                return;
            }
        }
        throw null;
    }
}
