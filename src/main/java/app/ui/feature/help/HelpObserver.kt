/*
 * Renders a loaded HelpContent into the help fragment's binding: the HTML text, hidden when it is
 * absent, and one FAQ row per item, whose tap writes that FAQ back to the view model.
 */
package app.ui.feature.help

import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import app.domain.model.help.HelpContent
import it.torralin.hb3.evmera.ui.help.HelpPaginaFragment
import it.torralin.hb3.evmera.views.CDSMultipleDetailActionsHelp

/** Shows the loaded help page: its text and its FAQs, each opening its answer. */
class HelpObserver(private val fragment: HelpPaginaFragment) : Observer<HelpContent> {

    override fun onChanged(value: HelpContent) {
        val binding = fragment.binding
        // Null or empty text hides the view instead of leaving a blank block.
        binding.helpText.isVisible = !value.text.isNullOrEmpty()
        binding.helpText.text = value.text?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
        // A FAQ with a null title still gets a row, with empty text.
        binding.faq.setActions(ArrayList(value.faqs.map { faq ->
            CDSMultipleDetailActionsHelp.ActionItem2(faq.title.orEmpty(), "", customAction = { fragment.viewModel.faqs.value = faq })
        }))
    }
}
