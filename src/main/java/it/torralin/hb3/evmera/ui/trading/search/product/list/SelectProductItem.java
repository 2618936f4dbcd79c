/*
 * Holds one selectable product row (an id, a title, an optional color and a mutable selected flag)
 * and carries it across Android parcels. writeToParcel and the nested Creator must agree on the
 * field order: two strings, a presence flag for the color followed by the color only when it is
 * present, then the selected flag as an int. equals, hashCode and toString all read the same four
 * fields.
 */
package it.torralin.hb3.evmera.ui.trading.search.product.list;

import android.os.Parcel;
import android.os.Parcelable;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class SelectProductItem implements Parcelable {
    /**
     * Android looks up a public static field with this name to rebuild items from a Parcel.
     */
    public static final Parcelable.Creator<SelectProductItem> CREATOR = new Creator();
    public final Integer color;
    public final String itemId;
    /**
     * Not final, so selection can be toggled in place; equals and hashCode both read it, so
     * toggling changes the item's equality and hash.
     */
    public boolean selected;
    public final String title;

    public static final class Creator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public SelectProductItem createFromParcel(Parcel parcel) {
            Integer num;
            String readString = parcel.readString();
            String readString2 = parcel.readString();
            int readInt = parcel.readInt();
            // A zero flag means the writer had a null color and wrote no value after it; any other
            // flag is followed by the color int.
            if (readInt != 0) {
                num = Integer.valueOf(parcel.readInt());
            } else {
                num = null;
            }
            // The last int is the selected flag, and any non-zero value reads as true.
            return new SelectProductItem(readString, readString2, num, parcel.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public SelectProductItem[] newArray(int i) {
            return new SelectProductItem[i];
        }
    }

    public SelectProductItem(String itemId, String title, Integer color, boolean selected) {
        this.itemId = itemId;
        this.title = title;
        this.color = color;
        this.selected = selected;
    }

    // Set bits in mask mean the matching argument is left at its default.
    public SelectProductItem(String itemId, String title, Integer color, boolean selected, int mask) {
        // Bit 4 drops color to null and bit 8 forces selected to false. For example, mask 12 with
        // color 5 and selected true builds an item with a null color and selected false; other
        // bits have no effect.
        this(itemId, title, (mask & 4) != 0 ? null : color, (mask & 8) != 0 ? false : selected);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectProductItem)) {
            return false;
        }
        SelectProductItem selectProductItem = (SelectProductItem) obj;
        return Intrinsics.areEqual(this.itemId, selectProductItem.itemId) && Intrinsics.areEqual(this.title, selectProductItem.title) && Intrinsics.areEqual(this.color, selectProductItem.color) && this.selected == selectProductItem.selected;
    }

    public int hashCode() {
        int i;
        String str = this.itemId;
        int i2 = 0;
        // Folds the four fields with the multiply-by-31 scheme, counting a null string or color as
        // 0 and selected as 1 or 0.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.title;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        Integer num = this.color;
        if (num != null) {
            i2 = num.hashCode();
        }
        int i3 = (hashCode2 + i2) * 31;
        boolean z2 = this.selected;
        if (z2) {
            z2 = true;
        }
        if (z2) {
            i = 1;
        } else {
            i = 0;
        }
        return i3 + i;
    }

    public String toString() {
        StringBuilder builder = TextHelper.builderOf("SelectProductItem(id=");
        builder.append(this.itemId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", selected=");
        return TextHelper.appendToString(builder, this.selected, ")");
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.itemId);
        parcel.writeString(this.title);
        Integer num = this.color;
        int i2 = 0;
        // A null color writes a single 0, while a color of 5 writes 1 and then 5, which is the
        // layout createFromParcel expects.
        if (num != null) {
            parcel.writeInt(1);
            i2 = num.intValue();
        }
        parcel.writeInt(i2);
        parcel.writeInt(this.selected ? 1 : 0);
    }
}
