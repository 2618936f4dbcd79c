/*
 * Holds one movement group of a type filter, with a group code, its selection flag and a
 * translated text, for RecyclerView diffing and Parcel transfer. Rows are matched by codiceGruppo
 * and rebound when the code or the selection changes; equals and hashCode also include translated.
 * The mask constructor applies defaults, the no-argument constructor is built on it, and the plain
 * constructor is the one the creator uses when reading a parcel.
 */
package it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tipologia;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class UiMovementGroup implements Parcelable {

    public static final DiffUtil.ItemCallback<UiMovementGroup> DIFF_CALLBACK = new DiffUtil.ItemCallback<UiMovementGroup>() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(UiMovementGroup oldItem, UiMovementGroup newItem) {
            UiMovementGroup oldGroup = oldItem;
            UiMovementGroup newGroup = newItem;
            Intrinsics.checkNotNullParameter(oldGroup, "oldItem");
            Intrinsics.checkNotNullParameter(newGroup, "newItem");
            return Intrinsics.areEqual(oldGroup.codiceGruppo, newGroup.codiceGruppo) && oldGroup.isSelected == newGroup.isSelected;
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(UiMovementGroup oldItem, UiMovementGroup newItem) {
            UiMovementGroup oldGroup = oldItem;
            UiMovementGroup newGroup = newItem;
            Intrinsics.checkNotNullParameter(oldGroup, "oldItem");
            Intrinsics.checkNotNullParameter(newGroup, "newItem");
            return Intrinsics.areEqual(oldGroup.codiceGruppo, newGroup.codiceGruppo);
        }
    };
    public static final Parcelable.Creator<it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tipologia.UiMovementGroup> CREATOR = new UiMovementGroupCreator();
    public final String codiceGruppo;
    /**
     * This is mutable so a group can be toggled in place. It is part of equals and hashCode, so
     * both change when it is toggled.
     */
    public boolean isSelected;
    public final String translated;

    // Arguments whose bit is set in the mask fall back to their defaults
    public UiMovementGroup(String codiceGruppo, boolean isSelected, String translated, int mask) {
        // Example: mask 2 keeps the given code and text and forces isSelected to false; mask 5
        // nulls the code and the text but keeps the selection passed in.
        codiceGruppo = (mask & 1) != 0 ? null : codiceGruppo;
        isSelected = (mask & 2) != 0 ? false : isSelected;
        translated = (mask & 4) != 0 ? null : translated;
        this.codiceGruppo = codiceGruppo;
        this.isSelected = isSelected;
        this.translated = translated;
    }

    public UiMovementGroup() {
        // Mask 7 sets all three bits, so the arguments passed here are ignored and every field
        // takes its default: null, false, null.
        this(null, false, null, 7);
    }

    public UiMovementGroup(String codiceGruppo, boolean isSelected, String translated) {
        this.codiceGruppo = codiceGruppo;
        this.isSelected = isSelected;
        this.translated = translated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tipologia.UiMovementGroup) {
                UiMovementGroup uiMovementGroup = (UiMovementGroup) other;
                if (Intrinsics.areEqual(this.codiceGruppo, uiMovementGroup.codiceGruppo) && this.isSelected == uiMovementGroup.isSelected && Intrinsics.areEqual(this.translated, uiMovementGroup.translated)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String codiceGruppo = this.codiceGruppo;
        int hashCode = (codiceGruppo != null ? codiceGruppo.hashCode() : 0) * 31;
        // The boolean contributes 1 or 0. With code and text null and isSelected true this gives
        // (0+1)*31 = 31, and adding 0 for the text keeps 31.
        int i = (hashCode + (this.isSelected ? 1 : 0)) * 31;
        String translated = this.translated;
        return i + (translated != null ? translated.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("UiMovementGroup(codiceGruppo=");
        builder.append(this.codiceGruppo);
        builder.append(", isSelected=");
        builder.append(this.isSelected);
        builder.append(", translated=");
        return TextHelper.finishWithString(builder, this.translated, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order is code, selection int, then text. The creator reads them back in that order,
        // and left-to-right argument evaluation keeps the two readString calls apart.
        parcel.writeString(this.codiceGruppo);
        parcel.writeInt(this.isSelected ? 1 : 0);
        parcel.writeString(this.translated);
    }

    public static final class UiMovementGroupCreator implements Parcelable.Creator<UiMovementGroup> {
        @Override // android.os.Parcelable.Creator
        public it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tipologia.UiMovementGroup createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // This calls the plain constructor, so no mask defaults are applied to values read
            // from the parcel.
            return new UiMovementGroup(in.readString(), in.readInt() != 0, in.readString());
        }

        @Override // android.os.Parcelable.Creator
        public it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tipologia.UiMovementGroup[] newArray(int length) {
            return new UiMovementGroup[length];
        }
    }
}
