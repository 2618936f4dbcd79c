package app.core.base.ui.feature.trading.asset

import app.domain.position.GlobalPosition
import app.portfolio.position.GlobalPositionTOL
import app.trading.asset.overview.AbstractTradingAssetFragment
import com.github.mikephil.charting.data.PieEntry
import it.torralin.hb3.evmera.ui.trading.asset.TradingAssetChart

/** The position's screen with its pie's dots set by the subclass, told when the pie shows a position. */
abstract class BaseTradingAssetFragment : AbstractTradingAssetFragment() {

    abstract val dotConfiguration: TradingAssetChart.Configuration

    override fun createChartConfig(): TradingAssetChart.Configuration = dotConfiguration

    /** Called once the pie shows the position [data] as [pieEntries]. */
    abstract fun onChartDataReady(data: GlobalPositionTOL?, pieEntries: List<PieEntry>)

    override fun updateTradingData(tradingData: GlobalPosition?, isHidden: Boolean) {
        super.updateTradingData(tradingData, isHidden)
        if (tradingData != null) {
            onChartDataReady(viewModel.investmentData, chart.binding.tradingChart.data?.dataSet?.values.orEmpty())
        }
    }
}
