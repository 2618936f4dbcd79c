/*
 * Shows one FAQ entry passed in as a navigation argument: its title, its text rendered from HTML,
 * and an optional image decoded from Base64. The ViewModel is shared across the help navigation
 * graph and is used here only to translate the toolbar title.
 */
package it.torralin.hb3.evmera.ui.help

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentHelpDetailBinding
import app.ui.feature.help.HelpPaginaDetailArgs
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.removeStyleFromHtml
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import okio.ByteString.Companion.decodeBase64

class HelpPaginaDetailFragment : ActivationBaseFragment(R.layout.fragment_help_detail) {

    private val args: HelpPaginaDetailArgs by navArgs()
    override val viewModel: HelpPaginaViewModel by navGraphViewModels(R.id.help_pagina_navigation) {
        defaultViewModelProviderFactory
    }
    private lateinit var binding: FragmentHelpDetailBinding

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentHelpDetailBinding.bind(view)

        setupToolbarAndSystemBackWithDefaultAction(
            this,
            viewModel.translate(getString(R.string.help_nav_faq))
        )
        binding.titleHelpDetail.text = args.faq.title
        // When the FAQ has no text, the view is set to null and shows nothing; compact mode puts
        // block elements on single line breaks.
        binding.contentHelpDetail.text =
            args.faq.text?.let { text ->
                HtmlCompat.fromHtml(
                    removeStyleFromHtml(this, text),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            }

        // Null and empty strings both hide the image view; decodeBase64 returns null for input
        // that is not valid Base64, in which case the let block is skipped and the view stays
        // visible but empty.
        if (args.faq.image.isNullOrEmpty().not()) {
            // The image arrives as a Base64 string
            args.faq.image?.decodeBase64()?.toByteArray()?.let { bytes ->
                val drawableImage =
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                binding.faqImage.setImageDrawable(BitmapDrawable(resources, drawableImage))
            }
        } else {
            binding.faqImage.visibility = View.GONE
        }
    }
}
