package app.account.carddetail.deals;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Collections;
import java.util.List;

import it.torralin.hb3.evmera.di.AppContainer;
import it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals.NonAccountedDealsViewModel;
import it.torralin.hb3.evmera.views.lastmovement.DealMovement;

/**
 * Base of the account detail's list of operations not yet booked: the screen gives its view model, whose
 * rows the list's adapter reads.
 */
public abstract class AccountDetailFragment extends Fragment {

    public AccountDetailFragment(int layoutId) {
        super(layoutId);
    }

    public abstract NonAccountedDealsViewModel getViewModel();

    /** The view models come from the app's container. */
    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppContainer.from(requireContext()).getViewModelFactory();
    }

    /** The rows loaded so far (none before the first load). */
    public List<DealMovement> getDealMovements() {
        List<DealMovement> deals = getViewModel().getDeals().getValue();
        return deals != null ? deals : Collections.emptyList();
    }
}
