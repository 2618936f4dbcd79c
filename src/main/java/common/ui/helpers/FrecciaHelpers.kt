package common.ui.helpers

import app.data.mappers.mapDordedex
import app.ui.CardColorHandler
import ca.cards.support.toAccountCards
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import it.torralin.hb3.data.database.entities.AutosaveDraftEntity.BolletinoFrecciaDraftEntity
import it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave
import it.torralin.hb3.evmera.ui.bollettinofreccia.UIBollettinoFreccia
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/** The freccia slip typed so far as its local draft (autosave_bollettino_freccia_draft); the repository fills in the user. */
fun toCDBollettinoFreccia(freccia: UIBollettinoFreccia): BolletinoFrecciaDraftEntity = BolletinoFrecciaDraftEntity(
    tipologia = TipologiaDraftAutosave.BOLLETTINO_FRECCIA.value,
    contoValrenex = freccia.contoValrenex.takeIf { it != -1L },
    importo = freccia.importo,
    dataEsecuzione = freccia.dataScadenza?.time,
    codiceSia = freccia.datiBollettino?.codiceIdentificativo?.codiceSia,
    riferimentoCreditore = freccia.datiBollettino?.codiceIdentificativo?.riferimentoCreditore,
    ibanCreditore = freccia.datiBollettino?.iban,
    cinImporto = freccia.datiBollettino?.cinImporto,
    cinIntermedio = freccia.datiBollettino?.cinIntermedio,
    cinComplesso = freccia.datiBollettino?.cinComplessivo,
    carattereEsenzione = freccia.datiBollettino?.esenzione,
    note = freccia.note
)

/** The carousel's cards of the bank's accounts, as the freccia form asks for them ([amountHidden] hides the balances). */
@Suppress("UNUSED_PARAMETER")
fun List<SaldoRapporto>?.toAccountCards(
    language: String,
    amountHidden: Boolean,
    darkModeOn: Boolean,
    cardColorHandler: CardColorHandler,
    availabilityTitle: CharSequence,
    amountPlaceholder: CharSequence,
    accountingBalanceLabel: CharSequence? = null,
    timeDepositBalance: CharSequence? = null,
): List<Account> = mapDordedex(this).toAccountCards(
    amountHidden, darkModeOn, cardColorHandler, availabilityTitle, amountPlaceholder, accountingBalanceLabel, timeDepositBalance
)
