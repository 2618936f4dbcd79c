package app.mobile.core.presentation.feature.trading.search.exchange

import androidx.fragment.app.Fragment

/**
 * The securities search's EXCHANGE tab. The exchange-rate search (ExchangeSearchViewModel, its markets'
 * and rates' use cases and the market data they read) is not in the build yet: the tab holds no content.
 */
class ExchangeSearchFragment : Fragment()
