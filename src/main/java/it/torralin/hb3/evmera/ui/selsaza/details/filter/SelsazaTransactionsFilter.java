/*
 * Immutable pair of optional start and end dates used as a transaction filter, with value equality
 * and Parcelable support. Both dates may be null, and the no-argument constructor leaves both
 * unset. writeToParcel serializes fromDate and then toDate, and Creator reads them back in that
 * same order.
 */
package it.torralin.hb3.evmera.ui.selsaza.details.filter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.time.OffsetDateTime;

public final class SelsazaTransactionsFilter implements Parcelable {

    // Dates
    public final OffsetDateTime fromDate;
    public final OffsetDateTime toDate;

    public SelsazaTransactionsFilter() {
        // Both ends of the range are left null.
        this(null, null);
    }

    public SelsazaTransactionsFilter(OffsetDateTime fromDate, OffsetDateTime toDate) {
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    // region Equals & Hash code

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SelsazaTransactionsFilter)) return false;
        SelsazaTransactionsFilter that = (SelsazaTransactionsFilter) o;
        // Null-safe comparison: two null dates count as equal.
        if (!Intrinsics.areEqual(fromDate, that.fromDate)) return false;
        return Intrinsics.areEqual(toDate, that.toDate);
    }

    @Override
    public int hashCode() {
        // The two hashes are combined with multiplier 31, with null counting as 0, which matches
        // equals.
        int result = fromDate != null ? fromDate.hashCode() : 0;
        result = 31 * result + (toDate != null ? toDate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SelsazaTransactionsFilter(fromDate=" + fromDate + ", toDate=" + toDate + ")";
    }

    // endregion

    // region Parcelable

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeSerializable accepts null, so no presence marker is written; the order here must
        // match createFromParcel.
        parcel.writeSerializable(fromDate);
        parcel.writeSerializable(toDate);
    }

    public static final class Creator implements Parcelable.Creator<SelsazaTransactionsFilter> {

        public SelsazaTransactionsFilter createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are read left to right, so the first serialized value becomes fromDate and
            // the second becomes toDate.
            return new SelsazaTransactionsFilter(
                    (OffsetDateTime) in.readSerializable(),
                    (OffsetDateTime) in.readSerializable()
            );
        }

        public SelsazaTransactionsFilter[] newArray(int size) {
            return new SelsazaTransactionsFilter[size];
        }
    }

    /**
     * Android finds this Creator through the field named CREATOR.
     */
    public static final Parcelable.Creator<SelsazaTransactionsFilter> CREATOR = new SelsazaTransactionsFilter.Creator();

    // endregion
}
