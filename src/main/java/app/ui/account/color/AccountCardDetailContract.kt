package app.ui.account.color

import it.torralin.hb3.evmera.ui.account.adapter.AccountCardColor

/** What a screen with the card colours (AccountCardAdapter) hears: the colour tapped. */
interface AccountCardDetailContract {
    fun onColorSelected(position: Int, item: AccountCardColor)
}
