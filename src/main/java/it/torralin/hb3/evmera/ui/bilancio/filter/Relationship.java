/*
 * Keeps an iban, alias, number and intestazione, any of which may be null, and builds a one-line
 * label from the number and either the alias or the intestazione. All four values move through an
 * Android Parcel. equals and hashCode cover all four fields, and Creator.createFromParcel reads
 * back the same layout that writeToParcel writes.
 */
package it.torralin.hb3.evmera.ui.bilancio.filter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Relationship implements Parcelable {

    public final String iban;
    public final String alias;
    public final Long number;
    public final String intestazione;

    // "<number> - <alias>", or "<number> - <intestazione>" when the alias is empty
    public final CharSequence getDisplayLabel() {
        CharSequence aliasText = this.alias;
        // A null alias also falls back to intestazione. A null number or intestazione is appended
        // as the text "null", so number 42 with neither alias nor intestazione gives "42 - null".
        return (aliasText != null && aliasText.length() != 0 ? (new StringBuilder()).append(this.number).append(" - ").append(this.alias) : (new StringBuilder()).append(this.number).append(" - ").append(this.intestazione)).toString();
    }

    public static final Parcelable.Creator<Relationship> CREATOR = new Relationship.Creator();

    /**
     * There are no null checks here, so each field may be null and every method below allows for
     * that.
     */
    public Relationship(String iban, String alias, Long number, String intestazione) {
        this.iban = iban;
        this.alias = alias;
        this.number = number;
        this.intestazione = intestazione;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Relationship) {
                Relationship relationship = (Relationship)o;
                if (Intrinsics.areEqual(this.iban, relationship.iban) && Intrinsics.areEqual(this.alias, relationship.alias) && Intrinsics.areEqual(this.number, relationship.number) && Intrinsics.areEqual(this.intestazione, relationship.intestazione)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds iban, alias, number and intestazione in that order, multiplying by 31 between them and
     * counting null as 0, so four null fields give a hash of 0.
     */
    public int hashCode() {
        String iban = this.iban;
        int hash;
        if (iban != null) {
            hash = iban.hashCode();
        } else {
            hash = 0;
        }

        hash *= 31;
        String alias = this.alias;
        int aliasHash;
        if (alias != null) {
            aliasHash = alias.hashCode();
        } else {
            aliasHash = 0;
        }

        int withAlias = (hash + aliasHash) * 31;
        int intestazioneHash = 0;
        Long number = this.number;
        if (number != null) {
            hash = number.hashCode();
        } else {
            hash = 0;
        }

        hash = (withAlias + hash) * 31;
        String intestazione = this.intestazione;
        if (intestazione != null) {
            intestazioneHash = intestazione.hashCode();
        }

        return hash + intestazioneHash;
    }

    public String toString() {
        return "Relationship(iban=" + this.iban + ", alias=" + this.alias + ", number=" + this.number + ", intestazione=" + this.intestazione + ")";
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.iban);
        parcel.writeString(this.alias);
        Long number = this.number;
        // A nullable Long needs a 1 or 0 presence marker ahead of it, and the reader checks that
        // marker before reading the long.
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeLong(number);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.intestazione);
    }

    public static final class Creator implements android.os.Parcelable.Creator {
        public Relationship createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, matching the write order: iban, alias, the
            // marker with its optional long, then intestazione.
            return new Relationship(in.readString(), in.readString(), in.readInt() != 0 ? Long.valueOf(in.readLong()) : null, in.readString());
        }

        public Relationship[] newArray(int size) {
            return new Relationship[size];
        }
    }
}
