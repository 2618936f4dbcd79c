package unnamed;

import android.widget.Button;

import app.bank.mobile.data.model.accounts.AccountsResponse;
import app.ui.binding.FormScreenBinding;
import androidx.lifecycle.Observer;
import ca.cards.support.AppUiHelpers;
import it.torralin.hb3.evmera.ui.bollettino.BollettinoFormFragment;
import it.torralin.hb3.evmera.ui.bollettino.BollettinoViewModel;

import java.util.List;

public final class BollettinoButtonObserver<T> implements Observer {
    public final Object fragment;
    public final int kind;

    public BollettinoButtonObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // Kind 0 handles the amount-visibility flag and kind 1 the next-button flag. Any other
        // kind throws NullPointerException.
        switch (kind) {
            case 0: {
                // Stores the amount visibility and rebuilds the account cards
                Boolean visible = (Boolean) value;
                BollettinoViewModel viewModel = ((BollettinoFormFragment) fragment).getBollettinoViewModel();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(visible, "it");
                boolean booleanValue = visible;
                viewModel.refreshAmountVisibility.postValue(booleanValue);
                // With no accounts response yet, buildAccountCards receives null as the account
                // list.
                AccountsResponse response = viewModel.accountsResponse.getValue();
                List accounts = response != null ? response.accounts : null;
                String selectedAccountId = viewModel.getSelectedAccountId();
                Boolean refreshVisible = viewModel.refreshAmountVisibility.getValue();
                // A null value read back from refreshAmountVisibility counts as false when
                // building the cards.
                if (refreshVisible == null) {
                    refreshVisible = Boolean.FALSE;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(refreshVisible, "refreshAmountVisibility.value ?: false");
                List cards = AppUiHelpers.buildAccountCards(accounts, selectedAccountId, refreshVisible, false, viewModel.currency, viewModel.translate("card_conto.title.disponibilita"),
                        viewModel.translate("card_conto.placeholder.amount"), null, null, null, null,
                        viewModel.translate("card_conto.saldo_contabile.label"), viewModel.translate("movimenti.lbl.saldoTimeDeposit"), 960);
                viewModel.accountCards.setValue(cards);
                return;
            }
            case 1: {
                Boolean enabled = (Boolean) value;
                FormScreenBinding binding = ((BollettinoFormFragment) fragment).binding;
                // binding must be set, so this observer must only fire while the view exists. A
                // null binding ends in throw null.
                if (binding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Button buttonNext = binding.buttonNext;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonNext, "binding.buttonNext");
                // Only Boolean.TRUE enables the button; false or null disables it.
                buttonNext.setEnabled(kotlin.jvm.internal.Intrinsics.areEqual(enabled, Boolean.TRUE));
                return;
            }
        }
        throw null;
    }
}
