package tools.ui.support

import app.cards.support.toDispositionDetail
import app.domain.models.rav.DomainRav
import it.torralin.hb3.evmera.ui.rav.UIRav

/** The RAV screens' RAV as the domain's, for its check, draft, authorisation and receipt. */
fun UIRav.toCDRav(): DomainRav = DomainRav(
    debitAccount = debitAccount,
    amount = amount,
    billNumber = billNumber,
    ravId = entryId,
    revocable = isRevocable,
    status = state,
    dispositionDetail = paymentData?.toDispositionDetail(),
    executionDate = dueDate,
    year = entryYear,
    progressive = entryProgressive
)
