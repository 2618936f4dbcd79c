/*
 * Shows a screen that sends the user to an external page in the browser and offers one action to
 * come back. onViewCreated reads the "type" and "urlLink" arguments, sets translated labels
 * (DIGITALE gets its own wording), subscribes to the view model's two URL properties, then starts
 * the request that matches the type. The view model fills externalUrl or externalUrlToken
 * asynchronously, and the observers pass non-empty values to openUrl. openUrl fires an ACTION_VIEW
 * intent and hands any failure to the view model's error handling.
 */
package it.torralin.hb3.evmera.ui.documenti.external

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.fragment.util.handleError
import app.bank.core.presentation.databinding.FragmentDocumentiExternalBinding
import app.ui.fragment.BaseFragmentVM
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions

class DocumentiExternalFragment :
    BaseFragmentVM<DocumentiExternalViewModel>(R.layout.fragment_documenti_external) {

    override val viewModel: DocumentiExternalViewModel by viewModels()
    private lateinit var binding: FragmentDocumentiExternalBinding
    /**
     * Both stay empty until onViewCreated reads them from the fragment arguments.
     */
    private var type = ""
    private var urlLink = ""

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The labels below depend on the requested type
        type = arguments?.getString("type").toString()
        // A missing argument becomes the text "null" through toString, so a missing "type" matches
        // no enum value and the screen pops back.
        urlLink = arguments?.getString("urlLink").toString()
        binding = FragmentDocumentiExternalBinding.bind(view)
        // Used as the icon when the back drawable cannot be loaded, so the action always has a
        // drawable.
        val emptyIcon = ColorDrawable(Color.TRANSPARENT)
        // Exactly one action is shown, and its label depends on whether the type is DIGITALE.
        binding.actionsView.setActions(
            mutableListOf(
                CDSMultipleActions.Action(
                    viewModel.translate(getString(if (type == DocumentiExternalType.DIGITALE.getValue()) R.string.firma_digitale_info_tornaindietro_btn else R.string.documenti_info_tornaindietro_btn)),
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.ic_back_to_home
                    )
                        ?: emptyIcon,
                    false,
                    1,
                ),
            ),
        )
        // The listener ignores both callback arguments, so any click on the actions view pops
        // back.
        binding.actionsView.setActionClickListener { _, _ -> findNavController().popBackStack() }
        binding.labelTitle.text =
            viewModel.translate(getString(R.string.documenti_info_messagioritornoallapp_title))
        binding.labelSubtitle.text =
            viewModel.translate(getString(R.string.documenti_info_messagioritornoallapp_text))
        binding.actionsView.setTitle(
            viewModel.translate(
                getString(
                    if (type == DocumentiExternalType.DIGITALE.getValue()) R.string.firma_digitale_info_cosavuoifare_label
                    else R.string.documenti_info_cosavuoifareora_sectiontitle
                )
            )
        )

        viewModel.apply {
            // Routes UI state updates, including errors, to the activity's error handler.
            observeData(
                uiState, requireActivity().handleError(),
            )

            // The token property is filled only by digitaleUrl; the plain URL property is filled
            // by firma and rinnovo.
            observeState(this::externalUrlToken, this@DocumentiExternalFragment::onExternalUrlToken)
            observeState(this::externalUrl, this@DocumentiExternalFragment::onExternalUrl)
        }

        // For example, "SICUREZZA" opens a fixed page straight away without the view model, while
        // an unknown type leaves the screen at once.
        if (type == DocumentiExternalType.FIRMA.getValue()) {
            viewModel.firma()
        } else if (type == DocumentiExternalType.RINNOVO.getValue()) {
            viewModel.rinnovo()
        } else if (type == DocumentiExternalType.SICUREZZA.getValue()) {
            openUrl("https://www.bank.example/multicanalita/sicurezza-informatica-consigli-anti-hacker.html")
        } else if (type == DocumentiExternalType.DIGITALE.getValue()) {
            viewModel.digitaleUrl(urlLink)
        } else {
            findNavController().popBackStack()
        }
    }

    private fun onExternalUrlToken(token: String?) {
        // Null or empty results are ignored, so nothing opens until the use case returns a value.
        if (!token.isNullOrEmpty()) openUrl(token)
    }

    private fun onExternalUrl(url: String?) {
        if (!url.isNullOrEmpty()) openUrl(url)
    }

    /**
     * Any exception from parsing or launching, such as having no app able to handle the intent, is
     * reported through the view model instead of crashing.
     */
    override fun openUrl(url: String) {
        try {
            val openUrl = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(openUrl)
        } catch (e: Exception) {
            viewModel.handleError(e)
        }
    }
}
