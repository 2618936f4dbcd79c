/*
 * Holds direct references to the widgets of one account form screen, so screen code can reach each
 * title and subtitle row, the input layout, its error text, the submit button, the list and the
 * icons without repeated view lookups. A caller builds it once through the constructor, after the
 * views exist, and then reads the public final fields. Nothing in the class changes after
 * construction or acts on the views itself.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.hb3.evmera.views.CDSTitleSubtitleView;

/**
 * Every field is final and public, so a different view needs a new binding rather than a change to
 * this one.
 */
public final class AccountFormBinding {
    public final TextView titleText;

    /**
     * Seven title and subtitle rows are exposed as firstField through seventhField. The ordinal
     * names are the only link to their place in the layout, so check the constructor call before
     * swapping any two of them.
     */
    public final CDSTitleSubtitleView firstField;

    public final CDSTitleSubtitleView secondField;

    public final CDSTitleSubtitleView thirdField;

    public final CDSTitleSubtitleView fourthField;

    public final TextInputLayout inputLayout;

    public final TextView errorText;

    public final MaterialButton submitButton;

    public final LinearLayout container;

    public final RecyclerView list;

    public final AppCompatImageView closeIcon;

    public final CDSTitleSubtitleView fifthField;

    public final CDSTitleSubtitleView sixthField;

    public final AppCompatImageView helpIcon;

    public final AppCompatImageView infoIcon;

    public final CDSTitleSubtitleView seventhField;

    public final ImageView logo;

    /**
     * Copies each incoming reference into the field of the same name with no null checks. A null
     * argument therefore shows up only later, when screen code first touches that field.
     */
    public AccountFormBinding(ScrollView root,
                              CardView headerCard,
                              TextView titleText,
                              AppCompatImageView leadingIcon,
                              CDSTitleSubtitleView firstField,
                              CDSTitleSubtitleView secondField,
                              CDSTitleSubtitleView thirdField,
                              CDSTitleSubtitleView fourthField,
                              AppCompatImageView trailingIcon,
                              MaterialCardView card,
                              TextInputLayout inputLayout,
                              TextView errorText,
                              MaterialButton submitButton,
                              LinearLayout container,
                              RecyclerView list,
                              AppCompatImageView closeIcon,
                              CDSTitleSubtitleView fifthField,
                              CDSTitleSubtitleView sixthField,
                              AppCompatImageView helpIcon,
                              AppCompatImageView infoIcon,
                              CDSTitleSubtitleView seventhField,
                              ImageView logo) {
        this.titleText = titleText;
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.inputLayout = inputLayout;
        this.errorText = errorText;
        this.submitButton = submitButton;
        this.container = container;
        this.list = list;
        this.closeIcon = closeIcon;
        this.fifthField = fifthField;
        this.sixthField = sixthField;
        this.helpIcon = helpIcon;
        this.infoIcon = infoIcon;
        this.seventhField = seventhField;
        this.logo = logo;
    }
}
