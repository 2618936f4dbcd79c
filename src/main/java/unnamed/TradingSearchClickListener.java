/*
 * Click handler for an AbstractTradingAssetFragment target. Kind 0 navigates to the wallet-search
 * destination with an empty Bundle, kind 1 navigates to trading_search_navigation with no
 * arguments, and any other kind ends in a NullPointerException from throw null.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.trading.asset.overview.AbstractTradingAssetFragment;
import it.torralin.evmera.desio.brianza.R;

public final class TradingSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final java.lang.Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController((AbstractTradingAssetFragment) this.target).navigate(R.id.action_navigation_asset_to_navigation_wallet_search, new Bundle(), null);
                return;
            case 1:
                // Passing null instead of an empty Bundle means this call supplies no arguments to
                // the destination.
                androidx.navigation.fragment.NavHostFragment.findNavController((AbstractTradingAssetFragment) this.target).navigate(R.id.trading_search_navigation, null, null);
                return;
            default:
                throw null;
        }
    }

    public TradingSearchClickListener(int i, java.lang.Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
