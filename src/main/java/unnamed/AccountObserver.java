/*
 * Routes LiveData updates for an account screen to one of three reactions chosen by kind, and each
 * reaction reads the RapportiFragment.CapturedBonificoHolder stored in target. Kind 0 either fires
 * the shared view model's readyEvent or navigates to the tutorial. Kind 1 stores the
 * amount-visibility flag and rebuilds the account cards from it. Kind 2 shows or hides the
 * oneClickCta button. Every kind expects a Boolean value, and a target of another type fails with
 * a ClassCastException only when a value arrives.
 */
package unnamed;

import android.view.View;
import android.os.Bundle;
import android.widget.Button;

import androidx.lifecycle.Observer;

import app.correspondence.dto.AccountStatement;
import app.core.banking.ui.feature.rapporti.RapportiFragment;
import ca.cards.support.AppUiHelpers;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.account.AccountViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AccountObserver<T> implements Observer<T> {
    /**
     * Picks the branch in onChanged: 0, 1 or 2. Any other value makes onChanged end in a
     * NullPointerException from throw null.
     */
    public final int kind;
    public final java.lang.Object target;

    @Override
    public final void onChanged(T t) {
        switch (this.kind) {
            case 0:
                // Unboxing means a null value throws here. True with readyEvent not yet handled
                // sets readyEvent to Unit, true with handled already set does nothing, and false
                // navigates to the tutorial with an empty Bundle.
                if (((Boolean) t).booleanValue()) {
                    RapportiFragment fragment = ((RapportiFragment.CapturedBonificoHolder) this.target).fragment;
                    int requestCode = RapportiFragment.requestCode;
                    if (!fragment.getSharedViewModel().handled) {
                        ((RapportiFragment.CapturedBonificoHolder) this.target).fragment.getSharedViewModel().readyEvent.setValue(Unit.INSTANCE);
                    }
                    return;
                } else {
                    androidx.navigation.fragment.NavHostFragment.findNavController(((RapportiFragment.CapturedBonificoHolder) this.target).fragment).navigate(R.id.action_navigate_to_tutorial, new Bundle(), null);
                    return;
                }
            case 1:
                Boolean bool = (Boolean) t;
                AccountViewModel viewModel = ((RapportiFragment.CapturedBonificoHolder) this.target).fragment.getViewModel();
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                boolean booleanValue = bool;
                // the comparison result is not used, the value is always set
                Intrinsics.areEqual((Boolean) viewModel.refreshAmountVisibility.getValue(), booleanValue);
                // postValue delivers the update later on the main thread, so the card build below
                // uses booleanValue directly instead of reading refreshAmountVisibility back,
                // which may still hold the previous value.
                viewModel.refreshAmountVisibility.postValue(booleanValue);
                List<AccountStatement> list = viewModel.accounts;
                String selectedId = viewModel.getSelectedAccountId();
                // d2 boxes a primitive, so it always holds the posted flag here.
                Boolean d2 = booleanValue;
                if (d2 == null) {
                    d2 = Boolean.FALSE;
                }
                Intrinsics.checkNotNullExpressionValue(d2, "refreshAmountVisibility.value ?: false");
                // The cards are built from the account list, the selected id, the flag, both
                // option sets and labels looked up by translate for keys such as
                // card_conto.title.disponibilita. The two nulls and the trailing 192 are passed
                // through as they are.
                viewModel.accountCards.setValue(AppUiHelpers.buildAccountCards(list, selectedId, d2, viewModel.cardOptions, viewModel.balanceOptions, viewModel.translate("card_conto.title.disponibilita"), viewModel.translate("card_conto.placeholder.amount"), null, null, viewModel.translate("card_conto.title.type_debit"), viewModel.translate("card_conto.title.prepaid"), viewModel.translate("card_conto.saldo_contabile.label"), viewModel.translate("movimenti.lbl.saldoTimeDeposit"), 192));
                return;
            case 2:
                Boolean bool2 = (Boolean) t;
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                if (bool2.booleanValue()) {
                    Button view = ((RapportiFragment.CapturedBonificoHolder) this.target).binding.oneClickCta;
                    Intrinsics.checkNotNullExpressionValue(view, "oneClickCta");
                    view.setVisibility(View.VISIBLE);
                    return;
                }
                // INVISIBLE rather than GONE keeps the button's space in the layout, so
                // neighbouring views do not shift when it hides.
                Button view2 = ((RapportiFragment.CapturedBonificoHolder) this.target).binding.oneClickCta;
                Intrinsics.checkNotNullExpressionValue(view2, "oneClickCta");
                view2.setVisibility(View.INVISIBLE);
                return;
            default:
                throw null;
        }
    }

    public AccountObserver(int i, java.lang.Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
