/*
 * Observes a Boolean LiveData and, depending on the id, either rebuilds the F24 account cards or
 * toggles the next button on the start screen. For id 0 the target is an F24ViewModel: the value
 * is stored in refreshAmountVisibility, read back, and passed with dordedex, the query, isSaving
 * and the card color handler to AppUiHelpers.toAccountCards, whose result replaces accounts. For
 * id 1 the target is an F24StartFragment, and its next button follows the value.
 */
package unnamed;

import android.widget.Button;

import androidx.lifecycle.Observer;

import it.torralin.hb3.evmera.ui.f24.F24StartFragment;
import it.torralin.hb3.evmera.ui.f24.F24ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.correspondence.dto.AccountStatement;
import ca.cards.support.AppUiHelpers;

import java.util.List;

public final class F24AmountObserver<T> implements Observer<Boolean> {
    public final int id;
    public final Object target;

    public F24AmountObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean bool) {
        Boolean value = bool;
        int i = this.id;
        if (i == 0) {
            F24ViewModel f24ViewModel = (F24ViewModel) this.target;
            Intrinsics.checkNotNullExpressionValue(value, "it");
            // The value is stored first so that the read-back below comes from
            // refreshAmountVisibility, which keeps that field the one place the flag is held.
            f24ViewModel.refreshAmountVisibility.setValue(value);
            List<AccountStatement> list = f24ViewModel.dordedex;
            String query = f24ViewModel.getQuery();
            Boolean visible = f24ViewModel.refreshAmountVisibility.getValue();
            // A null read-back counts as false, so the cards are then built with the visibility
            // flag off.
            if (visible == null) {
                visible = Boolean.FALSE;
            }
            Intrinsics.checkNotNullExpressionValue(visible, "refreshAmountVisibility.value ?: false");
            // The cards are rebuilt from dordedex on every change, with the same text keys as the
            // other account lists.
            List cards = AppUiHelpers.toAccountCards(list, query, visible, f24ViewModel.isSaving, f24ViewModel.cardColorHandler, f24ViewModel.getText("card_conto.title.disponibilita"), f24ViewModel.getText("card_conto.placeholder.amount"), null, null, null, null, f24ViewModel.getText("card_conto.saldo_contabile.label"), f24ViewModel.getText("movimenti.lbl.saldoTimeDeposit"), 960);
            // Setting accounts publishes the whole new list, so the earlier cards are replaced
            // rather than merged.
            f24ViewModel.accounts.setValue(cards);
        } else if (i == 1) {
            Button button = F24StartFragment.getBinding((F24StartFragment) this.target).nextButton;
            Intrinsics.checkNotNullExpressionValue(button, "binding.nextButton");
            Intrinsics.checkNotNullExpressionValue(value, "it");
            // A null value throws a NullPointerException at the check above, before the button is
            // touched.
            button.setEnabled(value.booleanValue());
        } else {
            // Any id other than 0 and 1 throws a NullPointerException.
            throw null;
        }
    }
}
