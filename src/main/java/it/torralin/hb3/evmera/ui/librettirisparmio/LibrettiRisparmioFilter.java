/*
 * Holds a description and a date range as a mutable, parcelable value whose equality treats a null
 * description and a blank one as the same. writeToParcel writes description, fromDate and toDate
 * in that order, and Creator.createFromParcel reads them back in the same order, with both dates
 * carried as Serializable values. hashCode maps a blank description to 0, as it does a null one,
 * so two filters that equals accepts also share a hash.
 */
package it.torralin.hb3.evmera.ui.librettirisparmio;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.time.OffsetDateTime;

public final class LibrettiRisparmioFilter implements Parcelable {
    public static final Parcelable.Creator<LibrettiRisparmioFilter> CREATOR = new Creator();

    /**
     * The fields are public and mutable and feed equals and hashCode, so changing one while the
     * filter sits in a hash-based collection moves its hash.
     */
    public String description;
    public OffsetDateTime fromDate;
    public OffsetDateTime toDate;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LibrettiRisparmioFilter) {
            LibrettiRisparmioFilter filter = (LibrettiRisparmioFilter) obj;
            // A missing and a blank description count as the same description
            if ((description == null || StringsKt.isBlank(description)) &&
                    (filter.description == null || StringsKt.isBlank(filter.description)) ||
                    Intrinsics.areEqual(this.description, filter.description)) {
                // Reached when the descriptions match, either both null or blank or equal as
                // strings. The dates must then be equal too, with two nulls counting as equal. For
                // example, a null description and "   " with the same two dates compare equal.
                return Intrinsics.areEqual(fromDate, filter.fromDate) && Intrinsics.areEqual(toDate, filter.toDate);
            }
        }
        return false;
    }

    public LibrettiRisparmioFilter() {
        // All three fields are null, giving no description and no date bounds.
        this(null, null, null);
    }

    public LibrettiRisparmioFilter(String description, OffsetDateTime fromDate, OffsetDateTime toDate) {
        this.description = description;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public static final class Creator implements Parcelable.Creator<LibrettiRisparmioFilter> {
        @Override
        public LibrettiRisparmioFilter createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // The reads must follow the order of writeToParcel; reading in a different order would
            // cast the wrong value to OffsetDateTime.
            return new LibrettiRisparmioFilter(parcel.readString(), (OffsetDateTime) parcel.readSerializable(), (OffsetDateTime) parcel.readSerializable());
        }

        @Override
        public LibrettiRisparmioFilter[] newArray(int i) {
            return new LibrettiRisparmioFilter[i];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.description);
        parcel.writeSerializable(this.fromDate);
        parcel.writeSerializable(this.toDate);
    }

    @Override
    public int hashCode() {
        String description = this.description;
        int i = 0;
        // Standard 31-based fold, where a null field or a blank description adds 0:
        // ((h(description) * 31) + h(fromDate)) * 31 + h(toDate).
        int descriptionHash = (description == null || StringsKt.isBlank(description) ? 0 : description.hashCode()) * 31;
        OffsetDateTime fromDate = this.fromDate;
        int fromDateHash = (descriptionHash + (fromDate == null ? 0 : fromDate.hashCode())) * 31;
        OffsetDateTime toDate = this.toDate;
        if (toDate != null) {
            i = toDate.hashCode();
        }
        return fromDateHash + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LibrettiRisparmioFilter(description=").append(this.description).append(", fromDate=");
        sb.append(this.fromDate);
        sb.append(", toDate=");
        sb.append(this.toDate);
        sb.append(')');
        return sb.toString();
    }
}
