/*
 * Sets the selectedId of one of the two card carousels on a SelsazaCardsRechargeFragment and then
 * hands it the new account list. Id 1 first checks that the view model's selected account is still
 * in the list, and asks for a refresh when it is not. A carousel that is still null is skipped, so
 * an emission that comes before the carousels exist leaves them untouched.
 */
package unnamed;

import androidx.lifecycle.Observer;

import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import kotlin.jvm.internal.Intrinsics;

import selsaza.recharge.ui.SelsazaCardsRechargeFragment;
import ui.carousel.base.BaseCardCarousel;

import java.util.Iterator;
import java.util.List;

/**
 * Observer of the account list on SelsazaCardsRechargeFragment. Id 0 feeds the account carousel.
 * Id 1 checks the selection and feeds the rechargeable carousel. Any other id throws a
 * NullPointerException.
 */
public final class SelsazaRechargeAccountListObserver<T> implements Observer<List<? extends Account>> {
    public final int id;
    public final Object target;

    public SelsazaRechargeAccountListObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(List<? extends Account> list) {
        boolean found;
        List<? extends Account> accounts = list;
        int i = this.id;
        if (i == 0) {
            SelsazaCardsRechargeFragment selsazaCardsRechargeFragment = (SelsazaCardsRechargeFragment) this.target;
            BaseCardCarousel accountCarousel = selsazaCardsRechargeFragment.accountCarousel;
            // With no account carousel yet, id 0 drops the list and changes nothing.
            if (accountCarousel != null) {
                accountCarousel.selectedId = selsazaCardsRechargeFragment.getViewModel().accountSelectedId;
                SelsazaCardsRechargeFragment currentFragment = (SelsazaCardsRechargeFragment) this.target;
                BaseCardCarousel currentCarousel = currentFragment.accountCarousel;
                if (currentCarousel != null) {
                    currentCarousel.selectedId = currentFragment.getMainViewModel().lastOffersTime;
                }
                // A null list throws a NullPointerException here, but only once the carousel is
                // known to exist.
                Intrinsics.checkNotNullExpressionValue(accounts, "it");
                accountCarousel.setCards(accounts);
            }
        } else if (i == 1) {
            SelsazaCardsRechargeFragment selsazaCardsRechargeFragment = (SelsazaCardsRechargeFragment) this.target;
            String str = selsazaCardsRechargeFragment.getViewModel().selectedAccount.accountId;
            boolean hasSelection = true;
            // A null or empty accountId counts as no selection, and that skips the membership
            // check.
            if (str == null || str.length() == 0) {
                hasSelection = false;
            }
            // Reloads the accounts when the selected one is no longer in the list.
            if (hasSelection) {
                Intrinsics.checkNotNullExpressionValue(accounts, "it");
                found = false;
                // An empty list leaves found false, so when an account is selected an empty list
                // always triggers a refresh.
                if (!accounts.isEmpty()) {
                    Iterator it = accounts.iterator();
                    while (it.hasNext()) {
                        // Ids are compared with areEqual, so an entry whose accountId is null
                        // never matches the non-empty selection.
                        if (Intrinsics.areEqual(((Account) it.next()).accountId, ((SelsazaCardsRechargeFragment) this.target).getViewModel().selectedAccount.accountId)) {
                            found = true;
                            break;
                        }
                    }
                }
                // refreshAccounts(true) is only requested here; the carousel below is still filled
                // with the current list in the same call.
                if (!found) {
                    ((SelsazaCardsRechargeFragment) this.target).getViewModel().refreshAccounts(true);
                }
            }
            SelsazaCardsRechargeFragment rechargeFragment = (SelsazaCardsRechargeFragment) this.target;
            // The rechargeable carousel is filled whatever the check above found, from the same
            // list.
            BaseCardCarousel rechargeableCarousel = rechargeFragment.rechargeableCarousel;
            if (rechargeableCarousel != null) {
                rechargeableCarousel.selectedId = rechargeFragment.getViewModel().rechargeSelectedId;
                SelsazaCardsRechargeFragment currentFragment = (SelsazaCardsRechargeFragment) this.target;
                BaseCardCarousel currentCarousel = currentFragment.rechargeableCarousel;
                if (currentCarousel != null) {
                    currentCarousel.selectedId = currentFragment.getMainViewModel().lastRefreshTime;
                }
                Intrinsics.checkNotNullExpressionValue(accounts, "it");
                rechargeableCarousel.setCards(accounts);
            }
        } else {
            throw null;
        }
    }
}
