/*
 * Validates and exposes 27 views of a layout rooted in a ScrollView. In declaration order they
 * are: a description and a personal-data title; label and value pairs for account holder, email,
 * phone and status; a cards layout with title, description, two selectable card lists of the same
 * custom type and a continue button; a maximum section with title, description, an edit checkbox
 * and three amount sliders; and a settingsOptions layout, cancel and save buttons and a deactivate
 * button. Only bind builds an instance. It walks the ids in that order and throws
 * NullPointerException with the full resource name of the first missing one, so every field of a
 * returned binding is non-null. No inflate helper is offered, so callers inflate the layout
 * themselves and pass its root in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import it.torralin.hb3.evmera.views.amountslider.CDSAmountSlider;
import renmetor.selectablecard.view.CDSSelectableCardMulti;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_bancomat_pay. */
public final class FragmentRenmeTorBinding {
    /**
     * Private and reached through getRoot; it is the view bind received, cast to ScrollView.
     */
    private final ScrollView rootView;

    public final TextView titleDescription;
    public final TextView personalDataTitle;
    public final TextView accountholderLabel;
    public final TextView accountholderValue;
    public final TextView emailLabel;
    public final TextView emailValue;
    public final TextView phoneNumberLabel;
    public final TextView phoneNumberValue;
    public final TextView statusLabel;
    /**
     * Status is read as a label and value pair like the personal-data rows above it.
     */
    public final TextView statusValue;
    public final LinearLayout cardsLayout;
    public final TextView personalAccountsTitle;
    public final TextView personalAccountsDesc;
    /**
     * Same type as cardListMulti; the two lists are told apart only by their ids.
     */
    public final CDSSelectableCardMulti cardListSingle;
    public final Button continueButton;
    public final CDSSelectableCardMulti cardListMulti;
    public final LinearLayout maximumSection;
    public final TextView maximumTitle;
    public final TextView maximumDesc;
    public final CheckBox editSettings;
    /**
     * The three sliders share CDSAmountSlider and differ only by id, so swapping two of them
     * compiles without error.
     */
    public final CDSAmountSlider dailySlider;
    public final CDSAmountSlider monthlySlider;
    public final CDSAmountSlider singleTransactionSlider;
    public final LinearLayout settingsOptions;
    public final Button cancelSettings;
    public final Button saveSettings;
    public final Button deactivateButton;

    /**
     * The parameter order must match the argument order in bind. Fourteen parameters are TextView,
     * four are Button, three are LinearLayout, three are CDSAmountSlider and two are
     * CDSSelectableCardMulti, so a swapped pair of the same type compiles and silently wires the
     * wrong view.
     */
    private FragmentRenmeTorBinding(ScrollView rootView, TextView titleDescription, TextView personalDataTitle, TextView accountholderLabel, TextView accountholderValue, TextView emailLabel, TextView emailValue, TextView phoneNumberLabel, TextView phoneNumberValue, TextView statusLabel, TextView statusValue, LinearLayout cardsLayout, TextView personalAccountsTitle, TextView personalAccountsDesc, CDSSelectableCardMulti cardListSingle, Button continueButton, CDSSelectableCardMulti cardListMulti, LinearLayout maximumSection, TextView maximumTitle, TextView maximumDesc, CheckBox editSettings, CDSAmountSlider dailySlider, CDSAmountSlider monthlySlider, CDSAmountSlider singleTransactionSlider, LinearLayout settingsOptions, Button cancelSettings, Button saveSettings, Button deactivateButton) {
        this.rootView = rootView;
        this.titleDescription = titleDescription;
        this.personalDataTitle = personalDataTitle;
        this.accountholderLabel = accountholderLabel;
        this.accountholderValue = accountholderValue;
        this.emailLabel = emailLabel;
        this.emailValue = emailValue;
        this.phoneNumberLabel = phoneNumberLabel;
        this.phoneNumberValue = phoneNumberValue;
        this.statusLabel = statusLabel;
        this.statusValue = statusValue;
        this.cardsLayout = cardsLayout;
        this.personalAccountsTitle = personalAccountsTitle;
        this.personalAccountsDesc = personalAccountsDesc;
        this.cardListSingle = cardListSingle;
        this.continueButton = continueButton;
        this.cardListMulti = cardListMulti;
        this.maximumSection = maximumSection;
        this.maximumTitle = maximumTitle;
        this.maximumDesc = maximumDesc;
        this.editSettings = editSettings;
        this.dailySlider = dailySlider;
        this.monthlySlider = monthlySlider;
        this.singleTransactionSlider = singleTransactionSlider;
        this.settingsOptions = settingsOptions;
        this.cancelSettings = cancelSettings;
        this.saveSettings = saveSettings;
        this.deactivateButton = deactivateButton;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentRenmeTorBinding bind(View rootView) {
        int id;
        // Each break leaves id set to the resource that failed, and every later lookup is skipped.
        // For example, if monthlySlider is missing, id holds R.id.monthlySlider, the five lookups
        // after it never run, and the message names id/monthlySlider.
        missingId:
        {
            // First check, so a layout without this view reports it whatever else is absent.
            id = R.id.titleDescription;
            TextView titleDescription = rootView.findViewById(id);
            if (titleDescription == null) {
                break missingId;
            }
            id = R.id.personalDataTitle;
            TextView personalDataTitle = rootView.findViewById(id);
            if (personalDataTitle == null) {
                break missingId;
            }
            // The personal-data pairs are checked label first, so a layout missing both parts of a
            // pair reports the label.
            id = R.id.accountholderLabel;
            TextView accountholderLabel = rootView.findViewById(id);
            if (accountholderLabel == null) {
                break missingId;
            }
            id = R.id.accountholderValue;
            TextView accountholderValue = rootView.findViewById(id);
            if (accountholderValue == null) {
                break missingId;
            }
            id = R.id.emailLabel;
            TextView emailLabel = rootView.findViewById(id);
            if (emailLabel == null) {
                break missingId;
            }
            id = R.id.emailValue;
            TextView emailValue = rootView.findViewById(id);
            if (emailValue == null) {
                break missingId;
            }
            id = R.id.phoneNumberLabel;
            TextView phoneNumberLabel = rootView.findViewById(id);
            if (phoneNumberLabel == null) {
                break missingId;
            }
            id = R.id.phoneNumberValue;
            TextView phoneNumberValue = rootView.findViewById(id);
            if (phoneNumberValue == null) {
                break missingId;
            }
            // The status pair follows the personal-data pairs in check order.
            id = R.id.statusLabel;
            TextView statusLabel = rootView.findViewById(id);
            if (statusLabel == null) {
                break missingId;
            }
            id = R.id.statusValue;
            TextView statusValue = rootView.findViewById(id);
            if (statusValue == null) {
                break missingId;
            }
            // The container is checked before its title, description, card lists and continue
            // button.
            id = R.id.cardsLayout;
            LinearLayout cardsLayout = rootView.findViewById(id);
            if (cardsLayout == null) {
                break missingId;
            }
            id = R.id.personalAccountsTitle;
            TextView personalAccountsTitle = rootView.findViewById(id);
            if (personalAccountsTitle == null) {
                break missingId;
            }
            id = R.id.personalAccountsDesc;
            TextView personalAccountsDesc = rootView.findViewById(id);
            if (personalAccountsDesc == null) {
                break missingId;
            }
            // Looked up before continueButton and cardListMulti, so a missing single list is
            // reported ahead of either.
            id = R.id.cardListSingle;
            CDSSelectableCardMulti cardListSingle = rootView.findViewById(id);
            if (cardListSingle == null) {
                break missingId;
            }
            id = R.id.continueButton;
            Button continueButton = rootView.findViewById(id);
            if (continueButton == null) {
                break missingId;
            }
            id = R.id.cardListMulti;
            CDSSelectableCardMulti cardListMulti = rootView.findViewById(id);
            if (cardListMulti == null) {
                break missingId;
            }
            // The maximum container is checked before its title, description, checkbox and
            // sliders.
            id = R.id.maximumSection;
            LinearLayout maximumSection = rootView.findViewById(id);
            if (maximumSection == null) {
                break missingId;
            }
            id = R.id.maximumTitle;
            TextView maximumTitle = rootView.findViewById(id);
            if (maximumTitle == null) {
                break missingId;
            }
            id = R.id.maximumDesc;
            TextView maximumDesc = rootView.findViewById(id);
            if (maximumDesc == null) {
                break missingId;
            }
            // Unlike the surrounding views, this is a CheckBox. A view of another type under this
            // id fails at the assignment cast.
            id = R.id.editSettings;
            CheckBox editSettings = rootView.findViewById(id);
            if (editSettings == null) {
                break missingId;
            }
            // The sliders are checked in the order daily, monthly, single transaction.
            id = R.id.dailySlider;
            CDSAmountSlider dailySlider = rootView.findViewById(id);
            if (dailySlider == null) {
                break missingId;
            }
            id = R.id.monthlySlider;
            CDSAmountSlider monthlySlider = rootView.findViewById(id);
            if (monthlySlider == null) {
                break missingId;
            }
            id = R.id.singleTransactionSlider;
            CDSAmountSlider singleTransactionSlider = rootView.findViewById(id);
            if (singleTransactionSlider == null) {
                break missingId;
            }
            // The settingsOptions layout is checked before the cancel and save buttons that follow
            // it.
            id = R.id.settingsOptions;
            LinearLayout settingsOptions = rootView.findViewById(id);
            if (settingsOptions == null) {
                break missingId;
            }
            id = R.id.cancelSettings;
            Button cancelSettings = rootView.findViewById(id);
            if (cancelSettings == null) {
                break missingId;
            }
            id = R.id.saveSettings;
            Button saveSettings = rootView.findViewById(id);
            if (saveSettings == null) {
                break missingId;
            }
            // Last check; reaching the constructor call below means all 27 lookups returned
            // non-null.
            id = R.id.deactivateButton;
            Button deactivateButton = rootView.findViewById(id);
            if (deactivateButton == null) {
                break missingId;
            }
            // Throws ClassCastException if the root is not a ScrollView, even when all 27 children
            // exist.
            return new FragmentRenmeTorBinding((ScrollView) rootView, titleDescription, personalDataTitle, accountholderLabel, accountholderValue, emailLabel, emailValue, phoneNumberLabel, phoneNumberValue, statusLabel, statusValue, cardsLayout, personalAccountsTitle, personalAccountsDesc, cardListSingle, continueButton, cardListMulti, maximumSection, maximumTitle, maximumDesc, editSettings, dailySlider, monthlySlider, singleTransactionSlider, settingsOptions, cancelSettings, saveSettings, deactivateButton);
        }
        // getResourceName turns the failing id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
