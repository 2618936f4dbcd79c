package it.torralin.hb3.evmera.ui.nlp

import androidx.lifecycle.ViewModelProvider
import app.nlp.ui.BaseNlpFragment
import it.torralin.hb3.evmera.di.AppContainer

/**
 * BaseNlpFragment as the graph opens it; its view models come from the app's container.
 */
class NlpFragment:BaseNlpFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}
