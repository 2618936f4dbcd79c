/*
 * Updates the index details screen when a Boolean LiveData emits, and kind chooses which part of
 * the layout to reveal. Kind 0 shows the quotation data and the card and hides the action-list
 * loading placeholder. Kind 1 ends the loading state of the add-to-search-list button. Kind 2
 * swaps the price loading placeholder for the last price, price change and description. When the
 * value is TRUE but the fragment's binding is null, an UninitializedPropertyAccessException naming
 * "binding" is thrown. Any other kind throws a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.binding.IndexDetailsBinding;
import it.torralin.hb3.evmera.ui.trading.search.indices.detail.IndexDetailsFragment;

public final class IndexDetailsObserver implements androidx.lifecycle.Observer {
    // Selects which of the merged observers this instance acts as.
    public final int kind;
    /**
     * This is cast to IndexDetailsFragment only after a TRUE value, so a false emission never
     * touches it.
     */
    public final Object fragment;

    public IndexDetailsObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // areEqual accepts null, so a null emission is treated like false and does
                // nothing.
                if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) value, Boolean.TRUE)) {
                    IndexDetailsBinding indexDetailsBinding = ((IndexDetailsFragment) this.fragment).binding;
                    if (indexDetailsBinding != null) {
                        // Only TRUE turns loading off. No branch turns it back on.
                        indexDetailsBinding.addToSearchListButton.setLoading(false);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else if (kind != 2) {
                throw null;
            } else {
                if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) value, Boolean.TRUE)) {
                    IndexDetailsBinding indexDetailsBinding = ((IndexDetailsFragment) this.fragment).binding;
                    if (indexDetailsBinding != null) {
                        // The placeholder is hidden and the three texts are shown in the same
                        // call, so they appear together. Nothing here hides them again when a
                        // later value is false.
                        FrameLayout loadingFrameLayout = indexDetailsBinding.priceLoadingLayout.loadingFrameLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(loadingFrameLayout, "priceLoadingLayout.loadingFrameLayout");
                        loadingFrameLayout.setVisibility(View.GONE);
                        TextView lastPrice = indexDetailsBinding.lastPrice;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lastPrice, "lastPrice");
                        lastPrice.setVisibility(View.VISIBLE);
                        TextView lastPriceChange = indexDetailsBinding.lastPriceChange;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lastPriceChange, "lastPriceChange");
                        lastPriceChange.setVisibility(View.VISIBLE);
                        TextView description = indexDetailsBinding.description;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(description, "description");
                        description.setVisibility(View.VISIBLE);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            }
        } else if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) value, Boolean.TRUE)) {
            // The binding field is read again before each of the three view changes. If any read
            // finds null, the views already changed stay visible and an exception is thrown.
            IndexDetailsFragment indexDetailsFragment = (IndexDetailsFragment) this.fragment;
            IndexDetailsBinding quotationBinding = indexDetailsFragment.binding;
            if (quotationBinding != null) {
                FrameLayout quotationData = quotationBinding.quotationData;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(quotationData, "binding.quotationData");
                quotationData.setVisibility(View.VISIBLE);
                IndexDetailsBinding cardBinding = indexDetailsFragment.binding;
                if (cardBinding != null) {
                    FrameLayout card = cardBinding.card;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(card, "binding.card");
                    card.setVisibility(View.VISIBLE);
                    IndexDetailsBinding loadingBinding = indexDetailsFragment.binding;
                    if (loadingBinding != null) {
                        // The loading placeholder is hidden only after both quotationData and card
                        // have been made visible.
                        FrameLayout actionListLoading = loadingBinding.loadingLayoutCarDetails.loadingViewDetailsActionList;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(actionListLoading, "binding.loadingLayoutCar\u2026dingViewDetailsActionList");
                        actionListLoading.setVisibility(View.GONE);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
