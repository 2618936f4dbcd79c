/*
 * RecyclerView adapter that creates and binds the rows of the financial carousel.
 * onCreateViewHolder inflates one row per holder. onBindViewHolder fills in name, number, balance
 * and balance title, tints the card background from the card colour, picks light or dark text
 * styles, and then attaches a CardClickListener. Clicks reach the carousel listener through the
 * holder's link back to this adapter and its public listener field, which is read at click time.
 */
package ui.carousel.financial;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.evmera.desio.brianza.R;

import app.ui.list.BaseCardAdapter;
import ui.carousel.base.BaseCardCarousel;
import app.ui.binding.FinancialCardItemBinding;
import ca.cards.support.AppUiHelpers;

public final class FinancialCardAdapter extends BaseCardAdapter<FinancialCard, FinancialCardAdapter.FinancialCardViewHolder> {
	/**
	 * This field is public and not final, so it can be replaced after construction; each click
	 * uses whatever value it holds at that moment, and CardClickListener skips the call when it is
	 * null.
	 */
	public BaseCardCarousel.CardCarouselListener listener;

	// ViewHolder della carta: nome, numero, saldo e relativo titolo.
	public final class FinancialCardViewHolder extends RecyclerView.ViewHolder {
		public final FinancialCardItemBinding binding;
		@NotNull
		public final Context context;

		public FinancialCardViewHolder(@NotNull FinancialCardItemBinding binding, @NotNull Context context) {
			super(binding.root);
			Intrinsics.checkNotNullParameter(binding, "binding");
			Intrinsics.checkNotNullParameter(context, "context");
			this.binding = binding;
			this.context = context;
		}

		// Adapter che ha creato questo ViewHolder
		FinancialCardAdapter getParentAdapter() {
			// The holder is an inner class so that it can return the adapter that created it;
			// CardClickListener uses this to reach the listener.
			return FinancialCardAdapter.this;
		}
	}

	@NotNull
	@Override
	public FinancialCardAdapter.FinancialCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		// attachToParent is false because RecyclerView adds the row view to the list itself.
		FinancialCardItemBinding inflate = FinancialCardItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		Intrinsics.checkNotNullExpressionValue(inflate, "this");
		Context context = parent.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "parent.context");
		return new FinancialCardViewHolder(inflate, context);
	}

	// Binding delle carte all'interno del ViewHolder
	public void onBindViewHolder(FinancialCardViewHolder holder, int position) {

		Intrinsics.checkNotNullParameter(holder, "holder");
		Object item = getItem(position);
		Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
		final FinancialCard financial = (FinancialCard) item;
		final FinancialCardItemBinding binding = holder.binding;
		// Binding text su label del name del prodotto
		TextView financialName = binding.financialName;
		Intrinsics.checkNotNullExpressionValue(financialName, "financialName");
		financialName.setText(financial.name);
		// Binding text su label del number del prodotto
		TextView financialNumber = binding.financialNumber;
		Intrinsics.checkNotNullExpressionValue(financialNumber, "financialNumber");
		financialNumber.setText(financial.number);
		// Binding text label su bilancio
		TextView financialBalance = binding.financialBalance;
		Intrinsics.checkNotNullExpressionValue(financialBalance, "financialBalance");
		financialBalance.setText(financial.balance);
		TextView financialBalanceTitle = binding.financialBalanceTitle;
		Intrinsics.checkNotNullExpressionValue(financialBalanceTitle, "financialBalanceTitle");
		financialBalanceTitle.setText(financial.balanceTitle);
		// Alterna il colore della card nella view in base al cardColor.
		String cardColor = financial.cardColor;
		// An invalid colour string counts as no colour.
		try {
			// This parse only checks the string. On failure cardColor becomes null, and a null
			// colour also skips the tinting block below.
			android.graphics.Color.parseColor(cardColor);
		} catch (Exception e) {
			cardColor = null;
		}
		if (cardColor != null) {
			final int colorInt = android.graphics.Color.parseColor(cardColor);
			// The primary shape layer takes the card colour, and the secondary layer takes a
			// colour that shiftColorHsv derives from it.
			final int color2Int = AppUiHelpers.shiftColorHsv(colorInt);
			ImageView cardBackground = binding.cardBackground;
			Intrinsics.checkNotNullExpressionValue(cardBackground, "cardBackground");
			Drawable backgroundDrawable = cardBackground.getBackground();
			AppUiHelpers.setLayerTint(backgroundDrawable, R.id.shapePrimary, colorInt);
			AppUiHelpers.setLayerTint(backgroundDrawable, R.id.shapeSecondary, color2Int);
			// How light the card colour is decides between the OnLight and OnDark title and
			// subtitle styles for the name and the number.
			int txtStyle1 = (AppUiHelpers.isLightColor(colorInt) ? R.style.TitleAccountCardOnLight : R.style.TitleAccountCardOnDark);
			int txtStyle2 = (AppUiHelpers.isLightColor(colorInt) ? R.style.SubtitleAccountCardOnLight : R.style.SubtitleAccountCardOnDark);
			// setTextAppearance(int) exists only from API 23; older versions need the overload
			// that takes a Context.
			if (Build.VERSION.SDK_INT >= 23) {
				financialName.setTextAppearance(txtStyle1);
			} else {
				financialName.setTextAppearance(holder.context, txtStyle1);
			}
			if (Build.VERSION.SDK_INT >= 23) {
				financialNumber.setTextAppearance(txtStyle2);
			} else {
				financialNumber.setTextAppearance(holder.context, txtStyle2);
			}
		}

		// Il click sull'item viene notificato al listener del carosello
		View.OnClickListener cardClickListener = new CardClickListener(holder, financial);
		// A new listener is made on each bind, so a click reports the card that was bound to this
		// holder last.
		holder.itemView.setOnClickListener(cardClickListener);
	}

	public FinancialCardAdapter(BaseCardCarousel.CardCarouselListener listener) {
		// Passes FinancialCard.DIFF_CALLBACK to BaseCardAdapter and keeps the carousel listener
		// for reporting clicks.
		super(FinancialCard.DIFF_CALLBACK);
		this.listener = listener;
	}
}
