/*
 * Builds the help page screen: it sets translated labels on the toolbar, footer and FAQ section,
 * wires the footer button and the toolbar back action, then attaches four observers to the
 * ViewModel and starts loading the content for the title given in the navigation argument. The
 * load coroutine receives the ViewModel, and the observers, each given this fragment, move its
 * results into the view. Because the ViewModel is scoped to the help navigation graph, its state
 * is shared with the detail screen.
 */
package it.torralin.hb3.evmera.ui.help

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentHelpDiPaginaBinding
import app.ui.feature.help.ActionClickListener
import app.ui.feature.help.BaseHelpFragment
import app.ui.feature.help.ClickObserver
import app.ui.feature.help.FaqObserver
import app.ui.feature.help.HelpObserver
import app.ui.feature.help.HelpPaginaArgs
import app.ui.feature.help.LanguageObserver
import app.ui.feature.help.LoadHelpCoroutine
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R
import kotlinx.coroutines.launch

class HelpPaginaFragment : BaseHelpFragment(R.layout.fragment_help_di_pagina) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val args: HelpPaginaArgs by navArgs()
    override val viewModel: HelpPaginaViewModel by navGraphViewModels(R.id.help_pagina_navigation) {
        defaultViewModelProviderFactory
    }

    lateinit var binding: FragmentHelpDiPaginaBinding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentHelpDiPaginaBinding.bind(view)

        setupToolbarAndSystemBackWithAction(
            this,
            viewModel.translate(getString(R.string.help_nav_help))
        ) {
            findNavController().navigateUp()
        }

        binding.iconPlay.text = viewModel.translate(getString(R.string.help_nav_help))
        binding.bottomTitle.text = viewModel.translate(getString(R.string.help_info_non_trovi_risposta_label))
        binding.bottomCta.text = viewModel.translate(getString(R.string.help_info_contatti_utili_label))
        binding.faq.title = viewModel.translate(getString(R.string.help_info_faq_label))

        binding.bottomCta.setOnClickListener(ActionClickListener(this))
        binding.faq.expandable = false

        // Observing with viewLifecycleOwner ties each observer to this view, so none of them
        // outlive it when the fragment goes to the back stack.
        viewModel.language.observe(viewLifecycleOwner, LanguageObserver(this))
        viewModel.help.observe(viewLifecycleOwner, HelpObserver(this))
        viewModel.faqs.observe(viewLifecycleOwner, FaqObserver(this))
        viewModel.action.observe(viewLifecycleOwner, ClickObserver(this))

        // Launched in viewModelScope, the load is not cancelled when the view is destroyed, and it
        // is launched again each time the view is recreated.
        viewModel.viewModelScope.launch(
            block = LoadHelpCoroutine(
                viewModel,
                args.faq.title
            )
        )
    }
}
