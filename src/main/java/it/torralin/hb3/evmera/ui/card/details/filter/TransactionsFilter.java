/*
 * Immutable value holding optional criteria for filtering transactions: a codiceRapporto, a date
 * range, an amount range and a search string, each of which may be null. Equality, hashing and
 * toString cover all six fields with null-safe checks, so two filters built from the same values
 * compare equal. Parcelable support ties writeToParcel to Creator.createFromParcel: both walk the
 * fields in the same order. Each boxed number is preceded by an int presence marker, so the reader
 * knows whether a value follows.
 */
package it.torralin.hb3.evmera.ui.card.details.filter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.time.OffsetDateTime;

public final class TransactionsFilter implements Parcelable {

    public final Long codiceRapporto;
    // Dates
    public final OffsetDateTime fromDate;
    public final OffsetDateTime toDate;
    // Amount range
    public final Double fromAmount;
    public final Double toAmount;
    // Search
    public final String search;

    public TransactionsFilter() {
        // Every criterion is null, which gives a filter with nothing set.
        this(null, null, null, null, null, null);
    }

    public TransactionsFilter(Long codiceRapporto, OffsetDateTime fromDate, OffsetDateTime toDate, Double fromAmount, Double toAmount, String search) {
        this.codiceRapporto = codiceRapporto;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.fromAmount = fromAmount;
        this.toAmount = toAmount;
        this.search = search;
    }

    // Bits set in defaultsMask reset the matching argument to null; amounts and search are always left null.
    public TransactionsFilter(Long codiceRapporto, OffsetDateTime fromDate, OffsetDateTime toDate, Double fromAmount, Double toAmount, String search, int defaultsMask) {
        // Only the lowest three bits are tested and higher bits are ignored. For example, mask 6
        // (bits 2 and 4) keeps codiceRapporto but nulls both dates, while mask 0 keeps all three
        // as passed.
        this((defaultsMask & 1) != 0 ? null : codiceRapporto, (defaultsMask & 2) != 0 ? null : fromDate,
                (defaultsMask & 4) != 0 ? null : toDate, null, null, null);
    }

    // region Equals & Hash code

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransactionsFilter)) return false;
        TransactionsFilter that = (TransactionsFilter) o;

        // Intrinsics.areEqual is a null-safe equals: two nulls match, and a null against a value
        // does not.
        if (!Intrinsics.areEqual(codiceRapporto, that.codiceRapporto)) return false;
        if (!Intrinsics.areEqual(fromDate, that.fromDate)) return false;
        if (!Intrinsics.areEqual(toDate, that.toDate)) return false;
        if (!Intrinsics.areEqual(fromAmount, that.fromAmount)) return false;
        if (!Intrinsics.areEqual(toAmount, that.toAmount)) return false;
        return search != null ? search.equals(that.search) : that.search == null;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31 and null contributing 0, so
        // filters that are equal by equals get the same hash.
        int result = codiceRapporto != null ? codiceRapporto.hashCode() : 0;
        result = 31 * result + (fromDate != null ? fromDate.hashCode() : 0);
        result = 31 * result + (toDate != null ? toDate.hashCode() : 0);
        result = 31 * result + (fromAmount != null ? fromAmount.hashCode() : 0);
        result = 31 * result + (toAmount != null ? toAmount.hashCode() : 0);
        result = 31 * result + (search != null ? search.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TransactionsFilter(codiceRapporto=" + codiceRapporto + ", fromDate=" + fromDate + ", toDate=" + toDate
                + ", fromAmount=" + fromAmount + ", toAmount=" + toAmount + ", search=" + search + ")";
    }

    // endregion

    // region Parcelable

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A nullable Long is written as 1 followed by the value, or as 0 alone; createFromParcel
        // reads the marker first to decide whether a long follows.
        if (codiceRapporto != null) {
            parcel.writeInt(1);
            parcel.writeLong(codiceRapporto);
        } else {
            parcel.writeInt(0);
        }
        // writeSerializable accepts null, so the dates need no marker; they come back through
        // readSerializable and a cast.
        parcel.writeSerializable(fromDate);
        parcel.writeSerializable(toDate);
        if (fromAmount != null) {
            parcel.writeInt(1);
            parcel.writeDouble(fromAmount);
        } else {
            parcel.writeInt(0);
        }
        if (toAmount != null) {
            parcel.writeInt(1);
            parcel.writeDouble(toAmount);
        } else {
            parcel.writeInt(0);
        }
        // writeString accepts null, and readString later returns it as null.
        parcel.writeString(search);
    }

    public static final class Creator implements Parcelable.Creator<TransactionsFilter> {

        public TransactionsFilter createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so these reads consume the parcel in exactly
            // the order writeToParcel wrote it; reordering either side would shift every later
            // field.
            return new TransactionsFilter(
                    in.readInt() != 0 ? in.readLong() : null,
                    (OffsetDateTime) in.readSerializable(),
                    (OffsetDateTime) in.readSerializable(),
                    in.readInt() != 0 ? in.readDouble() : null,
                    in.readInt() != 0 ? in.readDouble() : null,
                    in.readString()
            );
        }

        public TransactionsFilter[] newArray(int size) {
            return new TransactionsFilter[size];
        }
    }

    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds the object
     * from a parcel.
     */
    public static final Parcelable.Creator<TransactionsFilter> CREATOR = new Creator();

    // endregion
}
