/*
 * Shows the summary screen of the cardless withdrawal flow, using the view model shared across the
 * navigation graph. On view creation it binds the layout and sets translated toolbar, section
 * titles and button text. It then fills each detail section with actions from the view model and
 * hides sections that have no entries. The next button hands control to NextClickListener.
 */
package it.torralin.hb3.evmera.ui.prelievocardless

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.databinding.FragmentPrelievoCardlessDetailBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.NextClickListener
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import core.util.resolveString
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions

class PrelievoCardlessDetailFragment : BaseFragment(R.layout.fragment_prelievo_cardless_detail) {

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentPrelievoCardlessDetailBinding

    // Scoped to the cardless withdrawal navigation graph, shared with its other screens
    override val viewModel: PrelievoCardlessViewModel by navGraphViewModels(R.id.prelievo_cardless_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPrelievoCardlessDetailBinding.bind(view)
        // Every visible label passes its resource string through viewModel.translate before it is
        // displayed.
        setupToolbarAndSystemBackWithDefaultAction(this, viewModel.translate(getString(R.string.prelievocardless_nav_riepilogooperazione)))
        binding.apply {
            detailInstructions.setTitle(viewModel.translate(getString(R.string.prelievocardless_info_istruzioni_label)))
            detailPayer.setTitle(viewModel.translate(getString(R.string.prelievocardless_info_ordinante_label)))
            detailOrderData.setTitle(viewModel.translate(getString(R.string.prelievocardless_info_datiordine_label)))
            cardlessDetailNext.text = viewModel.translate(getString(R.string.prelievocardless_info_preleva_btn))
        }

        val payerData = viewModel.getPayerActions()
        val orderData = viewModel.getOrderDataActions()
        // The instructions come from a single string resource, shown as one action whose first
        // argument is empty.
        val instructionData = arrayListOf(
            CDSMultipleDetailActions.DetailAction("", viewModel.translate(resolveString(viewModel.stringProvider, R.string.prelievocardless_info_istruzioni_contenuto_label)))
        )

        binding.detailInstructions.run {
            if (instructionData.isNotEmpty()) setActions(instructionData)
            else visibility = View.GONE
        }
        // A section with no entries is removed from the layout with GONE rather than left empty on
        // screen.
        binding.detailPayer.run {
            if (payerData.isNotEmpty()) setActions(payerData)
            else visibility = View.GONE
        }
        binding.detailOrderData.run {
            if (orderData.isNotEmpty()) setActions(orderData)
            else visibility = View.GONE
        }
        // Moving to the next step is delegated to NextClickListener, which receives this fragment.
        binding.cardlessDetailNext.setOnClickListener(NextClickListener(this))
    }
}
