/*
 * Updates the trading product detail screen from Boolean LiveData. Kind 0 turns scrolling on the
 * tab layout on or off. Kind 1, once the value is TRUE, hides the price loading frame and shows
 * the last price, price change and description. Other kinds throw a NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.client.shared.core.databinding.FragmentProductDetailBinding;

import it.torralin.hb3.evmera.ui.trading.search.product.detail.ProductDetailFragment;
import it.torralin.hb3.evmera.views.tablayout.CDSTabLayout;

public final class ProductDetailObserver<T> implements androidx.lifecycle.Observer {
    public final int kind;
    public final Object target;

    public ProductDetailObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i == 0) {
            Boolean enableScroll = (Boolean) obj;
            CDSTabLayout tabLayout = ((ProductDetailFragment) this.target).tabLayout;
            // An unset tabLayout throws UninitializedPropertyAccessException, so the throw null is
            // never reached.
            if (tabLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                throw null;
            }
            // A null value throws here instead of counting as false.
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(enableScroll, "it");
            tabLayout.setScrollEnabled(enableScroll.booleanValue());
        } else if (i == 1) {
            // FALSE or null leaves the views as they are, so this observer never puts the loading
            // state back.
            if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) obj, Boolean.TRUE)) {
                FragmentProductDetailBinding binding = ((ProductDetailFragment) this.target).binding;
                if (binding != null) {
                    FrameLayout frameLayout = binding.priceLoadingLayout.loadingFrameLayout;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(frameLayout, "priceLoadingLayout.loadingFrameLayout");
                    // GONE takes the loading frame out of the layout; the three text views are
                    // then made VISIBLE.
                    frameLayout.setVisibility(View.GONE);
                    TextView textView = binding.lastPrice;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "lastPrice");
                    textView.setVisibility(View.VISIBLE);
                    TextView textView2 = binding.lastPriceChange;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "lastPriceChange");
                    textView2.setVisibility(View.VISIBLE);
                    TextView textView3 = binding.description;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView3, "description");
                    textView3.setVisibility(View.VISIBLE);
                    return;
                }
                // Reached only on a TRUE value while binding is unset, which throws
                // UninitializedPropertyAccessException.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            throw null;
        }
    }
}
