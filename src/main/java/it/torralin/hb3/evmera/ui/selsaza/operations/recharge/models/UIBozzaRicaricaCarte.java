/*
 * Immutable value holding a last-modification date, an optional amount and two optional strings,
 * intestazione and divisa, with value equality and Parcelable support. The constructor requires a
 * non-null date. Every instance, including one rebuilt by Creator, passes through that check. The
 * parcel layout is fixed: the serialized date, then a 1/0 marker with the double, then
 * intestazione, then divisa.
 */
package it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Card recharge draft details.
 */

public final class UIBozzaRicaricaCarte implements Parcelable {

    public final Date dataUltimaModifica;
    public final Double importo;
    public final String intestazione;
    public final String divisa;

    public UIBozzaRicaricaCarte(Date dataUltimaModifica, Double importo, String intestazione, String divisa) {
        // A null date throws right here. Because createFromParcel calls this constructor too, a
        // parcel that yields a null date fails on reading.
        Intrinsics.checkNotNullParameter(dataUltimaModifica, "dataUltimaModifica");
        this.dataUltimaModifica = dataUltimaModifica;
        this.importo = importo;
        this.intestazione = intestazione;
        this.divisa = divisa;
    }

    // region Equals & Hash code

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UIBozzaRicaricaCarte)) return false;
        UIBozzaRicaricaCarte that = (UIBozzaRicaricaCarte) o;

        // Date.equals compares millisecond instants, and Double.equals compares bit patterns. As a
        // result, NaN equals NaN, while 0.0 and -0.0 are not equal.
        if (dataUltimaModifica != null ? !dataUltimaModifica.equals(that.dataUltimaModifica) : that.dataUltimaModifica != null)
            return false;
        if (importo != null ? !importo.equals(that.importo) : that.importo != null)
            return false;
        if (intestazione != null ? !intestazione.equals(that.intestazione) : that.intestazione != null)
            return false;
        return divisa != null ? divisa.equals(that.divisa) : that.divisa == null;
    }

    @Override
    public int hashCode() {
        // Fields are folded in declaration order with multiplier 31 and null counting as 0, which
        // keeps the hash consistent with equals.
        int result = dataUltimaModifica != null ? dataUltimaModifica.hashCode() : 0;
        result = 31 * result + (importo != null ? importo.hashCode() : 0);
        result = 31 * result + (intestazione != null ? intestazione.hashCode() : 0);
        result = 31 * result + (divisa != null ? divisa.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UIBozzaRicaricaCarte(dataUltimaModifica=" + dataUltimaModifica + ", importo=" + importo + ", intestazione=" + intestazione + ", divisa=" + divisa + ")";
    }

    // endregion

    // region Parcelable

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeSerializable(dataUltimaModifica);
        // The amount is written as 1 followed by the double, or as 0 alone; the reader checks the
        // int before reading a double.
        if (importo != null) {
            parcel.writeInt(1);
            parcel.writeDouble(importo);
        } else {
            parcel.writeInt(0);
        }
        // Both strings may be null and come back as null through readString.
        parcel.writeString(intestazione);
        parcel.writeString(divisa);
    }

    public static final class Creator implements Parcelable.Creator<it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models.UIBozzaRicaricaCarte> {

        public it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models.UIBozzaRicaricaCarte createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are read left to right in the same order writeToParcel wrote them.
            // Changing the order on one side only would mix up the fields.
            return new it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models.UIBozzaRicaricaCarte(
                    (Date) in.readSerializable(),
                    in.readInt() != 0 ? in.readDouble() : null,
                    in.readString(),
                    in.readString()
            );
        }

        public it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models.UIBozzaRicaricaCarte[] newArray(int size) {
            return new it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models.UIBozzaRicaricaCarte[size];
        }
    }

    /**
     * Android looks up this Creator by the field name CREATOR.
     */
    public static final Parcelable.Creator<UIBozzaRicaricaCarte> CREATOR = new Creator();

    // endregion

}
