/*
 * Immutable pair of a CDCanaleComunicazione constant and a recipient string, both required
 * non-null by the constructor, with value equality and Parcelable support. In the parcel, the
 * channel travels by its constant name and the recipient follows as a string. Creator rebuilds the
 * channel with Enum.valueOf, so the name written must match a constant in the enum when it is
 * read.
 */
package it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.CDCanaleComunicazione;

/**
 * Card recharge sharing details.
 *
 * @property destinatario Recipient.
 * @property canaleComunicazione Communication channel.
 */

public final class UICondivisioneRicaricaCarte implements Parcelable {

    public final CDCanaleComunicazione canaleComunicazione;
    public final String destinatario;

    public UICondivisioneRicaricaCarte(CDCanaleComunicazione canaleComunicazione, String destinatario) {
        // Both arguments throw on null. Since Creator goes through this constructor, a null
        // recipient read from a parcel fails here.
        Intrinsics.checkNotNullParameter(canaleComunicazione, "canaleComunicazione");
        Intrinsics.checkNotNullParameter(destinatario, "destinatario");
        this.canaleComunicazione = canaleComunicazione;
        this.destinatario = destinatario;
    }

    // region Equals & Hash code

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UICondivisioneRicaricaCarte)) return false;
        UICondivisioneRicaricaCarte that = (UICondivisioneRicaricaCarte) o;

        // Each enum constant is a single instance, so comparing by reference is equivalent to
        // equals.
        if (canaleComunicazione != that.canaleComunicazione) return false;
        return destinatario != null ? destinatario.equals(that.destinatario) : that.destinatario == null;
    }

    @Override
    public int hashCode() {
        // Enum.hashCode is the identity hash inherited from Object. This value can therefore
        // differ between processes and only holds within one run.
        int result = canaleComunicazione != null ? canaleComunicazione.hashCode() : 0;
        result = 31 * result + (destinatario != null ? destinatario.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UICondivisioneRicaricaCarte(canaleComunicazione=" + canaleComunicazione + ", destinatario=" + destinatario + ")";
    }

    // endregion

    // region Parcelable

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writing name() rather than ordinal() makes the parcel depend on constant names, not on
        // the order of declaration.
        parcel.writeString(canaleComunicazione.name());
        parcel.writeString(destinatario);
    }

    public static final class Creator implements Parcelable.Creator<UICondivisioneRicaricaCarte> {

        public UICondivisioneRicaricaCarte createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new UICondivisioneRicaricaCarte(
                    Enum.valueOf(CDCanaleComunicazione.class, in.readString()),
                    in.readString()
            );
        }

        public UICondivisioneRicaricaCarte[] newArray(int size) {
            return new UICondivisioneRicaricaCarte[size];
        }
    }

    public static final Parcelable.Creator<UICondivisioneRicaricaCarte> CREATOR = new Creator();

    // endregion
}
