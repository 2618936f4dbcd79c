/*
 * Shows the result screen after an order revocation, wiring a toolbar back action, error and
 * progress observers, and an actions panel offering a return home. The view model is scoped to the
 * ordini_titoli_navigation graph, so its detail actions and progress flag are shared with the
 * graph's other screens. The progress flag is finally overwritten from the fuoriorarioLavorativo
 * navigation argument.
 */
package it.torralin.hb3.evmera.ui.ordinititoli.detail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.ordinititoli.OrdiniTitoliViewModel
import it.torralin.hb3.evmera.views.CDSMultipleActions
import app.ui.fragment.ViewBindingFragment
import app.ui.fragment.ViewModelObserver
import app.ui.fragment.ActionClickListener
import app.ui.fragment.OrdiniTitoliRevocationOutcomeFragmentArgs
import app.ui.binding.OrdiniTitoliRevocationOutcomeBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.navigateBack
import app.ui.fragment.util.setupToolbarBackWithAction

class OrdiniTitoliRevocationOutcomeFragment : ViewBindingFragment {

    lateinit var binding: OrdiniTitoliRevocationOutcomeBinding
    /**
     * Graph-scoped, so this instance lives as long as the navigation graph's back stack entry, not
     * this fragment.
     */
    val viewModel: OrdiniTitoliViewModel by navGraphViewModels(R.id.ordini_titoli_navigation) { defaultViewModelProviderFactory }
    private val args by navArgs<OrdiniTitoliRevocationOutcomeFragmentArgs>()

    constructor() : super(R.layout.fragment_ordini_titoli_revocation_outcome)

    enum class OrdiniTitoliResultActions(val value: Int) {
        // The value becomes the identifier of the matching CDSMultipleActions.Action.
        BACK_TO_HOME(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = OrdiniTitoliRevocationOutcomeBinding.bind(view)

        setupToolbarBackWithAction(viewModel.translate(getString(R.string.ordini_titoli_detail_navbar_title))) {
            navigateBack()
        }

        viewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity()))
        viewModel.progressVisible.observe(viewLifecycleOwner, ViewModelObserver(this))

        binding.ordinititoliEsitoActions.apply {

            // Builds a panel entry that is created with its boolean flag set to false.
            fun getAction(
                text: CharSequence,
                icon: Drawable?,
                identifier: OrdiniTitoliResultActions
            ): CDSMultipleActions.Action {
                return CDSMultipleActions.Action(
                    text,
                    icon ?: ColorDrawable(Color.TRANSPARENT),
                    false,
                    identifier.value,
                )

            }

            setTitle(viewModel.translate("ixvebex.info.cosavuoifareora.label"))
            setActions(listOf(
                getAction(
                    viewModel.translate("Torna alla home"),
                    AppCompatResources.getDrawable(
                        requireContext(),
                        it.torralin.evmera.desio.brianza.R.drawable.ic_back_to_home
                    ),
                    OrdiniTitoliResultActions.BACK_TO_HOME,
                ),
            ))

            setActionClickListener(ActionClickListener(this@OrdiniTitoliRevocationOutcomeFragment))
        }

        // Read once, not observed: this copies detail actions only if the view model already holds
        // them, and later changes are not shown.
        viewModel.detailActions.value?.let { detailActions ->
            binding.ordinititoliEsitoDati.setActions(detailActions)
        }

        // Set after the observer above is registered, so ViewModelObserver receives this value,
        // replacing any earlier progress state.
        viewModel.progressVisible.value = args.fuoriorarioLavorativo

    }

}
