/*
 * Pushes an amount typed into the transaction filter form into the view model when the field loses
 * focus. Kind 0 serves the fromAmount field and kind 1 the toAmount field. Each reads its field
 * through the fragment's binding, turns the text into a Double with parseAmount, and posts it to
 * the matching LiveData source.
 */
package unnamed;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import it.torralin.hb3.evmera.ui.card.details.filter.TransactionsFilterFragment;
import it.torralin.hb3.evmera.ui.card.details.filter.TransactionsFilterViewModel;

public final class AmountFocusListener implements View.OnFocusChangeListener {
    /**
     * The TransactionsFilterFragment whose binding and view model each branch reads.
     */
    public final Object target;
    /**
     * 0 selects fromAmount and 1 selects toAmount; any other value makes onFocusChange throw a
     * NullPointerException.
     */
    public final int kind;

    public AmountFocusListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
        if (i == 0) {
            // Acts only when focus leaves the field (z false); gaining focus does nothing.
            if (!z) {
                TransactionsFilterViewModel model = ((TransactionsFilterFragment) this.target).getViewModel();
                TransactionsFilterFragment fragment = (TransactionsFilterFragment) this.target;
                TextInputEditText textInputEditText = TransactionsFilterFragment.getBinding(fragment).fromAmount;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputEditText, "binding.fromAmount");
                Double d = fragment.parseAmount(textInputEditText);
                // postValue may be called from any thread; LiveData hands the value to observers
                // later, on the main thread.
                model.fromAmountSource.postValue(d);
            }
        } else if (i != 1) {
            throw null;
        } else if (!z) {
            TransactionsFilterViewModel model2 = ((TransactionsFilterFragment) this.target).getViewModel();
            TransactionsFilterFragment fragment2 = (TransactionsFilterFragment) this.target;
            TextInputEditText textInputEditText2 = TransactionsFilterFragment.getBinding(fragment2).toAmount;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textInputEditText2, "binding.toAmount");
            Double d2 = fragment2.parseAmount(textInputEditText2);
            model2.toAmountSource.postValue(d2);
        }
    }
}
