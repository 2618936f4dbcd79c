/*
 * Observes a list of Account values for a GirocontoFragment, picks which card should be selected,
 * and hands the list to one of the fragment's two card carousels. Variant 0 looks for the account
 * whose IBAN equals the bonifico's debitIban, fills debitCarousel, and keeps the main view model's
 * selectedAccountId in step. Variant 1 looks for the account whose IBAN equals the
 * beneficiaryIban, stores the list in the fragment's accountList, fills beneficiaryCarousel, and
 * keeps the view model's draftId in step. When no account matches, the carousel falls back to the
 * id stored earlier, so a previous choice survives a new list. The selection is always set before
 * setCards is called.
 */
package unnamed;

import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import androidx.lifecycle.Observer;
import app.mobile.core.ui.feature.giroconto.GirocontoFragment;
import ui.carousel.base.BaseCardCarousel;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;

public final class AccountListObserver<T> implements Observer {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    /**
     * The GirocontoFragment both variants act on; each use casts it, so any other type fails with
     * a ClassCastException.
     */
    public final Object target;

    public AccountListObserver(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object t) {
        Long l = null;
        switch (this.variant) {
            case 0:
                List<Account> list = (List) t;
                // A null emission fails here with an exception before any field or carousel
                // changes.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                // Linear search for the first account whose iban equals debitIban. areEqual treats
                // two nulls as equal, so a null debitIban matches the first account with a null
                // iban. found stays null when the list is empty or nothing matches.
                Iterator it = list.iterator();
                Object found;
                while (true) {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                    String iban = ((Account) found).iban;
                    GirocontoFragment current = (GirocontoFragment) this.target;
                    int i = GirocontoFragment.DEFAULT_INDEX;
                    if (Intrinsics.areEqual(iban, current.getViewModel().bonifico.debitIban)) {
                        break;
                    }
                }
                Account account = (Account) found;
                Long l2 = account != null ? Long.valueOf(account.id) : null;
                GirocontoFragment girocontoFragment = (GirocontoFragment) this.target;
                // On a match, its id becomes both the carousel's selection and the main view
                // model's selectedAccountId. Example: in a list with ids 7 and 9 where only 9
                // carries the debit IBAN, 9 is set in both places.
                if (l2 != null) {
                    BaseCardCarousel baseCardCarousel = girocontoFragment.debitCarousel;
                    if (baseCardCarousel != null) {
                        baseCardCarousel.selectedId = account.id;
                    }
                    girocontoFragment.getMainViewModel().selectedAccountId = account.id;
                } else {
                    BaseCardCarousel baseCardCarousel2 = girocontoFragment.debitCarousel;
                    if (baseCardCarousel2 != null) {
                        baseCardCarousel2.selectedId = girocontoFragment.getMainViewModel().selectedAccountId;
                    }
                }
                // Cards are set on every path, matched or not; while debitCarousel is null the
                // list is not passed on.
                BaseCardCarousel baseCardCarousel3 = ((GirocontoFragment) this.target).debitCarousel;
                if (baseCardCarousel3 != null) {
                    baseCardCarousel3.setCards(list);
                    return;
                }
                return;
            case 1:
                List list2 = (List) t;
                GirocontoFragment girocontoFragment2 = (GirocontoFragment) this.target;
                Intrinsics.checkNotNullExpressionValue(list2, "it");
                // The list is stored on the fragment before the search, so it is kept even when
                // beneficiaryCarousel is null.
                girocontoFragment2.accountList = list2;
                Iterator it2 = list2.iterator();
                Object found2;
                // Same first-match search as variant 0, but against beneficiaryIban.
                while (true) {
                    if (!it2.hasNext()) {
                        found2 = null;
                        break;
                    }
                    found2 = it2.next();
                    if (Intrinsics.areEqual(((Account) found2).iban, ((GirocontoFragment) this.target).getViewModel().bonifico.beneficiaryIban)) {
                        break;
                    }
                }
                Account account2 = (Account) found2;
                Long l3 = account2 != null ? Long.valueOf(account2.id) : null;
                GirocontoFragment girocontoFragment3 = (GirocontoFragment) this.target;
                // On a match, the id goes to the carousel and to the view model's draftId, and l
                // is set so the fallback below is skipped.
                if (l3 != null) {
                    BaseCardCarousel baseCardCarousel4 = girocontoFragment3.beneficiaryCarousel;
                    if (baseCardCarousel4 != null) {
                        baseCardCarousel4.selectedId = account2.id;
                    }
                    girocontoFragment3.getViewModel().draftId = account2.id;
                    l = l3;
                }
                // l is still null only when nothing matched; the carousel then reselects the
                // previous draftId.
                if (l == null) {
                    BaseCardCarousel baseCardCarousel5 = girocontoFragment3.beneficiaryCarousel;
                    if (baseCardCarousel5 != null) {
                        baseCardCarousel5.selectedId = girocontoFragment3.getViewModel().draftId;
                    }
                }
                BaseCardCarousel baseCardCarousel6 = ((GirocontoFragment) this.target).beneficiaryCarousel;
                if (baseCardCarousel6 != null) {
                    baseCardCarousel6.setCards(list2);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
