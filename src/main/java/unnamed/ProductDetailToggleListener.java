/*
 * Sends the product detail fragment to the trade flow on click. Kinds 0 and 1 both call
 * navigateToTrade(true), kind 2 calls navigateToTrade(false), and any other kind ends in throw
 * null.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.ui.trading.search.product.detail.ProductDetailFragment;

public final class ProductDetailToggleListener implements View.OnClickListener {
    public final Object fragment;
    public final int kind;

    /**
     * Kind must be 0, 1 or 2; it is fixed here but checked only when a click arrives.
     */
    public ProductDetailToggleListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                ((ProductDetailFragment) fragment).navigateToTrade(true);
                return;
            }
            case 1: {
                ((ProductDetailFragment) fragment).navigateToTrade(true);
                return;
            }
            case 2: {
                ((ProductDetailFragment) fragment).navigateToTrade(false);
                return;
            }
        }
        throw null;
    }
}
