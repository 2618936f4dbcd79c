package common.cards.support

import app.core.shared.domain.models.bozza.BozzaInfo
import app.correspondence.dto.AccountStatement
import app.data.repositories.DateUtils
import app.dto.contatti.ContattoReqRes2
import app.ui.CardColorHandler
import app.ui.fragment.util.UiLoadingHandler
import app.ui.list.rubrica.RubricaItem
import ca.cards.support.toAccountCards
import it.torralin.hb3.achilleapi.models.Bozza
import it.torralin.hb3.achilleapi.models.Condivisione
import it.torralin.hb3.achilleapi.models.Cytenix
import it.torralin.hb3.domain.models.CDCanaleComunicazione
import it.torralin.hb3.evmera.ui.common.UICytenix
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/*
 * The pay-by-link form's helpers, as its coroutines name them.
 */

/** The form's payment as the bank keeps it as a draft. */
fun UICytenix.toCDPlick() = Cytenix(
    contoValrenex = accountDebit, beneficiario = beneficiary, dataInvio = DateUtils.toOffsetDateTime(sentDate), id = id,
    ibanBeneficiario = beneficiaryIban?.takeIf { it.isNotBlank() }, contattoBeneficiario = beneficiaryContact,
    causale = reason, importo = amount, pin = pin, idBozzaCollegata = draftId,
    condivisione = sharing.map {
        Condivisione(if (it.canaleComunicazione == CDCanaleComunicazione.eMAIL) Condivisione.CanaleComunicazione.eMAIL
        else Condivisione.CanaleComunicazione.sMS, it.destinatario)
    },
)

/** The draft with when it was saved. */
fun Cytenix.copy(bozzaInfo: BozzaInfo) = copy(
    bozza = Bozza(DateUtils.toOffsetDateTime(bozzaInfo.lastModified), importo, beneficiario, "EUR")
)

/** The address book's contacts as the form's suggestions. */
fun List<ContattoReqRes2>.toRubricaItems(): List<RubricaItem> = map { contatto ->
    RubricaItem(contatto.id, listOfNotNull(contatto.nome, contatto.cognome, contatto.azienda).joinToString(" "), contatto.alias)
}

/** The debit accounts' cards, the one of [selectedAccountCode] chosen by the carousel. */
@Suppress("UNUSED_PARAMETER")
fun List<AccountStatement>?.toAccountCards(
    selectedAccountCode: Long?,
    amountsVisible: Boolean,
    editing: Boolean,
    cardColorHandler: CardColorHandler,
    titleText: CharSequence,
    amountPlaceholder: CharSequence,
): List<Account> = toAccountCards(!amountsVisible, false, cardColorHandler, titleText, amountPlaceholder)

/** Shows [owner]'s loading. */
fun UiLoadingHandler.showProgress(owner: UiLoadingHandler) = owner.showLoading()

/** Hides [owner]'s loading. */
fun UiLoadingHandler.hideProgress(owner: UiLoadingHandler) = owner.hideLoading()
