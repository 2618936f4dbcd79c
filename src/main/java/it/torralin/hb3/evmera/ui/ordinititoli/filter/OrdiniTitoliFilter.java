/*
 * Keeps three optional filter criteria, a list of strings and two OffsetDateTime bounds, as an
 * immutable value with value equality and Parcelable support. The mask constructor and
 * copy$default both use bit 1 for states, bit 2 for fromDate and bit 4 for toDate, but with
 * opposite meaning: in the constructor a set bit forces the field to null, while in copy$default a
 * set bit keeps the source filter's value. writeToParcel and the creator must agree on the order:
 * list, fromDate, toDate.
 */
package it.torralin.hb3.evmera.ui.ordinititoli.filter;

import android.os.Parcel;
import android.os.Parcelable;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

import java.time.OffsetDateTime;

import java.util.List;
import java.util.Objects;

public final class OrdiniTitoliFilter implements android.os.Parcelable {

    public static final Parcelable.Creator<OrdiniTitoliFilter> CREATOR = new OrdiniTitoliFilterCreator();

    public final List<String> states;
    public final OffsetDateTime fromDate;
    public final OffsetDateTime toDate;

    public OrdiniTitoliFilter() {
        // Mask 7 sets all three bits, so all three fields become null.
        this(null, null, null, 7);
    }

    public OrdiniTitoliFilter(List<String> states, OffsetDateTime fromDate, OffsetDateTime toDate) {
        this.states = states;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public OrdiniTitoliFilter(List list, OffsetDateTime fromDate, OffsetDateTime toDate, int mask) {
        // A set bit discards the argument in favour of null. For example, mask 6 keeps the list
        // but clears both dates.
        this((mask & 1) != 0 ? null : list, (mask & 2) != 0 ? null : fromDate, (mask & 4) != 0 ? null : toDate);
        int statesFlag = mask & 1;
    }

    /**
     * A set bit keeps that field from filter: 1 for states, 2 for fromDate, 4 for toDate. With
     * mask 1, only states is kept and both dates are the arguments.
     */
    public static OrdiniTitoliFilter copy$default(OrdiniTitoliFilter filter, List list, OffsetDateTime fromDate, OffsetDateTime toDate, int mask) {
        // Any set bit reads a field of filter here, so a null filter throws before the explicit
        // check.
        List newStates = (mask & 1) != 0 ? filter.states : list;
        OffsetDateTime newFromDate = (mask & 2) != 0 ? filter.fromDate : fromDate;
        OffsetDateTime newToDate = (mask & 4) != 0 ? filter.toDate : toDate;
        // With mask 0 nothing above reads filter, so this line is what rejects a null filter.
        Objects.requireNonNull(filter);
        // Field references are shared, not copied: with bit 1 set, the new filter holds the very
        // same List instance as the source.
        return new OrdiniTitoliFilter(newStates, newFromDate, newToDate);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OrdiniTitoliFilter) {
                OrdiniTitoliFilter ordiniTitoliFilter = (OrdiniTitoliFilter) obj;
                // Each comparison is null-safe, and the lists are compared with List.equals, which
                // checks elements in order.
                if (Intrinsics.areEqual(this.states, ordiniTitoliFilter.states) && Intrinsics.areEqual(this.fromDate, ordiniTitoliFilter.fromDate) && Intrinsics.areEqual(this.toDate, ordiniTitoliFilter.toDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<String> states = this.states;
        int result = 0;
        // Example: with a states hash of 1 and both dates null, statesHash is 31, fromDateHash is
        // (31 + 0) * 31 = 961, and the method returns 961 + 0 = 961.
        int statesHash = (states != null ? states.hashCode() : 0) * 31;
        OffsetDateTime fromDate = this.fromDate;
        int fromDateHash = (statesHash + (fromDate != null ? fromDate.hashCode() : 0)) * 31;
        OffsetDateTime toDate = this.toDate;
        if (toDate != null) {
            result = toDate.hashCode();
        }
        return fromDateHash + result;
    }

    @Override
    public String toString() {
        StringBuilder sb = TextHelper.newBuilder("OrdiniTitoliFilter(states=");
        sb.append(this.states);
        sb.append(", fromDate=");
        sb.append(this.fromDate);
        sb.append(", toDate=");
        return TextHelper.finish(sb, this.toDate, ")");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writes the list first, then fromDate, then toDate, which is the order createFromParcel
        // reads them.
        parcel.writeStringList(this.states);
        parcel.writeSerializable(this.fromDate);
        parcel.writeSerializable(this.toDate);
    }

    public static final class OrdiniTitoliFilterCreator implements Parcelable.Creator {

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments are evaluated left to right, so the first readSerializable fills fromDate
            // and the second fills toDate.
            return new OrdiniTitoliFilter(parcel.createStringArrayList(), (OffsetDateTime) parcel.readSerializable(), (OffsetDateTime) parcel.readSerializable());
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return new OrdiniTitoliFilter[size];
        }
    }
}
