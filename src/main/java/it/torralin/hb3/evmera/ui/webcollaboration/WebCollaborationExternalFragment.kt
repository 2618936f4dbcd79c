/*
 * Sets up a screen shown while the user is in an external web collaboration flow. It offers a
 * single back action, fills translated texts, subscribes to the view model's UI state and to a
 * login handler, and then asks the view model for an SSO token. The binding must be assigned
 * before any view is touched. The observers are registered before the token request starts.
 */
package it.torralin.hb3.evmera.ui.webcollaboration

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import app.client.core.ui.databinding.FragmentWebcollaborationExternalBinding
import app.client.core.ui.feature.webcollaboration.ActionClickListener
import app.client.core.ui.feature.webcollaboration.BaseWebCollaborationFragment
import app.client.core.ui.feature.webcollaboration.ExternalBackHandler
import app.client.core.ui.feature.webcollaboration.ExternalCallbackWrapper
import app.client.core.ui.feature.webcollaboration.ExternalLoginHandler
import app.ui.fragment.util.handleError
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions

class WebCollaborationExternalFragment : BaseWebCollaborationFragment<WebCollaborationExternalViewModel>(R.layout.fragment_webcollaboration_external) {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override val viewModel: WebCollaborationExternalViewModel by viewModels()

    /**
     * Assigned in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentWebcollaborationExternalBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentWebcollaborationExternalBinding.bind(view)
        // Transparent fallback used when the back icon resource cannot be resolved. The same
        // drawable is also given to the click listener.
        val defaultActionIcon = ColorDrawable(Color.TRANSPARENT)
        // Exactly one action is supplied. Its label passes through the view model's translate
        // before being shown.
        binding.actionsView.setActions(mutableListOf(
                CDSMultipleActions.Action(viewModel.translate(getString(R.string.documenti_info_tornaindietro_btn)),
                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_back_to_home) ?: defaultActionIcon, false, 1),
        ))
        binding.actionsView.setActionClickListener(ActionClickListener(this, defaultActionIcon))

        binding.labelTitle.setText(viewModel.translate(getString(R.string.documenti_info_messagioritornoallapp_title)))
        binding.labelSubtitle.setText(viewModel.translate(getString(R.string.documenti_info_messagioritornoallapp_text)))
        binding.actionsView.setTitle(viewModel.translate(getString(R.string.documenti_info_cosavuoifareora_sectiontitle)))

        // Errors in the view model's UI state are routed to the activity's handleError.
        observeLiveData(viewModel.externalUrlLiveData(), requireActivity().handleError())

        observeLoginHandler(ExternalLoginHandler(viewModel), ExternalCallbackWrapper(ExternalBackHandler(this)))

        // Called last, so the token request starts only after both observers exist.
        viewModel.loadExternalUrlToken()
    }

}
