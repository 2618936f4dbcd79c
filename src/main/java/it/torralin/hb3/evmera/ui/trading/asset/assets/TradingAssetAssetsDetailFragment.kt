package it.torralin.hb3.evmera.ui.trading.asset.assets

import ui.trading.asset.assetsdetail.BaseTradingAssetAssetsDetailFragment

/**
 * Adds nothing to BaseTradingAssetAssetsDetailFragment; all behaviour is inherited.
 */
class TradingAssetAssetsDetailFragment : BaseTradingAssetAssetsDetailFragment()
