/*
 * Immutable value with an optional dataDisposizione date, an optional amount and an optional
 * intestazione, with value equality and Parcelable support. The constructor does no null checks,
 * so any field may be null, and equals, hashCode and toString all handle that. The parcel layout
 * is the serialized date, a 1/0 marker followed by the double when present, then the string.
 * Creator reads the fields back in that same order.
 */
package it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Sent card recharge details.
 */
public final class UIInviatoRicaricaCarte implements Parcelable {

    public final Date dataDisposizione;
    public final Double importo;
    public final String intestazione;

    public UIInviatoRicaricaCarte(Date dataDisposizione, Double importo, String intestazione) {
        // All three fields are stored as given, and null is accepted for each.
        this.dataDisposizione = dataDisposizione;
        this.importo = importo;
        this.intestazione = intestazione;
    }

    // region Equals & Hash code

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UIInviatoRicaricaCarte)) return false;
        UIInviatoRicaricaCarte that = (UIInviatoRicaricaCarte) o;

        // Null-safe comparison: equal when both are null or when Date.equals matches the same
        // millisecond instant.
        if (dataDisposizione != null ? !dataDisposizione.equals(that.dataDisposizione) : that.dataDisposizione != null)
            return false;
        if (importo != null ? !importo.equals(that.importo) : that.importo != null)
            return false;
        return intestazione != null ? intestazione.equals(that.intestazione) : that.intestazione == null;
    }

    @Override
    public int hashCode() {
        // Fields are combined in declaration order with multiplier 31 and null counting as 0,
        // which stays consistent with equals.
        int result = dataDisposizione != null ? dataDisposizione.hashCode() : 0;
        result = 31 * result + (importo != null ? importo.hashCode() : 0);
        result = 31 * result + (intestazione != null ? intestazione.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UIInviatoRicaricaCarte(dataDisposizione=" + dataDisposizione + ", importo=" + importo + ", intestazione=" + intestazione + ")";
    }

    // endregion

    // region Parcelable

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeSerializable accepts null, so the date needs no separate marker.
        parcel.writeSerializable(dataDisposizione);
        // The marker 1 means a double follows and 0 means the amount is null; createFromParcel
        // reads it first.
        if (importo != null) {
            parcel.writeInt(1);
            parcel.writeDouble(importo);
        } else {
            parcel.writeInt(0);
        }
        // A null intestazione is written as is and read back as null.
        parcel.writeString(intestazione);
    }

    public static final class Creator implements Parcelable.Creator<UIInviatoRicaricaCarte> {

        public UIInviatoRicaricaCarte createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Left-to-right argument evaluation makes these reads follow the write order exactly.
            return new UIInviatoRicaricaCarte(
                    (Date) in.readSerializable(),
                    in.readInt() != 0 ? in.readDouble() : null,
                    in.readString()
            );
        }

        public UIInviatoRicaricaCarte[] newArray(int size) {
            return new UIInviatoRicaricaCarte[size];
        }
    }

    /**
     * Android locates this Creator through the public static field named CREATOR.
     */
    public static final Parcelable.Creator<UIInviatoRicaricaCarte> CREATOR = new Creator();

    // endregion
}
