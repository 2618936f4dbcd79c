/*
 * Wraps a nullable list of payment types so that it can travel through an Android Parcel. It uses
 * the same flag, count and constant-name layout as the type list inside PaymentsFilter, so
 * writeToParcel and the nested creator must keep that layout in step. Equality and hashing depend
 * on the list alone.
 */
package it.torralin.hb3.evmera.ui.payments.filter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.payments.request.PaymentType;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Payments types.
 *
 * @param types the types to add on filters
 */
public final class PaymentsTypes implements Parcelable {

    public static final Parcelable.Creator<PaymentsTypes> CREATOR =
            new PaymentsTypesCreator();

    /**
     * Null and an empty list are different values here, and they stay different after a parcel
     * round trip.
     */
    public final List<PaymentType> types;

    public PaymentsTypes() {
        this(null);
    }

    /**
     * The list passed in is stored itself, not copied; the cast only changes its declared element
     * type.
     */
    public PaymentsTypes(List<? extends PaymentType> types) {
        this.types = (List<PaymentType>) types;
    }

    @Override
    public boolean equals(Object other) {
        boolean returnVal = false;
        if (this == other) {
            returnVal = true;
        } else if (other instanceof PaymentsTypes) {
            PaymentsTypes that = (PaymentsTypes) other;
            returnVal = Intrinsics.areEqual(types, that.types);
        }
        return returnVal;
    }

    @Override
    public int hashCode() {
        // Delegates to List.hashCode, so wrappers around equal lists hash alike; null hashes to 0,
        // while an empty list hashes to 1.
        return types != null ? types.hashCode() : 0;
    }

    public String toString() {
        return "PaymentsTypes(types=" + types + ")";
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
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

    }

    // region INNER CLASSES

    /**
     * The type Payments types creator.
     */
    public static final class PaymentsTypesCreator implements Creator<PaymentsTypes> {
        public PaymentsTypes createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            PaymentType anEnum;
            ArrayList<PaymentType> types;
            int length;
            ArrayList<PaymentType> list;
            // A 0 flag means null was written and no count follows. Otherwise the count says how
            // many constant names to read, and each is resolved with Enum.valueOf, which throws on
            // any name that PaymentType lacks.
            if (parcel.readInt() != 0) {
                list = new ArrayList<>(length = parcel.readInt());
                while (length != 0) {
                    anEnum = Enum.valueOf(PaymentType.class, parcel.readString());
                    list.add(anEnum);
                    --length;
                }

                types = list;
            } else {
                types = null;
            }

            return new PaymentsTypes(types);
        }

        public PaymentsTypes[] newArray(int paramInt) {
            return new PaymentsTypes[paramInt];
        }
    }

    // endregion
}
