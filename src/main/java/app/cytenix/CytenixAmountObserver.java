/*
 * Reacts to a Boolean visibility toggle by republishing it and rebuilding the account cards.
 * onChanged posts the flag to the view model's visibilityEvent, reads the accounts from the
 * cytenixDetail summary, converts them with AccountCardsKt.toAccountCards and sets the resulting
 * list on accountsEvent.
 */
package app.cytenix;

import androidx.lifecycle.Observer;

import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel;

import java.util.List;

import app.domain.models.ContoSummary;
import app.ui.CardColorHandler;
import ca.cards.support.AccountCardsKt;

public final class CytenixAmountObserver implements Observer<Boolean> {
    public final CytenixFragment fragment;

    public CytenixAmountObserver(CytenixFragment cytenixFragment) {
        this.fragment = cytenixFragment;
    }

    @Override
    public void onChanged(Boolean bool) {
        CytenixFragment cytenixFragment = this.fragment;
        CytenixViewModel viewModel = cytenixFragment.getViewModel();
        boolean booleanValue = bool.booleanValue();
        viewModel.visibilityEvent.postValue(booleanValue);
        ContoSummary contoSummary = viewModel.cytenixDetail.getValue();
        // When cytenixDetail holds no summary yet, null is passed on as the account list.
        List list = null;
        if (contoSummary != null) {
            list = contoSummary.accounts;
        }
        String selectedAccountId = viewModel.getSelectedAccountId();
        Boolean visible = Boolean.valueOf(booleanValue);
        if (visible == null) {
            visible = Boolean.FALSE;
        }
        boolean booleanValue2 = visible.booleanValue();
        boolean z2 = viewModel.isEditing;
        CardColorHandler cardColorHandler = viewModel.cardColorHandler;
        // The flag is negated before being passed on: visible=true sends false, visible=false
        // sends true.
        List accountCards = AccountCardsKt.toAccountCards(list, !booleanValue2, viewModel.isDarkTheme(), cardColorHandler,
                viewModel.localize("card_conto.title.disponibilita"), viewModel.localize("card_conto.placeholder.amount"),
                null, null);
        // setValue, unlike the postValue above, must run on the main thread, where LiveData
        // observers are called.
        viewModel.accountsEvent.setValue(accountCards);
    }
}
