package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import app.trading.asset.overview.AbstractTradingAssetFragment
import it.torralin.evmera.desio.brianza.R

/** The position's buttons: [kind] 0 "Gestisci portafoglio" opens the wallet's search, 1 the search button the securities' search. */
class TradingAssetClickListener(private val kind: Int, private val fragment: AbstractTradingAssetFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(
            if (kind == 0) R.id.action_navigation_asset_to_navigation_wallet_search else R.id.trading_search_navigation
        )
    }
}
