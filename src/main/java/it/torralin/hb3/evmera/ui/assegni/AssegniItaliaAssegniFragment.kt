/*
 * Sets up the cheque list screen. On view creation it binds the layout and inflates a separate
 * bottom-sheet layout into the sheet returned by findBottomSheet. It then fills the toolbar,
 * carnet card and sheet labels with strings from the view model's translate and attaches an
 * AssegniAdapter built with status translations. The view model is scoped to the assegniitalia
 * navigation graph, so other screens in that graph share the same instance. Data arrives through
 * two observers: uiState goes to handleError, and the assegni LiveData goes to an AssegniObserver
 * holding this fragment, while updateEmptyState toggles the placeholder from the current list.
 */
package it.torralin.hb3.evmera.ui.assegni

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.core.mobile.ui.databinding.AssegniitaliaBottomSheetAssegniBinding
import app.core.mobile.ui.databinding.FragmentAssegniitaliaAssegniBinding
import app.ui.fragment.util.findBottomSheet
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import app.core.mobile.ui.screens.assegni.AssegniObserver
import app.ui.fragment.BaseFragment
import app.core.mobile.ui.screens.assegni.LegendClickListener
import app.core.mobile.ui.screens.assegni.RecyclerViewCallback
import app.core.mobile.ui.screens.assegni.list.AssegniAdapter
import app.core.mobile.ui.screens.assegni.list.AssegnoStatusTranslations
import app.base.common.ui.screens.cheques.translations.CarnetTranslations
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R

/**
 * Acts as the AssegniAdapter.Listener, and is also handed to LegendClickListener and
 * AssegniObserver, so those helpers call back into this fragment.
 */
class AssegniItaliaAssegniFragment : BaseFragment(R.layout.fragment_assegniitalia_assegni), AssegniAdapter.Listener {

    /**
     * Created lazily on first access through the default factory; navGraphViewModels needs the
     * assegniitalia graph to be on the back stack at that moment.
     */
    val assegniItaliaViewModel: AssegniItaliaViewModel by navGraphViewModels(R.id.assegniitalia) {
        defaultViewModelProviderFactory
    }

    /**
     * Both bindings are assigned only in onViewCreated; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAssegniitaliaAssegniBinding
    lateinit var bottomSheetBinding: AssegniitaliaBottomSheetAssegniBinding

    // region Android callbacks -------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentAssegniitaliaAssegniBinding.bind(view)

        // Inflated with attachToRoot false, so binding.root only supplies layout parameters; the
        // view becomes visible when sheet.setContent receives it below.
        bottomSheetBinding = AssegniitaliaBottomSheetAssegniBinding.inflate(layoutInflater, binding.root, false)

        setupToolbarAndSystemBackWithDefaultAction(
            this,
            assegniItaliaViewModel.translate("assegniitalia.nav.assegniitalia.assegni")
        )

        assegniItaliaViewModel.prepareAssegniListData()

        assegniItaliaViewModel.setLightMode(AppUiHelpers.isDarkThemeOn(requireContext()))

        // The carnet card is filled only if carnet already holds a value here; carnet is read
        // once, not observed, so a value that arrives later does not reach the card.
        assegniItaliaViewModel.carnet.value?.let {
            binding.assegniitaliaCarnetCard.currentLanguage = assegniItaliaViewModel.currentLanguage()

            // Language and translations are set before bind, so the card has its labels when it
            // receives the data.
            binding.assegniitaliaCarnetCard.setTranslations(
                CarnetTranslations(
                    assegniItaliaViewModel.translate("assegniitalia.info.emissionecarnet.label"),
                    assegniItaliaViewModel.translate("assegniitalia.info.composizionecarnet.label"),
                    assegniItaliaViewModel.translate("assegniitalia.info.assegniamano.label"),
                    assegniItaliaViewModel.translate("assegniitalia.info.dettaglio.btn"),
                )
            )

            binding.assegniitaliaCarnetCard.bind(it)
        }

        val sheet = findBottomSheet()
        sheet.setContent(bottomSheetBinding.root)

        AppUiHelpers.setPeekHeight(sheet, 172f, true)

        bottomSheetBinding.listLabel.text = assegniItaliaViewModel.translate("assegniitalia.info.listaassegni.label")

        // The listener gets both the sheet and this fragment, so a legend click can act on the
        // sheet and call back into the screen.
        bottomSheetBinding.legendButton.setOnClickListener(LegendClickListener(sheet, this))

        bottomSheetBinding.nothingPlaceholderTitle.text =
            assegniItaliaViewModel.translate("assegniitalia.info.assegni.placeholder.title.label")

        bottomSheetBinding.nothingPlaceholderSubtitle.text =
            assegniItaliaViewModel.translate("assegniitalia.info.assegni.placeholder.subtitle.label")

        // Holds the info-panel labels plus a map from each status code string to its label; the
        // empty-string key gives a label for a blank status.
        val infoStatiList = AssegnoStatusTranslations(
            assegniItaliaViewModel.translate("assegniitalia.info.statoassegno.label"),
            assegniItaliaViewModel.translate("assegniitalia.info.infostati.pagato.label"),
            assegniItaliaViewModel.translate("assegniitalia.info.infostati.amanocliente.label"),
            assegniItaliaViewModel.translate("assegniitalia.info.infostati.bloccato.label"),
            assegniItaliaViewModel.translate("assegniitalia.info.infostati.respinto.label"),
            assegniItaliaViewModel.translate("assegniitalia.info.infostati.annullato.label"),
            mapOf(
                "" to assegniItaliaViewModel.translate("assegni.stati.stato_"),
                "0" to assegniItaliaViewModel.translate("assegni.stati.stato_0"),
                "1" to assegniItaliaViewModel.translate("assegni.stati.stato_1"),
                "2" to assegniItaliaViewModel.translate("assegni.stati.stato_2"),
                "3" to assegniItaliaViewModel.translate("assegni.stati.stato_3"),
                "4" to assegniItaliaViewModel.translate("assegni.stati.stato_4"),
                "5" to assegniItaliaViewModel.translate("assegni.stati.stato_5"),
                "6" to assegniItaliaViewModel.translate("assegni.stati.stato_6"),
                "7" to assegniItaliaViewModel.translate("assegni.stati.stato_7"),
                "8" to assegniItaliaViewModel.translate("assegni.stati.stato_8"),
                "9" to assegniItaliaViewModel.translate("assegni.stati.stato_9"),
                "A" to assegniItaliaViewModel.translate("assegni.stati.stato_A"),
                "B" to assegniItaliaViewModel.translate("assegni.stati.stato_B"),
                "C" to assegniItaliaViewModel.translate("assegni.stati.stato_C"),
                "D" to assegniItaliaViewModel.translate("assegni.stati.stato_D"),
                "E" to assegniItaliaViewModel.translate("assegni.stati.stato_E"),
                "F" to assegniItaliaViewModel.translate("assegni.stati.stato_F"),
                "G" to assegniItaliaViewModel.translate("assegni.stati.stato_G"),
                "H" to assegniItaliaViewModel.translate("assegni.stati.stato_H"),
                "I" to assegniItaliaViewModel.translate("assegni.stati.stato_I"),
                "L" to assegniItaliaViewModel.translate("assegni.stati.stato_L"),
                "M" to assegniItaliaViewModel.translate("assegni.stati.stato_M"),
                "N" to assegniItaliaViewModel.translate("assegni.stati.stato_N"),
                "P" to assegniItaliaViewModel.translate("assegni.stati.stato_P"),
                "R" to assegniItaliaViewModel.translate("assegni.stati.stato_R"),
            ),
        )

        // RecyclerViewCallback wraps the same list view the adapter is attached to, so the adapter
        // can act on its own list.
        bottomSheetBinding.assegniList.setAdapter(
            AssegniAdapter(
                infoStatiList,
                listener = this,
                recyclerViewCallback = RecyclerViewCallback(bottomSheetBinding.assegniList),
                language = assegniItaliaViewModel.currentLanguage(),
            )
        )

        // Both observers use viewLifecycleOwner, so they are removed when the view is destroyed
        // even if the fragment lives on, and are added again the next time onViewCreated runs.
        assegniItaliaViewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))

        assegniItaliaViewModel.assegni.observe(viewLifecycleOwner, AssegniObserver(this))
    }

    /**
     * Reads the current assegni value, so it reflects only what is already stored. A null value,
     * as before the first emission, or an empty list shows the placeholder; one or more items hide
     * it with GONE, so it takes no space.
     */
    override fun updateEmptyState() {
        bottomSheetBinding.nothingPlaceholderContainer.visibility =
            if (assegniItaliaViewModel.assegni.value.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    // endregion ----------------------------------------------------------------------------------
}
