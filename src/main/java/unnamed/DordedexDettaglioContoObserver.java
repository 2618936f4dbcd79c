/*
 * Responds to Unit events on an account detail screen of the user profile. Variant 0 shows the
 * view model's success message in a long snackbar with a success icon and a close icon. Variant 1
 * finds the service list that matches the selected service id and maps its accounts to carousel
 * cards. It then marks the selected account in the carousel, submits the cards and selects that
 * account in the fragment.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.correspondence.dto.AccountProfile;
import app.correspondence.dto.ServiceAccountList;
import app.ui.fragment.util.SnackbarMessage;
import ca.cards.support.AppUiHelpers;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.profiloutenterapporti.ProfiloUtenteDordedexViewModel;
import it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto.DordedexDettaglioContoFragment;
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration;
import ui.carousel.base.BaseCardCarousel;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;

/**
 * Observer for DordedexDettaglioContoFragment. Variant 0 shows the success snackbar. Variant 1
 * rebuilds the account carousel. Any other variant throws NullPointerException.
 */
public final class DordedexDettaglioContoObserver<T> implements Observer {
    public final int variant;
    public final Object target;

    public DordedexDettaglioContoObserver(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object t) {
        // Holds the selected account id passed to selectAccount, or null when no account is
        // selected.
        Long l;
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                Unit unit = (Unit) t;
                ProfiloUtenteDordedexViewModel viewModel = ((DordedexDettaglioContoFragment) this.target).getViewModel();
                // A null list value yields an empty card list rather than an error.
                Iterable iterable = (List) viewModel.accountLists.getValue();
                List list;
                if (iterable != null) {
                    Iterator it = iterable.iterator();
                    Object obj;
                    // first service whose id matches the selected one
                    while (true) {
                        if (it.hasNext()) {
                            obj = it.next();
                            int serviceId = ((ServiceAccountList) obj).serviceId;
                            Integer selectedServiceId = viewModel.selectedServiceId;
                            // A null selected service id matches nothing, so the carousel receives
                            // an empty list. For example, services with ids 3 and 7 and a selected
                            // id of 7 pick the second service, while a selected id of 5 picks
                            // none.
                            if (selectedServiceId != null && serviceId == selectedServiceId.intValue()) {
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }
                    ServiceAccountList serviceAccountList = (ServiceAccountList) obj;
                    if (serviceAccountList != null) {
                        // Each card is built with the current balance visibility, the translated
                        // availability title, the view model's formatter and the service's label;
                        // the last argument is an empty string.
                        list = AppUiHelpers.mapAccountCards(serviceAccountList.accounts, viewModel.balanceVisible, viewModel.translate("card_conto.title.disponibilita"), viewModel.formatter, viewModel.getServiceLabel(serviceAccountList.serviceId), "");
                    } else {
                        list = EmptyList.INSTANCE;
                    }
                } else {
                    list = EmptyList.INSTANCE;
                }
                AccountProfile selectedAccount = ((DordedexDettaglioContoFragment) this.target).getViewModel().getSelectedAccount();
                BaseCardCarousel accountCarousel = ((DordedexDettaglioContoFragment) this.target).accountCarousel;
                // When the carousel is not built, both carousel steps are skipped, but
                // selectAccount still runs.
                if (accountCarousel != null) {
                    // The carousel's selected id is set before the cards are submitted, and it
                    // becomes null when there is no selected account.
                    accountCarousel.selectedId = selectedAccount != null ? selectedAccount.accountId : null;
                }
                if (accountCarousel != null) {
                    accountCarousel.submitItems(list);
                }
                DordedexDettaglioContoFragment dordedexDettaglioContoFragment = (DordedexDettaglioContoFragment) this.target;
                if (selectedAccount != null) {
                    l = selectedAccount.accountId;
                } else {
                    l = null;
                }
                // This is called even when no account is selected, and then it receives null.
                dordedexDettaglioContoFragment.selectAccount(l);
            } else {
                throw null;
            }
        } else {
            Unit unit2 = (Unit) t;
            String x;
            // A null success message is shown as an empty string.
            DordedexDettaglioContoFragment.getSnackbarQueue((DordedexDettaglioContoFragment) this.target)
                    .show(new SnackbarMessage(R.drawable.ic_result_success_16,
                    (x = ((DordedexDettaglioContoFragment) this.target).getViewModel().successMessage) == null ? "" : x, null, R.drawable.ic_close_edit,
                    CDSFadingSnackbarDuration.LONG_DURATION, null, null, null, null));
        }
    }
}
