/*
 * Applies Boolean LiveData updates to a TradingAssetFragment target, with the branch picked by
 * kind. Kinds 0 and 6 copy the value into chartEnabled and newsEnabled, and kind 3 into the
 * chart's showPercent. Kinds 1 and 2 reveal the chart and the asset carousel once TRUE arrives.
 * Kind 4 switches between the found and not-found views. Kind 5 starts loading news or hides its
 * loading views. Branches that read the binding or chart fields directly throw an
 * UninitializedPropertyAccessException while those fields are null.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import app.ui.binding.TradingAssetBinding;
import app.core.banking.ui.feature.trading.TradingAssetFragment;
import it.torralin.hb3.evmera.ui.trading.asset.TradingAssetChart;
import kotlin.jvm.internal.Intrinsics;

public final class TradingAssetObserver<T> implements Observer<T> {
    /**
     * Selects the branch in onChanged: 0 to 6. Any other value ends in a NullPointerException from
     * throw null.
     */
    public final int kind;
    public final java.lang.Object target;

    @Override
    public final void onChanged(T t) {
        // 8 is View.GONE. Only kind 4 uses it, for the not-found view.
        int i = 8;
        switch (this.kind) {
            case 0: {
                Boolean bool = (Boolean) t;
                TradingAssetFragment fragment = (TradingAssetFragment) this.target;
                // A null value throws a NullPointerException here, before chartEnabled changes.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                fragment.chartEnabled = bool;
                return;
            }
            case 1:
                // Comparing with Boolean.TRUE makes FALSE and null both leave the chart container
                // and the loading frame untouched.
                if (Intrinsics.areEqual((Boolean) t, Boolean.TRUE)) {
                    TradingAssetBinding tradingAssetBinding = ((TradingAssetFragment) this.target).binding;
                    // binding is still null before the fragment sets it.
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    if (tradingAssetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup viewGroup = tradingAssetBinding.tradingAssetChartRoot.chartContainer;
                    Intrinsics.checkNotNullExpressionValue(viewGroup, "tradingAssetChartRoot.chartContainer");
                    viewGroup.setVisibility(View.VISIBLE);
                    FrameLayout frameLayout = tradingAssetBinding.tradingAssetChartLoading.loadingFrameLayout;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "tradingAssetChartLoading.loadingFrameLayout");
                    frameLayout.setVisibility(View.GONE);
                }
                return;
            case 2:
                if (Intrinsics.areEqual((Boolean) t, Boolean.TRUE)) {
                    TradingAssetFragment fragment = (TradingAssetFragment) this.target;
                    TradingAssetBinding tradingAssetBinding = fragment.binding;
                    if (tradingAssetBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup viewGroup = tradingAssetBinding.titoliCarouselLoading;
                    Intrinsics.checkNotNullExpressionValue(viewGroup, "binding.titoliCarouselLoading");
                    viewGroup.setVisibility(View.GONE);
                    // binding is read and null-checked a second time in the same way before the
                    // carousel is shown.
                    TradingAssetBinding tradingAssetBinding2 = fragment.binding;
                    if (tradingAssetBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout linearLayout = tradingAssetBinding2.assetCardCarousel;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.assetCardCarousel");
                    linearLayout.setVisibility(View.VISIBLE);
                }
                return;
            case 3: {
                Boolean bool = (Boolean) t;
                TradingAssetChart tradingAssetChart = ((TradingAssetFragment) this.target).chart;
                // Same null check for chart, which must be assigned before kind 3 receives values.
                if (tradingAssetChart == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("chart");
                    throw null;
                }
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                tradingAssetChart.showPercent = bool;
                return;
            }
            case 4: {
                Boolean bool2 = (Boolean) t;
                View view = ((TradingAssetFragment) this.target).getBinding().tradingFoundView;
                Intrinsics.checkNotNullExpressionValue(view, "binding.tradingFoundView");
                Intrinsics.checkNotNullExpressionValue(bool2, "it");
                // Exactly one of the two views is visible. For true, tradingFoundView gets 0
                // (VISIBLE) and loadFrameNotFound gets i (GONE). For false it is the reverse.
                view.setVisibility(bool2.booleanValue() ? 0 : 8);
                View view2 = ((TradingAssetFragment) this.target).getBinding().tradingNoFoundView.loadFrameNotFound;
                Intrinsics.checkNotNullExpressionValue(view2, "binding.tradingNoFoundView.loadFrameNotFound");
                view2.setVisibility(!bool2.booleanValue() ? 0 : i);
                return;
            }
            case 5: {
                Boolean bool3 = (Boolean) t;
                Intrinsics.checkNotNullExpressionValue(bool3, "it");
                // True calls loadNews and then shows the header loader. False hides both
                // newsLoading and the header loader. This branch never makes newsLoading visible.
                if (bool3) {
                    TradingAssetFragment fragment = (TradingAssetFragment) this.target;
                    int requestCode = TradingAssetFragment.requestCode;
                    fragment.getViewModel().loadNews();
                    View view3 = ((TradingAssetFragment) this.target).getBinding().loadingHeaderNews;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.loadingHeaderNews");
                    view3.setVisibility(View.VISIBLE);
                } else {
                    View view4 = ((TradingAssetFragment) this.target).getBinding().newsLoading;
                    Intrinsics.checkNotNullExpressionValue(view4, "binding.newsLoading");
                    view4.setVisibility(View.GONE);
                    View view5 = ((TradingAssetFragment) this.target).getBinding().loadingHeaderNews;
                    Intrinsics.checkNotNullExpressionValue(view5, "binding.loadingHeaderNews");
                    view5.setVisibility(View.GONE);
                }
                return;
            }
            case 6: {
                Boolean bool4 = (Boolean) t;
                TradingAssetFragment fragment = (TradingAssetFragment) this.target;
                Intrinsics.checkNotNullExpressionValue(bool4, "it");
                fragment.newsEnabled = bool4;
                return;
            }
            default:
                throw null;
        }
    }

    public TradingAssetObserver(int i, java.lang.Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
