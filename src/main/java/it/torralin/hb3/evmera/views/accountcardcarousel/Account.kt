package it.torralin.hb3.evmera.views.accountcardcarousel

import androidx.recyclerview.widget.DiffUtil
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import java.io.Serializable
import java.time.OffsetDateTime
import ui.carousel.base.CarouselItem

/**
 * A card of the account carousel (current account, card, dossier, savings book ...): the texts the card
 * shows, already formatted, and the deal's figures in [details] for the detail screen.
 */
data class Account(
    @JvmField val id: Long? = null,
    @JvmField val type: CardType = CardType.ACCOUNT,
    @JvmField val color: String? = null,
    @JvmField val name: String = "",
    @JvmField val description: String? = null,
    @JvmField val iban: String? = null,
    @JvmField val number: String? = null,
    @JvmField val cardKind: Int? = null,
    @JvmField val balance: CharSequence? = null,
    @JvmField val balanceTitle: CharSequence? = null,
    @JvmField val accountingBalance: CharSequence? = null,
    @JvmField val accountingBalanceTitle: CharSequence? = null,
    @JvmField val secondaryBalance: CharSequence? = null,
    @JvmField val secondaryBalanceTitle: CharSequence? = null,
    @JvmField val typeLabel: CharSequence? = null,
    @JvmField val productCode: String? = null,
    @JvmField val holderName: String? = null,
    @JvmField val accountId: String? = null,
    @JvmField val details: Details? = null,
    /** A prepaid card's number (its card, not its account). */
    @JvmField val pan: String? = null,
    /** The currency of the balance (a dossier's or mandate's value). */
    @JvmField val currency: String? = null,
) : CarouselItem {

    /** A dossier's or mandate's card, under the names of the position's detail screens. */
    constructor(
        onOpenDetailClick: Long?, cardType: CardType, color: String?, iban: String?, title: String, shortDescription: String?,
        availableBalance: CharSequence?, contValue: CharSequence?, subtitle: String?, contValueAmount: String?, tag: String?,
        details: Details? = null,
    ) : this(id = onOpenDetailClick, type = cardType, color = color, name = title, description = subtitle, iban = iban,
        number = shortDescription, balance = availableBalance, balanceTitle = contValue, typeLabel = tag, details = details,
        currency = contValueAmount)

    override fun getId(): Long? = id

    override fun getCardType(): CardType = type

    override fun getCardColor(): String? = color

    /** The deal's figures as numbers, handed to the detail screen. */
    data class Details(
        val title: String? = null,
        val number: String? = null,
        val type: CardType = CardType.ACCOUNT,
        val dealId: Long? = null,
        val balance: Double? = null,
        val accountingBalance: Double? = null,
        val realBalance: Double? = null,
        val blockedAmount: Double? = null,
        val availableAmount: Double? = null,
        val creditLine: Double? = null,
        val currencyCode: String? = null,
        val description: String? = null,
        val alias: String? = null,
        val expiryDate: OffsetDateTime? = null,
        val isNumberHidden: Boolean = false,
    ) : Serializable {
        /** The kind of card, as the detail screen reads it. */
        val cardType: CardType get() = type
    }

    companion object {
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Account>() {
            override fun areItemsTheSame(oldItem: Account, newItem: Account) = oldItem.id == newItem.id && oldItem.type == newItem.type

            override fun areContentsTheSame(oldItem: Account, newItem: Account) = oldItem == newItem
        }
    }
}
