package app.core.base.shared.ui.trading.watchlist

/** A security of a watchlist as its row shows it; a tap on the row expands it ([expanded]). */
data class WatchlistDetailItem(
    @JvmField val id: String,
    @JvmField val name: String?,
    @JvmField val market: String,
    @JvmField val code: String,
    @JvmField val percentChange: Double?,
    @JvmField var expanded: Boolean = false,
    @JvmField val showDetail: Boolean = false,
)
