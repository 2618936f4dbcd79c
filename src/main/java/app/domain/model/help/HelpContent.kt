package app.domain.model.help

import it.torralin.hb3.evmera.ui.help.UiFaqWcm

/** A help page of a function: its text, video and the function's FAQs. */
data class HelpContent(
    val function: String?,
    val text: String?,
    val videoLink: String?,
    val faqs: List<UiFaqWcm>,
)
