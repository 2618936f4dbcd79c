/*
 * Holds one index row for a RecyclerView list: id, title, total, change percentage, index code and
 * external market code. It also gives value equality, a debug string, Parcel round-tripping and a
 * DiffUtil callback. total, changePercent, indexCode and externalMarketCode must be non-null when
 * the row is built, while itemId and title may be null. writeToParcel and createFromParcel must
 * handle the six fields in the same order.
 */
package it.torralin.hb3.evmera.ui.trading.search.indices.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class IndexItem implements Parcelable {
    /**
     * This is the only non-final field. Reassigning it changes equals, hashCode and the diff
     * result for this row.
     */
    public CharSequence changePercent;
    public final String externalMarketCode;
    public final String indexCode;
    public final String itemId;
    public final String title;
    public final CharSequence total;

    @Override
    public int describeContents() {
        return 0;
    }

    public IndexItem(String itemId, String title, CharSequence total, CharSequence changePercent, String indexCode, String externalMarketCode) {
        // Each check throws on null, so the diff callback can call toString() on total and
        // changePercent safely.
        Intrinsics.checkNotNullParameter(total, "total");
        Intrinsics.checkNotNullParameter(changePercent, "changePercent");
        Intrinsics.checkNotNullParameter(indexCode, "indexCode");
        Intrinsics.checkNotNullParameter(externalMarketCode, "externalMarketCode");
        this.itemId = itemId;
        this.title = title;
        this.total = total;
        this.changePercent = changePercent;
        this.indexCode = indexCode;
        this.externalMarketCode = externalMarketCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexItem)) {
            return false;
        }
        IndexItem indexItem = (IndexItem) obj;
        // All six fields are compared, with null equal to null. The CharSequence fields use their
        // own equals, so a String and a non-String with the same characters differ.
        return Intrinsics.areEqual(this.itemId, indexItem.itemId) && Intrinsics.areEqual(this.title, indexItem.title) && Intrinsics.areEqual(this.total, indexItem.total) && Intrinsics.areEqual(this.changePercent, indexItem.changePercent) && Intrinsics.areEqual(this.indexCode, indexItem.indexCode) && Intrinsics.areEqual(this.externalMarketCode, indexItem.externalMarketCode);
    }

    @Override
    public int hashCode() {
        String itemId = this.itemId;
        int i = 0;
        // This is a 31-based fold over the six fields, with 0 for null. For example, if only
        // itemId is set and its hash is 1, the result is 31^5 = 28629151.
        int hashCode = (itemId != null ? itemId.hashCode() : 0) * 31;
        String title = this.title;
        int hashCode2 = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
        CharSequence total = this.total;
        int hashCode3 = (hashCode2 + (total != null ? total.hashCode() : 0)) * 31;
        CharSequence changePercent = this.changePercent;
        int hashCode4 = (hashCode3 + (changePercent != null ? changePercent.hashCode() : 0)) * 31;
        String indexCode = this.indexCode;
        int hashCode5 = (hashCode4 + (indexCode != null ? indexCode.hashCode() : 0)) * 31;
        String externalMarketCode = this.externalMarketCode;
        if (externalMarketCode != null) {
            i = externalMarketCode.hashCode();
        }
        return hashCode5 + i;
    }

    @Override
    public String toString() {
        // The labels follow constructor order, with itemId printed as "id=".
        StringBuilder builder = TextHelper.newStringBuilder("IndexItem(id=");
        builder.append(this.itemId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", changePercent=");
        builder.append(this.changePercent);
        builder.append(", indexCode=");
        builder.append(this.indexCode);
        builder.append(", externalMarketCode=");
        return TextHelper.appendAndBuild(builder, this.externalMarketCode, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The order must match createFromParcel: two strings, two CharSequences, then two strings.
        parcel.writeString(this.itemId);
        parcel.writeString(this.title);
        TextUtils.writeToParcel(this.total, parcel, 0);
        // changePercent is parceled with TextUtils.writeToParcel, so its spans survive the round
        // trip where they can be parceled.
        TextUtils.writeToParcel(this.changePercent, parcel, 0);
        parcel.writeString(this.indexCode);
        parcel.writeString(this.externalMarketCode);
    }

    public static final DiffUtil.ItemCallback<IndexItem> diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            IndexItem oldItem = (IndexItem) oldObject;
            IndexItem newItem = (IndexItem) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // All six fields are compared, but total and changePercent are compared as plain text,
            // so a styling-only change does not rebind the row.
            return Intrinsics.areEqual(oldItem.itemId, newItem.itemId) && Intrinsics.areEqual(oldItem.title, newItem.title) && Intrinsics.areEqual(oldItem.total.toString(), newItem.total.toString())
                    && Intrinsics.areEqual(oldItem.changePercent.toString(), newItem.changePercent.toString()) && Intrinsics.areEqual(oldItem.indexCode, newItem.indexCode) && Intrinsics.areEqual(oldItem.externalMarketCode, newItem.externalMarketCode);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            IndexItem oldItem = (IndexItem) oldObject;
            IndexItem newItem = (IndexItem) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows are paired by itemId only, so a row whose values change but whose id stays the
            // same is updated in place.
            return Intrinsics.areEqual(oldItem.itemId, newItem.itemId);
        }
    };
    public static final Parcelable.Creator<IndexItem> CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "in");
            // Arguments are read left to right, which matches the order in writeToParcel.
            return new IndexItem(source.readString(), source.readString(), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source), source.readString(), source.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new IndexItem[size];
        }
    }
}
