/*
 * Shows the welcome-back screen of the card flow: a translated title, subtitle and action-list
 * heading, plus one action that returns to the navigation root. Its AmexViewModel is owned by the
 * amex_navigation back-stack entry, so it is shared with any fragment in that graph that scopes
 * its view model the same way. Every exit path ends in goBackToNavigationRoot: the action, the
 * system back button and a navigation event from the view model.
 */
package it.torralin.hb3.evmera.ui.amex

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.goBackToNavigationRoot
import app.core.base.presentation.databinding.FragmentAmexBentornatoBinding
import app.core.base.presentation.screens.amex.AmexBaseFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions

class AmexFragmentBentornato : AmexBaseFragment(R.layout.fragment_amex_bentornato) {
    private lateinit var binding: FragmentAmexBentornatoBinding

    /**
     * Lazy because getBackStackEntry needs the fragment attached to a NavController, and it throws
     * if amex_navigation is not on the back stack.
     */
    private val navBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.amex_navigation) }
    override val viewModel: AmexViewModel by viewModels(
            ownerProducer = { navBackStackEntry },
            factoryProducer = { defaultViewModelProviderFactory }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(true)

        binding = FragmentAmexBentornatoBinding.bind(view)
        // This is the fallback icon for when the back-to-home drawable cannot be resolved, so the
        // action always gets a drawable.
        val emptyIcon = ColorDrawable(Color.TRANSPARENT)

        binding.actionsView.apply {

            setActions(arrayListOf(CDSMultipleActions.Action(
                    viewModel.translate(getString(R.string.amex_info_tornaindietro_btn)),
                    AppCompatResources.getDrawable(
                            requireContext(),
                            R.drawable.ic_back_to_home
                    ) ?: emptyIcon,
                    false,
                    1
            )))

            setActionClickListener { _, _ ->

                goBackToNavigationRoot()
            }
        }
        binding.labelTitle.text = viewModel.translate(getString(R.string.amex_info_bentornato_label))

        binding.labelSubtitle.text = viewModel.translate(getString(R.string.amex_info_seitornatoaachille_label))

        binding.actionsView.setTitle(viewModel.translate(getString(R.string.amex_info_cosavuoifare_label)))

        observeData({ viewModel.navigationEvents }) { goBackToNavigationRoot() }

        // This only fills the view model's cards and publishes nothing to items.
        viewModel.loadAmexParameters()

        // The callback is tied to the view lifecycle, so it is removed when the view is destroyed
        // and cannot act on a stale view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            goBackToNavigationRoot()
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }
}
