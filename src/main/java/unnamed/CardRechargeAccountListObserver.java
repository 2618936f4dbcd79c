/*
 * Feeds account lists from LiveData into the two carousels of the card recharge screen. Type 0
 * updates the account carousel. Type 1 updates the rechargeable carousel, and first, when an
 * account id is already selected, it flags that account as missing if a non-empty list no longer
 * contains it. In both cases the carousel's selected item is set before the list is submitted. A
 * carousel whose helper is still null is left alone.
 */
package unnamed;

import app.ui.cardrecharge.AccountCardRechargeFragment;
import ui.carousel.base.BaseCardCarousel;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import java.util.Iterator;
import java.util.List;

public final class CardRechargeAccountListObserver<T> implements androidx.lifecycle.Observer {
    public final int type;
    public final Object fragment;

    public CardRechargeAccountListObserver(int i, Object fragment) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        int type = this.type;
        if (type != 0) {
            if (type != 1) {
                throw null;
            }
            List list = (List) value;
            AccountCardRechargeFragment rechargeFragment = (AccountCardRechargeFragment) this.fragment;
            String selectedAccountId = rechargeFragment.getViewModel().formData.selectedAccountId;
            // A null or empty selected id skips the search, so no missing flag can be raised.
            if (selectedAccountId != null && selectedAccountId.length() != 0) {
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Flag the selection when the selected account is no longer in the list
                boolean found = false;
                if (!list.isEmpty()) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        if (Intrinsics.areEqual(((Account) iterator.next()).accountId, ((AccountCardRechargeFragment) this.fragment).getViewModel().formData.selectedAccountId)) {
                            found = true;
                            break;
                        }
                    }
                }
                // An empty list never raises the flag: a selected id with an empty list leaves
                // selectedAccountMissing as it was. This code only ever sets the flag to true and
                // never clears it.
                if (!found && !list.isEmpty()) {
                    ((AccountCardRechargeFragment) this.fragment).getViewModel().setSelectedAccountMissing(true);
                }
            }
            AccountCardRechargeFragment carouselFragment = (AccountCardRechargeFragment) this.fragment;
            BaseCardCarousel baseCardCarousel = carouselFragment.rechargeableCarouselHelper;
            if (baseCardCarousel != null) {
                // The view model's selection is written first and then replaced by the main view
                // model's selection when the helper is still present, so the main view model's
                // value is the one in place when submitList runs.
                baseCardCarousel.selectedItem = carouselFragment.getViewModel().rechargeableSelection;
                AccountCardRechargeFragment mainFragment = (AccountCardRechargeFragment) this.fragment;
                BaseCardCarousel baseCardCarousel2 = mainFragment.rechargeableCarouselHelper;
                if (baseCardCarousel2 != null) {
                    baseCardCarousel2.selectedItem = mainFragment.getMainViewModel().selectedRechargeable;
                }
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // The list is submitted only when the helper exists; with a null helper this
                // update is dropped.
                baseCardCarousel.submitList(list);
            }
            return;
        }
        List list = (List) value;
        AccountCardRechargeFragment carouselFragment = (AccountCardRechargeFragment) this.fragment;
        BaseCardCarousel baseCardCarousel3 = carouselFragment.accountCarouselHelper;
        if (baseCardCarousel3 != null) {
            // Accounts follow the same pattern: accountSelection is overwritten by the main view
            // model's selectedAccount before the list is submitted.
            baseCardCarousel3.selectedItem = carouselFragment.getViewModel().accountSelection;
            AccountCardRechargeFragment mainFragment = (AccountCardRechargeFragment) this.fragment;
            BaseCardCarousel baseCardCarousel4 = mainFragment.accountCarouselHelper;
            if (baseCardCarousel4 != null) {
                baseCardCarousel4.selectedItem = mainFragment.getMainViewModel().selectedAccount;
            }
            Intrinsics.checkNotNullExpressionValue(list, "it");
            baseCardCarousel3.submitList(list);
        }
    }
}
