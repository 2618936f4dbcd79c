/*
 * Carries optional payment search values (an id, two amount bounds, lists of states and types, a
 * keyword string and two date bounds) in a value object that Android can write into a Parcel and
 * rebuild from one. writeToParcel lays the eight fields out in one fixed order and puts an int
 * presence flag before each nullable number or list. The nested creator reads them back in exactly
 * that order, so the two sides must change together. equals and hashCode both use all eight
 * fields.
 */
package it.torralin.hb3.evmera.ui.payments.filter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.payments.request.PaymentState;
import it.torralin.hb3.domain.models.payments.request.PaymentType;

import java.time.OffsetDateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Payments filter.
 *
 * @param reportCode the report code to filter the payments
 * @param fromAmount the from amount to filter the payments
 * @param toAmount   the to amount to filter the payments
 * @param states     the states to filter the payments
 * @param paroleChiave the paroleChiave to filter the payments
 * @param types      the types to filter the payments
 * @param fromDate   the from date to filter the payments
 * @param toDate     the to date to filter the payments
 */
public final class PaymentsFilter implements Parcelable {

    /**
     * The Android framework finds this creator by the field name CREATOR, so it must stay public,
     * static and named exactly so.
     */
    public static final Parcelable.Creator<PaymentsFilter> CREATOR =
            new PaymentsFilterCreator();

    public final Long reportCode;
    public final Double fromAmount;
    public final Double toAmount;
    public final List<PaymentState> states;
    public final String paroleChiave;
    public final List<PaymentType> types;
    public final OffsetDateTime fromDate;
    public final OffsetDateTime toDate;

    public PaymentsFilter() {
        // Keywords default to an empty string, everything else to null
        this(null, null, null, null, "", null, null, null);
    }

    /**
     * Both lists are kept as the objects passed in, because the unchecked casts only change the
     * declared element type. A caller that later changes a list also changes this filter's
     * equality and hash.
     */
    public PaymentsFilter(Long reportCode, Double fromAmount, Double toAmount, List<? extends PaymentState> states, String paroleChiave, List<? extends PaymentType> types, OffsetDateTime fromDate, OffsetDateTime toDate) {
        this.reportCode = reportCode;
        this.fromAmount = fromAmount;
        this.toAmount = toAmount;
        this.states = (List<PaymentState>) states;
        this.paroleChiave = paroleChiave;
        this.types = (List<PaymentType>) types;
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    @Override
    public boolean equals(Object other) {
        boolean returnVal = false;
        if (this == other) {
            returnVal = true;
        } else if (other instanceof PaymentsFilter) {
            PaymentsFilter that = (PaymentsFilter) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
            // bound matches only another null bound, and lists match element by element in order.
            returnVal = Intrinsics.areEqual(reportCode, that.reportCode) && Intrinsics.areEqual(fromAmount, that.fromAmount) && Intrinsics.areEqual(toAmount, that.toAmount) && Intrinsics.areEqual(states, that.states) && Intrinsics.areEqual(paroleChiave, that.paroleChiave) && Intrinsics.areEqual(types, that.types) && Intrinsics.areEqual(fromDate, that.fromDate) && Intrinsics.areEqual(toDate, that.toDate);
        }
        return returnVal;
    }

    @Override
    public int hashCode() {
        // A 31-based fold over the same fields equals uses, with 0 for null, so equal filters hash
        // alike and overflow simply wraps. With only reportCode = 1L set, the first step gives 1,
        // and seven more multiplications by 31 give 31^7, which wraps to 1742810335.
        int result = reportCode != null ? reportCode.hashCode() : 0;
        result = 31 * result + (fromAmount != null ? fromAmount.hashCode() : 0);
        result = 31 * result + (toAmount != null ? toAmount.hashCode() : 0);
        result = 31 * result + (states != null ? states.hashCode() : 0);
        result = 31 * result + (paroleChiave != null ? paroleChiave.hashCode() : 0);
        result = 31 * result + (types != null ? types.hashCode() : 0);
        result = 31 * result + (fromDate != null ? fromDate.hashCode() : 0);
        result = 31 * result + (toDate != null ? toDate.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "PaymentsFilter(reportCode=" + reportCode + ", fromAmount=" + fromAmount + ", toAmount=" + toAmount + ", states=" + states + ", paroleChiave=" + paroleChiave + ", types=" + types + ", fromDate=" + fromDate + ", toDate=" + toDate + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A Parcel stores no field names, so the order written here is the format and
        // createFromParcel must read the very same sequence.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Long reportCode = this.reportCode;
        // Each nullable number becomes flag 1 followed by the value, or 0 alone, because the
        // primitive writers cannot hold null.
        if (reportCode != null) {
            parcel.writeInt(1);
            parcel.writeLong(reportCode.longValue());
        } else {
            parcel.writeInt(0);
        }
        Double fromAmount = this.fromAmount;
        if (fromAmount != null) {
            parcel.writeInt(1);
            parcel.writeDouble(fromAmount.doubleValue());
        } else {
            parcel.writeInt(0);
        }
        Double toAmount = this.toAmount;
        if (toAmount != null) {
            parcel.writeInt(1);
            parcel.writeDouble(toAmount.doubleValue());
        } else {
            parcel.writeInt(0);
        }
        List<PaymentState> states = this.states;
        // A list becomes flag 1, its size, then one string per element. An empty list writes 1 and
        // 0 and reads back as an empty list, while null writes only 0 and reads back as null.
        if (states != null) {
            parcel.writeInt(1);
            parcel.writeInt(states.size());

            for (PaymentState anEnum : states) {
                // Constants travel by name, so reordering the enum does no harm, but renaming a
                // constant stops parcels that carry the old name from being read.
                parcel.writeString(anEnum.name());
            }
        } else {
            parcel.writeInt(0);
        }

        // writeString accepts null itself, so the keyword needs no presence flag.
        parcel.writeString(this.paroleChiave);
        List<PaymentType> types = this.types;
        if (types != null) {
            parcel.writeInt(1);
            parcel.writeInt(types.size());

            for (PaymentType anEnum : types) {
                parcel.writeString(anEnum.name());
            }
        } else {
            parcel.writeInt(0);
        }

        // Dates go through Java serialization, which also writes null directly; the reader casts
        // them back to OffsetDateTime.
        parcel.writeSerializable(this.fromDate);
        parcel.writeSerializable(this.toDate);
    }

    // region INNER CLASSES

    /**
     * The type Payments filter creator.
     */
    public static final class PaymentsFilterCreator implements Creator<PaymentsFilter> {

        public PaymentsFilter createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // A flag of 0 means no value follows, so the next readInt is already the flag of the
            // following field.
            Long reportCode = parcel.readInt() != 0 ? parcel.readLong() : null;
            Double fromAmount = parcel.readInt() != 0 ? parcel.readDouble() : null;
            Double toAmount = parcel.readInt() != 0 ? parcel.readDouble() : null;
            ArrayList<PaymentState> states;
            int length;
            if (parcel.readInt() != 0) {
                // The stored count sets both the capacity and the number of loop passes; a
                // negative count makes the ArrayList constructor throw.
                states = new ArrayList<>(length = parcel.readInt());
                while (length != 0) {
                    // Enum.valueOf throws IllegalArgumentException when the name matches no
                    // PaymentState constant, and NullPointerException when the string read is
                    // null.
                    states.add(Enum.valueOf(PaymentState.class, parcel.readString()));
                    --length;
                }
            } else {
                states = null;
            }

            String paroleChiave = parcel.readString();
            ArrayList<PaymentType> types;
            if (parcel.readInt() != 0) {
                ArrayList<PaymentType> list = new ArrayList<>(length = parcel.readInt());

                for (; length != 0; --length) {
                    PaymentType anEnum = Enum.valueOf(PaymentType.class, parcel.readString());
                    list.add(anEnum);
                }

                types = list;
            } else {
                types = null;
            }

            OffsetDateTime fromDate = (OffsetDateTime) parcel.readSerializable();
            OffsetDateTime toDate = (OffsetDateTime) parcel.readSerializable();
            return new PaymentsFilter(reportCode, fromAmount, toAmount, states, paroleChiave, types, fromDate, toDate);
        }

        /**
         * Lets the framework build a typed array of the requested size, with every slot null.
         */
        public PaymentsFilter[] newArray(int paramInt) {
            return new PaymentsFilter[paramInt];
        }
    }

    // endregion
}
