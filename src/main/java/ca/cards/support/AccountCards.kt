package ca.cards.support

import app.correspondence.dto.AccountStatement
import app.ui.CardColorHandler
import it.torralin.hb3.domain.models.dordedex.CDTipologiaRapporto
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Currency
import java.util.Locale

/**
 * The cards of the account carousel for the user's accounts: name (alias or holder), IBAN or card
 * number, available balance and accounting balance with their titles (or [amountPlaceholder] while
 * amounts are hidden), the time-deposit balance when the account has one, and the deal's colour for
 * the theme ([CardColorHandler]'s default when it has none).
 */
fun List<AccountStatement>?.toAccountCards(
    amountHidden: Boolean,
    darkModeOn: Boolean,
    cardColorHandler: CardColorHandler,
    availabilityTitle: CharSequence,
    amountPlaceholder: CharSequence,
    accountingBalanceLabel: CharSequence? = null,
    timeDepositLabel: CharSequence? = null,
): List<Account> = orEmpty().mapNotNull { statement ->
    val profile = statement.accountProfile ?: return@mapNotNull null
    val balance = statement.accountBalance
    val currency = balance?.divisa ?: profile.divisa ?: "EUR"
    val type = cardTypeOf(profile.tipologia, profile.categoria)
    fun amount(value: Double?): CharSequence? = value?.let { if (amountHidden) amountPlaceholder else formatAmount(it, currency) }
    val number = if (type == CardType.CARD) profile.pan else profile.iban ?: profile.codiceRapportoFormattatoPerTipo
    Account(
        id = profile.id,
        type = type,
        color = (if (darkModeOn) profile.coloreCardDark else profile.coloreCardLight)
            ?: cardColorHandler.getCardColor(darkModeOn, type, profile.cardId),
        name = profile.alias ?: profile.intestazione.orEmpty(),
        description = profile.intestazione,
        iban = if (type == CardType.CARD) profile.iban ?: profile.pan else number,
        number = number,
        cardKind = if (type == CardType.CARD) CARD_KIND_NUMBER else null,
        balance = amount(balance?.saldoDisponibile),
        balanceTitle = availabilityTitle,
        accountingBalance = amount(balance?.saldoContabile),
        accountingBalanceTitle = accountingBalanceLabel,
        secondaryBalance = timeDepositLabel?.let { amount(balance?.saldoTimeDeposit) },
        secondaryBalanceTitle = timeDepositLabel,
        holderName = profile.intestazione,
        accountId = profile.id?.toString(),
        details = Account.Details(
            title = profile.alias ?: profile.intestazione,
            number = number,
            type = type,
            dealId = profile.id,
            balance = balance?.saldoDisponibile,
            accountingBalance = balance?.saldoContabile,
            creditLine = balance?.fido,
            currencyCode = currency,
            description = profile.intestazione,
            alias = profile.alias,
        ),
    )
}

/** A card shows its number masked rather than an IBAN (AccountCardAdapter). */
private const val CARD_KIND_NUMBER = 2

private fun cardTypeOf(tipologia: CDTipologiaRapporto?, categoria: String?): CardType = when {
    tipologia == CDTipologiaRapporto.CONTO_CORRENTE -> CardType.ACCOUNT
    tipologia == CDTipologiaRapporto.LIBRETTO_RISPARMIO -> CardType.SAVING_ACCOUNT
    tipologia == CDTipologiaRapporto.CARTA_CONTO -> CardType.ACCOUNTCARD
    categoria.equals("CARTA", ignoreCase = true) -> CardType.CARD
    categoria.equals("DT", ignoreCase = true) -> CardType.DOSSIER_CARD
    else -> CardType.ACCOUNT
}

/** "1.234,56 €": Italian grouping, two decimals, the currency's symbol. */
private fun formatAmount(value: Double, currency: String): String {
    val symbol = if (currency == "EUR") "€" else runCatching { Currency.getInstance(currency).getSymbol(Locale.ITALY) }.getOrDefault(currency)
    return DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.ITALY)).format(value) + " " + symbol
}

/** The same cards as the savings books' screen asks for them: amounts shown unless [amountVisible] is false, [balanceHidden] as its dark-theme flag. */
@Suppress("UNUSED_PARAMETER")
fun List<AccountStatement>?.toAccountCards(
    language: String,
    amountVisible: Boolean,
    balanceHidden: Boolean,
    cardColorHandler: CardColorHandler,
    balanceTitle: CharSequence,
    amountPlaceholder: CharSequence,
    prepaidTitle: CharSequence,
    accountingTitle: CharSequence?,
    timeDepositTitle: CharSequence?,
): List<Account> = toAccountCards(
    !amountVisible, balanceHidden, cardColorHandler, balanceTitle, amountPlaceholder, accountingTitle, timeDepositTitle
)

/** The same cards in the form the savings books' screen rebuilds them when the amounts are shown or hidden. */
@Suppress("UNUSED_PARAMETER")
fun List<AccountStatement>?.toAccountCards(
    currentAccountId: Long?,
    isAmountVisible: Boolean,
    isDarkThemeOn: Boolean,
    accountColorHandler: CardColorHandler,
    cashAccountTitle: CharSequence,
    cashAccountPlaceholder: CharSequence,
    cashAccountSubtitle: CharSequence,
    contabileBalanceLabel: CharSequence?,
    timeDepositBalanceLabel: CharSequence?,
): List<Account> = toAccountCards(
    !isAmountVisible, isDarkThemeOn, accountColorHandler, cashAccountTitle, cashAccountPlaceholder, contabileBalanceLabel, timeDepositBalanceLabel
)

/** The same, as the RiBa screen names it: [showScreenMessage] is the dark theme. */
fun toAccountCards(
    accounts: List<AccountStatement>?,
    selectedAccountId: Long?,
    hideAccounts: Boolean,
    showScreenMessage: Boolean,
    cardColorHandler: CardColorHandler,
    disponibileTitle: CharSequence,
    amountPlaceholder: CharSequence,
    labelContabile: CharSequence?,
    labelTimeDeposit: CharSequence?,
): List<Account> = accounts.toAccountCards(
    hideAccounts, showScreenMessage, cardColorHandler, disponibileTitle, amountPlaceholder, labelContabile, labelTimeDeposit
)

/** The same cards in the form the new time deposit's screen asks for them: [canSelectMultipleAialias] as the amounts' visibility, [isInitialized] as its dark-theme flag. */
@Suppress("UNUSED_PARAMETER")
fun List<AccountStatement>?.toAccountCards(
    preferredIban: String?,
    canSelectMultipleAialias: Boolean,
    isInitialized: Boolean,
    alreadyAssigned: CardColorHandler,
    availabilityTitle: CharSequence,
    amountPlaceholder: CharSequence,
    saldoContabileLabel: CharSequence?,
    timeDepositLabel: CharSequence?,
): List<Account> = toAccountCards(
    !canSelectMultipleAialias, isInitialized, alreadyAssigned, availabilityTitle, amountPlaceholder, saldoContabileLabel, timeDepositLabel
)
