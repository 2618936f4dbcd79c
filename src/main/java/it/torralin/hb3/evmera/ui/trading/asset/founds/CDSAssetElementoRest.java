package it.torralin.hb3.evmera.ui.trading.asset.founds;

import android.os.Parcel;
import android.os.Parcelable;

import ca.base.app.util.TextHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable holder for one asset row where every field may be null. equals, hashCode, toString,
 * writeToParcel and createFromParcel all list the same nine fields, so a new field has to be added
 * to all five.
 */
public final class CDSAssetElementoRest
        implements Parcelable {
    public static final Parcelable.Creator<CDSAssetElementoRest> CREATOR = new Creator();
    public final Long codiceRapporto;
    public final String descrizione;
    public final String titoliAmministratiRapporto;
    public final String isin;
    public final Double controvalore;
    public final Double plusMinus;
    public final Integer raggruppamento;
    public final Double perc;
    public final Double varPerc;

    public CDSAssetElementoRest(final Long codiceRapporto, final String descrizione,
                                final String titoliAmministratiRapporto, final String isin,
                                final Double controvalore, final Double plusMinus, final Integer raggruppamento,
                                final Double perc, final Double varPerc) {

        this.codiceRapporto = codiceRapporto;
        this.descrizione = descrizione;
        this.titoliAmministratiRapporto = titoliAmministratiRapporto;
        this.isin = isin;
        this.controvalore = controvalore;
        this.plusMinus = plusMinus;
        this.raggruppamento = raggruppamento;
        this.perc = perc;
        this.varPerc = varPerc;
    }

    /**
     * Returns 0 because none of the flattened fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, and each step multiplies by 31 before adding, so the hash depends
        // on field order. Overflow simply wraps in int arithmetic.
        int result = codiceRapporto != null ? codiceRapporto.hashCode() : 0;
        result = 31 * result + (descrizione != null ? descrizione.hashCode() : 0);
        result = 31 * result + (titoliAmministratiRapporto != null ? titoliAmministratiRapporto.hashCode() : 0);
        result = 31 * result + (isin != null ? isin.hashCode() : 0);
        result = 31 * result + (controvalore != null ? controvalore.hashCode() : 0);
        result = 31 * result + (plusMinus != null ? plusMinus.hashCode() : 0);
        result = 31 * result + (raggruppamento != null ? raggruppamento.hashCode() : 0);
        result = 31 * result + (perc != null ? perc.hashCode() : 0);
        result = 31 * result + (varPerc != null ? varPerc.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder
                = TextHelper.newBuilder("CDSAssetElementoRest(codiceRapporto=");
        stringBuilder.append(this.codiceRapporto);
        stringBuilder.append(", descrizione=");
        stringBuilder.append(this.descrizione);
        stringBuilder.append(", titoliAmministratiRapporto=");
        stringBuilder.append(this.titoliAmministratiRapporto);
        stringBuilder.append(", isin=");
        stringBuilder.append(this.isin);
        stringBuilder.append(", controvalore=");
        stringBuilder.append(this.controvalore);
        stringBuilder.append(", plusMinus=");
        stringBuilder.append(this.plusMinus);
        stringBuilder.append(", raggruppamento=");
        stringBuilder.append(this.raggruppamento);
        stringBuilder.append(", perc=");
        stringBuilder.append(this.perc);
        stringBuilder.append(", varPerc=");
        return TextHelper.appendAndToString(stringBuilder, this.varPerc, ")");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CDSAssetElementoRest)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.codiceRapporto, ((CDSAssetElementoRest) other).codiceRapporto)) {
                return false;
            } else if (!Intrinsics.areEqual(this.descrizione, ((CDSAssetElementoRest) other).descrizione)) {
                return false;
            } else if (!Intrinsics.areEqual(this.titoliAmministratiRapporto, ((CDSAssetElementoRest) other).titoliAmministratiRapporto)) {
                return false;
            } else if (!Intrinsics.areEqual(this.isin, ((CDSAssetElementoRest) other).isin)) {
                return false;
            } else if (!Intrinsics.areEqual(this.controvalore, ((CDSAssetElementoRest) other).controvalore)) {
                return false;
            } else if (!Intrinsics.areEqual(this.plusMinus, ((CDSAssetElementoRest) other).plusMinus)) {
                return false;
            } else if (!Intrinsics.areEqual(this.raggruppamento, ((CDSAssetElementoRest) other).raggruppamento)) {
                return false;
            } else if (!Intrinsics.areEqual(this.perc, ((CDSAssetElementoRest) other).perc)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.varPerc, ((CDSAssetElementoRest) other).varPerc);
            }
        }
    }

    /**
     * The write order must equal the read order in createFromParcel. Moving or adding a field on
     * only one side shifts every later read onto the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Nullable values are written as a presence flag (1 or 0) followed by the value.
        Long l = this.codiceRapporto;
        if (l != null) {
            TextHelper.writeLongWithFlag(parcel, 1, l);
        } else {
            parcel.writeInt(0);
        }

        // The three Strings go through writeString with no separate flag. They match the three
        // plain readString calls on the read side.
        parcel.writeString(this.descrizione);
        parcel.writeString(this.titoliAmministratiRapporto);
        parcel.writeString(this.isin);
        Double d = this.controvalore;
        if (d != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, d);
        } else {
            parcel.writeInt(0);
        }

        d = this.plusMinus;
        if (d != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, d);
        } else {
            parcel.writeInt(0);
        }

        // raggruppamento is read back with readInt, so this slot has to stay an int, not a long or
        // double.
        Integer grouping = this.raggruppamento;
        if (grouping != null) {
            TextHelper.writeIntWithFlag(parcel, 1, grouping);
        } else {
            parcel.writeInt(0);
        }

        d = this.perc;
        if (d != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, d);
        } else {
            parcel.writeInt(0);
        }

        d = this.varPerc;
        if (d != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, d);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class Creator implements Parcelable.Creator<CDSAssetElementoRest> {

        @Override
        public CDSAssetElementoRest createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so each flag readInt is consumed just before
            // the value it guards. A 0 flag yields null and reads nothing more for that field.
            return new CDSAssetElementoRest(in.readInt() != 0 ?
                    in.readLong() : null, in.readString(),
                    in.readString(), in.readString(), in.readInt() != 0 ?
                    in.readDouble() : null, in.readInt() != 0 ? in.readDouble() :
                    null, in.readInt() != 0 ? in.readInt() : null, in.readInt() !=
                    0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble()
                    : null);
        }

        @Override
        public CDSAssetElementoRest[] newArray(int size) {
            return new CDSAssetElementoRest[size];
        }
    }
}
