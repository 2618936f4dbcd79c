/*
 * Asset screen variant that uses circle legend dots, ignores chart-ready data, and hides the
 * download menu item after the base class prepares the menu.
 */
package it.torralin.hb3.evmera.ui.trading.asset

import android.view.Menu
import app.portfolio.position.GlobalPositionTOL
import app.core.base.ui.feature.trading.asset.BaseTradingAssetFragment
import com.github.mikephil.charting.data.PieEntry
import it.torralin.evmera.desio.brianza.R

class TradingAssetFragment : BaseTradingAssetFragment() {

    override val dotConfiguration: TradingAssetChart.Configuration =
        TradingAssetChart.Configuration(TradingAssetChart.DotType.CIRCLE)

    override fun onChartDataReady(
        data: GlobalPositionTOL?,
        pieEntries: List<PieEntry>
    ) {

    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // findItem returns null when the menu lacks R.id.download, and the next line would then
        // throw, so the base menu must contain it.
        val dl = menu.findItem(R.id.download)
        dl.isVisible = false
    }
}
