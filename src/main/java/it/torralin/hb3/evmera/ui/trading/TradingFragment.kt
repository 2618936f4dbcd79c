/*
 * Trading screen variant that sets up three things. It picks circle dots for the asset chart
 * legend, sizes the placeholder image from the drawable that matches the theme, and shows or hides
 * the floating button. The base class's no-data and chart-ready hooks are left empty here.
 * adjustPlaceholderImage reads both the binding and the view model, so it can only run while both
 * are available.
 */
package it.torralin.hb3.evmera.ui.trading

import android.graphics.BitmapFactory
import android.view.View
import app.portfolio.position.GlobalPositionTOL
import app.core.base.ui.feature.trading.BaseTradingFragment
import com.github.mikephil.charting.data.PieEntry
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.asset.TradingAssetChart

class TradingFragment : BaseTradingFragment() {

    override val dotConfiguration: TradingAssetChart.Configuration =
        TradingAssetChart.Configuration(TradingAssetChart.DotType.CIRCLE)

    override fun adjustPlaceholderImage() {

        val binding = requireBinding()
        val isDarkMode = requireViewModel().isDarkMode

        // Each branch pairs the image's current layout params with bounds-only decode options.
        // With inJustDecodeBounds set, decodeResource returns no bitmap but fills outHeight, so
        // the drawable's size is read without loading its pixels.
        val lp = if (isDarkMode)
            binding.placeholderLayout.placeholderImage.layoutParams to BitmapFactory.Options().apply {
                inJustDecodeBounds = true
                BitmapFactory.decodeResource(
                    resources,
                    R.drawable.placeholder_tol_dark, this
                )
            }
        else binding.placeholderLayout.placeholderImage.layoutParams to BitmapFactory.Options().apply {
            inJustDecodeBounds = true
            BitmapFactory.decodeResource(
                resources,
                R.drawable.placeholder_tol_light, this
            )
        }

        val (params, options) = lp
        // The decoded height is passed through dpToPx and then halved. For example, an outHeight
        // of 400 on a screen where dpToPx doubles gives 800 / 2 = 400 px.
        params.height = AppUiHelpers.dpToPx(options.outHeight) / 2
        binding.placeholderLayout.placeholderImage.setImageResource(
            if (isDarkMode)
                R.drawable.placeholder_tol_dark else
                R.drawable.placeholder_tol_light
        )
    }

    override fun setFabVisible(show: Boolean) {
        // GONE rather than INVISIBLE, so the hidden button takes no layout space.
        requireBinding().fab.run { visibility = if (show) View.VISIBLE else View.GONE }
    }

    override fun onNoData() {

    }

    override fun onChartDataReady(
        data: GlobalPositionTOL?,
        pieEntries: List<PieEntry>
    ) {

    }
}
