package it.torralin.hb3.evmera.ui.trading.asset.insurance.details;

import android.os.Parcel;
import android.os.Parcelable;

import ca.base.app.util.TextHelper;
import kotlin.jvm.internal.Intrinsics;

import java.time.OffsetDateTime;

/**
 * Immutable holder for a fund position with fourteen nullable fields. equals, hashCode, toString,
 * writeToParcel and createFromParcel each list them in the same order, and a new field has to go
 * into all five.
 */
public final class CDSFondo
        implements Parcelable {
    public static final Parcelable.Creator<CDSFondo> CREATOR = new Creator();
    public final String codice;
    public final Double controvalore;
    public final OffsetDateTime data;
    public final Double valoreQuota;
    public final Double numeroQuote;
    public final String descrizione;
    public final Double numeroQuoteInvestimentoConfermato;
    public final Double numeroQuoteInvestimentoInCorso;
    public final Double numeroQuoteRiscattoInCorso;
    public final Double numeroQuoteSwitchOutInCorso;
    public final Double controvaloreInvestimentoConfermato;
    public final Double controvaloreInvestimentoInCorso;
    public final Double controvaloreRiscattoInCorso;
    public final Double controvaloreSwitchOutInCorso;

    public CDSFondo(final String codice, final Double controvalore, final OffsetDateTime data,
                    final Double valoreQuota, final Double numeroQuote, final String descrizione,
                    final Double numeroQuoteInvestimentoConfermato, final Double numeroQuoteInvestimentoInCorso,
                    final Double numeroQuoteRiscattoInCorso, final Double numeroQuoteSwitchOutInCorso,
                    final Double controvaloreInvestimentoConfermato, final Double controvaloreInvestimentoInCorso,
                    final Double controvaloreRiscattoInCorso, final Double controvaloreSwitchOutInCorso) {

        this.codice = codice;
        this.controvalore = controvalore;
        this.data = data;
        this.valoreQuota = valoreQuota;
        this.numeroQuote = numeroQuote;
        this.descrizione = descrizione;
        this.numeroQuoteInvestimentoConfermato = numeroQuoteInvestimentoConfermato;
        this.numeroQuoteInvestimentoInCorso = numeroQuoteInvestimentoInCorso;
        this.numeroQuoteRiscattoInCorso = numeroQuoteRiscattoInCorso;
        this.numeroQuoteSwitchOutInCorso = numeroQuoteSwitchOutInCorso;
        this.controvaloreInvestimentoConfermato = controvaloreInvestimentoConfermato;
        this.controvaloreInvestimentoInCorso = controvaloreInvestimentoInCorso;
        this.controvaloreRiscattoInCorso = controvaloreRiscattoInCorso;
        this.controvaloreSwitchOutInCorso = controvaloreSwitchOutInCorso;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, and each step multiplies by 31 before adding, so the hash depends
        // on field order. Overflow wraps in int arithmetic.
        int result = codice != null ? codice.hashCode() : 0;
        result = 31 * result + (controvalore != null ? controvalore.hashCode() : 0);
        // OffsetDateTime values for the same instant at different offsets are distinct values, so
        // they hash differently.
        result = 31 * result + (data != null ? data.hashCode() : 0);
        result = 31 * result + (valoreQuota != null ? valoreQuota.hashCode() : 0);
        result = 31 * result + (numeroQuote != null ? numeroQuote.hashCode() : 0);
        result = 31 * result + (descrizione != null ? descrizione.hashCode() : 0);
        result = 31 * result + (numeroQuoteInvestimentoConfermato != null ?
                numeroQuoteInvestimentoConfermato.hashCode() : 0);
        result = 31 * result + (numeroQuoteInvestimentoInCorso != null ?
                numeroQuoteInvestimentoInCorso.hashCode() : 0);
        result = 31 * result + (numeroQuoteRiscattoInCorso != null ?
                numeroQuoteRiscattoInCorso.hashCode() : 0);
        result = 31 * result + (numeroQuoteSwitchOutInCorso != null ?
                numeroQuoteSwitchOutInCorso.hashCode() : 0);
        result = 31 * result + (controvaloreInvestimentoConfermato != null ?
                controvaloreInvestimentoConfermato.hashCode() : 0);
        result = 31 * result + (controvaloreInvestimentoInCorso != null ?
                controvaloreInvestimentoInCorso.hashCode() : 0);
        result = 31 * result + (controvaloreRiscattoInCorso != null ?
                controvaloreRiscattoInCorso.hashCode() : 0);
        result = 31 * result + (controvaloreSwitchOutInCorso != null ?
                controvaloreSwitchOutInCorso.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = TextHelper.newBuilder("CDSFondo(codice=");
        stringBuilder.append(this.codice);
        stringBuilder.append(", controvalore=");
        stringBuilder.append(this.controvalore);
        stringBuilder.append(", data=");
        stringBuilder.append(this.data);
        stringBuilder.append(", valoreQuota=");
        stringBuilder.append(this.valoreQuota);
        stringBuilder.append(", numeroQuote=");
        stringBuilder.append(this.numeroQuote);
        stringBuilder.append(", descrizione=");
        stringBuilder.append(this.descrizione);
        stringBuilder.append(", numeroQuoteInvestimentoConfermato=");
        stringBuilder.append(this.numeroQuoteInvestimentoConfermato);
        stringBuilder.append(", numeroQuoteInvestimentoInCorso=");
        stringBuilder.append(this.numeroQuoteInvestimentoInCorso);
        stringBuilder.append(", numeroQuoteRiscattoInCorso=");
        stringBuilder.append(this.numeroQuoteRiscattoInCorso);
        stringBuilder.append(", numeroQuoteSwitchOutInCorso=");
        stringBuilder.append(this.numeroQuoteSwitchOutInCorso);
        stringBuilder.append(", controvaloreInvestimentoConfermato=");
        stringBuilder.append(this.controvaloreInvestimentoConfermato);
        stringBuilder.append(", controvaloreInvestimentoInCorso=");
        stringBuilder.append(this.controvaloreInvestimentoInCorso);
        stringBuilder.append(", controvaloreRiscattoInCorso=");
        stringBuilder.append(this.controvaloreRiscattoInCorso);
        stringBuilder.append(", controvaloreSwitchOutInCorso=");
        return TextHelper.appendAndToString(stringBuilder, this.controvaloreSwitchOutInCorso, ")");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CDSFondo)) {
            return false;
        } else {
            if (!Intrinsics.areEqual(this.codice, ((CDSFondo) other).codice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.controvalore, ((CDSFondo) other).controvalore)) {
                return false;
            } else if (!Intrinsics.areEqual(this.data, ((CDSFondo) other).data)) {
                return false;
            } else if (!Intrinsics.areEqual(this.valoreQuota, ((CDSFondo) other).valoreQuota)) {
                return false;
            } else if (!Intrinsics.areEqual(this.numeroQuote, ((CDSFondo) other).numeroQuote)) {
                return false;
            } else if (!Intrinsics.areEqual(this.descrizione, ((CDSFondo) other).descrizione)) {
                return false;
            } else if (!Intrinsics.areEqual(this.numeroQuoteInvestimentoConfermato,
                    ((CDSFondo) other).numeroQuoteInvestimentoConfermato)) {
                return false;
            } else if (!Intrinsics.areEqual(this.numeroQuoteInvestimentoInCorso,
                    ((CDSFondo) other).numeroQuoteInvestimentoInCorso)) {
                return false;
            } else if (!Intrinsics.areEqual(this.numeroQuoteRiscattoInCorso,
                    ((CDSFondo) other).numeroQuoteRiscattoInCorso)) {
                return false;
            } else if (!Intrinsics.areEqual(this.numeroQuoteSwitchOutInCorso,
                    ((CDSFondo) other).numeroQuoteSwitchOutInCorso)) {
                return false;
            } else if (!Intrinsics.areEqual(this.controvaloreInvestimentoConfermato,
                    ((CDSFondo) other).controvaloreInvestimentoConfermato)) {
                return false;
            } else if (!Intrinsics.areEqual(this.controvaloreInvestimentoInCorso,
                    ((CDSFondo) other).controvaloreInvestimentoInCorso)) {
                return false;
            } else if (!Intrinsics.areEqual(this.controvaloreRiscattoInCorso,
                    ((CDSFondo) other).controvaloreRiscattoInCorso)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.controvaloreSwitchOutInCorso,
                        ((CDSFondo) other).controvaloreSwitchOutInCorso);
            }
        }
    }

    /**
     * The field order here must equal the read order in createFromParcel. String, Serializable and
     * flagged double slots are interleaved, so one misplaced field misreads every field after it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Nullable values are written as a presence flag (1 or 0) followed by the value.
        parcel.writeString(this.codice);
        // controvalore is the second slot: the reader expects a flag int here, then a double only
        // when the flag is non-zero.
        Double value = this.controvalore;
        if (value != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }

        // writeSerializable records a null on its own, so no flag precedes the timestamp. The
        // reader casts it back to OffsetDateTime.
        parcel.writeSerializable(this.data);
        value = this.valoreQuota;
        if (value != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }

        value = this.numeroQuote;
        if (value != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }

        // descrizione sits between numeroQuote and the eight pending and confirmed amounts, and
        // the reader calls readString at exactly this point.
        parcel.writeString(this.descrizione);
        // The next eight blocks write the four quote counts first, then the four matching amounts.
        // createFromParcel reads them in that same sequence.
        value = this.numeroQuoteInvestimentoConfermato;
        if (value != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }

        value = this.numeroQuoteInvestimentoInCorso;
        if (value != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }

        value = this.numeroQuoteRiscattoInCorso;
        if (value != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }

        value = this.numeroQuoteSwitchOutInCorso;
        if (value != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }

        value = this.controvaloreInvestimentoConfermato;
        if (value != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }

        value = this.controvaloreInvestimentoInCorso;
        if (value != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }

        value = this.controvaloreRiscattoInCorso;
        if (value != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }

        value = this.controvaloreSwitchOutInCorso;
        if (value != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, value);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class Creator implements Parcelable.Creator<CDSFondo> {

        @Override
        public CDSFondo createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, so each flag readInt is consumed immediately
            // before the double it guards. A 0 flag gives null without reading a double.
            return new CDSFondo(in.readString(), in.readInt() != 0 ? in.readDouble() : null,
                    (OffsetDateTime) in.readSerializable(), in.readInt() != 0 ?
                    in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null,
                    in.readString(), in.readInt() != 0 ? in.readDouble() : null, in.readInt() !=
                    0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null,
                    in.readInt() != 0 ? in.readDouble() : null, in.readInt() !=
                    0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null,
                    in.readInt() != 0 ? in.readDouble() : null, in.readInt() !=
                    0 ? in.readDouble() : null);
        }

        @Override
        public CDSFondo[] newArray(int size) {
            return new CDSFondo[size];
        }
    }
}
