/*
 * Drives the transaction bottom sheet of SelsazaCardsFragment from Boolean LiveData. For kind 0
 * the value is a loading flag: the fragment switches between its loading state and the transaction
 * list, then sets the empty placeholder. For kind 1 the value is a filter flag:
 * SelsazaCardsViewModelAction is launched in the view model's coroutine scope and the filter
 * button is recolored.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsFragment;
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsViewModel;

import app.ui.binding.AccountCardsBinding;
import app.mobile.banking.client.ui.selsaza.details.SelsazaCardsViewModelAction;
import app.transaction.items.TransactionItem;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SelsazaCardsObserver<T> implements Observer<T> {
    public final int kind;
    public final Object fragment;

    public SelsazaCardsObserver(int i, Object selsazaCardsFragment) {
        this.kind = i;
        this.fragment = selsazaCardsFragment;
    }

    @Override
    public final void onChanged(T obj) {
        int i = this.kind;
        SelsazaCardsFragment selsazaCardsFragment = (SelsazaCardsFragment) this.fragment;
        // Stays true only when loading is false and the transaction list is null.
        boolean empty = true;
        switch (i) {
            case 1:
                Boolean bool = (Boolean) obj;
                SelsazaCardsViewModel viewModel = selsazaCardsFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // Runs in viewModelScope with no extra context, so the coroutine is cancelled when
                // the view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SelsazaCardsViewModelAction(viewModel, null));
                ImageView imageView = SelsazaCardsFragment.getBottomSheetBinding(selsazaCardsFragment).filterButton;
                Intrinsics.checkNotNullExpressionValue(imageView, "bottomSheetBinding.filterButton");
                Object lock = androidx.core.content.ContextCompat.class;
                // True selects bgSection and false selects bgSetFilterIcon; a null Boolean fails
                // on unboxing.
                Drawable drawable2 = selsazaCardsFragment.requireContext().getDrawable(bool.booleanValue() ? R.color.bgSection : R.color.bgSetFilterIcon);
                imageView.setBackground(drawable2);
                return;
            case 0:
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                AccountCardsBinding bottomSheetBinding;
                // While loading, the placeholder is hidden. Otherwise it shows when the list is
                // null or empty: 0 items gives true, 3 items gives false.
                if (bool2.booleanValue()) {
                    selsazaCardsFragment.showLoadingState();
                    bottomSheetBinding = SelsazaCardsFragment.getBottomSheetBinding(selsazaCardsFragment);
                    empty = false;
                } else {
                    selsazaCardsFragment.showTransactionList();
                    bottomSheetBinding = SelsazaCardsFragment.getBottomSheetBinding(selsazaCardsFragment);
                    List<TransactionItem> value = selsazaCardsFragment.getViewModel().transactionItems.getValue();
                    if (value != null) {
                        empty = value.isEmpty();
                    }
                }
                SelsazaCardsFragment.setPlaceholderVisible(selsazaCardsFragment, bottomSheetBinding, empty);
                return;
            default:
                throw null;
        }
    }
}
