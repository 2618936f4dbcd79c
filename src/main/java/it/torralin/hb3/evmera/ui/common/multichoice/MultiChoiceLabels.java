package it.torralin.hb3.evmera.ui.common.multichoice;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import common.support.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds five label texts and travels as a Parcelable. equals, hashCode and toString cover all
 * five, in declaration order.
 */
public final class MultiChoiceLabels implements Parcelable {
    public final CharSequence navTitle;
    public final CharSequence itemTitle;
    public final CharSequence listLabel;
    public final CharSequence emptyListLabel;
    public final CharSequence saveButton;

    public MultiChoiceLabels(CharSequence navTitle,
                             CharSequence itemTitle,
                             CharSequence listLabel,
                             CharSequence emptyListLabel,
                             CharSequence saveButton) {
        Intrinsics.checkNotNullParameter(navTitle, "navTitle");
        Intrinsics.checkNotNullParameter(itemTitle, "itemTitle");
        Intrinsics.checkNotNullParameter(listLabel, "listLabel");
        Intrinsics.checkNotNullParameter(emptyListLabel, "emptyListLabel");
        Intrinsics.checkNotNullParameter(saveButton, "saveButton");
        this.navTitle = navTitle;
        this.itemTitle = itemTitle;
        this.listLabel = listLabel;
        this.emptyListLabel = emptyListLabel;
        this.saveButton = saveButton;
    }

    public static final class LabelsCreator implements Parcelable.Creator<MultiChoiceLabels> {
        public MultiChoiceLabels createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are read by position. The five reads must follow the write order:
            // navTitle, itemTitle, listLabel, emptyListLabel, saveButton. Swapping two writes
            // without swapping the reads silently swaps those labels on the receiving side.
            return new MultiChoiceLabels(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
                                         TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
                                         TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
                                         TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in),
                                         TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in));
        }

        public MultiChoiceLabels[] newArray(int size) {
            return new MultiChoiceLabels[size];
        }
    }

    public static final Creator<MultiChoiceLabels> CREATOR = new LabelsCreator();

    /**
     * 0 means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof MultiChoiceLabels) {
                MultiChoiceLabels labels = (MultiChoiceLabels) o;
                return Intrinsics.areEqual(navTitle, labels.navTitle) &&
                       Intrinsics.areEqual(itemTitle, labels.itemTitle) &&
                       Intrinsics.areEqual(listLabel, labels.listLabel) &&
                       Intrinsics.areEqual(emptyListLabel, labels.emptyListLabel) &&
                       Intrinsics.areEqual(saveButton, labels.saveButton);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        CharSequence navTitle = this.navTitle;
        // Each step multiplies by 31 before adding the next field, so field order affects the
        // result. Equal labels still always give equal hashes.
        int hash1 = (navTitle != null ? navTitle.hashCode() : 0) * 31;
        CharSequence itemTitle = this.itemTitle;
        int hash2 = (hash1 + (itemTitle != null ? itemTitle.hashCode() : 0)) * 31;
        CharSequence listLabel = this.listLabel;
        int hash3 = (hash2 + (listLabel != null ? listLabel.hashCode() : 0)) * 31;
        CharSequence emptyListLabel = this.emptyListLabel;
        int hash4 = (hash3 + (emptyListLabel != null ? emptyListLabel.hashCode() : 0)) * 31;
        CharSequence saveButton = this.saveButton;
        return hash4 + (saveButton != null ? saveButton.hashCode() : 0);
    }

    public String toString() {
        return TextHelper.appendLabelsEnd(
                TextHelper.startBuilder("MultiChoiceLabels(navTitle=")
                          .append(navTitle)
                          .append(", itemTitle=")
                          .append(itemTitle)
                          .append(", listLabel=")
                          .append(listLabel)
                          .append(", emptyListLabel=")
                          .append(emptyListLabel)
                          .append(", saveButton="),
                saveButton,
                ")");
    }

    /**
     * TextUtils.writeToParcel carries parcelable spans along with each text. The incoming flags
     * value is not forwarded; every call passes 0.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        TextUtils.writeToParcel(navTitle, parcel, 0);
        TextUtils.writeToParcel(itemTitle, parcel, 0);
        TextUtils.writeToParcel(listLabel, parcel, 0);
        TextUtils.writeToParcel(emptyListLabel, parcel, 0);
        TextUtils.writeToParcel(saveButton, parcel, 0);
    }
}
