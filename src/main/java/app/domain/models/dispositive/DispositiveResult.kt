package app.domain.models.dispositive

import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/** What a disposition's form loaded from the bank's parameters: the debit accounts it offers. */
data class DispositiveResult(val accounts: List<Account>?)
