/*
 * Ends loading states on ExchangeDetailsFragment when Boolean LiveData reports TRUE. Kind 0
 * reveals the quotationData and fixing sections and hides the carousel loading frame. Kind 1 turns
 * off the main loadingView. Kind 2 swaps the price loading frame for lastPrice, lastPriceChange
 * and description. FALSE or null leaves every view untouched, so nothing here puts a section back
 * into its loading state.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.ui.binding.ExchangeDetailsBinding;
import it.torralin.hb3.evmera.ui.trading.search.exchange.detail.ExchangeDetailsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeDetailsObserver implements Observer {
    public final int kind;
    public final Object fragment;

    public ExchangeDetailsObserver(int i, Object exchangeDetailsFragment) {
        this.kind = i;
        this.fragment = exchangeDetailsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        ExchangeDetailsFragment exchangeDetailsFragment = (ExchangeDetailsFragment) this.fragment;
        // This cast is shared by all kinds, so each observed LiveData must carry Boolean values or
        // null.
        Boolean bool = (Boolean) obj;
        switch (i) {
            case 0:
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    ExchangeDetailsBinding exchangeDetailsBinding = exchangeDetailsFragment.binding;
                    // The binding must already be set, otherwise an
                    // UninitializedPropertyAccessException is thrown. It is re-read before each
                    // view change, and each read repeats this check.
                    if (exchangeDetailsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FrameLayout frameLayout = exchangeDetailsBinding.quotationData;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.quotationData");
                    frameLayout.setVisibility(View.VISIBLE);
                    ExchangeDetailsBinding exchangeDetailsBinding2 = exchangeDetailsFragment.binding;
                    if (exchangeDetailsBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FrameLayout frameLayout2 = exchangeDetailsBinding2.fixing;
                    Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.fixing");
                    frameLayout2.setVisibility(View.VISIBLE);
                    ExchangeDetailsBinding exchangeDetailsBinding3 = exchangeDetailsFragment.binding;
                    if (exchangeDetailsBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FrameLayout frameLayout3 = exchangeDetailsBinding3.loadingLayoutCarousel.loadingFrameLayout;
                    Intrinsics.checkNotNullExpressionValue(frameLayout3, "binding.loadingLayoutCar\u2026dingViewDetailsActionList");
                    // GONE, not INVISIBLE, removes the loading frame from layout, freeing its
                    // space for the sections just shown.
                    frameLayout3.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                // Only TRUE stops the spinner; no path in this class starts it again.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    ExchangeDetailsBinding exchangeDetailsBinding4 = exchangeDetailsFragment.binding;
                    if (exchangeDetailsBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    exchangeDetailsBinding4.loadingView.setLoading(false);
                    return;
                }
                return;
            case 2:
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    // The binding is read once here, and all four views below come from that same
                    // reference.
                    ExchangeDetailsBinding exchangeDetailsBinding5 = exchangeDetailsFragment.binding;
                    if (exchangeDetailsBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FrameLayout frameLayout4 = exchangeDetailsBinding5.priceLoadingLayout.loadingFrameLayout;
                    Intrinsics.checkNotNullExpressionValue(frameLayout4, "priceLoadingLayout.loadingFrameLayout");
                    // The loading frame is hidden and the three price text views are made visible
                    // in one pass, whatever text they currently hold.
                    frameLayout4.setVisibility(View.GONE);
                    TextView textView = exchangeDetailsBinding5.lastPrice;
                    Intrinsics.checkNotNullExpressionValue(textView, "lastPrice");
                    textView.setVisibility(View.VISIBLE);
                    TextView textView2 = exchangeDetailsBinding5.lastPriceChange;
                    Intrinsics.checkNotNullExpressionValue(textView2, "lastPriceChange");
                    textView2.setVisibility(View.VISIBLE);
                    TextView textView3 = exchangeDetailsBinding5.description;
                    Intrinsics.checkNotNullExpressionValue(textView3, "description");
                    textView3.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
