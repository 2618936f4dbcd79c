package app.mobile.core.presentation.feature.trading.search.index

import androidx.fragment.app.Fragment

/**
 * The securities search's INDEX tab. The index search (IndexSearchViewModel, its markets' and quotes'
 * use cases and the market data they read) is not in the build yet: the tab holds no content.
 */
class IndexSearchFragment : Fragment()
