/*
 * Drives a biller search screen whose state lives in a view model shared through the cbillpagopa
 * navigation graph's back-stack entry. onViewCreated reads the searchType argument to choose
 * between favorites mode and code-search mode, then fills labels and wires observers, listeners
 * and an effect collector. Observer and listener objects receive the fragment itself and reach its
 * private binding and adapter through the companion accessors. Toggling a favorite reruns
 * performSearch once the view model's callback fires, while selecting a biller either pops back or
 * opens a new payment form, depending on the research mode.
 */
package it.torralin.hb3.evmera.ui.cbillpagopa

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.cbill.viewmodel.BaseCbillPagopaFragment
import app.cbill.viewmodel.CoroutineUtils
import app.cbill.viewmodel.MovementsAdapter
import o.a.a.d.d.billing.Biller2
import app.ui.binding.FragmentCbillPagopaRicercaBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.CbillPagopaResultsObserver

class CbillPagopaRicercaFragment :
    BaseCbillPagopaFragment(R.layout.fragment_cbill_pagopa_ricerca) {

    /**
     * The owner is the R.id.cbillpagopa back-stack entry, so the instance outlives this fragment
     * and is shared with the graph's other screens. getBackStackEntry throws
     * IllegalArgumentException if that destination is not on the back stack when the property is
     * first read.
     */
    private val cbillPagopaViewModel: CbillPagopaViewModel by viewModels(ownerProducer = {
        findNavController().getBackStackEntry(
            R.id.cbillpagopa
        )
    }) { defaultViewModelProviderFactory }

    /**
     * Assigned in onViewCreated. Calling bindingOf, adapterOf or performSearch before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCbillPagopaRicercaBinding
    private lateinit var adapter: MovementsAdapter
    private var lastSelectedId: Int? = null

    private val args: CbillPagopaRicercaFragmentArgs by navArgs()
    
    /**
     * 0 (DEFAULT_SEARCH_TYPE) selects favorites mode, and every other value takes the code-search
     * branch. The label `when` below covers only 0 and 1.
     */
    var searchType = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCbillPagopaRicercaBinding.bind(view)

        setupToolbarAndSystemBackWithDefaultAction(
            this, cbillPagopaViewModel.label("cbillpagopa.nav.ricercaente")
        )

        searchType = args.searchType

        // The default branch loads favorites and sets BILLER mode. Otherwise the description text
        // is hidden, the tab switch is shown, and the mode becomes CODICE_ENTE.
        if(searchType==DEFAULT_SEARCH_TYPE){
            cbillPagopaViewModel.searchFavorites()
            cbillPagopaViewModel.setResearchMode(ResearchMode.BILLER)

        } else {
            binding.cbillpagopaRicercaDescrizioneocodice.visibility = View.GONE
            binding.cbillpagopaRicercaSwitchLay.visibility = View.VISIBLE
            binding.cbillpagopaRicercaSwitch.addOnTabSelectedListener(CbillPagopaTabListener(this))
            binding.cbillpagopaRicercaSwitch.post Runnable@{
                if (!isAdded || isDetached || !isVisible || view == null) return@Runnable
            }

            cbillPagopaViewModel.setResearchMode(ResearchMode.CODICE_ENTE)

        }

        adapter = MovementsAdapter(object : MovementsAdapter.Listener {
            override fun onBillerClick(biller: Biller2) {
            

                // The view model adds or removes the favorite, then its callback refreshes the
                // list so each row shows the new favorite state.
                if(biller.favorite) {
                    cbillPagopaViewModel.removeFavorite(biller) {
                        performSearch(this@CbillPagopaRicercaFragment)
                    }
                } else {
                    cbillPagopaViewModel.addFavorite(biller) {
                        performSearch(this@CbillPagopaRicercaFragment)
                    }
                }
            }

            override fun onBillerSelected(biller: Biller2) {
                cbillPagopaViewModel.selectBiller(biller)
                // In BILLER mode the choice stays in the shared view model and the screen simply
                // pops back. In CODICE_ENTE mode it moves forward to the form with a null code and
                // CbillNavType.NEW.
                if (cbillPagopaViewModel.researchMode == ResearchMode.BILLER) {
                    findNavController().popBackStack()
                } else {
                    findNavController().navigate(
                        R.id.action_navigate_cbillpagopa_ricerca_to_cbillpagopa, bundleOf(
                            "code" to null,
                            "navType" to CbillNavType.NEW
                        )
                    )
                }
            }
        })

        with(binding) {
            cbillpagopaRicercaDescrizioneocodice.text =
                cbillPagopaViewModel.label("cbillpagopa.form.ricercaperdescrizioneente.label")
            cbillpagopaRicercaEnteText.hint =
                cbillPagopaViewModel.label("cbillpagopa.form.cerca.placeholder")

            // getTabAt returns null for a missing index, so the safe call skips the label instead
            // of crashing.
            cbillpagopaRicercaSwitch.getTabAt(0)
                ?.setText(cbillPagopaViewModel.label("cbillpagopa.form.codiceente.label"))
            cbillpagopaRicercaSwitch.getTabAt(1)
                ?.setText(cbillPagopaViewModel.label("cbillpagopa.form.codicefiscale.label"))



            cbillpagopaRicercaLabel.text =
                cbillPagopaViewModel.label("cbillpagopa.form.preferiti.label")

            cbillpagopaNoRisultati.text =
                cbillPagopaViewModel.label("cbillpagopa.form.nessunpreferitotrovato.label")


            // For a searchType other than 0 or 1, cbillpagopaRicercaCodice keeps its text from the
            // layout.
            when (searchType) {
                DEFAULT_SEARCH_TYPE -> {
                    cbillpagopaRicercaCodice.text =
                        cbillPagopaViewModel.label("cbillpagopa.form.cercapercodiceenteocodicefiscale.label")

                }
                1 -> {
                    cbillpagopaRicercaCodice.text =
                        cbillPagopaViewModel.label("cbillpagopa.form.ricercaperdescrizioneente.label")

                }
            }



        }

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are re-registered on the next onViewCreated. The results observer gets index 0 and the
        // favorites observer gets index 1.
        cbillPagopaViewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
        cbillPagopaViewModel.billerResultsData.observe(
            viewLifecycleOwner, CbillPagopaResultsObserver(0, this)
        )
        cbillPagopaViewModel.favoriteBillersData.observe(
            viewLifecycleOwner, CbillPagopaResultsObserver(1, this)
        )

        // Index 0 handles the end icon of the search field and index 1 handles taps on the code
        // text.
        binding.cbillpagopaRicercaEnte.setEndIconOnClickListener(CbillPagopaClickListener(0, this))
        binding.cbillpagopaRicercaCodice.setOnClickListener(CbillPagopaClickListener(1, this))
        binding.cbillpagopaRicercaEnte.editText?.setOnEditorActionListener(EditorActionListener(this))

        // The collection is cancelled along with the view's lifecycle scope. collectLatest also
        // abandons an unfinished effect when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            cbillPagopaViewModel.performEffect.collectLatest(
                CoroutineUtils(this@CbillPagopaRicercaFragment)
            )
        }

        binding.cbillpagopaRicercaEnte.editText?.setOnFocusChangeListener(FocusChangeListener(this))
    }

    companion object {

        const val DEFAULT_SEARCH_TYPE = 0

        /**
         * Companion accessors expose the private lateinit binding and adapter to the
         * fragment-taking helper classes.
         */
        @JvmStatic
        fun bindingOf(fragment: CbillPagopaRicercaFragment) = fragment.binding

        @JvmStatic
        fun adapterOf(fragment: CbillPagopaRicercaFragment) = fragment.adapter

        // Reloads the favorites when there are no results, otherwise repeats the search with the current text
        fun performSearch(fragment: CbillPagopaRicercaFragment) {
            // With no results yet, for example a favorite toggled before any search, favorites are
            // reloaded. Otherwise the search reruns with the field's current text, and a missing
            // EditText becomes an empty string through orEmpty.
            val searchResult = fragment.cbillPagopaViewModel.billerResultsData.value
            if (searchResult == null || searchResult.isEmpty()) {

                fragment.cbillPagopaViewModel.searchFavorites()
            } else {
                val searchParams = fragment.binding.cbillpagopaRicercaEnte.editText?.text?.toString()

                fragment.cbillPagopaViewModel.search(searchParams.orEmpty(), false)
            }
        }
    }


}
