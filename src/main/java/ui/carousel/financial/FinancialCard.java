package ui.carousel.financial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ba.y.c.m;

import f7.w.c.Intrinsics;

import it.torralin.hb3.evmera.views.cardcarousel.CardType;

import ui.carousel.base.CarouselItem;

/**
 * Classe entity di rappresentazione dati delle carte del carosello.
 *
 * @property id L'identificativo della carta.
 * @property cardType Il tipo di prodotto finanziario.
 * @property cardColor il colore assegnato alla carta finanziaria.
 * @property name il nome assegnato al prodotto finanziario.
 * @property number il numero del prodotto finanziario.
 * @property balance il saldo del prodotto finanziario.
 * @property balanceTitle il titolo mostrato sopra il saldo.
 */
public final class FinancialCard implements CarouselItem {
	/**
	 * May be null; a null id matches a null selectedId when the carousel reselects a card.
	 */
	public final Long id;
	@NonNull
	public final CardType cardType;
	@Nullable
	public final String cardColor;
	@NonNull
	public final String name;
	@NonNull
	public final String number;
	@NonNull
	public final CharSequence balance;
	@Nullable
	public final String balanceTitle;

	/**
	 * Method a compares number, balance text, colour and name; b compares number and id. Neither
	 * compares cardType or balanceTitle.
	 */
	public static final m.e<FinancialCard> DIFF_CALLBACK = new m.e<FinancialCard>() {
		@Override
		public boolean a(FinancialCard oldItem, FinancialCard newItem) {
			Intrinsics.g(oldItem, "oldItem");
			Intrinsics.g(newItem, "newItem");
			return
					Intrinsics.c(oldItem.number, newItem.number) &&
					Intrinsics.c(oldItem.balance.toString(), newItem.balance.toString()) &&
					Intrinsics.c(oldItem.cardColor, newItem.cardColor) &&
					Intrinsics.c(oldItem.name, newItem.name);
		}

		@Override
		public boolean b(FinancialCard oldItem, FinancialCard newItem) {
			Intrinsics.g(oldItem, "oldItem");
			Intrinsics.g(newItem, "newItem");
			return
					Intrinsics.c(oldItem.number, newItem.number) &&
					Intrinsics.c(oldItem.id, newItem.id);
		}
	};

	@Nullable
	public Long getId() { return id; }
	@NonNull
	public CardType getCardType() { return cardType; }
	@Nullable
	public String getCardColor() { return cardColor; }

	/**
	 * All seven fields are compared. balance uses its own equals, not its text as DIFF_CALLBACK
	 * does, so a String and a styled sequence with the same text are not equal.
	 */
	public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		} else {
			if (other instanceof FinancialCard) {
				FinancialCard financial = (FinancialCard)other;
				if (Intrinsics.c(this.id, financial.id)
						&& Intrinsics.c(this.cardType, financial.cardType)
						&& Intrinsics.c(this.cardColor, financial.cardColor)
						&& Intrinsics.c(this.name, financial.name)
						&& Intrinsics.c(this.number, financial.number)
						&& Intrinsics.c(this.balance, financial.balance)
						&& Intrinsics.c(this.balanceTitle, financial.balanceTitle))
				{
					return true;
				}
			}
			return false;
		}
	}

	/**
	 * Uses the same fields as equals, combined with factor 31, so equal cards get equal hashes.
	 */
	public int hashCode() {
		int result = this.id != null ? this.id.hashCode() : 0;
		result = result * 31 + (this.cardType != null ? this.cardType.hashCode() : 0);
		result = result * 31 + (this.cardColor != null ? this.cardColor.hashCode() : 0);
		result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
		result = result * 31 + (this.number != null ? this.number.hashCode() : 0);
		result = result * 31 + (this.balance != null ? this.balance.hashCode() : 0);
		result = result * 31 + (this.balanceTitle != null ? this.balanceTitle.hashCode() : 0);
		return result;
	}

	@NonNull
	public String toString() {
		return "Financial(id=" + this.id + ", cardType=" + this.cardType + ", cardColor=" + this.cardColor + ", name=" + this.name + ", number=" + this.number + ", balance=" + this.balance + ", balanceTitleLabel=" + this.balanceTitle + ")";
	}

	/**
	 * id, cardColor and balanceTitle may be null. The other fields are checked before they are
	 * assigned.
	 */
	public FinancialCard(Long id, @NonNull CardType cardType, @Nullable String cardColor, @NonNull String name, @NonNull String number, @NonNull CharSequence balance, @Nullable String balanceTitle) {
		Intrinsics.g(cardType, "cardType");
		Intrinsics.g(name, "name");
		Intrinsics.g(number, "number");
		Intrinsics.g(balance, "balance");
		this.id = id;
		this.cardType = cardType;
		this.cardColor = cardColor;
		this.name = name;
		this.number = number;
		this.balance = balance;
		this.balanceTitle = balanceTitle;
	}
}
