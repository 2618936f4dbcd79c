package unnamed;

import android.view.View;

import app.BaseViewModel;
import app.account.carddetail.AccountCardDetailFragment;
import app.account.carddetail.AccountCardDetailRefresh;
import app.correspondence.dto.AccountProfile;
import app.ui.binding.AccountFormBinding;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.account.details.AccountCardDetailsViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for AccountCardDetailFragment. Variant 0 refreshes the account, and variant 1
 * shares its text. Any other variant throws NullPointerException.
 */
public final class AccountCardActionClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public AccountCardActionClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                AccountCardDetailFragment accountCardDetailFragment = (AccountCardDetailFragment) this.target;
                AccountProfile selectedAccount = accountCardDetailFragment.getDetailsViewModel().selectedAccount;
                // When no account is selected, getShareLabel receives a null account type.
                int k = FragmentUtilsKt.getShareLabel(accountCardDetailFragment, selectedAccount != null ? selectedAccount.accountType : null);
                StringBuilder sb = new StringBuilder();
                BaseViewModel viewModel = accountCardDetailFragment.getDetailsViewModel();
                String string = accountCardDetailFragment.getString(k);
                Intrinsics.checkNotNullExpressionValue(string, "getString(shareLabel)");
                sb.append(viewModel.translate(string).toString());
                sb.append(" ");
                AccountFormBinding accountFormBinding = accountCardDetailFragment.binding;
                // The share text is the translated label, a space, and the processed header
                // subtitle. If binding is null, the click throws
                // UninitializedPropertyAccessException and nothing is shared.
                if (accountFormBinding != null) {
                    sb.append(kotlin.text.StringsKt.replace(accountFormBinding.header.getSubtitle().toString(), " ", "", false));
                    FragmentUtilsKt.shareText(accountCardDetailFragment, sb.toString());
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            throw null;
        }
        AccountProfile accountProfile = ((AccountCardDetailFragment) this.target).getDetailsViewModel().accountLiveData.getValue();
        // The refresh starts only when updating is not TRUE. A null profile or a null updating
        // flag still lets it start, so repeated clicks during an update are ignored.
        if (!Intrinsics.areEqual(accountProfile != null ? accountProfile.updating : null, Boolean.TRUE)) {
            AccountCardDetailsViewModel detailsViewModel = ((AccountCardDetailFragment) this.target).getDetailsViewModel();
            Objects.requireNonNull(detailsViewModel);
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(detailsViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AccountCardDetailRefresh(detailsViewModel, null));
        }
    }
}
