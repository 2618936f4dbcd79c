/*
 * Holds an immutable budget filter that Android can put in a Parcel and compare by value.
 * writeToParcel and CREATOR must agree on one layout: an int presence flag, the Relationship's own
 * parcel form when the flag is set, then fromDate and toDate as Serializable. Equality and hashing
 * cover all three fields. The label methods turn the dates into text through the single DAY
 * pattern.
 */
package it.torralin.hb3.evmera.ui.bilancio.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

import app.ui.fragment.util.ActivationBaseFragment;
import it.torralin.evmera.desio.brianza.R;

/**
 * The budget's filter: one account ({@code relationship}, null for all the current accounts) and the
 * period from {@code fromDate} to {@code toDate}.
 */
public final class BilancioFilter implements Parcelable {
    /**
     * Only day, month and year are printed; the time and offset are dropped, so a value at 00:00
     * on 1 March shows as 01/03 followed by the year.
     */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");

    public final Relationship relationship;
    public final OffsetDateTime fromDate;
    public final OffsetDateTime toDate;

    public static final Parcelable.Creator<BilancioFilter> CREATOR = new Parcelable.Creator<BilancioFilter>() {
        @Override
        public BilancioFilter createFromParcel(Parcel in) {
            // A non-zero int means writeToParcel wrote a Relationship right after it; zero means
            // the filter covers all accounts.
            Relationship relationship = in.readInt() != 0 ? Relationship.CREATOR.createFromParcel(in) : null;
            // The two reads must run in write order: fromDate first, then toDate. A null written
            // by writeSerializable is read back as null, and the cast keeps it.
            return new BilancioFilter(relationship, (OffsetDateTime) in.readSerializable(), (OffsetDateTime) in.readSerializable());
        }

        @Override
        public BilancioFilter[] newArray(int size) {
            return new BilancioFilter[size];
        }
    };

    public BilancioFilter(Relationship relationship, OffsetDateTime fromDate, OffsetDateTime toDate) {
        this.relationship = relationship;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    /** The period as shown: "dd/MM/yyyy - dd/MM/yyyy". */
    public String getDisplayLabel(String language) {
        // Both dates must be set here: DAY.format throws on null, and unlike formatPeriod there is
        // no null check.
        return DAY.format(fromDate) + " - " + DAY.format(toDate);
    }

    /** The account as the filter's field shows it: its label, or "all" when the filter names none. */
    public CharSequence getLabel(ActivationBaseFragment fragment) {
        // The fragment supplies the localized text only for the case with no account.
        return relationship != null ? relationship.getDisplayLabel() : fragment.getLocalizedText(R.string.bilancio_info_tutti_label);
    }

    /** The period from [from] to [to] as the filter's field shows it. */
    public CharSequence formatPeriod(OffsetDateTime from, OffsetDateTime to, BilancioFilterViewModel viewModel, ActivationBaseFragment fragment) {
        // A missing bound is printed as empty text, so a period with only a start gives
        // "01/03/yyyy - " with the year filled in.
        return (from != null ? DAY.format(from) : "") + " - " + (to != null ? DAY.format(to) : "");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The flag lets the reader tell "all accounts" (null) apart from a given account.
        if (relationship != null) {
            parcel.writeInt(1);
            relationship.writeToParcel(parcel, flags);
        } else {
            parcel.writeInt(0);
        }
        // Each date is written as Serializable, so null bounds survive the round trip.
        parcel.writeSerializable(fromDate);
        parcel.writeSerializable(toDate);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BilancioFilter)) return false;
        BilancioFilter other = (BilancioFilter) o;
        // Objects.equals accepts nulls, so two all-accounts filters with the same period are
        // equal.
        return Objects.equals(relationship, other.relationship) && Objects.equals(fromDate, other.fromDate) && Objects.equals(toDate, other.toDate);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal filters get equal hashes.
        return Objects.hash(relationship, fromDate, toDate);
    }

    @Override
    public String toString() {
        return "BilancioFilter(relationship=" + relationship + ", fromDate=" + fromDate + ", toDate=" + toDate + ")";
    }
}
