/*
 * Holds typed references to the views of a securities order form, found once by bind on an already
 * inflated view tree. bind looks up each required view by ID in a fixed order. At the first one
 * missing, it stops and throws a NullPointerException naming that ID. Only when all are present
 * does it call the private constructor, which just stores them. Callers then reach the views
 * through the public final fields and the root through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.hb3.evmera.views.CDSTitleSubtitleView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_compravendita_titoli: the form of a buy or sell order. */
public final class FragmentCompravenditaTitoliBinding {
    /**
     * Private and exposed only through getRoot. It is typed as LinearLayout because bind casts the
     * given root to that type.
     */
    private final LinearLayout rootView;

    /**
     * Found under R.id.price. It is non-null whenever the binding exists, since bind throws before
     * construction otherwise.
     */
    public final TextInputLayout price;

    /**
     * textinputPrice, like every TextInputEditText field here, is looked up by its own ID,
     * separately from the TextInputLayout declared next to it.
     */
    public final TextInputEditText textinputPrice;

    public final TextView presumedEquivalentTitle;

    public final TextView presumedEquivalentValue;

    /**
     * This field and controvaloreSubtitleView must be CDSTitleSubtitleView instances in the
     * layout, or the generic lookup in bind throws ClassCastException.
     */
    public final CDSTitleSubtitleView amountSubtitleView;

    public final CDSTitleSubtitleView controvaloreSubtitleView;

    public final TextInputLayout amount;

    public final TextInputEditText textinputAmount;

    public final MaterialButton buttonBook;

    public final MaterialButton documentsButton;

    /**
     * Typed SwitchMaterial, so the view under buy_title_switch must be one.
     */
    public final SwitchMaterial buyTitleSwitch;

    public final TextInputLayout addressBook;

    public final TextInputEditText textinputAddressBook;

    public final TextInputLayout market;

    public final TextView additionalConditionsTitle;

    public final TextView additionalConditionsSubtitlePlaceholder;

    /**
     * Declared as a plain View, so any view type under this ID is accepted, and callers needing
     * more must cast it themselves.
     */
    public final View additionalConditionsButton;

    /**
     * Looked up like the others; the binding sets no adapter or layout manager on it.
     */
    public final RecyclerView additionalConditionsList;

    public final TextView disclaimerTitle;

    public final TextView disclaimerSubtitle;

    public final MaterialButton buttonNext;

    /**
     * Also a plain View, like additionalConditionsButton.
     */
    public final View accountCardCarousel;

    /**
     * Private, so bind is the only way to get an instance. It stores each argument unchanged in
     * the matching field.
     */
    private FragmentCompravenditaTitoliBinding(LinearLayout rootView, TextInputLayout price, TextInputEditText textinputPrice, TextView presumedEquivalentTitle, TextView presumedEquivalentValue, CDSTitleSubtitleView amountSubtitleView, CDSTitleSubtitleView controvaloreSubtitleView, TextInputLayout amount, TextInputEditText textinputAmount, MaterialButton buttonBook, MaterialButton documentsButton, SwitchMaterial buyTitleSwitch, TextInputLayout addressBook, TextInputEditText textinputAddressBook, TextInputLayout market, TextView additionalConditionsTitle, TextView additionalConditionsSubtitlePlaceholder, View additionalConditionsButton, RecyclerView additionalConditionsList, TextView disclaimerTitle, TextView disclaimerSubtitle, MaterialButton buttonNext, View accountCardCarousel) {
        this.rootView = rootView;
        this.price = price;
        this.textinputPrice = textinputPrice;
        this.presumedEquivalentTitle = presumedEquivalentTitle;
        this.presumedEquivalentValue = presumedEquivalentValue;
        this.amountSubtitleView = amountSubtitleView;
        this.controvaloreSubtitleView = controvaloreSubtitleView;
        this.amount = amount;
        this.textinputAmount = textinputAmount;
        this.buttonBook = buttonBook;
        this.documentsButton = documentsButton;
        this.buyTitleSwitch = buyTitleSwitch;
        this.addressBook = addressBook;
        this.textinputAddressBook = textinputAddressBook;
        this.market = market;
        this.additionalConditionsTitle = additionalConditionsTitle;
        this.additionalConditionsSubtitlePlaceholder = additionalConditionsSubtitlePlaceholder;
        this.additionalConditionsButton = additionalConditionsButton;
        this.additionalConditionsList = additionalConditionsList;
        this.disclaimerTitle = disclaimerTitle;
        this.disclaimerSubtitle = disclaimerSubtitle;
        this.buttonNext = buttonNext;
        this.accountCardCarousel = accountCardCarousel;
    }

    /**
     * Returns the same root view that was given to bind, now typed as LinearLayout.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Does not inflate anything. rootView must already contain every view below, which are found
     * by findViewById on it and its descendants.
     */
    public static FragmentCompravenditaTitoliBinding bind(View rootView) {
        // id always holds the ID being looked up, so after a break it names the view that was
        // missing.
        int id;
        // The labeled block lets each failed lookup jump straight to the error code below with a
        // single break.
        missingId:
        {
            id = R.id.price;
            // findViewById is generic, so a view of another class under this ID throws
            // ClassCastException here rather than returning null.
            TextInputLayout price = rootView.findViewById(id);
            if (price == null) {
                // Stops at the first missing view. Later IDs are not checked, so the message names
                // only one of several missing views.
                break missingId;
            }

            id = R.id.textinput_price;
            TextInputEditText textinputPrice = rootView.findViewById(id);
            if (textinputPrice == null) {
                break missingId;
            }

            id = R.id.presumed_equivalent_title;
            TextView presumedEquivalentTitle = rootView.findViewById(id);
            if (presumedEquivalentTitle == null) {
                break missingId;
            }

            id = R.id.presumed_equivalent_value;
            TextView presumedEquivalentValue = rootView.findViewById(id);
            if (presumedEquivalentValue == null) {
                break missingId;
            }

            id = R.id.amount_subtitle_view;
            CDSTitleSubtitleView amountSubtitleView = rootView.findViewById(id);
            if (amountSubtitleView == null) {
                break missingId;
            }

            id = R.id.controvalore_subtitle_view;
            CDSTitleSubtitleView controvaloreSubtitleView = rootView.findViewById(id);
            if (controvaloreSubtitleView == null) {
                break missingId;
            }

            id = R.id.amount;
            TextInputLayout amount = rootView.findViewById(id);
            if (amount == null) {
                break missingId;
            }

            id = R.id.textinput_amount;
            TextInputEditText textinputAmount = rootView.findViewById(id);
            if (textinputAmount == null) {
                break missingId;
            }

            id = R.id.button_book;
            MaterialButton buttonBook = rootView.findViewById(id);
            if (buttonBook == null) {
                break missingId;
            }

            id = R.id.documents_button;
            MaterialButton documentsButton = rootView.findViewById(id);
            if (documentsButton == null) {
                break missingId;
            }

            id = R.id.buy_title_switch;
            SwitchMaterial buyTitleSwitch = rootView.findViewById(id);
            if (buyTitleSwitch == null) {
                break missingId;
            }

            id = R.id.address_book;
            TextInputLayout addressBook = rootView.findViewById(id);
            if (addressBook == null) {
                break missingId;
            }

            id = R.id.textinput_address_book;
            TextInputEditText textinputAddressBook = rootView.findViewById(id);
            if (textinputAddressBook == null) {
                break missingId;
            }

            id = R.id.market;
            TextInputLayout market = rootView.findViewById(id);
            if (market == null) {
                break missingId;
            }

            id = R.id.additional_conditions_title;
            TextView additionalConditionsTitle = rootView.findViewById(id);
            if (additionalConditionsTitle == null) {
                break missingId;
            }

            id = R.id.additional_conditions_subtitle_placeholder;
            TextView additionalConditionsSubtitlePlaceholder = rootView.findViewById(id);
            if (additionalConditionsSubtitlePlaceholder == null) {
                break missingId;
            }

            id = R.id.additional_conditions_button;
            // A plain View: only its presence is checked here, not its class.
            View additionalConditionsButton = rootView.findViewById(id);
            if (additionalConditionsButton == null) {
                break missingId;
            }

            id = R.id.additional_conditions_list;
            RecyclerView additionalConditionsList = rootView.findViewById(id);
            if (additionalConditionsList == null) {
                break missingId;
            }

            id = R.id.disclaimer_title;
            TextView disclaimerTitle = rootView.findViewById(id);
            if (disclaimerTitle == null) {
                break missingId;
            }

            id = R.id.disclaimer_subtitle;
            TextView disclaimerSubtitle = rootView.findViewById(id);
            if (disclaimerSubtitle == null) {
                break missingId;
            }

            id = R.id.button_next;
            MaterialButton buttonNext = rootView.findViewById(id);
            if (buttonNext == null) {
                break missingId;
            }

            id = R.id.account_card_carousel;
            // This is the last lookup; reaching the return below means every ID above was found.
            View accountCardCarousel = rootView.findViewById(id);
            if (accountCardCarousel == null) {
                break missingId;
            }

            // The root is cast only after all lookups succeed. A root that is not a LinearLayout
            // throws ClassCastException here.
            return new FragmentCompravenditaTitoliBinding((LinearLayout) rootView, price, textinputPrice, presumedEquivalentTitle, presumedEquivalentValue, amountSubtitleView, controvaloreSubtitleView, amount, textinputAmount, buttonBook, documentsButton, buyTitleSwitch, addressBook, textinputAddressBook, market, additionalConditionsTitle, additionalConditionsSubtitlePlaceholder, additionalConditionsButton, additionalConditionsList, disclaimerTitle, disclaimerSubtitle, buttonNext, accountCardCarousel);
        }
        // getResourceName gives the full package:type/entry form, for example ending in id/market
        // when market is the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a layout lacking any of these views fails at bind
        // time rather than later on first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
