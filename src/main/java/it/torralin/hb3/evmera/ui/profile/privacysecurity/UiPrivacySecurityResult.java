/*
 * Holds the texts and success flag shown on a privacy and security result screen as an immutable
 * value that can be passed through an Android Parcel. The main constructor rejects any null text,
 * and the masked constructor and copy feed it, filling a field either with an empty default or
 * with another instance's value. writeToParcel and PrivacySecurityResultCreator must handle the
 * six fields in the same order, because Parcel data carries no field names. equals and hashCode
 * cover all six fields, so two results with the same content are interchangeable.
 */
package it.torralin.hb3.evmera.ui.profile.privacysecurity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class UiPrivacySecurityResult implements Parcelable {

    public final CharSequence navBarLabel;

    public final CharSequence resultTitle;

    public final CharSequence resultContent;

    public final CharSequence resultActionTitle;

    public final CharSequence actionsSectionLabel;

    public final boolean isSuccessful;

    /**
     * Copies the given result; fields whose bit is set in mask are taken from it.
     */
    public static UiPrivacySecurityResult copy(UiPrivacySecurityResult result, CharSequence navBarLabel, boolean isSuccessful,
            CharSequence resultTitle, CharSequence resultContent, CharSequence resultActionTitle, CharSequence actionsSectionLabel, int mask) {
        // Each mask bit makes copy keep that field from result: 1 navBarLabel, 2 isSuccessful, 4
        // resultTitle, 8 resultContent, 16 resultActionTitle, 32 actionsSectionLabel. For example,
        // mask 6 keeps isSuccessful and resultTitle from result and takes the other four from the
        // arguments.
        CharSequence newNavBarLabel = (mask & 1) != 0 ? result.navBarLabel : navBarLabel;
        boolean newIsSuccessful = (mask & 2) != 0 ? result.isSuccessful : isSuccessful;
        CharSequence newResultTitle = (mask & 4) != 0 ? result.resultTitle : resultTitle;
        CharSequence newResultContent = (mask & 8) != 0 ? result.resultContent : resultContent;
        CharSequence newResultActionTitle = (mask & 16) != 0 ? result.resultActionTitle : resultActionTitle;
        CharSequence newActionsSectionLabel = (mask & 32) != 0 ? result.actionsSectionLabel : actionsSectionLabel;
        Objects.requireNonNull(result);
        // The checks run on the resolved values, so a null argument is accepted when its bit takes
        // that field from result instead.
        Intrinsics.checkNotNullParameter(newNavBarLabel, "navBarLabel");
        Intrinsics.checkNotNullParameter(newResultTitle, "resultTitle");
        Intrinsics.checkNotNullParameter(newResultContent, "resultContent");
        Intrinsics.checkNotNullParameter(newResultActionTitle, "resultActionTitle");
        Intrinsics.checkNotNullParameter(newActionsSectionLabel, "actionsSectionLabel");
        return new UiPrivacySecurityResult(newNavBarLabel, newIsSuccessful, newResultTitle, newResultContent, newResultActionTitle, newActionsSectionLabel);
    }

    /**
     * Mask 63 sets all six bits, so every text becomes "" and isSuccessful false, and the null
     * arguments never reach the main constructor.
     */
    public UiPrivacySecurityResult() {
        this(null, false, null, null, null, null, 63);
    }

    public UiPrivacySecurityResult(CharSequence navBarLabel, boolean isSuccessful, CharSequence resultTitle, CharSequence resultContent, CharSequence resultActionTitle, CharSequence actionsSectionLabel) {
        super();

        // Every text field must be non-null; isSuccessful is a primitive and needs no check.
        Intrinsics.checkNotNullParameter(navBarLabel, "navBarLabel");
        Intrinsics.checkNotNullParameter(resultTitle, "resultTitle");
        Intrinsics.checkNotNullParameter(resultContent, "resultContent");
        Intrinsics.checkNotNullParameter(resultActionTitle, "resultActionTitle");
        Intrinsics.checkNotNullParameter(actionsSectionLabel, "actionsSectionLabel");
        this.navBarLabel = navBarLabel;
        this.isSuccessful = isSuccessful;
        this.resultTitle = resultTitle;
        this.resultContent = resultContent;
        this.resultActionTitle = resultActionTitle;
        this.actionsSectionLabel = actionsSectionLabel;
    }

    /**
     * Fields whose bit is set in mask take their default value.
     */
    public UiPrivacySecurityResult(CharSequence navBarLabel, boolean isSuccessful, CharSequence resultTitle, CharSequence resultContent, CharSequence resultActionTitle, CharSequence actionsSectionLabel, int mask) {
        // Uses the same bit layout as copy, but a set bit picks the default instead: "" for a text
        // and false for isSuccessful. For example, mask 33 (1 + 32) empties navBarLabel and
        // actionsSectionLabel and keeps the other four arguments.
        this((mask & 1) != 0 ? "" : navBarLabel, (mask & 2) != 0 ? false : isSuccessful, (mask & 4) != 0 ? "" : resultTitle, (mask & 8) != 0 ? "" : resultContent, (mask & 16) != 0 ? "" : resultActionTitle, (mask & 32) != 0 ? "" : actionsSectionLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UiPrivacySecurityResult) {
                UiPrivacySecurityResult other = (UiPrivacySecurityResult) obj;
                // Texts are compared with each CharSequence's own equals, so a String and a styled
                // CharSequence with the same characters can compare unequal.
                if (Intrinsics.areEqual(this.navBarLabel, other.navBarLabel) && this.isSuccessful == other.isSuccessful && Intrinsics.areEqual(this.resultTitle, other.resultTitle) && Intrinsics.areEqual(this.resultContent, other.resultContent) && Intrinsics.areEqual(this.resultActionTitle, other.resultActionTitle) && Intrinsics.areEqual(this.actionsSectionLabel, other.actionsSectionLabel)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CharSequence label = this.navBarLabel;
        // Folds the fields in the same order equals checks them, multiplying by 31 before each
        // addition, so equal results always hash alike.
        int result = (label != null ? label.hashCode() : 0) * 31;
        result = (result + (this.isSuccessful ? 1 : 0)) * 31;
        CharSequence title = this.resultTitle;
        result = (result + (title != null ? title.hashCode() : 0)) * 31;
        CharSequence content = this.resultContent;
        result = (result + (content != null ? content.hashCode() : 0)) * 31;
        CharSequence actionTitle = this.resultActionTitle;
        result = (result + (actionTitle != null ? actionTitle.hashCode() : 0)) * 31;
        CharSequence sectionLabel = this.actionsSectionLabel;
        return result + (sectionLabel != null ? sectionLabel.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Renders every field as name=value in declaration-like order, closing with ")".
        return TextHelper.appendAndBuild(TextHelper.newBuilder("UiPrivacySecurityResult(navBarLabel=").append(navBarLabel).append(", isSuccessful=")
                .append(isSuccessful).append(", resultTitle=").append(resultTitle).append(", resultContent=").append(resultContent)
                .append(", resultActionTitle=").append(resultActionTitle).append(", actionsSectionLabel="), actionsSectionLabel, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // TextUtils writes each text together with its parcelable spans. The order here is the
        // exact order createFromParcel reads back, and the boolean travels as an int of 1 or 0.
        TextUtils.writeToParcel(navBarLabel, parcel, 0);
        parcel.writeInt(isSuccessful ? 1 : 0);
        TextUtils.writeToParcel(resultTitle, parcel, 0);
        TextUtils.writeToParcel(resultContent, parcel, 0);
        TextUtils.writeToParcel(resultActionTitle, parcel, 0);
        TextUtils.writeToParcel(actionsSectionLabel, parcel, 0);
    }

    public static final class PrivacySecurityResultCreator implements Parcelable.Creator<UiPrivacySecurityResult> {

        @Override
        public UiPrivacySecurityResult[] newArray(int size) {
            return new UiPrivacySecurityResult[size];
        }

        @Override
        public UiPrivacySecurityResult createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "in");
            // Java evaluates arguments left to right, so the reads happen in the written order. A
            // text read back as null makes the constructor throw.
            return new UiPrivacySecurityResult(
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    source.readInt() != 0,
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source));
        }
    }
    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Parcelable.Creator<UiPrivacySecurityResult> CREATOR = new PrivacySecurityResultCreator();
}
