/*
 * Holds one selectable subcategory of a category filter, with a mutable selection flag, for
 * RecyclerView diffing and Parcel transfer. Rows are matched by value and rebound when label,
 * cssId, selection or value change; equals and hashCode use the same four fields. UiCategory
 * writes and reads these objects inline through writeToParcel and CREATOR, so the field order here
 * also fixes the layout of each category's parcel.
 */
package it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class UiSubCategory implements Parcelable {

    public static final DiffUtil.ItemCallback<UiSubCategory> DIFF_CALLBACK = new DiffUtil.ItemCallback<UiSubCategory>() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(UiSubCategory oldItem, UiSubCategory newItem) {
            UiSubCategory oldSubCategory = oldItem;
            UiSubCategory newSubCategory = newItem;
            Intrinsics.checkNotNullParameter(oldSubCategory, "oldItem");
            Intrinsics.checkNotNullParameter(newSubCategory, "newItem");
            return Intrinsics.areEqual(oldSubCategory.label, newSubCategory.label) && Intrinsics.areEqual(oldSubCategory.cssId, newSubCategory.cssId) && oldSubCategory.isSelected == newSubCategory.isSelected && Intrinsics.areEqual(oldSubCategory.value, newSubCategory.value);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(UiSubCategory oldItem, UiSubCategory newItem) {
            UiSubCategory oldSubCategory = oldItem;
            UiSubCategory newSubCategory = newItem;
            Intrinsics.checkNotNullParameter(oldSubCategory, "oldItem");
            Intrinsics.checkNotNullParameter(newSubCategory, "newItem");
            // Only value identifies a subcategory, so two rows with the same value are the same
            // row even if their labels differ.
            return Intrinsics.areEqual(oldSubCategory.value, newSubCategory.value);
        }
    };
    public static final Parcelable.Creator<it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiSubCategory> CREATOR = new UiSubCategoryCreator();
    public final String label;
    public final String cssId;
    public final String value;
    /**
     * This is not final, so selection can be toggled in place. Because equals and hashCode include
     * it, an instance's hash changes when it is toggled, and a UiCategory holding it stops
     * equalling a copy taken before.
     */
    public boolean isSelected;

    public UiSubCategory(String label, String cssId, String value, boolean isSelected) {
        this.label = label;
        this.cssId = cssId;
        this.value = value;
        this.isSelected = isSelected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiSubCategory) {
                UiSubCategory uiSubCategory = (UiSubCategory) other;
                if (Intrinsics.areEqual(this.label, uiSubCategory.label) && Intrinsics.areEqual(this.cssId, uiSubCategory.cssId) && Intrinsics.areEqual(this.value, uiSubCategory.value) && this.isSelected == uiSubCategory.isSelected) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String label = this.label;
        int hashCode = (label != null ? label.hashCode() : 0) * 31;
        String cssId = this.cssId;
        int hashCode2 = (hashCode + (cssId != null ? cssId.hashCode() : 0)) * 31;
        String value = this.value;
        int hashCode3 = (hashCode2 + (value != null ? value.hashCode() : 0)) * 31;
        // Example: with all three strings null and isSelected true the result is
        // ((0*31+0)*31+0)*31+1 = 1; with isSelected false it is 0.
        return hashCode3 + (this.isSelected ? 1 : 0);
    }

    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("UiSubCategory(label=");
        builder.append(this.label);
        builder.append(", cssId=");
        builder.append(this.cssId);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(", isSelected=");
        return TextHelper.finishWithBoolean(builder, this.isSelected, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.label);
        parcel.writeString(this.cssId);
        // The layout is three strings and then one int; the strings need no presence flags because
        // Parcel.writeString carries null itself.
        parcel.writeString(this.value);
        parcel.writeInt(this.isSelected ? 1 : 0);
    }

    public static final class UiSubCategoryCreator implements Parcelable.Creator<UiSubCategory> {
        @Override // android.os.Parcelable.Creator
        public it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiSubCategory createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the three readString calls fill label,
            // cssId and value in the order they were written. The final int maps any non-zero
            // value to true.
            return new UiSubCategory(in.readString(), in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiSubCategory[] newArray(int length) {
            return new UiSubCategory[length];
        }
    }
}
