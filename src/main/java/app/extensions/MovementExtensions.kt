package app.extensions

import app.data.repositories.DateUtils
import it.torralin.hb3.domain.models.widgets.CDMovimento
import it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement

/** The sign of a movement: a debit (segno D) is an outgoing amount. */
val CDMovimento.signedAmount: Double
    get() = (totale ?: 0.0) * if (segno == "D") -1 else 1

/**
 * The movement as its detail shows it: the signed amount, the booking date, the bank's description
 * lines (the original ones, or the description and its addition), category, tags and cause.
 */
fun CDMovimento.toUiMovement(): UiMovement = UiMovement(
    movementId = nativeId,
    amount = signedAmount,
    releaseDate = dataValuta?.let { DateUtils.formatDate(it) },
    description = descrizione,
    currencyCode = divisa ?: "EUR",
    type = tipo,
    descriptions = descrizioneOriginale?.takeIf { it.isNotEmpty() }
        ?: listOfNotNull(descrizione, descrizioneAggiuntiva?.takeIf { it.isNotBlank() }),
    date = dataContabile?.let { DateUtils.formatDate(it) },
    sign = segno,
    categoryId = idCategoriaPfm,
    reason = causale,
    tags = tags,
    comparto = comparto,
    nativeId = nativeId,
)
