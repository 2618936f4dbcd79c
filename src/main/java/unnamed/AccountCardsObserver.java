/*
 * Reacts to a Boolean LiveData value on an AccountCardsFragment, and the kind fixed at
 * construction picks one of two jobs. Kind 0 reads the value as a loading flag. True shows the
 * fragment's loading state and hides the placeholder. False shows the transaction list and the
 * filter button, hides the loading placeholder, and shows the empty placeholder only when the view
 * model's transaction items are null or empty. Kind 1 reads the value as whether the filter is at
 * its default, and swaps the filter button's background to match.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.ui.binding.AccountCardsBinding;
import app.transaction.items.TransactionItem;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.card.details.AccountCardsFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AccountCardsObserver<T> implements Observer<T> {
    /**
     * Chooses the job. Any value other than 0 or 1 makes onChanged end in the NullPointerException
     * that throw null raises.
     */
    public final int kind;
    /**
     * Held as Object and cast to AccountCardsFragment on each use, so any other type fails with
     * ClassCastException only when a value arrives.
     */
    public final Object fragment;

    @Override
    public final void onChanged(T t) {
        // kind 0: loading state, kind 1: filter button style
        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            Boolean isDefault = (Boolean) t;
            ImageView filterButton = ((AccountCardsFragment) this.fragment).getBottomSheetBinding().filterButton;
            Intrinsics.checkNotNullExpressionValue(filterButton, "bottomSheetBinding.filterButton");
            Context context = ((AccountCardsFragment) this.fragment).requireContext();
            Intrinsics.checkNotNullExpressionValue(isDefault, "isDefault");
            // True gives bgSection and false gives bgSetFilterIcon, so the button takes the second
            // look only while a non-default filter is set.
            int background = isDefault.booleanValue() ? R.color.bgSection : R.color.bgSetFilterIcon;
            Object lock = androidx.core.content.ContextCompat.class;
            filterButton.setBackground(context.getDrawable(background));
            return;
        }
        Boolean loading = (Boolean) t;
        Intrinsics.checkNotNullExpressionValue(loading, "it");
        if (loading.booleanValue()) {
            AccountCardsFragment accountCardsFragment = (AccountCardsFragment) this.fragment;
            accountCardsFragment.showLoadingState();
            AccountCardsFragment accountCardsFragment1 = (AccountCardsFragment) this.fragment;
            // The placeholder is hidden while loading so it does not sit beside the loading state.
            accountCardsFragment1.setPlaceholderVisible(accountCardsFragment1.getBottomSheetBinding(), false);
            return;
        }
        AccountCardsBinding bottomSheetBinding = ((AccountCardsFragment) this.fragment).bottomSheetBinding;
        // Reads the field directly rather than through the getter, so an unset binding raises the
        // uninitialized-property exception naming bottomSheetBinding.
        if (bottomSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomSheetBinding");
            throw null;
        }
        View transactionList = bottomSheetBinding.transactionList;
        Intrinsics.checkNotNullExpressionValue(transactionList, "transactionList");
        transactionList.setVisibility(View.VISIBLE);
        View loadingPlaceholder = bottomSheetBinding.loadingPlaceholder;
        Intrinsics.checkNotNullExpressionValue(loadingPlaceholder, "loadingPlaceholder");
        loadingPlaceholder.setVisibility(View.GONE);
        View filterButton = bottomSheetBinding.filterButton;
        Intrinsics.checkNotNullExpressionValue(filterButton, "filterButton");
        filterButton.setVisibility(View.VISIBLE);
        AccountCardsFragment accountCardsFragment2 = (AccountCardsFragment) this.fragment;
        AccountCardsBinding bottomSheetBindingOf = accountCardsFragment2.getBottomSheetBinding();
        List<TransactionItem> items = ((AccountCardsFragment) this.fragment).getViewModel().getTransactionItems().getValue();
        // A null item list counts as empty and shows the placeholder, the same as an empty list; a
        // list of three items hides it.
        accountCardsFragment2.setPlaceholderVisible(bottomSheetBindingOf, items != null ? items.isEmpty() : true);
    }

    public AccountCardsObserver(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }
}
