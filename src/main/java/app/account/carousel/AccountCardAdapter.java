/*
 * Turns a list of Account items into RecyclerView cards, with one layout for each CardType.
 * getItemViewType maps each item, or the loading state, to an int type. onCreateViewHolder turns
 * that int into one of six holder classes holding an inflated binding. onBindViewHolder casts the
 * holder back by the same int and fills in texts, balance fields, background tint and light or
 * dark text styles. The showBalance flag is fixed at construction and blanks balances on every
 * card kind that has them; the listener field is called when an account card is tapped. The type
 * checks in the create and bind methods must agree, or the casts in onBindViewHolder throw
 * ClassCastException.
 */
package app.account.carousel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AccountCardBinding;
import app.ui.binding.DebitCardItemBinding;
import app.ui.binding.DossierCardItemBinding;
import app.ui.binding.FinancialCardItemBinding;
import app.ui.binding.PrepaidCardItemBinding;
import app.ui.list.BaseCardAdapter;
import ui.carousel.base.BaseCardCarousel;

import ca.cards.support.AppUiHelpers;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.accountcardcarousel.Account;
import it.torralin.hb3.evmera.views.cardcarousel.CardType;

import kotlin.text.StringsKt;

/**
 * Abstract, so it is used through a subclass. The constructor hands Account.DIFF_CALLBACK to the
 * base adapter. Position lookups go through differ.items, so every bind reads the list as it
 * stands at that moment.
 */
public abstract class AccountCardAdapter extends BaseCardAdapter<Account, RecyclerView.ViewHolder> {
    /**
     * Read when a click happens, not captured at bind, so assigning a new listener also affects
     * AccountViewHolder cards that are already bound. It is public and not final, unlike
     * showBalance.
     */
    public BaseCardCarousel.CardCarouselListener listener;
    /**
     * Set once by the constructor. When false, every bind writes empty strings into the balance
     * and balance-title views instead of skipping them, so a recycled holder cannot keep another
     * item's amount.
     */
    public final boolean showBalance;

    /**
     * While loading, no item is read at position i; otherwise i must be a valid index into
     * differ.items. The returned int is the only key that onCreateViewHolder and onBindViewHolder
     * share.
     */
    @Override
    public int getItemViewType(int i) {
        // The view type is the item's CardType value, or -1001 while isLoading is set, as
        // onBindViewHolder reads it. onCreateViewHolder turns it back into a layout, so two
        // CardType entries with the same value would share one holder class.
        return this.isLoading ? -1001 : this.differ.items.get(i).type.getValue();
    }

    /**
     * Each branch writes every view it owns on every call. RecyclerView reuses holders, so any
     * view left untouched would keep the previous item's text, visibility or style. Every branch
     * follows the same order: cast the holder, fetch the item at i, set the texts, resolve a card
     * color, pick text styles from that color, then attach a click listener.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // While isLoading is set, the type is forced to -1001 and no listed branch is chosen by
        // it. Binding then falls to the final else, which casts the holder to AccountViewHolder;
        // getItemViewType gives the same -1001, so onCreateViewHolder made the holder one.
        int itemViewType = this.isLoading ? -1001 : getItemViewType(i);
        // ACCOUNT and ACCOUNTCARD share AccountViewHolder and its bind method. That method tells
        // them apart again by account.type, and only ACCOUNT can show the second balance row.
        if (itemViewType == CardType.ACCOUNT.getValue() || itemViewType == CardType.ACCOUNTCARD.getValue()) {
            AccountViewHolder accountViewHolder = (AccountViewHolder) viewHolder;
            Object obj = this.differ.items.get(i);
            accountViewHolder.bind((Account) obj);
        } else if (itemViewType == CardType.CARD.getValue()) {
            // The cast holds because onCreateViewHolder returns a CardViewHolder for the same CARD
            // value.
            CardViewHolder cardViewHolder = (CardViewHolder) viewHolder;
            Object obj2 = this.differ.items.get(i);
            Account account = (Account) obj2;
            PrepaidCardItemBinding prepaidCardItemBinding = cardViewHolder.binding;
            TextView textView = prepaidCardItemBinding.cardName;
            textView.setText(account.name);
            TextView textView2 = prepaidCardItemBinding.cardIban;
            Integer cardKind = account.cardKind;
            // Example: with cardKind 2 and number "5355123412341234" the text is "**** **** ****
            // 1234". A number shorter than four characters is kept whole after the mask, and a
            // null or blank number gives an empty text.
            String number = account.number;
            // Cards without a kind or of kind 1 show the IBAN, the others the masked card number
            textView2.setText(cardKind == null || cardKind.intValue() == 1 ? AppUiHelpers.formatIban(account.iban) : (number == null || StringsKt.isBlank(number)) ? "" : "**** **** **** " + StringsKt.takeLast(number, 4));
            if (AccountCardAdapter.this.showBalance) {
                TextView textView3 = prepaidCardItemBinding.cardBalance;
                textView3.setText(account.balance);
                TextView textView4 = prepaidCardItemBinding.cardBalanceTitle;
                textView4.setText(account.balanceTitle);
            } else {
                TextView textView5 = prepaidCardItemBinding.cardBalance;
                textView5.setText("");
                TextView textView6 = prepaidCardItemBinding.cardBalanceTitle;
                textView6.setText("");
            }
            TextView textView7 = prepaidCardItemBinding.cardType;
            textView7.setText(account.typeLabel);
            // The default color is resolved before parsing, so the light or dark check below
            // always has a value, even when account.color is null or cannot be parsed.
            int cardColor = ContextCompat.getColor(cardViewHolder.context, R.color.bgDefaultCard);
            String str = account.color;
            if (str != null) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException for other strings. Such a string keeps the default
                // color and leaves the background as it is.
                try {
                    cardColor = Color.parseColor(str);
                    ImageView imageView = prepaidCardItemBinding.cardBackground;
                    // The parsed color is applied as an OVERLAY color filter to the layer with id
                    // shapePrimary inside the background drawable. That drawable must therefore
                    // contain a layer with that id.
                    AppUiHelpers.setLayerColorFilter(imageView.getBackground(), R.id.shapePrimary, cardColor, BlendModeCompat.OVERLAY);
                } catch (Exception unused) {
                }
            }
            // isLightColor chooses the OnLight styles for a pale card color and the OnDark styles
            // otherwise. It is passed the color actually used, which is the default one when
            // parsing fails or no color is set.
            if (AppUiHelpers.isLightColor(cardColor)) {
                // TextView.setTextAppearance(int) exists only from API 23, so older devices use
                // the form that takes a Context, with the same style resources.
                if (Build.VERSION.SDK_INT >= 23) {
                    prepaidCardItemBinding.cardName.setTextAppearance(R.style.TitlePhysicalCardOnLight);
                    prepaidCardItemBinding.cardIban.setTextAppearance(R.style.SubtitlePhysicalCardOnLight);
                    prepaidCardItemBinding.cardBalance.setTextAppearance(R.style.TextPhysicalCardAmountOnLight);
                    prepaidCardItemBinding.cardBalanceTitle.setTextAppearance(R.style.TextPhysicalCardAvailabilityOnLight);
                    prepaidCardItemBinding.cardType.setTextAppearance(R.style.TextPhysicalCardTypeOnLight);
                } else {
                    prepaidCardItemBinding.cardName.setTextAppearance(cardViewHolder.context, R.style.TitlePhysicalCardOnLight);
                    prepaidCardItemBinding.cardIban.setTextAppearance(cardViewHolder.context, R.style.SubtitlePhysicalCardOnLight);
                    prepaidCardItemBinding.cardBalance.setTextAppearance(cardViewHolder.context, R.style.TextPhysicalCardAmountOnLight);
                    prepaidCardItemBinding.cardBalanceTitle.setTextAppearance(cardViewHolder.context, R.style.TextPhysicalCardAvailabilityOnLight);
                    prepaidCardItemBinding.cardType.setTextAppearance(cardViewHolder.context, R.style.TextPhysicalCardTypeOnLight);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    prepaidCardItemBinding.cardName.setTextAppearance(R.style.TitlePhysicalCardOnDark);
                    prepaidCardItemBinding.cardIban.setTextAppearance(R.style.SubtitlePhysicalCardOnDark);
                    prepaidCardItemBinding.cardBalance.setTextAppearance(R.style.TextPhysicalCardAmountOnDark);
                    prepaidCardItemBinding.cardBalanceTitle.setTextAppearance(R.style.TextPhysicalCardAvailabilityOnDark);
                    prepaidCardItemBinding.cardType.setTextAppearance(R.style.TextPhysicalCardTypeOnDark);
                } else {
                    prepaidCardItemBinding.cardName.setTextAppearance(cardViewHolder.context, R.style.TitlePhysicalCardOnDark);
                    prepaidCardItemBinding.cardIban.setTextAppearance(cardViewHolder.context, R.style.SubtitlePhysicalCardOnDark);
                    prepaidCardItemBinding.cardBalance.setTextAppearance(cardViewHolder.context, R.style.TextPhysicalCardAmountOnDark);
                    prepaidCardItemBinding.cardBalanceTitle.setTextAppearance(cardViewHolder.context, R.style.TextPhysicalCardAvailabilityOnDark);
                    prepaidCardItemBinding.cardType.setTextAppearance(cardViewHolder.context, R.style.TextPhysicalCardTypeOnDark);
                }
            }
            // A new listener object, capturing this account, replaces whatever listener the holder
            // had for its previous item.
            cardViewHolder.itemView.setOnClickListener(new CardSelectClickListener(cardViewHolder, account));
        } else if (itemViewType == CardType.CARTA_E_SI_CARD.getValue()) {
            // This kind uses the same PrepaidCardItemBinding as CARD but its own holder class, so
            // onCreateViewHolder must return a CartaESiViewHolder for this value or this cast
            // fails.
            CartaESiViewHolder cartaESiViewHolder = (CartaESiViewHolder) viewHolder;
            Object obj3 = this.differ.items.get(i);
            Account account2 = (Account) obj3;
            PrepaidCardItemBinding prepaidCardItemBinding2 = cartaESiViewHolder.binding;
            TextView textView8 = prepaidCardItemBinding2.cardName;
            textView8.setText(account2.name);
            TextView textView9 = prepaidCardItemBinding2.cardIban;
            // There is no card-kind choice here, unlike CARD: the iban field always goes through
            // maskCardNumber.
            textView9.setText(AppUiHelpers.maskCardNumber(account2.iban));
            // When balances are hidden, the texts are set to empty rather than skipped.
            TextView textView10 = prepaidCardItemBinding2.cardBalance;
            textView10.setText(AccountCardAdapter.this.showBalance ? account2.balance : "");
            TextView textView11 = prepaidCardItemBinding2.cardBalanceTitle;
            textView11.setText(AccountCardAdapter.this.showBalance ? account2.balanceTitle : "");
            TextView textView12 = prepaidCardItemBinding2.cardType;
            textView12.setText(account2.typeLabel);
            // The color and style handling from here on matches the CARD branch step for step, so
            // a change to one usually belongs in the other.
            int cardColor = ContextCompat.getColor(cartaESiViewHolder.context, R.color.bgDefaultCard);
            String str2 = account2.color;
            if (str2 != null) {
                // An unparsable color keeps the default color and leaves the background as it is.
                try {
                    cardColor = Color.parseColor(str2);
                    ImageView imageView2 = prepaidCardItemBinding2.cardBackground;
                    AppUiHelpers.setLayerColorFilter(imageView2.getBackground(), R.id.shapePrimary, cardColor, BlendModeCompat.OVERLAY);
                } catch (Exception unused) {
                }
            }
            if (AppUiHelpers.isLightColor(cardColor)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    prepaidCardItemBinding2.cardName.setTextAppearance(R.style.TitlePhysicalCardOnLight);
                    prepaidCardItemBinding2.cardIban.setTextAppearance(R.style.SubtitlePhysicalCardOnLight);
                    prepaidCardItemBinding2.cardBalance.setTextAppearance(R.style.TextPhysicalCardAmountOnLight);
                    prepaidCardItemBinding2.cardBalanceTitle.setTextAppearance(R.style.TextPhysicalCardAvailabilityOnLight);
                    prepaidCardItemBinding2.cardType.setTextAppearance(R.style.TextPhysicalCardTypeOnLight);
                } else {
                    prepaidCardItemBinding2.cardName.setTextAppearance(cartaESiViewHolder.context, R.style.TitlePhysicalCardOnLight);
                    prepaidCardItemBinding2.cardIban.setTextAppearance(cartaESiViewHolder.context, R.style.SubtitlePhysicalCardOnLight);
                    prepaidCardItemBinding2.cardBalance.setTextAppearance(cartaESiViewHolder.context, R.style.TextPhysicalCardAmountOnLight);
                    prepaidCardItemBinding2.cardBalanceTitle.setTextAppearance(cartaESiViewHolder.context, R.style.TextPhysicalCardAvailabilityOnLight);
                    prepaidCardItemBinding2.cardType.setTextAppearance(cartaESiViewHolder.context, R.style.TextPhysicalCardTypeOnLight);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    prepaidCardItemBinding2.cardName.setTextAppearance(R.style.TitlePhysicalCardOnDark);
                    prepaidCardItemBinding2.cardIban.setTextAppearance(R.style.SubtitlePhysicalCardOnDark);
                    prepaidCardItemBinding2.cardBalance.setTextAppearance(R.style.TextPhysicalCardAmountOnDark);
                    prepaidCardItemBinding2.cardBalanceTitle.setTextAppearance(R.style.TextPhysicalCardAvailabilityOnDark);
                    prepaidCardItemBinding2.cardType.setTextAppearance(R.style.TextPhysicalCardTypeOnDark);
                } else {
                    prepaidCardItemBinding2.cardName.setTextAppearance(cartaESiViewHolder.context, R.style.TitlePhysicalCardOnDark);
                    prepaidCardItemBinding2.cardIban.setTextAppearance(cartaESiViewHolder.context, R.style.SubtitlePhysicalCardOnDark);
                    prepaidCardItemBinding2.cardBalance.setTextAppearance(cartaESiViewHolder.context, R.style.TextPhysicalCardAmountOnDark);
                    prepaidCardItemBinding2.cardBalanceTitle.setTextAppearance(cartaESiViewHolder.context, R.style.TextPhysicalCardAvailabilityOnDark);
                    prepaidCardItemBinding2.cardType.setTextAppearance(cartaESiViewHolder.context, R.style.TextPhysicalCardTypeOnDark);
                }
            }
            // The listener captures account2 from this bind, so a click reports the item shown at
            // bind time.
            cartaESiViewHolder.itemView.setOnClickListener(new CartaESiSelectClickListener(cartaESiViewHolder, account2));
        } else if (itemViewType == CardType.DOSSIER_CARD.getValue()) {
            // Dossier holders are built by hand in onCreateViewHolder; the binding's fields come
            // from the findViewById lookups made there.
            DossierCardViewHolder dossierCardViewHolder = (DossierCardViewHolder) viewHolder;
            Object obj4 = this.differ.items.get(i);
            Account account3 = (Account) obj4;
            DossierCardItemBinding dossierCardItemBinding = dossierCardViewHolder.binding;
            TextView textView13 = dossierCardItemBinding.accountName;
            textView13.setText(account3.name);
            TextView textView14 = dossierCardItemBinding.accountIban;
            // A null number sets null text, which TextView shows as empty. Otherwise formatDossier
            // shapes the number before display.
            textView14.setText(account3.number != null ? AppUiHelpers.formatDossier(account3.number) : null);
            if (AccountCardAdapter.this.showBalance) {
                TextView textView15 = dossierCardItemBinding.accountBalance;
                textView15.setText(account3.balance);
                TextView textView16 = dossierCardItemBinding.accountBalanceTitle;
                textView16.setText(account3.balanceTitle);
            } else {
                TextView textView17 = dossierCardItemBinding.accountBalance;
                textView17.setText("");
                TextView textView18 = dossierCardItemBinding.accountBalanceTitle;
                textView18.setText("");
            }
            int cardColor = ContextCompat.getColor(dossierCardViewHolder.context, R.color.bgDefaultCard);
            String str3 = account3.color;
            if (str3 != null) {
                // An unparsable color keeps the default color and leaves the background as it is.
                try {
                    cardColor = Color.parseColor(str3);
                    // shiftColorHsv derives a second color from the parsed one. Here shapePrimary
                    // takes the parsed color and shapeSecondary the shifted one, which is the
                    // reverse of the FINANCIAL branch.
                    int shiftColorHsv = AppUiHelpers.shiftColorHsv(cardColor);
                    ImageView imageView3 = dossierCardItemBinding.cardBackground;
                    Drawable background = imageView3.getBackground();
                    AppUiHelpers.setLayerTint(background, R.id.shapePrimary, cardColor);
                    AppUiHelpers.setLayerTint(background, R.id.shapeSecondary, shiftColorHsv);
                } catch (Exception unused) {
                }
            }
            // Only the name and number lines switch style; the balance views keep whatever styling
            // the layout gives them.
            if (AppUiHelpers.isLightColor(cardColor)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    dossierCardItemBinding.accountName.setTextAppearance(R.style.TitleAccountCardOnLight);
                    dossierCardItemBinding.accountIban.setTextAppearance(R.style.SubtitleAccountCardOnLight);
                } else {
                    dossierCardItemBinding.accountName.setTextAppearance(dossierCardViewHolder.context, R.style.TitleAccountCardOnLight);
                    dossierCardItemBinding.accountIban.setTextAppearance(dossierCardViewHolder.context, R.style.SubtitleAccountCardOnLight);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    dossierCardItemBinding.accountName.setTextAppearance(R.style.TitleAccountCardOnDark);
                    dossierCardItemBinding.accountIban.setTextAppearance(R.style.SubtitleAccountCardOnDark);
                } else {
                    dossierCardItemBinding.accountName.setTextAppearance(dossierCardViewHolder.context, R.style.TitleAccountCardOnDark);
                    dossierCardItemBinding.accountIban.setTextAppearance(dossierCardViewHolder.context, R.style.SubtitleAccountCardOnDark);
                }
            }
            dossierCardViewHolder.itemView.setOnClickListener(new DossierCardSelectClickListener(dossierCardViewHolder, account3));
        } else if (itemViewType == CardType.FINANCIAL.getValue()) {
            // FINANCIAL cards show the raw number with no formatting, unlike the dossier and
            // prepaid branches.
            FinancialCardViewHolder financialCardViewHolder = (FinancialCardViewHolder) viewHolder;
            Object obj5 = this.differ.items.get(i);
            Account account4 = (Account) obj5;
            FinancialCardItemBinding financialCardItemBinding = financialCardViewHolder.binding;
            TextView textView19 = financialCardItemBinding.financialName;
            textView19.setText(account4.name);
            TextView textView20 = financialCardItemBinding.financialNumber;
            textView20.setText(account4.number);
            if (AccountCardAdapter.this.showBalance) {
                TextView textView21 = financialCardItemBinding.financialBalance;
                textView21.setText(account4.balance);
                TextView textView22 = financialCardItemBinding.financialBalanceTitle;
                textView22.setText(account4.balanceTitle);
            } else {
                TextView textView23 = financialCardItemBinding.financialBalance;
                textView23.setText("");
                TextView textView24 = financialCardItemBinding.financialBalanceTitle;
                textView24.setText("");
            }
            int cardColor = ContextCompat.getColor(financialCardViewHolder.context, R.color.bgDefaultCard);
            String str4 = account4.color;
            if (str4 != null) {
                // An unparsable color keeps the default color and leaves the background as it is.
                try {
                    cardColor = Color.parseColor(str4);
                    int shiftColorHsv2 = AppUiHelpers.shiftColorHsv(cardColor);
                    ImageView imageView4 = financialCardItemBinding.cardBackground;
                    Drawable background2 = imageView4.getBackground();
                    // The layer order is swapped compared with DOSSIER_CARD: shapePrimary gets the
                    // shifted color and shapeSecondary the parsed one. An unparsable color leaves
                    // both layers untouched.
                    AppUiHelpers.setLayerTint(background2, R.id.shapePrimary, shiftColorHsv2);
                    AppUiHelpers.setLayerTint(background2, R.id.shapeSecondary, cardColor);
                } catch (Exception unused) {
                }
            }
            // Only the name and number lines switch style, as in the dossier branch.
            if (AppUiHelpers.isLightColor(cardColor)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    financialCardItemBinding.financialName.setTextAppearance(R.style.TitleAccountCardOnLight);
                    financialCardItemBinding.financialNumber.setTextAppearance(R.style.SubtitleAccountCardOnLight);
                } else {
                    financialCardItemBinding.financialName.setTextAppearance(financialCardViewHolder.context, R.style.TitleAccountCardOnLight);
                    financialCardItemBinding.financialNumber.setTextAppearance(financialCardViewHolder.context, R.style.SubtitleAccountCardOnLight);
                }
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    financialCardItemBinding.financialName.setTextAppearance(R.style.TitleAccountCardOnDark);
                    financialCardItemBinding.financialNumber.setTextAppearance(R.style.SubtitleAccountCardOnDark);
                } else {
                    financialCardItemBinding.financialName.setTextAppearance(financialCardViewHolder.context, R.style.TitleAccountCardOnDark);
                    financialCardItemBinding.financialNumber.setTextAppearance(financialCardViewHolder.context, R.style.SubtitleAccountCardOnDark);
                }
            }
            financialCardViewHolder.itemView.setOnClickListener(new FinancialCardSelectClickListener(financialCardViewHolder, account4));
        } else if (itemViewType == CardType.DEBIT_CARD.getValue()) {
            // Debit cards have no balance views, so showBalance has no effect on them, and the
            // iban is shown exactly as stored.
            DebitCardViewHolder debitCardViewHolder = (DebitCardViewHolder) viewHolder;
            Object obj6 = this.differ.items.get(i);
            Account account5 = (Account) obj6;
            DebitCardItemBinding debitCardItemBinding = debitCardViewHolder.binding;
            TextView textView25 = debitCardItemBinding.cardName;
            textView25.setText(account5.name);
            TextView textView26 = debitCardItemBinding.cardIban;
            textView26.setText(account5.iban);
            TextView textView27 = debitCardItemBinding.cardType;
            textView27.setText(account5.typeLabel);
            int cardColor = ContextCompat.getColor(debitCardViewHolder.context, R.color.bgDefaultCard);
            String str5 = account5.color;
            if (str5 != null) {
                // An unparsable color keeps the default color and leaves the background as it is.
                try {
                    cardColor = Color.parseColor(str5);
                    ImageView imageView5 = debitCardItemBinding.cardBackground;
                    AppUiHelpers.setLayerColorFilter(imageView5.getBackground(), R.id.shapePrimary, cardColor, BlendModeCompat.OVERLAY);
                } catch (Exception unused) {
                }
            }
            // Only text colors change here, not whole styles, so no API-level split is needed;
            // each color is looked up through the holder's context.
            if (AppUiHelpers.isLightColor(cardColor)) {
                debitCardItemBinding.cardName.setTextColor(ContextCompat.getColor(debitCardViewHolder.context, R.color.titlePhysicalCardOnLight));
                debitCardItemBinding.cardIban.setTextColor(ContextCompat.getColor(debitCardViewHolder.context, R.color.subtitlePhysicalCardOnLight));
                debitCardItemBinding.cardType.setTextColor(ContextCompat.getColor(debitCardViewHolder.context, R.color.textPhysicalCardTypeOnLight));
            } else {
                debitCardItemBinding.cardName.setTextColor(ContextCompat.getColor(debitCardViewHolder.context, R.color.titlePhysicalCardOnDark));
                debitCardItemBinding.cardIban.setTextColor(ContextCompat.getColor(debitCardViewHolder.context, R.color.subtitlePhysicalCardOnDark));
                debitCardItemBinding.cardType.setTextColor(ContextCompat.getColor(debitCardViewHolder.context, R.color.textPhysicalCardTypeOnDark));
            }
            // The listener is replaced on each bind and carries account5 from this call.
            debitCardViewHolder.itemView.setOnClickListener(new DebitCardSelectClickListener(debitCardViewHolder, account5));
        } else {
            // Reached for the loading type -1001 and for any type value not listed above. This
            // matches onCreateViewHolder's fallback, which builds an AccountViewHolder for those
            // values.
            AccountViewHolder accountViewHolder2 = (AccountViewHolder) viewHolder;
            Object obj7 = this.differ.items.get(i);
            accountViewHolder2.bind((Account) obj7);
        }
    }

    /**
     * Each branch inflates with attachToRoot false, because RecyclerView attaches the item view
     * itself; the parent is still passed so its layout params apply. Each holder keeps the
     * parent's context for color and style lookups during binding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == CardType.ACCOUNT.getValue()) {
            AccountCardBinding accountCardBinding = AccountCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Context context = viewGroup.getContext();
            return new AccountViewHolder(accountCardBinding, context);
        } else if (i == CardType.ACCOUNTCARD.getValue()) {
            AccountCardBinding accountCardBinding = AccountCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Context context2 = viewGroup.getContext();
            return new AccountViewHolder(accountCardBinding, context2);
        } else if (i == CardType.CARD.getValue()) {
            PrepaidCardItemBinding prepaidCardItemBinding = PrepaidCardItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Context context3 = viewGroup.getContext();
            return new CardViewHolder(prepaidCardItemBinding, context3);
        } else if (i == CardType.CARTA_E_SI_CARD.getValue()) {
            PrepaidCardItemBinding prepaidCardItemBinding = PrepaidCardItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Context context4 = viewGroup.getContext();
            return new CartaESiViewHolder(prepaidCardItemBinding, context4);
        } else if (i == CardType.DOSSIER_CARD.getValue()) {
            // The binding is assembled by hand. Each required child is looked up in turn, and i2
            // is set to the id about to be looked up, so when a lookup returns null i2 names the
            // missing view.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cds_dossier_card_item, viewGroup, false);
            int i2 = R.id.account_balance;
            TextView textView = (TextView) inflate.findViewById(R.id.account_balance);
            if (textView != null) {
                i2 = R.id.account_balance_title;
                TextView textView2 = (TextView) inflate.findViewById(R.id.account_balance_title);
                if (textView2 != null) {
                    i2 = R.id.account_iban;
                    TextView textView3 = (TextView) inflate.findViewById(R.id.account_iban);
                    if (textView3 != null) {
                        i2 = R.id.account_name;
                        TextView textView4 = (TextView) inflate.findViewById(R.id.account_name);
                        if (textView4 != null) {
                            i2 = R.id.cardBackground;
                            ImageView imageView = (ImageView) inflate.findViewById(R.id.cardBackground);
                            if (imageView != null) {
                                // The inflated root is cast to FrameLayout, so the layout's top
                                // element must be a FrameLayout or this cast throws.
                                DossierCardItemBinding dossierCardItemBinding = new DossierCardItemBinding((FrameLayout) inflate, textView, textView2, textView3, textView4, imageView);
                                Context context5 = viewGroup.getContext();
                                return new DossierCardViewHolder(dossierCardItemBinding, context5);
                            }
                        }
                    }
                }
            }
            // Example: if account_balance and account_balance_title are found but account_iban is
            // not, i2 still holds R.id.account_iban and the message carries that id's resource
            // name.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        } else if (i == CardType.FINANCIAL.getValue()) {
            FinancialCardItemBinding financialCardItemBinding = FinancialCardItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Context context6 = viewGroup.getContext();
            return new FinancialCardViewHolder(financialCardItemBinding, context6);
        } else if (i == CardType.DEBIT_CARD.getValue()) {
            // The same hand-built pattern as the dossier branch covers the background, the three
            // texts and the chip image, with i3 tracking the id being looked up. The root is again
            // cast to FrameLayout.
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cds_debit_card_item, viewGroup, false);
            int i3 = R.id.cardBackground;
            ImageView imageView2 = (ImageView) inflate2.findViewById(R.id.cardBackground);
            if (imageView2 != null) {
                i3 = R.id.card_iban;
                TextView textView5 = (TextView) inflate2.findViewById(R.id.card_iban);
                if (textView5 != null) {
                    i3 = R.id.card_name;
                    TextView textView6 = (TextView) inflate2.findViewById(R.id.card_name);
                    if (textView6 != null) {
                        i3 = R.id.card_type;
                        TextView textView7 = (TextView) inflate2.findViewById(R.id.card_type);
                        if (textView7 != null) {
                            i3 = R.id.chip_shape;
                            ImageView imageView3 = (ImageView) inflate2.findViewById(R.id.chip_shape);
                            if (imageView3 != null) {
                                DebitCardItemBinding debitCardItemBinding = new DebitCardItemBinding((FrameLayout) inflate2, imageView2, textView5, textView6, textView7, imageView3);
                                Context context7 = viewGroup.getContext();
                                return new DebitCardViewHolder(debitCardItemBinding, context7);
                            }
                        }
                    }
                }
            }
            // The exception names the first view, in lookup order, that the inflated layout lacks.
            throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i3)));
        } else {
            // Unknown type values, including the loading value -1001, get an AccountViewHolder, as
            // the final else of onBindViewHolder expects.
            AccountCardBinding accountCardBinding = AccountCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
            Context context8 = viewGroup.getContext();
            return new AccountViewHolder(accountCardBinding, context8);
        }
    }

    /**
     * Hands Account.DIFF_CALLBACK to the base adapter and stores the click listener and the
     * balance flag. Because showBalance is final, the balance setting cannot change for the life
     * of this adapter.
     */
    public AccountCardAdapter(BaseCardCarousel.CardCarouselListener cardCarouselListener, boolean z) {
        super(Account.DIFF_CALLBACK);
        this.listener = cardCarouselListener;
        this.showBalance = z;
    }

    /**
     * Holder for ACCOUNT, ACCOUNTCARD, loading and unknown types. Unlike the other holders, it
     * binds itself through bind and builds its own click listener, and it takes its item view from
     * the binding's rootView.
     */
    public final class AccountViewHolder extends RecyclerView.ViewHolder {
        public final AccountCardBinding binding;
        /**
         * The parent's context from onCreateViewHolder, used for the default color and for text
         * styles before API 23.
         */
        public final Context context;

        public AccountViewHolder(AccountCardBinding accountCardBinding, Context context2) {
            super(accountCardBinding.rootView);
            this.binding = accountCardBinding;
            this.context = context2;
        }

        /**
         * Fills in the name, the IBAN, the balances, an optional second balance row, a two-layer
         * tint and the text styles, then sets a click listener that reports the account. It reads
         * showBalance and showSecondaryBalance from the enclosing adapter on every call.
         */
        public final void bind(final Account account) {
            AccountCardBinding accountCardBinding = this.binding;
            TextView textView = accountCardBinding.accountName;
            // An empty name falls back to the description. The name itself must not be null,
            // because its length is read first.
            textView.setText(account.name.length() > 0 ? account.name : account.description);
            TextView textView2 = accountCardBinding.accountIban;
            textView2.setText(account.iban);
            if (AccountCardAdapter.this.showBalance) {
                TextView textView3 = accountCardBinding.accountBalance;
                textView3.setText(account.balance);
                TextView textView4 = accountCardBinding.accountBalanceTitle;
                textView4.setText(account.balanceTitle);
            } else {
                TextView textView5 = accountCardBinding.accountBalance;
                textView5.setText("");
                TextView textView6 = accountCardBinding.accountBalanceTitle;
                textView6.setText("");
            }
            // Example: for an ACCOUNT with showSecondaryBalance false, the row shows
            // accountingBalance and its title. With the flag true and secondaryBalance "12,00", it
            // shows that value and secondaryBalanceTitle. For ACCOUNTCARD, or with the flag true
            // and an empty or null secondary balance, the else branch runs.
            CharSequence secondaryBalance = account.secondaryBalance;
            // Current accounts show the accounting balance, or the secondary one when it is enabled; an empty secondary balance hides the row
            if (account.type == CardType.ACCOUNT && (!AccountCardAdapter.this.showSecondaryBalance || (secondaryBalance != null && secondaryBalance.length() != 0))) {
                TextView textView11 = accountCardBinding.saldoContabile;
                textView11.setVisibility(View.VISIBLE);
                TextView textView12 = accountCardBinding.saldoContabileTitle;
                textView12.setVisibility(View.VISIBLE);
                TextView textView13 = accountCardBinding.saldoContabile;
                textView13.setText(AccountCardAdapter.this.showSecondaryBalance ? account.secondaryBalance : account.accountingBalance);
                TextView textView14 = accountCardBinding.saldoContabileTitle;
                textView14.setText(AccountCardAdapter.this.showSecondaryBalance ? account.secondaryBalanceTitle : account.accountingBalanceTitle);
            } else {
                // The texts are cleared as well as hidden, so a reused holder carries no old value
                // if a later item makes the row visible again.
                TextView textView7 = accountCardBinding.saldoContabile;
                textView7.setVisibility(View.GONE);
                TextView textView8 = accountCardBinding.saldoContabileTitle;
                textView8.setVisibility(View.GONE);
                TextView textView9 = accountCardBinding.saldoContabile;
                textView9.setText("");
                TextView textView10 = accountCardBinding.saldoContabileTitle;
                textView10.setText("");
            }
            // Used as is when account.color is null; in that case the background layers are not
            // touched and keep their previous tint.
            int cardColor = ContextCompat.getColor(this.context, R.color.bgDefaultCard);
            String str = account.color;
            if (str != null) {
                // An unparsable color leaves the default color
                int parsedColor = cardColor;
                try {
                    parsedColor = Color.parseColor(str);
                } catch (Exception unused) {
                }
                // After a failed parse, both layers are tinted with the default color, and the
                // shifted color is derived from it too.
                int shiftColorHsv = AppUiHelpers.shiftColorHsv(parsedColor);
                ImageView imageView = accountCardBinding.cardBackground;
                Drawable background = imageView.getBackground();
                AppUiHelpers.setLayerTint(background, R.id.shapePrimary, parsedColor);
                AppUiHelpers.setLayerTint(background, R.id.shapeSecondary, shiftColorHsv);
                // The card color is assigned after tinting, so the contrast check below uses
                // exactly the value given to the background, including the default color after a
                // failed parse.
                cardColor = parsedColor;
            }
            // The light or dark choice uses the same color that was given to shapePrimary, so text
            // contrast follows the visible card.
            if (AppUiHelpers.isLightColor(cardColor)) {
                if (Build.VERSION.SDK_INT >= 23) {
                    accountCardBinding.accountName.setTextAppearance(R.style.TitleAccountCardOnLight);
                    accountCardBinding.accountIban.setTextAppearance(R.style.SubtitleAccountCardOnLight);
                } else {
                    accountCardBinding.accountName.setTextAppearance(this.context, R.style.TitleAccountCardOnLight);
                    accountCardBinding.accountIban.setTextAppearance(this.context, R.style.SubtitleAccountCardOnLight);
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                accountCardBinding.accountName.setTextAppearance(R.style.TitleAccountCardOnDark);
                accountCardBinding.accountIban.setTextAppearance(R.style.SubtitleAccountCardOnDark);
            } else {
                accountCardBinding.accountName.setTextAppearance(this.context, R.style.TitleAccountCardOnDark);
                accountCardBinding.accountIban.setTextAppearance(this.context, R.style.SubtitleAccountCardOnDark);
            }
            // The anonymous listener captures the account from this bind and is replaced on the
            // next bind of this holder.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BaseCardCarousel.CardCarouselListener cardCarouselListener = AccountCardAdapter.this.listener;
                    // The position is read when the click happens, so it reflects moves made since
                    // binding. RecyclerView returns NO_POSITION, which is -1, if the holder is no
                    // longer tied to an adapter position.
                    int bindingAdapterPosition = AccountViewHolder.this.getBindingAdapterPosition();
                    cardCarouselListener.onCardClick(bindingAdapterPosition, account.id, account.type);
                }
            });
        }
    }

    /**
     * Plain holder for CARD items. It has no bind method; onBindViewHolder fills its binding
     * directly and attaches a CardSelectClickListener.
     */
    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public final AccountCardAdapter adapter = AccountCardAdapter.this;
        public final PrepaidCardItemBinding binding;
        public final Context context;

        public CardViewHolder(PrepaidCardItemBinding prepaidCardItemBinding, Context context2) {
            // The item view is the binding's root, the same view that onBindViewHolder attaches
            // the click listener to through itemView.
            super(prepaidCardItemBinding.root);
            this.binding = prepaidCardItemBinding;
            this.context = context2;
        }
    }

    /**
     * Holder for CARTA_E_SI_CARD items. It has the same shape as CardViewHolder, but a separate
     * class lets onBindViewHolder's cast tell the two kinds apart.
     */
    public final class CartaESiViewHolder extends RecyclerView.ViewHolder {
        public final AccountCardAdapter adapter = AccountCardAdapter.this;
        public final PrepaidCardItemBinding binding;
        public final Context context;

        public CartaESiViewHolder(PrepaidCardItemBinding prepaidCardItemBinding, Context context2) {
            super(prepaidCardItemBinding.root);
            this.binding = prepaidCardItemBinding;
            this.context = context2;
        }
    }

    /**
     * Holder for DOSSIER_CARD items, wrapping the binding built from the findViewById lookups in
     * onCreateViewHolder.
     */
    public final class DossierCardViewHolder extends RecyclerView.ViewHolder {
        public final AccountCardAdapter adapter = AccountCardAdapter.this;
        public final DossierCardItemBinding binding;
        public final Context context;

        public DossierCardViewHolder(DossierCardItemBinding dossierCardItemBinding, Context context2) {
            super(dossierCardItemBinding.root);
            this.binding = dossierCardItemBinding;
            this.context = context2;
        }
    }

    /**
     * Holder for FINANCIAL items. Its binding is inflated through
     * FinancialCardItemBinding.inflate, and onBindViewHolder fills it directly.
     */
    public final class FinancialCardViewHolder extends RecyclerView.ViewHolder {
        public final AccountCardAdapter adapter = AccountCardAdapter.this;
        public final FinancialCardItemBinding binding;
        public final Context context;

        public FinancialCardViewHolder(FinancialCardItemBinding financialCardItemBinding, Context context2) {
            super(financialCardItemBinding.root);
            this.binding = financialCardItemBinding;
            this.context = context2;
        }
    }

    /**
     * Holder for DEBIT_CARD items, wrapping the hand-built DebitCardItemBinding. It has no balance
     * views, which is why its bind branch never reads showBalance.
     */
    public final class DebitCardViewHolder extends RecyclerView.ViewHolder {
        public final AccountCardAdapter adapter = AccountCardAdapter.this;
        public final DebitCardItemBinding binding;
        public final Context context;

        public DebitCardViewHolder(DebitCardItemBinding debitCardItemBinding, Context context2) {
            super(debitCardItemBinding.root);
            this.binding = debitCardItemBinding;
            this.context = context2;
        }
    }
}
