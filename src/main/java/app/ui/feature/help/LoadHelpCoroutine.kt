/*
 * Runs as a suspend function of a coroutine scope: it shows the loader, publishes the app
 * language, fetches the help pair and the FAQs for the function, and publishes them together as
 * one HelpContent.
 */
package app.ui.feature.help

import app.domain.model.help.HelpContent
import app.domain.model.help.LanguageCode
import it.torralin.hb3.evmera.ui.help.HelpPaginaViewModel
import kotlinx.coroutines.CoroutineScope

/** Loads the help page and the FAQs of [function] in the app's language. */
class LoadHelpCoroutine(private val viewModel: HelpPaginaViewModel, private val function: String?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showLoading()
        try {
            val language = viewModel.currentLanguage()
            // The language is published before the fetches, so the labels are translated even when
            // loading then fails.
            viewModel.mutableLanguage.value = LanguageCode(language)
            val help = viewModel.getHelpUseCase(function, language)
            val faqs = viewModel.getFaqsUseCase(function, language)
            viewModel.mutableHelp.value = HelpContent(function, help?.first, help?.second, faqs)
        } catch (e: Exception) {
            viewModel.handleError(e)
        } finally {
            viewModel.hideLoading()
        }
    }
}
