/*
 * Shows the detail screen for the year held in a view model shared across the navigation graph,
 * filling header labels from that year's entry and a bottom-sheet list from detail items. The view
 * model is scoped to the posizione_fiscale_navigation back stack entry, so selectedAnno and
 * anniData set by an earlier destination are read here rather than passed as arguments.
 * onViewCreated binds views and registers observers before calling fetchData, and the download
 * menu item fetches a PDF and passes its bytes to a share sheet.
 */
package it.torralin.hb3.evmera.ui.posizionefiscale

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import app.ui.binding.PosizioneFiscaleBottomSheetBinding
import app.ui.binding.FragmentPosizioneFiscaleDetailBinding
import app.ui.posizionefiscale.PosizioneFiscaleAdapter
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.formatAmount
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R

class PosizioneFiscaleDetailFragment : Fragment(R.layout.fragment_posizione_fiscale_detail) {

    /**
     * Lazy so the lookup waits until first use, when the fragment is attached to its nav
     * controller; getBackStackEntry throws if that graph is not on the back stack.
     */
    private val navBackStackEntry: NavBackStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.posizione_fiscale_navigation)
    }

    /**
     * Using the back stack entry's store shares one instance with the other destinations in the
     * graph, and it lives as long as the graph stays on the back stack.
     */
    val viewModel: PosizioneFiscaleViewModel by createViewModelLazy(
        viewModelClass = PosizioneFiscaleViewModel::class,
        storeProducer = { navBackStackEntry.viewModelStore },
        factoryProducer = { defaultViewModelProviderFactory },
    )

    lateinit var binding: FragmentPosizioneFiscaleDetailBinding
    lateinit var bottomSheetBinding: PosizioneFiscaleBottomSheetBinding
    lateinit var adapter: PosizioneFiscaleAdapter

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.download_menu, menu)
    }

    /**
     * The download event is consumed (true) in both cases; with no selected year nothing is
     * requested.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.download) {
            return viewModel.selectedAnno?.let {
                viewModel.downloadPosizioneFiscale(it, ::openShareDialog)
                true
            } ?: true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A null result shares nothing; otherwise the bytes are written as a PDF named "temp" and that
     * file is shared.
     */
    private fun openShareDialog(result: List<Byte>?) {
        result?.let {
            shareFile(writeBytesAsPdf(it.toByteArray(), "temp"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)

        binding = FragmentPosizioneFiscaleDetailBinding.bind(view)
        // Not attached here because the root is added to the bottom sheet further down via
        // addContent.
        bottomSheetBinding = PosizioneFiscaleBottomSheetBinding.inflate(layoutInflater, binding.root, false)

        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.posizionefiscale_nav_title)))

        viewModel.uiState().observe(
            viewLifecycleOwner,
            handleError(requireActivity()),
        )

        adapter = PosizioneFiscaleAdapter(viewModel.amountFormat())

        // Null when no year is selected or anniData has no value yet; first() throws if the loaded
        // list has no entry for the selected year, and takes the earliest one if several match.
        val item: UIPosizioneFiscaleAnno? = viewModel.selectedAnno?.run {
            viewModel.anniData.value?.first { it.anno == this }
        }

        binding.posizioneFiscaleItemTitle.text = viewModel.selectedAnno.toString()
        binding.posizioneFiscaleItemSubtitle.text =
            "${viewModel.translate(getString(R.string.posizionefiscale_item_scadenza))} ${item?.annoScadenza}"
        binding.posizioneFiscaleItemImportoTitle.text = viewModel.translate(getString(R.string.posizionefiscale_item_beneficio_fiscale))

        // Falls back to an empty string when the item or its creditiImposta is null.
        binding.posizioneFiscaleItemImportoSubtitle.text = item?.creditiImposta?.formatAmount(16, 10, viewModel.amountFormat()) ?: ""

        binding.posizioneFiscaleItemMinusValenzeAccantonate.text =
            "${viewModel.translate(getString(R.string.posizionefiscale_item_minus_valenze_accantonate))} ${item?.minusvalenzeAccantonate?.formatAmount(16, 10, viewModel.amountFormat())}"

        binding.posizioneFiscaleItemBeneficioFiscale.text =
            "${viewModel.translate(getString(R.string.posizionefiscale_item_importo_totale))} ${item?.importoTotaleAnno?.formatAmount(16, 10, viewModel.amountFormat())}"

        binding.posizioneFiscaleItemMinusValenzeImportate.text =
            "${viewModel.translate(getString(R.string.posizionefiscale_item_minus_valenze_importate))} ${item?.minusvalenzeImportate?.formatAmount(16, 10, viewModel.amountFormat())}"

        binding.posizioneFiscaleItemMinusValenzeCertificate.text =
            "${viewModel.translate(getString(R.string.posizionefiscale_item_minus_valenze_certificate))} ${item?.minusvalenzeCertificate?.formatAmount(16, 10, viewModel.amountFormat())}"

        binding.posizioneFiscaleItemBeneficioFiscaleNota.text = viewModel.translate(getString(R.string.posizionefiscale_item_beneficio_fiscale_nota))

        bottomSheetBinding.posizioneFiscaleBottomSheetTitle.text =
            "${viewModel.translate(getString(R.string.posizionefiscale_detail_bottomsheet_title))} ${viewModel.selectedAnno}"
        findBottomSheet().addContent(bottomSheetBinding.root)
        bottomSheetBinding.posizioneFiscaleRecycler.adapter = adapter

        // once the layout is measured, let the bottom sheet start below the top container
        binding.root.postDelayed({
            // For example a 2000 px root with the top container ending at 800 px gives a peek
            // height of 1200 px.
            findBottomSheet().setPeekHeight(binding.root.height - binding.posizioneFiscaleTopContainer.bottom)
        }, 100)

        // Null emissions are skipped, so the adapter keeps its previous list.
        viewModel.detailItems.observe(viewLifecycleOwner) { result ->
            result?.let { list ->
                adapter.setData(list)
            }
        }

        // Called after the observers are registered, so the loaded items reach the adapter.
        viewModel.selectedAnno?.let {
            viewModel.fetchData(it)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // These two entries are hidden on every menu preparation, leaving the rest of
        // download_menu visible.
        menu.findItem(R.id.downloadPDF).isVisible = false
        menu.findItem(R.id.downloadXLS).isVisible = false
    }
}
