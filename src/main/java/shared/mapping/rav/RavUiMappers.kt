package shared.mapping.rav

import app.cards.support.toUIPaymentData
import app.domain.models.rav.DomainRav
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.rav.UIRav

/** A RAV of the domain (checked or authorised at the bank) as the RAV screens show it. */
fun DomainRav.toUIRav(): UIRav = UIRav(
    ravId, amount, status, UIDispositiveState(), revocable, executionDate ?: java.util.Date(), debitAccount, billNumber.orEmpty(),
    dispositionDetail?.toUIPaymentData(), progressive, year, dispositionDetail?.created
)
