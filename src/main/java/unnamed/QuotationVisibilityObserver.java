/*
 * Reacts to two Boolean LiveData values of the quotation screen, with kind choosing the reaction.
 * Kind 0 reveals the quotation content when TRUE arrives. Kind 1 passes false to refreshLayout.d
 * when TRUE arrives. A false or null value does nothing in either case, and any other kind ends in
 * throw null.
 */
package unnamed;

import android.view.View;
import app.ui.binding.QuotationBinding;
import app.bank.mobile.ui.features.trading.search.product.quotation.QuotationFragment;
import androidx.lifecycle.Observer;

public final class QuotationVisibilityObserver<T> implements Observer {
    public final Object fragment;
    public final int kind;

    public QuotationVisibilityObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0: {
                // Shows the quotation data and hides the loading layout
                if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) value, Boolean.TRUE)) {
                    // The binding field is read again before each of the three views; a null at
                    // any step throws UninitializedPropertyAccessException and leaves the views
                    // already changed as they are.
                    QuotationBinding binding = ((QuotationFragment) fragment).binding;
                    if (binding != null) {
                        binding.quotationData.setVisibility(View.VISIBLE);
                        binding = ((QuotationFragment) fragment).binding;
                        if (binding != null) {
                            binding.card.setVisibility(View.VISIBLE);
                            binding = ((QuotationFragment) fragment).binding;
                            if (binding != null) {
                                // GONE rather than INVISIBLE, so the loading container also stops
                                // taking layout space.
                                binding.loadingLayout.container.setVisibility(View.GONE);
                                return;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            case 1: {
                // As in kind 0, only TRUE reaches the call; false and null leave the refresh
                // layout alone.
                if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) value, Boolean.TRUE)) {
                    ((QuotationFragment) fragment).binding.refreshLayout.d(false);
                }
                return;
            }
        }
        throw null;
    }
}
