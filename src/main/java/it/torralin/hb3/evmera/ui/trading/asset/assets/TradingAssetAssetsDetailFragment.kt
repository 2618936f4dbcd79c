package it.torralin.hb3.evmera.ui.trading.asset.assets

import ui.trading.asset.assetsdetail.AssetsDetailFragmentBase

/**
 * Adds nothing to AssetsDetailFragmentBase; all behaviour is inherited.
 */
class TradingAssetAssetsDetailFragment : AssetsDetailFragmentBase()
