/*
 * Holds an immutable record of a code, a name and a CDWatchlist.Tipo value, all three required to
 * be non-null. DiffUtil pairs rows by codice and compares their contents with full equals. The
 * parcel carries the two strings and then the Tipo constant's name, and Creator.createFromParcel
 * reads them back in that order.
 */
package it.torralin.hb3.evmera.views.trading;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.domain.models.finanzamobile.CDWatchlist;

public final class CDSWatchlist implements Parcelable {

    public static final DiffUtil.ItemCallback<CDSWatchlist> diffCallback = new DiffUtil.ItemCallback<CDSWatchlist>() {
        @Override
        public boolean areContentsTheSame(CDSWatchlist oldItem, CDSWatchlist newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Contents use full equality, so a change to nome or tipo under the same codice is
            // reported as a content change.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(CDSWatchlist oldItem, CDSWatchlist newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows pair up on codice alone.
            return Intrinsics.areEqual(oldItem.codice, newItem.codice);
        }
    };

    public static final Parcelable.Creator<CDSWatchlist> CREATOR = new Creator();

    public final String codice;

    public final String nome;

    public final CDWatchlist.Tipo tipo;

    public CDSWatchlist(String codice, String nome, CDWatchlist.Tipo tipo) {
        // Each argument is checked in order and the first null throws, so an instance never holds
        // a null field. The same checks reject a parcel whose strings read back as null.
        Intrinsics.checkNotNullParameter(codice, "codice");
        Intrinsics.checkNotNullParameter(nome, "nome");
        Intrinsics.checkNotNullParameter(tipo, "tipo");
        this.codice = codice;
        this.nome = nome;
        this.tipo = tipo;
    }

    /** The code and the name under the names the watchlist's screen reads. */
    public String getCode() {
        return codice;
    }

    public String getTitle() {
        return nome;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CDSWatchlist)
                && Intrinsics.areEqual(this.codice, ((CDSWatchlist) other).codice)
                && Intrinsics.areEqual(this.nome, ((CDSWatchlist) other).nome)
                && Intrinsics.areEqual(this.tipo, ((CDSWatchlist) other).tipo);
    }

    @Override
    public int hashCode() {
        String str = this.codice;
        // The result is codice's hash times 31 plus nome's hash, all times 31, plus tipo's hash,
        // over the same fields as equals.
        int hashCode = str == null ? 0 : str.hashCode();
        String str2 = this.nome;
        hashCode = ((hashCode * 31) + (str2 == null ? 0 : str2.hashCode())) * 31;
        CDWatchlist.Tipo tipo = this.tipo;
        return hashCode + (tipo == null ? 0 : tipo.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDSWatchlist(codice=").append(this.codice);
        sb.append(", nome=").append(this.nome);
        sb.append(", tipo=").append(this.tipo);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.codice);
        parcel.writeString(this.nome);
        // Tipo travels by constant name, and createFromParcel turns it back with valueOf, which
        // throws on a name Tipo lacks.
        parcel.writeString(this.tipo.name());
    }

    public static final class Creator implements Parcelable.Creator<CDSWatchlist> {
        @Override
        public CDSWatchlist createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Left-to-right argument evaluation reads codice, then nome, then the Tipo name,
            // matching writeToParcel.
            return new CDSWatchlist(parcel.readString(), parcel.readString(), CDWatchlist.Tipo.valueOf(parcel.readString()));
        }

        @Override
        public CDSWatchlist[] newArray(int i) {
            return new CDSWatchlist[i];
        }
    }
}
