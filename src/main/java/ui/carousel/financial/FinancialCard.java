/*
 * Card model with final fields for the financial carousel, plus the DiffUtil callback used to
 * match old and new lists. The id, type and colour reach BaseCardCarousel through CarouselItem.
 * Name, number, balance and balance title are what FinancialCardAdapter puts on screen. Equality
 * and hashing cover all seven fields, so they are stricter than the diff callback's checks.
 */
package ui.carousel.financial;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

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
	 * DiffUtil first pairs old and new items with areItemsTheSame, then calls areContentsTheSame
	 * on each pair to decide whether that item changed.
	 */
	public static final DiffUtil.ItemCallback<FinancialCard> DIFF_CALLBACK = new DiffUtil.ItemCallback<FinancialCard>() {
		@Override
		public boolean areContentsTheSame(FinancialCard oldItem, FinancialCard newItem) {
			Intrinsics.checkNotNullParameter(oldItem, "oldItem");
			Intrinsics.checkNotNullParameter(newItem, "newItem");
			// cardType and balanceTitle are not compared here, so a change to only those fields
			// does not mark the item as changed. balance is compared by its text, so spans or a
			// different CharSequence class do not count as a change.
			return
					Intrinsics.areEqual(oldItem.number, newItem.number) &&
					Intrinsics.areEqual(oldItem.balance.toString(), newItem.balance.toString()) &&
					Intrinsics.areEqual(oldItem.cardColor, newItem.cardColor) &&
					Intrinsics.areEqual(oldItem.name, newItem.name);
		}

		@Override
		public boolean areItemsTheSame(FinancialCard oldItem, FinancialCard newItem) {
			Intrinsics.checkNotNullParameter(oldItem, "oldItem");
			Intrinsics.checkNotNullParameter(newItem, "newItem");
			// An item counts as the same card only when both number and id match, so a card whose
			// number changes is treated as one removal plus one insertion.
			return
					Intrinsics.areEqual(oldItem.number, newItem.number) &&
					Intrinsics.areEqual(oldItem.id, newItem.id);
		}
	};

	@Nullable
	public Long getId() { return id; }
	@NonNull
	public CardType getCardType() { return cardType; }
	@Nullable
	public String getCardColor() { return cardColor; }

	/**
	 * Unlike the diff callback, this compares every field, and it compares balance with its own
	 * equals rather than by text.
	 */
	public boolean equals(@Nullable Object other) {
		if (this == other) {
			return true;
		} else {
			if (other instanceof FinancialCard) {
				FinancialCard financial = (FinancialCard)other;
				if (Intrinsics.areEqual(this.id, financial.id)
						&& Intrinsics.areEqual(this.cardType, financial.cardType)
						&& Intrinsics.areEqual(this.cardColor, financial.cardColor)
						&& Intrinsics.areEqual(this.name, financial.name)
						&& Intrinsics.areEqual(this.number, financial.number)
						&& Intrinsics.areEqual(this.balance, financial.balance)
						&& Intrinsics.areEqual(this.balanceTitle, financial.balanceTitle))
				{
					return true;
				}
			}
			return false;
		}
	}

	public int hashCode() {
		// The usual 31-multiplier hash over the same seven fields as equals, with null counting as
		// 0. For example, a null id starts the result at 0, and a cardType with hash h then gives
		// 0 * 31 + h.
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

	public FinancialCard(Long id, @NonNull CardType cardType, @Nullable String cardColor, @NonNull String name, @NonNull String number, @NonNull CharSequence balance, @Nullable String balanceTitle) {
		// These four arguments must be non-null, or construction throws; id, cardColor and
		// balanceTitle may be null.
		Intrinsics.checkNotNullParameter(cardType, "cardType");
		Intrinsics.checkNotNullParameter(name, "name");
		Intrinsics.checkNotNullParameter(number, "number");
		Intrinsics.checkNotNullParameter(balance, "balance");
		this.id = id;
		this.cardType = cardType;
		this.cardColor = cardColor;
		this.name = name;
		this.number = number;
		this.balance = balance;
		this.balanceTitle = balanceTitle;
	}
}
