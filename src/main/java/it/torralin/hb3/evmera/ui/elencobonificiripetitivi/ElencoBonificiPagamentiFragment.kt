/*
 * Shows one selected recurring transfer at the top and the payments made for it in a bottom sheet
 * below. onViewCreated binds the layout and inflates the sheet. It labels and binds the header
 * item, then attaches the sheet and gives its list an adapter. That adapter reports item clicks
 * and list changes back to this fragment. It then observes uiState for errors and bonifici for the
 * list data. A click publishes the converted payment on the shared view model. A list change shows
 * or hides the empty placeholder from the view model's current bonifici value.
 */
package it.torralin.hb3.evmera.ui.elencobonificiripetitivi

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentElencobonificiripetitiviPagamentiBinding
import app.ui.binding.BottomSheetBinding
import app.core.ui.base.screens.fragments.FragmentObserver
import app.core.ui.base.screens.fragments.ListFragment
import app.core.ui.base.screens.fragments.RecyclerBinder
import ui.elencobonificiripetitivi.adapter.ItemHeader
import ui.elencobonificiripetitivi.adapter.RecurringTransferPaymentsAdapter
import ui.elencobonificiripetitivi.adapter.TranslationSet
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import ca.cards.support.isDarkThemeOn
import common.ui.helpers.setBottomSheetHeight
import app.ui.mapper.toCDBonifico
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.UIBonifico

class ElencoBonificiPagamentiFragment :
    ListFragment(R.layout.fragment_elencobonificiripetitivi_pagamenti),
    RecurringTransferPaymentsAdapter.ItemClickListener, RecurringTransferPaymentsAdapter.ListChangeListener {

    /**
     * Shared across the navigation graph; it holds selectedRipetitivo, bonifici and
     * bonificoSelected, which this screen reads or writes.
     */
    val elencoBonificiViewModel by navGraphViewModels<ElencoBonificiViewModel>(R.id.elencobonificiripetitivi) { defaultViewModelProviderFactory }

    lateinit var binding: FragmentElencobonificiripetitiviPagamentiBinding

    /**
     * Assigned in onViewCreated and read by onListChanged, so that callback needs the view to have
     * been created first.
     */
    lateinit var bottomSheetBinding: BottomSheetBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentElencobonificiripetitiviPagamentiBinding.bind(view)
        // The payments list lives in a bottom sheet inflated against the fragment root
        val sheetView =
            layoutInflater.inflate(R.layout.elencobonifici_bottom_sheet_pagamenti, binding.root, false)
        // The view is inflated with attachToRoot false, so it stays detached here; binding.root
        // only supplies layout params, and sheet.addContent attaches it later.
        bottomSheetBinding = BottomSheetBinding.bind(sheetView)

        setupToolbarAndSystemBackWithDefaultAction(elencoBonificiViewModel.translate("elencobonificiripetitivi.nav.elencopagamentieffettuati"))

        // The current theme is stored on the view model before the header item and the adapter are
        // set up.
        elencoBonificiViewModel.isDark = isDarkThemeOn(requireContext())

        // If no recurring transfer is selected, the header item is neither labelled nor bound.
        // Language and translations are set before bind(it) is called.
        elencoBonificiViewModel.selectedRipetitivo?.let {
            binding.item.apply {
                setCurrentLanguage(elencoBonificiViewModel.currentLanguage())
                // Arguments are positional. Their order must follow the TranslationSet
                // constructor: next payment, beneficiary, reason, status, detail button, then the
                // four state labels.
                setTranslations(
                    TranslationSet(
                        elencoBonificiViewModel.translate("elencobonificiripetitivi.info.prossimopagamento.label"),
                        elencoBonificiViewModel.translate("bonificoperiodico.info.beneficiario.label"),
                        elencoBonificiViewModel.translate("elencobonificiripetitivi.info.causale.label"),
                        elencoBonificiViewModel.translate("elencobonificiripetitivi.info.stato.label"),
                        elencoBonificiViewModel.translate("elencobonificiripetitivi.info.dettaglio.btn"),
                        elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.attivo.label"),
                        elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.sospeso.label"),
                        elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.revocato.label"),
                        elencoBonificiViewModel.translate("elencobonificiripetitivi.info.infostati.chiusoannullatoerrato.label")
                    )
                )

                bind(it)
            }
        }

        // The content is added to the sheet before its height is set.
        val sheet = findBottomSheet()
        sheet.addContent(bottomSheetBinding.root)
        sheet.setBottomSheetHeight(168.0f, true)

        bottomSheetBinding.run {
            listLabel.text = elencoBonificiViewModel.translate("elencobonificiripetitivi.info.elencopagamenti.titolo.label")
            nothingPlaceholderTitle.text =
                elencoBonificiViewModel.translate("elencobonificiripetitivi.info.elencopagamenti.placeholder.title.label")
            nothingPlaceholderSubtitle.text =
                elencoBonificiViewModel.translate("elencobonificiripetitivi.info.elencopagamenti.placeholder.subtitle.label")

            // This fragment is passed both as the item-click listener and as the list-change
            // listener. The operation header gets a fixed ": bonifico" suffix after translation.
            pagamentiList.adapter = RecurringTransferPaymentsAdapter(
                ItemHeader(
                    elencoBonificiViewModel.translate("elencobonificiripetitivi.info.elencopagamenti.bonifico.label"),
                    elencoBonificiViewModel.translate("elencobonificiripetitivi.info.elencopagamenti.operazione.label") + ": bonifico",
                    elencoBonificiViewModel.translate("elencobonificiripetitivi.info.elencopagamenti.dettaglio.btn")
                ),
                itemClick = this@ElencoBonificiPagamentiFragment,
                listChanged = this@ElencoBonificiPagamentiFragment,
                itemsBinder = RecyclerBinder(pagamentiList),
                currentLanguage = elencoBonificiViewModel.currentLanguage()
            )
        }

        // Both observers use viewLifecycleOwner, so they stop receiving updates when this view is
        // destroyed.
        elencoBonificiViewModel.uiState.observe(
            viewLifecycleOwner,
            requireActivity().handleError()
        )

        elencoBonificiViewModel.bonifici.observe(viewLifecycleOwner, FragmentObserver(this))
    }

    override fun onItemClick(item: UIBonifico) {
        // The clicked UIBonifico is converted with toCDBonifico and published on the shared
        // bonificoSelected for its observers.
        elencoBonificiViewModel.bonificoSelected.value = item.toCDBonifico()
    }

    override fun onListChanged() {
        // The view model's latest value is read, not the adapter's contents. For example, a null
        // or empty list makes the placeholder VISIBLE, and a list of 3 payments makes it GONE.
        val listChanged = elencoBonificiViewModel.bonifici.value

        // The placeholder is shown while there are no payments
        bottomSheetBinding.nothingPlaceholderContainer.visibility =
            if (listChanged != null && listChanged.isNotEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }
}
