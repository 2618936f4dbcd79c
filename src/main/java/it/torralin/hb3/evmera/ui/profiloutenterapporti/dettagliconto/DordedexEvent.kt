package it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto

/** What happened to the account being customised. */
enum class DordedexEvent { ACCOUNT_UPDATED }

/** An event as the screens receive it: [peekContent] reads it without consuming it. */
class DordedexEventContent(private val content: DordedexEvent) {
    fun peekContent(): DordedexEvent = content
}
