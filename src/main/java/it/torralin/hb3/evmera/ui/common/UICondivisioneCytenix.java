/*
 * Carries a communication channel and a recipient string between Android components as a
 * Parcelable value. The constructor rejects null for both fields. writeToParcel writes the channel
 * as its enum constant name and then the recipient, and CytenixCreator reads them back in that
 * same order, turning the name back into the constant with valueOf. Equality, hashing and the text
 * form all use just these two fields.
 */
package it.torralin.hb3.evmera.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.CDCanaleComunicazione;

public final class UICondivisioneCytenix implements Parcelable {
    public final CDCanaleComunicazione canaleComunicazione;
    public final String destinatario;

    public static final Parcelable.Creator<UICondivisioneCytenix> CREATOR = new CytenixCreator();

    /**
     * Both arguments are checked before they are assigned, so a built instance holds no null
     * field; writeToParcel relies on this when it calls name() on the channel.
     */
    public UICondivisioneCytenix(CDCanaleComunicazione canaleComunicazione, String destinatario) {
        Intrinsics.checkNotNullParameter(canaleComunicazione, "canaleComunicazione");
        Intrinsics.checkNotNullParameter(destinatario, "destinatario");
        this.canaleComunicazione = canaleComunicazione;
        this.destinatario = destinatario;
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof UICondivisioneCytenix) {
            UICondivisioneCytenix cytenix = (UICondivisioneCytenix) other;
            return Intrinsics.areEqual(this.canaleComunicazione, cytenix.canaleComunicazione) && Intrinsics.areEqual(this.destinatario, cytenix.destinatario);
        }
        return false;
    }

    @Override
    public int hashCode() {
        CDCanaleComunicazione canaleComunicazione = this.canaleComunicazione;
        // Combines the two field hashes as 31 * channel hash + recipient hash; for example,
        // channel hash 2 and recipient hash 5 give 67. The null branches yield 0, but the
        // constructor keeps both fields non-null.
        int hashCode = (canaleComunicazione != null ? canaleComunicazione.hashCode() : 0) * 31;
        String destinatario = this.destinatario;
        return hashCode + (destinatario != null ? destinatario.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UICondivisioneCytenix(canaleComunicazione=");
        builder.append(this.canaleComunicazione);
        builder.append(", destinatario=");
        builder.append(this.destinatario);
        builder.append(")");
        return builder.toString();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel parcel, int flag) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The channel is written as its constant name rather than its ordinal, and it must come
        // first because createFromParcel reads it first.
        parcel.writeString(this.canaleComunicazione.name());
        parcel.writeString(this.destinatario);
    }

    public static final class CytenixCreator implements Parcelable.Creator<UICondivisioneCytenix> {
        @Override
        public UICondivisioneCytenix createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, so the first readString is the channel name
            // and the second is the recipient; a name with no matching constant makes valueOf
            // throw IllegalArgumentException.
            return new UICondivisioneCytenix(CDCanaleComunicazione.valueOf(in.readString()), in.readString());
        }

        @Override
        public UICondivisioneCytenix[] newArray(int size) {
            return new UICondivisioneCytenix[size];
        }
    }
}
