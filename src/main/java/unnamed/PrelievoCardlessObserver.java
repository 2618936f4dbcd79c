/*
 * Boolean observers for a SheetFragment, with the id picking the effect. Ids 0 and 1 map the value
 * onto views in the fragment's binding. Id 2 stores the value as the amount visibility and
 * rebuilds the view model's account list through AppUiHelpers.toAccountList. Id 3 posts a snackbar
 * through the MainViewModel when the value is true. Each handled id reads the fragment at call
 * time, so its binding and view models must exist when the LiveData emits.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.lifecycle.Observer;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.MainViewModel;
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessViewModel;
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import mobile.banking.app.data.model.accounts.AccountInfo;
import mobile.banking.app.ui.BaseViewModel;
import app.ui.fragment.util.SnackbarMessage;
import mobile.banking.app.ui.feature.cardless.SheetFragment;
import ca.cards.support.AppUiHelpers;

import java.util.List;

public final class PrelievoCardlessObserver<T> implements Observer<Boolean> {
    public final int id;
    public final Object target;

    public PrelievoCardlessObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean bool) {
        int i = this.id;
        if (i == 0) {
            Button button = ((SheetFragment) this.target).getBinding().d;
            Intrinsics.checkNotNullExpressionValue(button, "binding.buttonNext");
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            // A null value throws a NullPointerException at the check above; otherwise the enabled
            // state copies the value.
            button.setEnabled(bool.booleanValue());
        } else if (i == 1) {
            View view = ((SheetFragment) this.target).getBinding().g;
            Intrinsics.checkNotNullExpressionValue(view, "binding.otherImport");
            Intrinsics.checkNotNullExpressionValue(bool, "it");
            // 0 shows the view and 8 removes it from the layout (VISIBLE and GONE).
            view.setVisibility(bool.booleanValue() ? 0 : 8);
        } else if (i == 2) {
            Boolean value = bool;
            PrelievoCardlessViewModel viewModel = ((SheetFragment) this.target).getViewModel();
            Intrinsics.checkNotNullExpressionValue(value, "it");
            // The value is stored first and read back below, so refreshAmountVisibility is the one
            // place the flag is held.
            viewModel.refreshAmountVisibility.setValue(value);
            AccountInfo accountInfo = viewModel.accountInfo;
            String query = viewModel.getQuery();
            Boolean visible = viewModel.refreshAmountVisibility.getValue();
            // A null read-back is treated as false.
            if (visible == null) {
                visible = Boolean.FALSE;
            }
            Intrinsics.checkNotNullExpressionValue(visible, "refreshAmountVisibility.value ?: false");
            List accountList = AppUiHelpers.toAccountList(accountInfo, query, visible, false, viewModel.accountFilter, viewModel.getText("card_conto.title.disponibilita"), viewModel.getText("card_conto.placeholder.amount"), null, null, 384);
            // A null result is replaced with EmptyList, so observers of accountList receive an
            // empty list rather than null.
            if (accountList == null) {
                accountList = EmptyList.INSTANCE;
            }
            viewModel.accountList.setValue(accountList);
        } else if (i == 3) {
            // Null and false both do nothing; only TRUE posts the message.
            if (bool != null && bool.booleanValue()) {
                SheetFragment sheetFragment = (SheetFragment) this.target;
                int requestCode = SheetFragment.REQUEST_CODE;
                MainViewModel mainViewModel = sheetFragment.getMainViewModel();
                BaseViewModel baseViewModel = sheetFragment.getViewModel();
                String string = sheetFragment.getString(R.string.prelievocardless_info_nessuna_dispositiva_label);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.preli\u2026essuna_dispositiva_label)");
                // The resource string goes through the view model's getText, and its result
                // becomes the snackbar text.
                CharSequence text = baseViewModel.getText(string);
                Integer closeIcon = Integer.valueOf((int) R.drawable.ic_close_edit);
                // Two SheetDismissLambda instances, with ids 0 and 1 on the same fragment, fill
                // the two callback slots of the SnackbarMessage, beside the ic_resume and
                // ic_close_edit icons.
                mainViewModel.showMessage(new SnackbarMessage(Integer.valueOf((int) R.drawable.ic_resume), text, null, closeIcon, CDSFadingSnackbarDuration.INDEFINITE_DURATION, new SheetDismissLambda(0, sheetFragment), new SheetDismissLambda(1, sheetFragment), null, null));
            }
        } else {
            // Any id other than 0 to 3 throws a NullPointerException.
            throw null;
        }
    }
}
