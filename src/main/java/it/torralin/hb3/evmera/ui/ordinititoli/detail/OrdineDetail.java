/*
 * Holds twenty-one fields as an immutable value and lets it travel between Android components as a
 * Parcelable. Every field may be null, and equals, hashCode and toString each visit all of them in
 * declaration order. writeToParcel writes the fields in constructor order, and OrdineDetailCreator
 * reads them back in exactly that order, so the two must always be changed together. Boxed numbers
 * carry an int presence flag ahead of the value so that null survives the round trip.
 */
package it.torralin.hb3.evmera.ui.ordinititoli.detail;

import android.os.Parcel;
import android.os.Parcelable;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

import java.time.OffsetDateTime;

public final class OrdineDetail implements android.os.Parcelable {

    /**
     * Android rebuilds instances through a public static field that must be named CREATOR, so
     * renaming or removing it breaks unparceling.
     */
    public static final Parcelable.Creator<OrdineDetail> CREATOR = new OrdineDetailCreator();

    public final String idOrdine;
    public final Long numeroOrdine;
    public final String descTitolo;
    public final String tipologia;
    public final Long titolo;
    public final Integer indicativoTitolo;
    public final String isin;
    public final Double importo;
    public final Double numeroQuoteAcquisite;
    public final String stato;
    public final String mercato;
    public final Double prezzoLimite;
    public final OffsetDateTime dataContabile;
    public final OffsetDateTime dataValuta;
    public final Double commissioniOperazione;
    public final Double speseOperazione;
    public final Double prezzoOperazione;
    public final Double quantitaEseguita;
    public final String divisaOrdine;
    public final String parametroPrezzo;
    public final String condizioneStop;

    /**
     * Arguments are stored as given, with no checks, so any field may be null. The parameter order
     * is also the order in which createFromParcel passes the values it reads, so reordering two
     * parameters of the same type would silently swap those fields after a parcel round trip.
     */
    public OrdineDetail(String idOrdine, Long numeroOrdine, String descTitolo, String tipologia, Long titolo, Integer indicativoTitolo, String isin, Double importo, Double numeroQuoteAcquisite, String stato, String mercato, Double prezzoLimite, OffsetDateTime dataContabile, OffsetDateTime dataValuta, Double commissioniOperazione, Double speseOperazione, Double prezzoOperazione, Double quantitaEseguita, String divisaOrdine, String parametroPrezzo, String condizioneStop) {
        this.idOrdine = idOrdine;
        this.numeroOrdine = numeroOrdine;
        this.descTitolo = descTitolo;
        this.tipologia = tipologia;
        this.titolo = titolo;
        this.indicativoTitolo = indicativoTitolo;
        this.isin = isin;
        this.importo = importo;
        this.numeroQuoteAcquisite = numeroQuoteAcquisite;
        this.stato = stato;
        this.mercato = mercato;
        this.prezzoLimite = prezzoLimite;
        this.dataContabile = dataContabile;
        this.dataValuta = dataValuta;
        this.commissioniOperazione = commissioniOperazione;
        this.speseOperazione = speseOperazione;
        this.prezzoOperazione = prezzoOperazione;
        this.quantitaEseguita = quantitaEseguita;
        this.divisaOrdine = divisaOrdine;
        this.parametroPrezzo = parametroPrezzo;
        this.condizioneStop = condizioneStop;
    }

    @Override
    public boolean equals(Object obj) {
        // The identity case returns true. Otherwise the other object must be an OrdineDetail,
        // which rules out null through instanceof, and every field must match.
        if (this != obj) {
            if (obj instanceof OrdineDetail) {
                OrdineDetail ordineDetail = (OrdineDetail) obj;
                // Intrinsics.areEqual is a null-safe equals: two nulls match, while null and
                // non-null differ. The Double fields go through Double.equals, so NaN matches NaN
                // but 0.0 and -0.0 do not. hashCode uses the same per-field hashes, which keeps
                // equal objects with equal hashes.
                if (Intrinsics.areEqual(this.idOrdine, ordineDetail.idOrdine) && Intrinsics.areEqual(this.numeroOrdine, ordineDetail.numeroOrdine) && Intrinsics.areEqual(this.descTitolo, ordineDetail.descTitolo) && Intrinsics.areEqual(this.tipologia, ordineDetail.tipologia) && Intrinsics.areEqual(this.titolo, ordineDetail.titolo) && Intrinsics.areEqual(this.indicativoTitolo, ordineDetail.indicativoTitolo) && Intrinsics.areEqual(this.isin, ordineDetail.isin) && Intrinsics.areEqual(this.importo, ordineDetail.importo) && Intrinsics.areEqual(this.numeroQuoteAcquisite, ordineDetail.numeroQuoteAcquisite) && Intrinsics.areEqual(this.stato, ordineDetail.stato) && Intrinsics.areEqual(this.mercato, ordineDetail.mercato) && Intrinsics.areEqual(this.prezzoLimite, ordineDetail.prezzoLimite) && Intrinsics.areEqual(this.dataContabile, ordineDetail.dataContabile) && Intrinsics.areEqual(this.dataValuta, ordineDetail.dataValuta) && Intrinsics.areEqual(this.commissioniOperazione, ordineDetail.commissioniOperazione) && Intrinsics.areEqual(this.speseOperazione, ordineDetail.speseOperazione) && Intrinsics.areEqual(this.prezzoOperazione, ordineDetail.prezzoOperazione) && Intrinsics.areEqual(this.quantitaEseguita, ordineDetail.quantitaEseguita) && Intrinsics.areEqual(this.divisaOrdine, ordineDetail.divisaOrdine) && Intrinsics.areEqual(this.parametroPrezzo, ordineDetail.parametroPrezzo) && Intrinsics.areEqual(this.condizioneStop, ordineDetail.condizioneStop)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields into the result with a multiplier of 31, counting null as 0. Overflow
        // wraps silently, which is harmless for a hash.
        int result = (idOrdine != null ? idOrdine.hashCode() : 0) * 31;
        result = (result + (numeroOrdine != null ? numeroOrdine.hashCode() : 0)) * 31;
        result = (result + (descTitolo != null ? descTitolo.hashCode() : 0)) * 31;
        result = (result + (tipologia != null ? tipologia.hashCode() : 0)) * 31;
        result = (result + (titolo != null ? titolo.hashCode() : 0)) * 31;
        result = (result + (indicativoTitolo != null ? indicativoTitolo.hashCode() : 0)) * 31;
        result = (result + (isin != null ? isin.hashCode() : 0)) * 31;
        result = (result + (importo != null ? importo.hashCode() : 0)) * 31;
        result = (result + (numeroQuoteAcquisite != null ? numeroQuoteAcquisite.hashCode() : 0)) * 31;
        result = (result + (stato != null ? stato.hashCode() : 0)) * 31;
        result = (result + (mercato != null ? mercato.hashCode() : 0)) * 31;
        result = (result + (prezzoLimite != null ? prezzoLimite.hashCode() : 0)) * 31;
        result = (result + (dataContabile != null ? dataContabile.hashCode() : 0)) * 31;
        result = (result + (dataValuta != null ? dataValuta.hashCode() : 0)) * 31;
        result = (result + (commissioniOperazione != null ? commissioniOperazione.hashCode() : 0)) * 31;
        result = (result + (speseOperazione != null ? speseOperazione.hashCode() : 0)) * 31;
        result = (result + (prezzoOperazione != null ? prezzoOperazione.hashCode() : 0)) * 31;
        result = (result + (quantitaEseguita != null ? quantitaEseguita.hashCode() : 0)) * 31;
        result = (result + (divisaOrdine != null ? divisaOrdine.hashCode() : 0)) * 31;
        result = (result + (parametroPrezzo != null ? parametroPrezzo.hashCode() : 0)) * 31;
        // The last field is added without a final multiply, so it has weight 1, while idOrdine
        // ends up weighted by 31 to the twentieth power (modulo 2^32).
        return result + (condizioneStop != null ? condizioneStop.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Builds "OrdineDetail(name=value, ...)", where StringBuilder.append prints a null field
        // as "null". The last value and the closing parenthesis are handed to TextHelper.finish.
        StringBuilder sb = TextHelper.newBuilder("OrdineDetail(idOrdine=");
        sb.append(this.idOrdine);
        sb.append(", numeroOrdine=");
        sb.append(this.numeroOrdine);
        sb.append(", descTitolo=");
        sb.append(this.descTitolo);
        sb.append(", tipologia=");
        sb.append(this.tipologia);
        sb.append(", titolo=");
        sb.append(this.titolo);
        sb.append(", indicativoTitolo=");
        sb.append(this.indicativoTitolo);
        sb.append(", isin=");
        sb.append(this.isin);
        sb.append(", importo=");
        sb.append(this.importo);
        sb.append(", numeroQuoteAcquisite=");
        sb.append(this.numeroQuoteAcquisite);
        sb.append(", stato=");
        sb.append(this.stato);
        sb.append(", mercato=");
        sb.append(this.mercato);
        sb.append(", prezzoLimite=");
        sb.append(this.prezzoLimite);
        sb.append(", dataContabile=");
        sb.append(this.dataContabile);
        sb.append(", dataValuta=");
        sb.append(this.dataValuta);
        sb.append(", commissioniOperazione=");
        sb.append(this.commissioniOperazione);
        sb.append(", speseOperazione=");
        sb.append(this.speseOperazione);
        sb.append(", prezzoOperazione=");
        sb.append(this.prezzoOperazione);
        sb.append(", quantitaEseguita=");
        sb.append(this.quantitaEseguita);
        sb.append(", divisaOrdine=");
        sb.append(this.divisaOrdine);
        sb.append(", parametroPrezzo=");
        sb.append(this.parametroPrezzo);
        sb.append(", condizioneStop=");
        return TextHelper.finish(sb, this.condizioneStop, ")");
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Throws at once if parcel is null, before anything is written.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order is the wire format: each value must be read at the same position in
        // createFromParcel.
        parcel.writeString(this.idOrdine);
        Long numeroOrdine = this.numeroOrdine;
        // A null number is written as a single int 0. A present value goes through the helper with
        // flag 1, because the reader reads an int first and reads the long only when that int is
        // nonzero. For example, a null numeroOrdine makes the reader see 0 and pass null to the
        // constructor.
        if (numeroOrdine != null) {
            TextHelper.writeLongWithFlag(parcel, 1, numeroOrdine);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.descTitolo);
        parcel.writeString(this.tipologia);
        Long titolo = this.titolo;
        if (titolo != null) {
            TextHelper.writeLongWithFlag(parcel, 1, titolo);
        } else {
            parcel.writeInt(0);
        }
        Integer indicativoTitolo = this.indicativoTitolo;
        if (indicativoTitolo != null) {
            // This uses the same flag layout, but the reader takes an int after the flag, so this
            // helper must stay paired with readInt.
            TextHelper.writeIntWithFlag(parcel, 1, indicativoTitolo);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.isin);
        Double importo = this.importo;
        if (importo != null) {
            // For Double fields the reader takes a double after the flag, so this helper must stay
            // paired with readDouble.
            TextHelper.writeDoubleWithFlag(parcel, 1, importo);
        } else {
            parcel.writeInt(0);
        }
        Double numeroQuoteAcquisite = this.numeroQuoteAcquisite;
        if (numeroQuoteAcquisite != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, numeroQuoteAcquisite);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.stato);
        parcel.writeString(this.mercato);
        Double prezzoLimite = this.prezzoLimite;
        if (prezzoLimite != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, prezzoLimite);
        } else {
            parcel.writeInt(0);
        }
        // The dates skip the flag and use Java serialization, and the reader casts
        // readSerializable back to OffsetDateTime.
        parcel.writeSerializable(this.dataContabile);
        parcel.writeSerializable(this.dataValuta);
        Double commissioniOperazione = this.commissioniOperazione;
        if (commissioniOperazione != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, commissioniOperazione);
        } else {
            parcel.writeInt(0);
        }
        Double speseOperazione = this.speseOperazione;
        if (speseOperazione != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, speseOperazione);
        } else {
            parcel.writeInt(0);
        }
        Double prezzoOperazione = this.prezzoOperazione;
        if (prezzoOperazione != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, prezzoOperazione);
        } else {
            parcel.writeInt(0);
        }
        Double quantitaEseguita = this.quantitaEseguita;
        if (quantitaEseguita != null) {
            TextHelper.writeDoubleWithFlag(parcel, 1, quantitaEseguita);
        } else {
            parcel.writeInt(0);
        }
        // Strings are written directly, because writeString and readString carry null themselves
        // without an extra flag.
        parcel.writeString(this.divisaOrdine);
        parcel.writeString(this.parametroPrezzo);
        parcel.writeString(this.condizioneStop);
    }

    /**
     * Implements the raw Parcelable.Creator, so its methods return Object and Object[]. The
     * generic type of CREATOR comes only from the field declaration.
     */
    public static final class OrdineDetailCreator implements Parcelable.Creator {

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments left to right, so the reads happen in parameter order and
            // must mirror writeToParcel field by field. Each readInt() != 0 test consumes the flag
            // and then reads the value only when it is present. Any nonzero flag counts as
            // present.
            return new OrdineDetail(parcel.readString(), parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, (OffsetDateTime) parcel.readSerializable(), (OffsetDateTime) parcel.readSerializable(), parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readInt() != 0 ? Double.valueOf(parcel.readDouble()) : null, parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            // Returns an array of this type with every element null, for Parcel to fill.
            return new OrdineDetail[size];
        }
    }
}
