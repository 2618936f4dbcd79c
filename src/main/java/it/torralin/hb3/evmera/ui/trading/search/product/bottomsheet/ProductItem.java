/*
 * Holds one product row for a RecyclerView list. Its identity and market codes are fixed, and it
 * carries mutable display state: total, perc, loading, expanded, titoloTrattabile and titleCode.
 * isTradable joins two of the codes with the titoloTrattabile flag, and getIsinAndOrderCode joins
 * two codes into one label. On a Parcel, the nullable Integers type and color are stored as a
 * presence flag followed by the value, and the booleans as 0 or 1. writeToParcel and
 * createFromParcel must keep the same order. The DiffUtil callback pairs rows by itemId and
 * compares a subset of fields for content.
 */
package it.torralin.hb3.evmera.ui.trading.search.product.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProductItem implements Parcelable {
    /**
     * This may be null. The parcel format keeps null apart from 0 by writing a flag first.
     */
    public final Integer color;
    public final String externalMarketCode;
    /**
     * This can be changed after construction. It takes part in equals, hashCode and
     * areContentsTheSame, so toggling it makes the row rebind.
     */
    public boolean expanded;
    public final String isinCode;
    public boolean loading;
    public CharSequence perc;
    public final String itemId;
    public final String orderMarketCode;
    /**
     * This is a primitive, so it is compared with == and hashed with Long.hashCode.
     */
    public final long reportCode;
    public CharSequence total;

    public final String title;

    public final Integer type;
    public String titleCode;
    /**
     * This is one of the three conditions in isTradable. areContentsTheSame does not compare it.
     */
    public boolean titoloTrattabile;

    @Override
    public int describeContents() {
        return 0;
    }

    public ProductItem(String itemId, String title, Integer type, Integer color, long reportCode, String isinCode, String orderMarketCode, String externalMarketCode, CharSequence total, CharSequence perc, boolean loading, boolean expanded, boolean titoloTrattabile, String titleCode) {
        // Only these two fields are null-checked, which is why isTradable can call isBlank on
        // them. The other reference fields may be null.
        Intrinsics.checkNotNullParameter(isinCode, "isinCode");
        Intrinsics.checkNotNullParameter(externalMarketCode, "externalMarketCode");
        this.itemId = itemId;
        this.title = title;
        this.type = type;
        this.color = color;
        this.reportCode = reportCode;
        this.isinCode = isinCode;
        this.orderMarketCode = orderMarketCode;
        this.externalMarketCode = externalMarketCode;
        this.total = total;
        this.perc = perc;
        this.loading = loading;
        this.expanded = expanded;
        this.titoloTrattabile = titoloTrattabile;
        this.titleCode = titleCode;
    }

    // Default-arguments constructor: bits 0x100, 0x200 and 0x2000 of defaultsMask reset total, perc and titleCode to null; bits 0x400, 0x800 and 0x1000
    // of defaultsMask reset loading, expanded and titoloTrattabile to false.
    public ProductItem(String itemId, String title, Integer type, Integer color, long reportCode, String isinCode, String orderMarketCode, String externalMarketCode,
            CharSequence total, CharSequence perc, boolean loading, boolean expanded, boolean titoloTrattabile, String titleCode, int defaultsMask) {
        // For example, defaultsMask 0x300 sets bits 0x100 and 0x200, so total and perc become null
        // while the booleans and titleCode keep the values passed in. A mask of 0 passes every
        // argument through.
        this(itemId, title, type, color, reportCode, isinCode, orderMarketCode, externalMarketCode, (defaultsMask & 0x100) != 0 ? null : total,
                (defaultsMask & 0x200) != 0 ? null : perc, (defaultsMask & 0x400) != 0 ? false : loading,
                (defaultsMask & 0x800) != 0 ? false : expanded, (defaultsMask & 0x1000) != 0 ? false : titoloTrattabile,
                (defaultsMask & 0x2000) != 0 ? null : titleCode);
    }

    public final String getIsinAndOrderCode() {
        // For isinCode "A1" and orderMarketCode "M", this returns "A1 | M". A null orderMarketCode
        // is printed as "null".
        return this.isinCode + " | " + this.orderMarketCode;
    }

    public final boolean isTradable() {
        // All three conditions must hold. A code that is empty or only whitespace makes the
        // product not tradable, even when titoloTrattabile is true.
        return !StringsKt.isBlank(this.isinCode) && !StringsKt.isBlank(this.externalMarketCode) && this.titoloTrattabile;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductItem)) {
            return false;
        }
        ProductItem productItem = (ProductItem) obj;
        // All fourteen fields are compared, including the mutable display state. So the same
        // product counts as unequal while loading or expanded differ.
        return Intrinsics.areEqual(this.itemId, productItem.itemId) && Intrinsics.areEqual(this.title, productItem.title) && Intrinsics.areEqual(this.type, productItem.type) && Intrinsics.areEqual(this.color, productItem.color) && this.reportCode == productItem.reportCode && Intrinsics.areEqual(this.isinCode, productItem.isinCode) && Intrinsics.areEqual(this.orderMarketCode, productItem.orderMarketCode) && Intrinsics.areEqual(this.externalMarketCode, productItem.externalMarketCode) && Intrinsics.areEqual(this.total, productItem.total) && Intrinsics.areEqual(this.perc, productItem.perc) && this.loading == productItem.loading && this.expanded == productItem.expanded && this.titoloTrattabile == productItem.titoloTrattabile && Intrinsics.areEqual(this.titleCode, productItem.titleCode);
    }

    @Override
    public int hashCode() {
        String itemId = this.itemId;
        int i = 0;
        int hashCode = (itemId != null ? itemId.hashCode() : 0) * 31;
        String title = this.title;
        int hashCode2 = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
        Integer type = this.type;
        int hashCode3 = (hashCode2 + (type != null ? type.hashCode() : 0)) * 31;
        Integer color = this.color;
        // Long.hashCode folds the high and low 32 bits of reportCode together. For example,
        // reportCode 5 adds 5 to this step of the fold.
        int reportCodeHash = ((hashCode3 + (color != null ? color.hashCode() : 0)) * 31 + Long.hashCode(this.reportCode)) * 31;
        String isinCode = this.isinCode;
        int hashCode4 = (reportCodeHash + (isinCode != null ? isinCode.hashCode() : 0)) * 31;
        String orderMarketCode = this.orderMarketCode;
        int hashCode5 = (hashCode4 + (orderMarketCode != null ? orderMarketCode.hashCode() : 0)) * 31;
        String externalMarketCode = this.externalMarketCode;
        int hashCode6 = (hashCode5 + (externalMarketCode != null ? externalMarketCode.hashCode() : 0)) * 31;
        CharSequence total = this.total;
        int hashCode7 = (hashCode6 + (total != null ? total.hashCode() : 0)) * 31;
        CharSequence perc = this.perc;
        int hashCode8 = (hashCode7 + (perc != null ? perc.hashCode() : 0)) * 31;
        // Each boolean adds 1 or 0 before the next multiply by 31.
        int i3 = (hashCode8 + (this.loading ? 1 : 0)) * 31;
        int i4 = (i3 + (this.expanded ? 1 : 0)) * 31;
        int i5 = (i4 + (this.titoloTrattabile ? 1 : 0)) * 31;
        String titleCode = this.titleCode;
        if (titleCode != null) {
            i = titleCode.hashCode();
        }
        return i5 + i;
    }

    @Override
    public String toString() {
        StringBuilder builder = TextHelper.newStringBuilder("ProductItem(id=");
        builder.append(this.itemId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", color=");
        builder.append(this.color);
        builder.append(", reportCode=");
        builder.append(this.reportCode);
        builder.append(", isinCode=");
        builder.append(this.isinCode);
        builder.append(", orderMarketCode=");
        builder.append(this.orderMarketCode);
        builder.append(", externalMarketCode=");
        builder.append(this.externalMarketCode);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", perc=");
        builder.append(this.perc);
        builder.append(", loading=");
        builder.append(this.loading);
        builder.append(", expanded=");
        builder.append(this.expanded);
        builder.append(", titoloTrattabile=");
        builder.append(this.titoloTrattabile);
        builder.append(", titleCode=");
        return TextHelper.appendAndBuild(builder, this.titleCode, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.itemId);
        parcel.writeString(this.title);
        // A present value goes through writeOptionalInt, and a null writes only a 0.
        // createFromParcel reads a flag and then reads a value only when the flag is nonzero.
        if (this.type != null) {
            TextHelper.writeOptionalInt(parcel, 1, this.type);
        } else {
            parcel.writeInt(0);
        }
        if (this.color != null) {
            TextHelper.writeOptionalInt(parcel, 1, this.color);
        } else {
            parcel.writeInt(0);
        }
        // This sits between color and the code strings. The reader calls readLong at the same
        // point.
        parcel.writeLong(this.reportCode);
        parcel.writeString(this.isinCode);
        parcel.writeString(this.orderMarketCode);
        parcel.writeString(this.externalMarketCode);
        TextUtils.writeToParcel(this.total, parcel, 0);
        TextUtils.writeToParcel(this.perc, parcel, 0);
        // The booleans are stored as ints, and a nonzero int reads back as true.
        parcel.writeInt(this.loading ? 1 : 0);
        parcel.writeInt(this.expanded ? 1 : 0);
        parcel.writeInt(this.titoloTrattabile ? 1 : 0);
        parcel.writeString(this.titleCode);
    }

    public static final DiffUtil.ItemCallback<ProductItem> diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            ProductItem oldItem = (ProductItem) oldObject;
            ProductItem newItem = (ProductItem) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // type, color, titoloTrattabile and titleCode are not compared, so a change only in
            // those fields does not rebind the row. String.valueOf turns a null total or perc into
            // "null", so null values do not throw here.
            return Intrinsics.areEqual(oldItem.itemId, newItem.itemId) && Intrinsics.areEqual(oldItem.title, newItem.title) && oldItem.reportCode == newItem.reportCode && Intrinsics.areEqual(oldItem.isinCode, newItem.isinCode)
                    && Intrinsics.areEqual(String.valueOf(oldItem.total), String.valueOf(newItem.total))
                    && Intrinsics.areEqual(String.valueOf(oldItem.perc), String.valueOf(newItem.perc)) && oldItem.loading == newItem.loading && Intrinsics.areEqual(oldItem.orderMarketCode, newItem.orderMarketCode)
                    && Intrinsics.areEqual(oldItem.externalMarketCode, newItem.externalMarketCode) && oldItem.expanded == newItem.expanded;
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            ProductItem oldItem = (ProductItem) oldObject;
            ProductItem newItem = (ProductItem) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows are paired by itemId only, with two null ids counting as the same item.
            return Intrinsics.areEqual(oldItem.itemId, newItem.itemId);
        }
    };
    public static final Parcelable.Creator<ProductItem> CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "in");
            // Arguments are evaluated left to right. Within each ternary, the flag readInt runs
            // before the value readInt, which reproduces the layout written by writeToParcel.
            return new ProductItem(source.readString(), source.readString(),
                    source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null,
                    source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null, source.readLong(), source.readString(),
                    source.readString(), source.readString(), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source), source.readInt() != 0, source.readInt() != 0,
                    source.readInt() != 0, source.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new ProductItem[size];
        }
    }

    /** The order market's code under the name the position's screens read it by. */
    public final String getImageUrl() {
        // This returns the field as it is, so it is null whenever orderMarketCode is null.
        return orderMarketCode;
    }
}
