/*
 * Shows a searchable list of strings for one of the F24SearchType lookups and sends the tapped
 * entry back to the previous screen. The searchType nav argument drives every branch: it picks the
 * toolbar title and section heading, which F24SearchViewModel loader fills searchItems, and which
 * request key carries the result. The fragment observes searchItems through ResultObserver, and a
 * text watcher refilters that same full list on each edit. Selecting a row posts a fragment result
 * and then pops this screen.
 */
package it.torralin.hb3.evmera.ui.f24.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import it.torralin.evmera.desio.brianza.R
import app.mobile.banking.presentation.features.f24.search.BaseF24SearchFragment
import app.mobile.banking.presentation.features.f24.search.F24SearchListAdapter
import app.mobile.banking.presentation.features.f24.search.F24SearchNavArgs
import app.mobile.banking.presentation.features.f24.search.ResultObserver
import app.ui.binding.FragmentF24SearchBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction

class F24SearchFragment : BaseF24SearchFragment(R.layout.fragment_f24_search),
    F24SearchListAdapter.SearchResultListener {
    // region Initializations
    private lateinit var binding: FragmentF24SearchBinding
    /**
     * Scoped to this fragment, so the loaded list survives a configuration change but a fresh
     * visit to the screen starts with no items.
     */
    override val viewModel: F24SearchViewModel by viewModels()
    private val navArgs: F24SearchNavArgs by navArgs()

    private lateinit var listAdapter: F24SearchListAdapter

    // endregion

    // region Overridden methods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentF24SearchBinding.bind(view)

        // The three tribute types share one title string and differ only in which loader runs
        // below. This `when` is an expression, so it must cover every enum entry, and a new type
        // will not compile until it gets a title here.
        val titleRes = when (navArgs.searchType) {
            F24SearchType.PROVINCE -> R.string.f24_nav_ricercaprovincia
            F24SearchType.TRIBUTE_REGION -> R.string.f24_nav_ricercacodicetributo
            F24SearchType.TRIBUTE_TREASURY -> R.string.f24_nav_ricercacodicetributo
            F24SearchType.TRIBUTE_LOCAL_AGENCIES -> R.string.f24_nav_ricercacodicetributo
            F24SearchType.AGENCY -> R.string.f24_nav_ricercacodiceente
            F24SearchType.IDCODE -> R.string.f24_nav_ricercacodiceidentificativo
        }

        setupToolbarAndSystemBackWithDefaultAction(
            this,
            viewModel.translate(getString(titleRes))
        )

        listAdapter = F24SearchListAdapter(this)

        // Same exhaustive mapping as the title, this time for the heading above the list.
        val sectionText = when (navArgs.searchType) {
            F24SearchType.PROVINCE -> R.string.f24_info_elencoprovince_sectiontitle
            F24SearchType.TRIBUTE_REGION -> R.string.f24_info_elencocodicitributi_sectiontitle
            F24SearchType.TRIBUTE_TREASURY -> R.string.f24_info_elencocodicitributi_sectiontitle
            F24SearchType.TRIBUTE_LOCAL_AGENCIES -> R.string.f24_info_elencocodicitributi_sectiontitle
            F24SearchType.AGENCY -> R.string.f24_info_risultatiricerca_sectiontitle
            F24SearchType.IDCODE -> R.string.f24_info_elencocodiciidentificativi_sectiontitle
        }

        binding.searchTitle.text = viewModel.translate(getString(sectionText))
        // The hint is set on the inner EditText, which may be absent, hence the safe call.
        binding.searchInput.editText?.hint =
            viewModel.translate(getString(R.string.f24_info_search_hint))
        binding.searchList.adapter = listAdapter

        binding.searchInput.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit filters the full loaded list, not the currently shown one, so deleting
            // characters widens the results again. For example, with ["Milano", "Roma"], typing
            // "MI" keeps only "Milano", and clearing the field shows both again because every
            // string contains "". Before any load completes, searchItems has no value and the list
            // becomes empty.
            override fun afterTextChanged(s: Editable?) {
                listAdapter.items =
                    viewModel.searchItems.value?.filter {
                        it.contains(
                            s.toString(),
                            ignoreCase = true
                        )
                    } ?: emptyList()
                // The adapter's items are replaced wholesale, so the whole list is redrawn rather
                // than diffed.
                listAdapter.notifyDataSetChanged()
            }
        })

        // Both observers use viewLifecycleOwner, so they detach when the view is destroyed, even
        // if the fragment stays in the back stack.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            requireActivity().handleError()
        )

        viewModel.searchItems.observe(viewLifecycleOwner, ResultObserver(this))

        // Loading starts only after the observers are registered. Each branch replaces searchItems
        // with the list for that search type.
        when (navArgs.searchType) {
            F24SearchType.PROVINCE -> {
                viewModel.loadProvinces()
            }
            F24SearchType.TRIBUTE_REGION -> {
                viewModel.loadTributeRegions()
            }
            F24SearchType.TRIBUTE_TREASURY -> {
                viewModel.loadTributeTreasuries()
            }
            F24SearchType.TRIBUTE_LOCAL_AGENCIES -> {
                viewModel.loadLocalTributeEntities()
            }
            F24SearchType.AGENCY -> {
                val currentProvince = navArgs.province
                // Without a province, AGENCY falls back to loading the province list instead of
                // agencies.
                if (!currentProvince.isNullOrEmpty()) {
                    viewModel.loadAgencies(currentProvince)
                } else {
                    viewModel.loadProvinces()
                }
            }
            F24SearchType.IDCODE -> {
                viewModel.loadIdentifierCodes()
            }
        }
    }
    //endregion

    // region Search Result listener
    override fun onResultSelected(name: String) {
        val requestType = navArgs.searchType

        // All three tribute types answer on the same key, so the screen listening for
        // "tribute_request_key" cannot tell which kind of tribute list the name came from.
        val requestKey = when (requestType) {
            F24SearchType.PROVINCE -> {
                "province_request_key"
            }
            F24SearchType.TRIBUTE_REGION -> {
                "tribute_request_key"
            }
            F24SearchType.TRIBUTE_TREASURY -> {
                "tribute_request_key"
            }
            F24SearchType.TRIBUTE_LOCAL_AGENCIES -> {
                "tribute_request_key"
            }
            F24SearchType.AGENCY -> {
                "agency_request_key"
            }
            F24SearchType.IDCODE -> {
                "idcode_request_key"
            }
        }

        // The result is posted before navigating up. The fragment result API holds it until the
        // listener on the previous screen is started, so it is delivered once that screen returns.
        setFragmentResult(requestKey, bundleOf("search_result_key" to name))
        findNavController().navigateUp()
    }
    //endregion

    /** The bank's entries, all of them until something is typed. */
    fun showResults(items: List<String>) {
        listAdapter.items = items
        listAdapter.notifyDataSetChanged()
    }

    companion object {
        const val NO_REQUEST_TYPE = 0
    }
}
