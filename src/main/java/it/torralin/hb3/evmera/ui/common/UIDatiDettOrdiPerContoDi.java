/*
 * Holds six optional strings and passes them between Android components as a Parcelable. Any field
 * may be null: the no-argument constructor goes through the mask constructor to set all six to
 * null, and the plain six-argument constructor stores whatever it is given. writeToParcel writes
 * the fields in declaration order and DatiDettOrdiCreator reads them back in that order, so the
 * two must change together. equals, hashCode and toString each cover all six fields.
 */
package it.torralin.hb3.evmera.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UIDatiDettOrdiPerContoDi implements Parcelable {
    public final String intestazione;
    public final String indirizzo;
    public final String comune;
    public final String cap;
    public final String provincia;
    public final String paese;

    public static final Parcelable.Creator<UIDatiDettOrdiPerContoDi> CREATOR = new DatiDettOrdiCreator();

    public UIDatiDettOrdiPerContoDi() {
        // The mask 63 is 1+2+4+8+16+32, with every bit set, so each of the six parameters takes
        // its null default.
        this(null, null, null, null, null, null, 63);
    }

    // Default-arguments constructor: each bit of the mask marks a defaulted parameter.
    public UIDatiDettOrdiPerContoDi(String intestazione, String indirizzo, String comune, String cap, String provincia, String paese, int mask) {
        // Each parameter is tested against its own bit (intestazione 1, indirizzo 2, comune 4, cap
        // 8, provincia 16, paese 32); with mask 5, intestazione and comune become null while the
        // other four arguments are kept.
        this((mask & 1) != 0 ? null : intestazione, (mask & 2) != 0 ? null : indirizzo, (mask & 4) != 0 ? null : comune, (mask & 8) != 0 ? null : cap, (mask & 16) != 0 ? null : provincia, (mask & 32) != 0 ? null : paese);

        int intestazioneFlag = mask & 1;
        int indirizzoFlag = mask & 2;
        int comuneFlag = mask & 4;
        int capFlag = mask & 8;
        int provinciaFlag = mask & 16;
        int paeseFlag = mask & 32;
    }

    /**
     * Stores the arguments as given, with no null checks; this is the only constructor that
     * assigns fields, so the other two delegate here.
     */
    public UIDatiDettOrdiPerContoDi(String intestazione, String indirizzo, String comune, String cap, String provincia, String paese) {
        this.intestazione = intestazione;
        this.indirizzo = indirizzo;
        this.comune = comune;
        this.cap = cap;
        this.provincia = provincia;
        this.paese = paese;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // A same-reference comparison short-circuits to true; otherwise the other object must be
        // of this type and every field must match, where two nulls count as equal through
        // Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof UIDatiDettOrdiPerContoDi) {
                UIDatiDettOrdiPerContoDi dati = (UIDatiDettOrdiPerContoDi) obj;
                if (Intrinsics.areEqual(this.intestazione, dati.intestazione) && Intrinsics.areEqual(this.indirizzo, dati.indirizzo) && Intrinsics.areEqual(this.comune, dati.comune) && Intrinsics.areEqual(this.cap, dati.cap) && Intrinsics.areEqual(this.provincia, dati.provincia) && Intrinsics.areEqual(this.paese, dati.paese)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String intestazione = this.intestazione;
        int paeseHash = 0;
        // Folds the six fields as hash = hash * 31 + field hash in declaration order, with a null
        // field adding 0; an instance whose fields are all null hashes to 0, and one where only
        // paese is set, with hash 7, gives 7.
        int hashCode = (intestazione != null ? intestazione.hashCode() : 0) * 31;
        String indirizzo = this.indirizzo;
        int withIndirizzo = (hashCode + (indirizzo != null ? indirizzo.hashCode() : 0)) * 31;
        String comune = this.comune;
        int withComune = (withIndirizzo + (comune != null ? comune.hashCode() : 0)) * 31;
        String cap = this.cap;
        int withCap = (withComune + (cap != null ? cap.hashCode() : 0)) * 31;
        String provincia = this.provincia;
        int withProvincia = (withCap + (provincia != null ? provincia.hashCode() : 0)) * 31;
        String paese = this.paese;
        if (paese != null) {
            paeseHash = paese.hashCode();
        }
        return withProvincia + paeseHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UIDatiDettOrdiPerContoDi(intestazione=");
        builder.append(this.intestazione);
        builder.append(", indirizzo=");
        builder.append(this.indirizzo);
        builder.append(", comune=");
        builder.append(this.comune);
        builder.append(", cap=");
        builder.append(this.cap);
        builder.append(", provincia=");
        builder.append(this.provincia);
        builder.append(", paese=");
        builder.append(this.paese);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // writeString accepts null, so empty fields survive the round trip; the write order here
        // is the read order in createFromParcel.
        parcel.writeString(this.intestazione);
        parcel.writeString(this.indirizzo);
        parcel.writeString(this.comune);
        parcel.writeString(this.cap);
        parcel.writeString(this.provincia);
        parcel.writeString(this.paese);
    }

    public static final class DatiDettOrdiCreator implements Parcelable.Creator<UIDatiDettOrdiPerContoDi> {
        @Override
        public UIDatiDettOrdiPerContoDi createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The six readString calls run left to right, matching the order of writeToParcel;
            // reordering either side would shift values into the wrong fields.
            return new UIDatiDettOrdiPerContoDi(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public UIDatiDettOrdiPerContoDi[] newArray(int size) {
            return new UIDatiDettOrdiPerContoDi[size];
        }
    }
}
