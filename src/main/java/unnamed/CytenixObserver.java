/*
 * Reacts to LiveData changes for a CytenixFragment in one of two ways, fixed by the id given at
 * construction. With id 0, the posted value is ignored and the fragment navigates to the summary
 * destination, passing CytenixNavType.NEW in a fresh Bundle. With id 1, the account carousel is
 * updated in this order: its selected id is set, its cards are replaced with the view model's
 * current account list, and the labels are refreshed last.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import ui.carousel.base.BaseCardCarousel;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;
import it.torralin.hb3.evmera.ui.cytenix.CytenixNavType;
import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import java.io.Serializable;
import java.util.List;

public final class CytenixObserver implements Observer {
    // 0: navigate to the summary, 1: refresh the account carousel
    public final int id;
    /**
     * Must be a CytenixFragment; it is cast on every change.
     */
    public final Object fragment;

    public CytenixObserver(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int id = this.id;
        if (id == 0) {
            // Every change triggers the same navigation with the same argument, regardless of the
            // value observed.
            NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController((CytenixFragment) this.fragment);
            CytenixNavType cytenixNavType = CytenixNavType.NEW;
            Bundle bundle = new Bundle();
            // This checks the class, not the value, so every call takes the same branch. If
            // CytenixNavType is neither Parcelable nor Serializable, navigation never happens. The
            // "navType" key must match what the destination reads.
            if (Parcelable.class.isAssignableFrom(CytenixNavType.class)) {
                bundle.putParcelable("navType", (Parcelable) (Object) cytenixNavType);
            } else if (Serializable.class.isAssignableFrom(CytenixNavType.class)) {
                bundle.putSerializable("navType", cytenixNavType);
            } else {
                throw new UnsupportedOperationException(CytenixNavType.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            navController.navigate(R.id.action_navigate_cytenix_to_cytenix_riepilogo, bundle, null);
        } else if (id == 1) {
            CytenixFragment cytenixFragment = (CytenixFragment) this.fragment;
            BaseCardCarousel baseCardCarousel = cytenixFragment.accountCarousel;
            if (baseCardCarousel != null) {
                Long accountCode = cytenixFragment.getViewModel().selectedAccountCode();
                // The view model's selected account code wins. Only when it is null is the main
                // view model's getLastOffersTime value used as the selected id instead.
                baseCardCarousel.selectedId = accountCode != null ? accountCode : cytenixFragment.getMainViewModel().getLastOffersTime();
            }
            // Accounts come from the LiveData's current value, not from the observed value. When
            // no list is held, the cards stay as they are, but setLabels still runs.
            List<Account> accounts = ((CytenixFragment) this.fragment).getViewModel().getAccounts().getValue();
            if (accounts != null) {
                BaseCardCarousel accountCarousel = ((CytenixFragment) this.fragment).accountCarousel;
                if (accountCarousel != null) {
                    accountCarousel.setCards(accounts);
                }
            }
            ((CytenixFragment) this.fragment).setLabels();
        } else {
            // Any id other than 0 or 1 throws a NullPointerException.
            throw null;
        }
    }
}
