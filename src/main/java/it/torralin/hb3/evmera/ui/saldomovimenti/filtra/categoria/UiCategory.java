/*
 * Holds one filter category and its subcategories, and lets it be diffed in a RecyclerView list
 * and passed through a Parcel. DIFF_CALLBACK matches rows by value and checks content on a subset
 * of fields, while equals and hashCode use all five fields. writeToParcel and UiCategoryCreator
 * must agree field by field on order and on the presence flag written before each nullable Integer
 * and before the list. Subcategories are written and read inline through UiSubCategory's own
 * writeToParcel and CREATOR.
 */
package it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class UiCategory implements Parcelable {

    /**
     * Used by list adapters: areItemsTheSame decides whether two categories are the same row, and
     * areContentsTheSame then decides whether that row must be rebound.
     */
    public static final DiffUtil.ItemCallback<UiCategory> DIFF_CALLBACK = new DiffUtil.ItemCallback<UiCategory>() {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(UiCategory oldItem, UiCategory newItem) {
            UiCategory oldCategory = oldItem;
            UiCategory newCategory = newItem;
            Intrinsics.checkNotNullParameter(oldCategory, "oldItem");
            Intrinsics.checkNotNullParameter(newCategory, "newItem");
            // The subcategories lists are compared with List equality, which calls
            // UiSubCategory.equals on each element, so toggling isSelected on any one subcategory
            // makes the contents differ and the row is rebound.
            return Intrinsics.areEqual(oldCategory.cssId, newCategory.cssId) && Intrinsics.areEqual(oldCategory.subcategories, newCategory.subcategories) && Intrinsics.areEqual(oldCategory.value, newCategory.value);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(UiCategory oldItem, UiCategory newItem) {
            UiCategory oldCategory = oldItem;
            UiCategory newCategory = newItem;
            Intrinsics.checkNotNullParameter(oldCategory, "oldItem");
            Intrinsics.checkNotNullParameter(newCategory, "newItem");
            // Two null values compare equal here, so all categories without a value are treated as
            // the same item.
            return Intrinsics.areEqual(oldCategory.value, newCategory.value);
        }
    };
    public static final Parcelable.Creator<it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiCategory> CREATOR = new UiCategoryCreator();
    public final String label;
    public final String cssId;
    public final Integer value;
    public final Integer type;
    public final List<UiSubCategory> subcategories;

    public UiCategory(String label, String cssId, Integer value, Integer type, List<UiSubCategory> subcategories) {
        this.label = label;
        this.cssId = cssId;
        this.value = value;
        this.type = type;
        this.subcategories = subcategories;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiCategory) {
                UiCategory uiCategory = (UiCategory) other;
                if (Intrinsics.areEqual(this.label, uiCategory.label) && Intrinsics.areEqual(this.cssId, uiCategory.cssId) && Intrinsics.areEqual(this.value, uiCategory.value) && Intrinsics.areEqual(this.type, uiCategory.type) && Intrinsics.areEqual(this.subcategories, uiCategory.subcategories)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        String label = this.label;
        // This uses the usual 31-multiplier combination, with each null field counting as 0, over
        // the same five fields as equals, so equal categories hash alike.
        int hashCode = (label != null ? label.hashCode() : 0) * 31;
        String cssId = this.cssId;
        int hashCode2 = (hashCode + (cssId != null ? cssId.hashCode() : 0)) * 31;
        Integer value = this.value;
        int hashCode3 = (hashCode2 + (value != null ? value.hashCode() : 0)) * 31;
        Integer type = this.type;
        int hashCode4 = (hashCode3 + (type != null ? type.hashCode() : 0)) * 31;
        List<UiSubCategory> subcategories = this.subcategories;
        return hashCode4 + (subcategories != null ? subcategories.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("UiCategory(label=");
        builder.append(this.label);
        builder.append(", cssId=");
        builder.append(this.cssId);
        builder.append(", value=");
        builder.append(this.value);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", subcategories=");
        return TextHelper.finishWithObject(builder, this.subcategories, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.label);
        parcel.writeString(this.cssId);
        Integer value = this.value;
        // Each nullable Integer is preceded by a presence flag. With value 5 the reader sees a
        // non-zero flag and then 5; with null it sees only 0 and leaves the field null.
        if (value != null) {
            TextHelper.writePresentInt(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }
        Integer type = this.type;
        if (type != null) {
            TextHelper.writePresentInt(parcel, 1, type);
        } else {
            parcel.writeInt(0);
        }
        List<UiSubCategory> list = this.subcategories;
        // A null list and an empty list stay distinct. Null writes a single 0, while an empty list
        // writes 1 and then size 0, which the reader turns into an empty ArrayList.
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            Iterator<UiSubCategory> iterator = list.iterator();
            while (iterator.hasNext()) {
                // Each subcategory writes its fields inline with no marker of its own, so the
                // reader must call UiSubCategory.CREATOR exactly size times, in the same order.
                iterator.next().writeToParcel(parcel, 0);
            }
            // Returning here keeps the absent-list 0 from being written after a list that was
            // present.
            return;
        }
        parcel.writeInt(0);
    }

    public static final class UiCategoryCreator implements Parcelable.Creator<UiCategory> {
        @Override // android.os.Parcelable.Creator
        public it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiCategory createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            String label = in.readString();
            String cssId = in.readString();
            // The flag is read first, and the Integer is read only when that flag is non-zero,
            // mirroring the write order.
            Integer value = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            Integer type = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            ArrayList<UiSubCategory> arrayList = null;
            // A non-zero flag precedes the size of the subcategory list
            if (in.readInt() != 0) {
                int size = in.readInt();
                arrayList = new ArrayList<>(size);
                // Counting size down reads exactly as many subcategories as were written; a size
                // of 0 leaves the list empty.
                while (size != 0) {
                    arrayList.add(UiSubCategory.CREATOR.createFromParcel(in));
                    size--;
                }
            }
            return new UiCategory(label, cssId, value, type, arrayList);
        }

        @Override // android.os.Parcelable.Creator
        public it.torralin.hb3.evmera.ui.saldomovimenti.filtra.categoria.UiCategory[] newArray(int length) {
            return new UiCategory[length];
        }
    }
}
