/*
 * Pairs a CDCanaleComunicazione constant with a destination string as a Parcelable value object
 * with field-based equals, hashCode and toString. The enum crosses the Parcel as its name and is
 * rebuilt with valueOf, so writer and reader are tied by constant names rather than ordinals.
 */
package it.torralin.hb3.evmera.ui.sdd;

import android.os.Parcel;
import android.os.Parcelable;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.CDCanaleComunicazione;

public final class UICondivisioneSDD implements Parcelable {

    public static final Parcelable.Creator<UICondivisioneSDD> CREATOR = new UICondivisioneSDDCreator();
    public final CDCanaleComunicazione canaleComunicazione;
    public final String destinatario;

    public UICondivisioneSDD(CDCanaleComunicazione canaleComunicazione, String destinatario) {
        // Both arguments are checked before assignment, and the fields are final, so every
        // constructed instance has both set.
        Intrinsics.checkNotNullParameter(canaleComunicazione, "canaleComunicazione");
        Intrinsics.checkNotNullParameter(destinatario, "destinatario");
        this.canaleComunicazione = canaleComunicazione;
        this.destinatario = destinatario;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UICondivisioneSDD) {
                UICondivisioneSDD uiCondivisioneSDD = (UICondivisioneSDD) other;
                if (Intrinsics.areEqual(this.canaleComunicazione, uiCondivisioneSDD.canaleComunicazione) && Intrinsics.areEqual(this.destinatario, uiCondivisioneSDD.destinatario)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        CDCanaleComunicazione canaleComunicazione = this.canaleComunicazione;
        int hashCode = (canaleComunicazione != null ? canaleComunicazione.hashCode() : 0) * 31;
        String destinatario = this.destinatario;
        return hashCode + (destinatario != null ? destinatario.hashCode() : 0);
    }

    public String toString() {
        StringBuilder builder = TextHelper.newBuilder("UICondivisioneSDD(canaleComunicazione=");
        builder.append(this.canaleComunicazione);
        builder.append(", destinatario=");
        return TextHelper.finishWithString(builder, this.destinatario, ")");
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // name() gives the constant's declared identifier, and that string must match a constant
        // of the same enum when it is read back.
        parcel.writeString(this.canaleComunicazione.name());
        parcel.writeString(this.destinatario);
    }

    public static final class UICondivisioneSDDCreator implements Parcelable.Creator<UICondivisioneSDD> {
        @Override // android.os.Parcelable.Creator
        public UICondivisioneSDD createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The enum name is read before the destination, as written. Enum valueOf throws
            // IllegalArgumentException when the string matches no declared constant.
            return new UICondivisioneSDD(CDCanaleComunicazione.valueOf(in.readString()), in.readString());
        }

        @Override // android.os.Parcelable.Creator
        public UICondivisioneSDD[] newArray(int size) {
            return new UICondivisioneSDD[size];
        }
    }
}
