/*
 * Re-labels the help page each time the view model announces a language: four fixed strings are
 * read from resources and passed through the view model's translate before they are set.
 */
package app.ui.feature.help

import androidx.lifecycle.Observer
import app.domain.model.help.LanguageCode
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.help.HelpPaginaFragment

/** The page's labels in the language the help is loaded in. */
class LanguageObserver(private val fragment: HelpPaginaFragment) : Observer<LanguageCode> {

    /**
     * Each emission re-reads and re-translates the labels, so they follow the latest language the
     * loader published.
     */
    override fun onChanged(value: LanguageCode) {
        val viewModel = fragment.viewModel
        val binding = fragment.binding
        binding.iconPlay.text = viewModel.translate(fragment.getString(R.string.help_nav_help))
        binding.bottomTitle.text = viewModel.translate(fragment.getString(R.string.help_info_non_trovi_risposta_label))
        binding.bottomCta.text = viewModel.translate(fragment.getString(R.string.help_info_contatti_utili_label))
        binding.faq.title = viewModel.translate(fragment.getString(R.string.help_info_faq_label))
    }
}
