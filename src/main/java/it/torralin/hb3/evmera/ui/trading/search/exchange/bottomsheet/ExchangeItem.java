/*
 * Holds one exchange row for a RecyclerView list: prices, codes, a date and a fixing date, all as
 * text. It also gives value equality, a debug string, Parcel round-tripping and a DiffUtil
 * callback. The constructor rejects null for every field except itemId, title and date, so code
 * that reads the CharSequence fields can call toString() on them without a null check.
 * writeToParcel and ParcelCreator.createFromParcel must handle the thirteen fields in the same
 * order, or values land in the wrong fields after a round trip. Only totalFixing can be reassigned
 * after construction.
 */
package it.torralin.hb3.evmera.ui.trading.search.exchange.bottomsheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Parcelable lets a row be passed through a Bundle or Intent. The static diffCallback lets a
 * ListAdapter diff lists of rows.
 */
public final class ExchangeItem implements Parcelable {
    public final String fixingDate;
    public final String itemId;
    public final CharSequence miglioreDenaro;
    public final CharSequence miglioreLettera;
    public final CharSequence valoreMax;
    public final CharSequence valoreMin;
    public final CharSequence apertura;
    /**
     * This is the one non-text field, and it is not null-checked. It is written with
     * writeSerializable, so it travels as a serialized java.util.Date.
     */
    public final Date date;
    public final String exchangeCode;
    public final String externalMarketCode;
    /**
     * This is the only non-final field. Reassigning it changes the results of equals, hashCode and
     * areContentsTheSame for this row.
     */
    public CharSequence totalFixing;
    public final CharSequence total;
    public final String title;

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so no content flags are reported.
        return 0;
    }

    public ExchangeItem(String itemId, String title, CharSequence total, CharSequence totalFixing, String exchangeCode, String externalMarketCode, Date date, CharSequence apertura, CharSequence valoreMax, CharSequence valoreMin, CharSequence miglioreLettera, CharSequence miglioreDenaro, String fixingDate) {
        // Each check throws when its argument is null. itemId, title and date are left unchecked,
        // so they may be null.
        Intrinsics.checkNotNullParameter(total, "total");
        Intrinsics.checkNotNullParameter(totalFixing, "totalFixing");
        Intrinsics.checkNotNullParameter(exchangeCode, "exchangeCode");
        Intrinsics.checkNotNullParameter(externalMarketCode, "externalMarketCode");
        Intrinsics.checkNotNullParameter(apertura, "apertura");
        Intrinsics.checkNotNullParameter(valoreMax, "valoreMax");
        Intrinsics.checkNotNullParameter(valoreMin, "valoreMin");
        Intrinsics.checkNotNullParameter(miglioreLettera, "miglioreLettera");
        Intrinsics.checkNotNullParameter(miglioreDenaro, "miglioreDenaro");
        Intrinsics.checkNotNullParameter(fixingDate, "fixingDate");
        this.itemId = itemId;
        this.title = title;
        this.total = total;
        this.totalFixing = totalFixing;
        this.exchangeCode = exchangeCode;
        this.externalMarketCode = externalMarketCode;
        this.date = date;
        this.apertura = apertura;
        this.valoreMax = valoreMax;
        this.valoreMin = valoreMin;
        this.miglioreLettera = miglioreLettera;
        this.miglioreDenaro = miglioreDenaro;
        this.fixingDate = fixingDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExchangeItem)) {
            return false;
        }
        ExchangeItem exchangeItem = (ExchangeItem) obj;
        // All thirteen fields are compared with areEqual, which treats two nulls as equal. The
        // CharSequence fields use their own equals, so a String never equals a non-String
        // CharSequence that holds the same characters.
        return Intrinsics.areEqual(this.itemId, exchangeItem.itemId) && Intrinsics.areEqual(this.title, exchangeItem.title) && Intrinsics.areEqual(this.total, exchangeItem.total) && Intrinsics.areEqual(this.totalFixing, exchangeItem.totalFixing) && Intrinsics.areEqual(this.exchangeCode, exchangeItem.exchangeCode) && Intrinsics.areEqual(this.externalMarketCode, exchangeItem.externalMarketCode) && Intrinsics.areEqual(this.date, exchangeItem.date) && Intrinsics.areEqual(this.apertura, exchangeItem.apertura) && Intrinsics.areEqual(this.valoreMax, exchangeItem.valoreMax) && Intrinsics.areEqual(this.valoreMin, exchangeItem.valoreMin) && Intrinsics.areEqual(this.miglioreLettera, exchangeItem.miglioreLettera) && Intrinsics.areEqual(this.miglioreDenaro, exchangeItem.miglioreDenaro) && Intrinsics.areEqual(this.fixingDate, exchangeItem.fixingDate);
    }

    @Override
    public int hashCode() {
        String itemId = this.itemId;
        int i = 0;
        // Each field's hash, or 0 for null, is folded in as acc * 31 + h, wrapping on int
        // overflow. For example, if only itemId is set and its hash is 1, the result is 31^12.
        int hashCode = (itemId != null ? itemId.hashCode() : 0) * 31;
        String title = this.title;
        int hashCode2 = (hashCode + (title != null ? title.hashCode() : 0)) * 31;
        CharSequence total = this.total;
        int hashCode3 = (hashCode2 + (total != null ? total.hashCode() : 0)) * 31;
        CharSequence totalFixing = this.totalFixing;
        int hashCode4 = (hashCode3 + (totalFixing != null ? totalFixing.hashCode() : 0)) * 31;
        String exchangeCode = this.exchangeCode;
        int hashCode5 = (hashCode4 + (exchangeCode != null ? exchangeCode.hashCode() : 0)) * 31;
        String externalMarketCode = this.externalMarketCode;
        int hashCode6 = (hashCode5 + (externalMarketCode != null ? externalMarketCode.hashCode() : 0)) * 31;
        Date date = this.date;
        int hashCode7 = (hashCode6 + (date != null ? date.hashCode() : 0)) * 31;
        CharSequence apertura = this.apertura;
        int hashCode8 = (hashCode7 + (apertura != null ? apertura.hashCode() : 0)) * 31;
        CharSequence valoreMax = this.valoreMax;
        int hashCode9 = (hashCode8 + (valoreMax != null ? valoreMax.hashCode() : 0)) * 31;
        CharSequence valoreMin = this.valoreMin;
        int hashCode10 = (hashCode9 + (valoreMin != null ? valoreMin.hashCode() : 0)) * 31;
        CharSequence miglioreLettera = this.miglioreLettera;
        int hashCode11 = (hashCode10 + (miglioreLettera != null ? miglioreLettera.hashCode() : 0)) * 31;
        CharSequence miglioreDenaro = this.miglioreDenaro;
        int hashCode12 = (hashCode11 + (miglioreDenaro != null ? miglioreDenaro.hashCode() : 0)) * 31;
        String fixingDate = this.fixingDate;
        if (fixingDate != null) {
            i = fixingDate.hashCode();
        }
        // The last field is added without a trailing multiply, so it matches the usual 31-based
        // fold. Equal objects give equal hashes because the same thirteen fields are used as in
        // equals.
        return hashCode12 + i;
    }

    @Override
    public String toString() {
        // The labels follow the constructor's field order. Note that date is printed under the
        // label "data=".
        StringBuilder builder = TextHelper.newStringBuilder("ExchangeItem(id=");
        builder.append(this.itemId);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", total=");
        builder.append(this.total);
        builder.append(", totalFixing=");
        builder.append(this.totalFixing);
        builder.append(", exchangeCode=");
        builder.append(this.exchangeCode);
        builder.append(", externalMarketCode=");
        builder.append(this.externalMarketCode);
        builder.append(", data=");
        builder.append(this.date);
        builder.append(", apertura=");
        builder.append(this.apertura);
        builder.append(", valoreMax=");
        builder.append(this.valoreMax);
        builder.append(", valoreMin=");
        builder.append(this.valoreMin);
        builder.append(", miglioreLettera=");
        builder.append(this.miglioreLettera);
        builder.append(", miglioreDenaro=");
        builder.append(this.miglioreDenaro);
        builder.append(", fixingDate=");
        return TextHelper.appendAndBuild(builder, this.fixingDate, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order here is the read order that createFromParcel expects. Adding, removing
        // or reordering a field means changing both methods together.
        parcel.writeString(this.itemId);
        parcel.writeString(this.title);
        // TextUtils.writeToParcel keeps the spans of Spanned text where they can be parceled, so
        // styled prices read back styled.
        TextUtils.writeToParcel(this.total, parcel, 0);
        TextUtils.writeToParcel(this.totalFixing, parcel, 0);
        parcel.writeString(this.exchangeCode);
        parcel.writeString(this.externalMarketCode);
        parcel.writeSerializable(this.date);
        TextUtils.writeToParcel(this.apertura, parcel, 0);
        TextUtils.writeToParcel(this.valoreMax, parcel, 0);
        TextUtils.writeToParcel(this.valoreMin, parcel, 0);
        TextUtils.writeToParcel(this.miglioreLettera, parcel, 0);
        TextUtils.writeToParcel(this.miglioreDenaro, parcel, 0);
        parcel.writeString(this.fixingDate);
    }

    /**
     * This callback decides how a list of rows is updated: areItemsTheSame pairs old and new rows,
     * and areContentsTheSame then decides whether a paired row must be rebound.
     */
    public static final DiffUtil.ItemCallback<ExchangeItem> diffCallback = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldObject, Object newObject) {
            ExchangeItem oldItem = (ExchangeItem) oldObject;
            ExchangeItem newItem = (ExchangeItem) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Only six fields are compared, and the two prices are compared by their text, so
            // styling differences are ignored. A change only in date, apertura, valoreMax,
            // valoreMin, miglioreLettera, miglioreDenaro or fixingDate reports the row as
            // unchanged.
            return Intrinsics.areEqual(oldItem.itemId, newItem.itemId) && Intrinsics.areEqual(oldItem.title, newItem.title) && Intrinsics.areEqual(oldItem.total.toString(), newItem.total.toString())
                    && Intrinsics.areEqual(oldItem.totalFixing.toString(), newItem.totalFixing.toString()) && Intrinsics.areEqual(oldItem.exchangeCode, newItem.exchangeCode) && Intrinsics.areEqual(oldItem.externalMarketCode, newItem.externalMarketCode);
        }

        @Override
        public boolean areItemsTheSame(Object oldObject, Object newObject) {
            ExchangeItem oldItem = (ExchangeItem) oldObject;
            ExchangeItem newItem = (ExchangeItem) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows are matched by itemId alone. Two rows with null ids also count as the same
            // item.
            return Intrinsics.areEqual(oldItem.itemId, newItem.itemId);
        }
    };
    /**
     * Android finds the Parcelable creator through this public static field named CREATOR.
     */
    public static final Parcelable.Creator<ExchangeItem> CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "in");
            // Java evaluates arguments left to right, so the reads happen in the constructor's
            // parameter order, which matches the write order. A null read for a checked field
            // makes the constructor throw.
            return new ExchangeItem(source.readString(), source.readString(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source), source.readString(), source.readString(),
                    (Date) source.readSerializable(), TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source), source.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new ExchangeItem[size];
        }
    }
}
