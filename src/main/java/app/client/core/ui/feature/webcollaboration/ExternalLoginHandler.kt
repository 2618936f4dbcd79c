package app.client.core.ui.feature.webcollaboration

import androidx.lifecycle.LiveData
import app.ui.fragment.util.ObservableProperty
import it.torralin.hb3.evmera.ui.webcollaboration.WebCollaborationExternalViewModel

/** The address to open: the web collaboration's token, as the view model gets it. */
class ExternalLoginHandler(viewModel: WebCollaborationExternalViewModel) {
    val externalUrl: LiveData<String?> = ObservableProperty.observe(viewModel::externalUrlToken)
}
