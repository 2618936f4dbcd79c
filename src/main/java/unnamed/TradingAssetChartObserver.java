/*
 * Two Boolean observers for an AbstractTradingAssetFragment. Id 0 acts only on TRUE: it reveals
 * the chart container, hides the chart's loading frame and the shimmer placeholder, and shows
 * manageWallet only when the fragment's overall flag is set. Id 1 shows or removes the floating
 * action button to follow the value.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

import app.ui.binding.FragmentTradingAssetBinding;
import app.trading.asset.overview.AbstractTradingAssetFragment;

public final class TradingAssetChartObserver<T> implements Observer<Boolean> {
    public final int id;
    public final Object target;

    public TradingAssetChartObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Boolean bool) {
        Boolean value = bool;
        int i = this.id;
        if (i == 0) {
            // FALSE or null leave every view as it is, so nothing here undoes an earlier TRUE.
            if (Intrinsics.areEqual(value, Boolean.TRUE)) {
                AbstractTradingAssetFragment abstractTradingAssetFragment = (AbstractTradingAssetFragment) this.target;
                FragmentTradingAssetBinding fragmentTradingAssetBinding = abstractTradingAssetFragment.binding;
                if (fragmentTradingAssetBinding != null) {
                    View view = fragmentTradingAssetBinding.manageWallet;
                    Intrinsics.checkNotNullExpressionValue(view, "manageWallet");
                    // overall is read when the value arrives, so a later change to it does not
                    // update manageWallet until TRUE is emitted again.
                    view.setVisibility(abstractTradingAssetFragment.overall ? 0 : 8);
                    ViewGroup chartContainer = fragmentTradingAssetBinding.tradingAssetChartRoot.chartContainer;
                    Intrinsics.checkNotNullExpressionValue(chartContainer, "tradingAssetChartRoot.chartContainer");
                    chartContainer.setVisibility(View.VISIBLE);
                    FrameLayout frameLayout = fragmentTradingAssetBinding.tradingAssetChartLoading.loadingFrameLayout;
                    Intrinsics.checkNotNullExpressionValue(frameLayout, "tradingAssetChartLoading.loadingFrameLayout");
                    frameLayout.setVisibility(View.GONE);
                    // The binding field is read a second time for the shimmer layout.
                    FragmentTradingAssetBinding currentBinding = ((AbstractTradingAssetFragment) this.target).binding;
                    if (currentBinding != null) {
                        ViewGroup shimmerLayout = currentBinding.shimmerCardLayout;
                        Intrinsics.checkNotNullExpressionValue(shimmerLayout, "binding.shimmerCardLayout");
                        shimmerLayout.setVisibility(View.GONE);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Both null checks throw an UninitializedPropertyAccessException naming binding:
                // the outer one before any chart view is touched, the inner one before the shimmer
                // is hidden.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else if (i != 1) {
            throw null;
        } else {
            // Id 1 goes through getBinding() rather than the binding field, and a null value
            // throws a NullPointerException at the check below.
            FloatingActionButton floatingActionButton = ((AbstractTradingAssetFragment) this.target).getBinding().fab;
            Intrinsics.checkNotNullExpressionValue(floatingActionButton, "binding.fab");
            Intrinsics.checkNotNullExpressionValue(value, "it");
            // 0 is VISIBLE and 8 is GONE.
            floatingActionButton.setVisibility(value.booleanValue() ? 0 : 8);
        }
    }
}
