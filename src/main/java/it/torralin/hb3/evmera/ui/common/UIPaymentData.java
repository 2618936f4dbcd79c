/*
 * Holds one payment record for the UI as immutable public fields and moves it between Android
 * components in the Parcel format. writeToParcel and PaymentDataCreator.createFromParcel must
 * visit the fields in the same order. Strings and dates are written directly, while each nullable
 * number and the nested UIChiaveQuietanza is preceded by an int flag: 1 when present, 0 when null.
 * UIChiaveQuietanza uses the same scheme for its three fields and is written inline inside the
 * outer record. equals, hashCode and toString cover all seventeen fields with null-safe handling,
 * and the mask-taking constructor and copy pick fields by one bit per constructor parameter.
 */
package it.torralin.hb3.evmera.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class UIPaymentData implements Parcelable {
    /**
     * Android looks up this public static field by the name CREATOR when it rebuilds the object
     * from a Parcel, so the name and modifiers must stay as they are.
     */
    public static final Creator<UIPaymentData> CREATOR = new PaymentDataCreator();
    public final String divisa;
    public final String causale;
    public final String ente;
    /**
     * Numeric fields are boxed so they can be null; that is why each one is written to the parcel
     * with a presence flag instead of as a bare value.
     */
    public final Integer codiceServizio;
    public final String numeroAvviso;
    public final Double importoQuietanza;
    public final Double importoBollettino;
    public final Double commissioni;
    public final Integer filialeOperazione;
    /**
     * The Date fields hold the references passed to the constructor, so final fixes only the
     * reference; a caller that changes a Date afterwards also changes this record and its
     * hashCode.
     */
    public final Date dataQuietanza;
    public final Date dataContabile;
    public final Date dataValuta;
    public final Date dataScadenza;
    public final Date dataPrenotazione;
    public final String descrizioneCodiceSia;
    public final String numeroQuietanza;
    public final UIChiaveQuietanza chiaveQuietanza;

    /**
     * Stores each argument as given, with no checks; any of the seventeen may be null.
     */
    public UIPaymentData(String divisa, String causale, String ente, Integer codiceServizio, String numeroAvviso, Double importoQuietanza, Double importoBollettino, Double commissioni, Integer filialeOperazione, Date dataQuietanza, Date dataContabile, Date dataValuta, Date dataScadenza, Date dataPrenotazione, String descrizioneCodiceSia, String numeroQuietanza, UIChiaveQuietanza chiaveQuietanza) {
        super();
        this.divisa = divisa;
        this.causale = causale;
        this.ente = ente;
        this.codiceServizio = codiceServizio;
        this.numeroAvviso = numeroAvviso;
        this.importoQuietanza = importoQuietanza;
        this.importoBollettino = importoBollettino;
        this.commissioni = commissioni;
        this.filialeOperazione = filialeOperazione;
        this.dataQuietanza = dataQuietanza;
        this.dataContabile = dataContabile;
        this.dataValuta = dataValuta;
        this.dataScadenza = dataScadenza;
        this.dataPrenotazione = dataPrenotazione;
        this.descrizioneCodiceSia = descrizioneCodiceSia;
        this.numeroQuietanza = numeroQuietanza;
        this.chiaveQuietanza = chiaveQuietanza;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the flattened content holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int parcelableFlags) {
        // Parcel.writeString accepts null and readString returns it as null, so strings need no
        // presence flag.
        parcel.writeString(this.divisa);
        parcel.writeString(this.causale);
        parcel.writeString(this.ente);
        // The flag is written first so the reader knows whether an int value follows; the unboxing
        // in the next call runs only after the null check.
        if (this.codiceServizio != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.codiceServizio);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.numeroAvviso);
        if (this.importoQuietanza != null) {
            parcel.writeInt(1);
            parcel.writeDouble(this.importoQuietanza);
        } else {
            parcel.writeInt(0);
        }
        if (this.importoBollettino != null) {
            parcel.writeInt(1);
            parcel.writeDouble(this.importoBollettino);
        } else {
            parcel.writeInt(0);
        }
        if (this.commissioni != null) {
            parcel.writeInt(1);
            parcel.writeDouble(this.commissioni);
        } else {
            parcel.writeInt(0);
        }
        if (this.filialeOperazione != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.filialeOperazione);
        } else {
            parcel.writeInt(0);
        }
        // writeSerializable stores null or the Date through Java serialization; the creator reads
        // each one back with readSerializable and casts it to Date.
        parcel.writeSerializable(this.dataQuietanza);
        parcel.writeSerializable(this.dataContabile);
        parcel.writeSerializable(this.dataValuta);
        parcel.writeSerializable(this.dataScadenza);
        parcel.writeSerializable(this.dataPrenotazione);
        parcel.writeString(this.descrizioneCodiceSia);
        parcel.writeString(this.numeroQuietanza);
        // The nested key is written inline with flags 0 instead of through writeParcelable, so no
        // class name goes into the stream and the reader must call UIChiaveQuietanza.CREATOR
        // directly right after this flag.
        if (this.chiaveQuietanza != null) {
            parcel.writeInt(1);
            this.chiaveQuietanza.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
    }

    /**
     * Creates an instance with every field null.
     */
    public UIPaymentData() {
        // 131071 is 0x1FFFF, the low seventeen bits all set, one bit for each field in parameter
        // order.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 131071);
    }

    /**
     * Bit n of mask, value 1 << n, matches the parameter at position n counted from zero; for
     * example, 4096 is 1 << 12 and matches dataScadenza.
     */
    public UIPaymentData(String divisa, String causale, String ente, Integer codiceServizio, String numeroAvviso, Double importoQuietanza, Double importoBollettino, Double commissioni, Integer filialeOperazione, Date dataQuietanza, Date dataContabile, Date dataValuta, Date dataScadenza, Date dataPrenotazione, String descrizioneCodiceSia, String numeroQuietanza, UIChiaveQuietanza chiaveQuietanza, int mask) {
        // Every field is left null, whatever the arguments.
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
        if ((mask & 1) != 0) divisa = null;
        if ((mask & 2) != 0) causale = null;
        if ((mask & 4) != 0) ente = null;
        if ((mask & 8) != 0) codiceServizio = null;
        if ((mask & 16) != 0) numeroAvviso = null;
        if ((mask & 32) != 0) importoQuietanza = null;
        if ((mask & 64) != 0) importoBollettino = null;
        if ((mask & 128) != 0) commissioni = null;
        if ((mask & 256) != 0) filialeOperazione = null;
        if ((mask & 512) != 0) dataQuietanza = null;
        if ((mask & 1024) != 0) dataContabile = null;
        if ((mask & 2048) != 0) dataValuta = null;
        if ((mask & 4096) != 0) dataScadenza = null;
        if ((mask & 8192) != 0) dataPrenotazione = null;
        if ((mask & 16384) != 0) descrizioneCodiceSia = null;
        if ((mask & 32768) != 0) numeroQuietanza = null;
        if ((mask & 65536) != 0) chiaveQuietanza = null;
    }

    /**
     * Copies the fields of data whose bit is set in mask; the others are null,
     * except dataScadenza and dataPrenotazione, which take the given values.
     */
    public static UIPaymentData copy(UIPaymentData data, String divisa, String causale, String ente, Integer codiceServizio, String numeroAvviso, Double importoQuietanza, Double importoBollettino, Double commissioni, Integer filialeOperazione, Date dataQuietanza, Date dataContabile, Date dataValuta, Date dataScadenza, Date dataPrenotazione, String descrizioneCodiceSia, String numeroQuietanza, UIChiaveQuietanza chiaveQuietanza, int mask) {
        // Example: mask 0x1001 takes divisa and dataScadenza from data, takes dataPrenotazione
        // from the argument, and leaves the other fields null. data is read only for set bits, so
        // a null data throws NullPointerException as soon as any of the seventeen bits is set.
        return new UIPaymentData(
            (mask & 0x1) != 0 ? data.divisa : null,
            (mask & 0x2) != 0 ? data.causale : null,
            (mask & 0x4) != 0 ? data.ente : null,
            (mask & 0x8) != 0 ? data.codiceServizio : null,
            (mask & 0x10) != 0 ? data.numeroAvviso : null,
            (mask & 0x20) != 0 ? data.importoQuietanza : null,
            (mask & 0x40) != 0 ? data.importoBollettino : null,
            (mask & 0x80) != 0 ? data.commissioni : null,
            (mask & 0x100) != 0 ? data.filialeOperazione : null,
            (mask & 0x200) != 0 ? data.dataQuietanza : null,
            (mask & 0x400) != 0 ? data.dataContabile : null,
            (mask & 0x800) != 0 ? data.dataValuta : null,
            (mask & 0x1000) != 0 ? data.dataScadenza : dataScadenza,
            (mask & 0x2000) != 0 ? data.dataPrenotazione : dataPrenotazione,
            (mask & 0x4000) != 0 ? data.descrizioneCodiceSia : null,
            (mask & 0x8000) != 0 ? data.numeroQuietanza : null,
            (mask & 0x10000) != 0 ? data.chiaveQuietanza : null
        );
    }

    @Override
    public String toString() {
        // StringBuilder.append prints a null field as the text null, so an empty record yields
        // every name followed by =null.
        StringBuilder sbuild = new StringBuilder();
        return
            sbuild.append("UIPaymentData(divisa=").append(this.divisa)
            .append(", causale=").append(this.causale)
            .append(", ente=").append(this.ente)
            .append(", codiceServizio=").append(this.codiceServizio)
            .append(", numeroAvviso=").append(this.numeroAvviso)
            .append(", importoQuietanza=").append(this.importoQuietanza)
            .append(", importoBollettino=").append(this.importoBollettino)
            .append(", commissioni=").append(this.commissioni)
            .append(", filialeOperazione=").append(this.filialeOperazione)
            .append(", dataQuietanza=").append(this.dataQuietanza)
            .append(", dataContabile=").append(this.dataContabile)
            .append(", dataValuta=").append(this.dataValuta)
            .append(", dataScadenza=").append(this.dataScadenza)
            .append(", dataPrenotazione=").append(this.dataPrenotazione)
            .append(", descrizioneCodiceSia=").append(this.descrizioneCodiceSia)
            .append(", numeroQuietanza=").append(this.numeroQuietanza)
            .append(", chiaveQuietanza=").append(this.chiaveQuietanza).append(")")
            .toString();
    }

    @Override
    public int hashCode() {
        // Uses a polynomial with multiplier 31, and a null field counts as 0. When every field is
        // null the result is 0. When only chiaveQuietanza is set, the result equals its hash. A
        // field's hash is multiplied by 31 once for each field after it, so divisa's is scaled by
        // 31^16 and wraps around in int arithmetic.
        int result = this.divisa != null ? this.divisa.hashCode() : 0;
        result = result * 31 + (this.causale != null ? this.causale.hashCode() : 0);
        result = result * 31 + (this.ente != null ? this.ente.hashCode() : 0);
        result = result * 31 + (this.codiceServizio != null ? this.codiceServizio.hashCode() : 0);
        result = result * 31 + (this.numeroAvviso != null ? this.numeroAvviso.hashCode() : 0);
        result = result * 31 + (this.importoQuietanza != null ? this.importoQuietanza.hashCode() : 0);
        result = result * 31 + (this.importoBollettino != null ? this.importoBollettino.hashCode() : 0);
        result = result * 31 + (this.commissioni != null ? this.commissioni.hashCode() : 0);
        result = result * 31 + (this.filialeOperazione != null ? this.filialeOperazione.hashCode() : 0);
        result = result * 31 + (this.dataQuietanza != null ? this.dataQuietanza.hashCode() : 0);
        result = result * 31 + (this.dataContabile != null ? this.dataContabile.hashCode() : 0);
        result = result * 31 + (this.dataValuta != null ? this.dataValuta.hashCode() : 0);
        result = result * 31 + (this.dataScadenza != null ? this.dataScadenza.hashCode() : 0);
        result = result * 31 + (this.dataPrenotazione != null ? this.dataPrenotazione.hashCode() : 0);
        result = result * 31 + (this.descrizioneCodiceSia != null ? this.descrizioneCodiceSia.hashCode() : 0);
        result = result * 31 + (this.numeroQuietanza != null ? this.numeroQuietanza.hashCode() : 0);
        result = result * 31 + (this.chiaveQuietanza != null ? this.chiaveQuietanza.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // The identity check returns early without comparing fields.
        if (this == other) {
            return true;
        } else if (!(other instanceof UIPaymentData)) {
            return false;
        } else {
            UIPaymentData data = (UIPaymentData) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Doubles
            // therefore compare by Double.equals, so NaN equals NaN and 0.0 differs from -0.0, and
            // Dates match only at the same millisecond. Every field used here is also hashed,
            // which keeps equals and hashCode consistent.
            return Intrinsics.areEqual(divisa, data.divisa)
                && Intrinsics.areEqual(causale, data.causale)
                && Intrinsics.areEqual(ente, data.ente)
                && Intrinsics.areEqual(codiceServizio, data.codiceServizio)
                && Intrinsics.areEqual(numeroAvviso, data.numeroAvviso)
                && Intrinsics.areEqual(importoQuietanza, data.importoQuietanza)
                && Intrinsics.areEqual(importoBollettino, data.importoBollettino)
                && Intrinsics.areEqual(commissioni, data.commissioni)
                && Intrinsics.areEqual(filialeOperazione, data.filialeOperazione)
                && Intrinsics.areEqual(dataQuietanza, data.dataQuietanza)
                && Intrinsics.areEqual(dataContabile, data.dataContabile)
                && Intrinsics.areEqual(dataValuta, data.dataValuta)
                && Intrinsics.areEqual(dataScadenza, data.dataScadenza)
                && Intrinsics.areEqual(dataPrenotazione, data.dataPrenotazione)
                && Intrinsics.areEqual(descrizioneCodiceSia, data.descrizioneCodiceSia)
                && Intrinsics.areEqual(numeroQuietanza, data.numeroQuietanza)
                && Intrinsics.areEqual(chiaveQuietanza, data.chiaveQuietanza);
        }
    }

    /**
     * Rebuilds a UIPaymentData by reading the stream that writeToParcel produced; newArray lets
     * Parcel create typed arrays of the record.
     */
    public static final class PaymentDataCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            // Reads must follow the write order exactly, because Parcel values carry no names and
            // one read out of place shifts every read after it.
            String divisa = in.readString();
            String causale = in.readString();
            String ente = in.readString();
            // The flag is read first, and the second readInt runs only when the flag is nonzero;
            // the conditional expression has type Integer, so the null branch compiles.
            Integer codiceServizio = in.readInt() != 0 ? in.readInt() : null;

            String numeroAvviso = in.readString();
            Double importoQuietanza = in.readInt() != 0 ? in.readDouble() : null;

            Double importoBollettino = in.readInt() != 0 ? in.readDouble() : null;

            Double commissioni = in.readInt() != 0 ? in.readDouble() : null;

            Integer filialeOperazione = in.readInt() != 0 ? in.readInt() : null;

            // Java evaluates arguments left to right, so the five date reads, the two string reads
            // and the nested flag take place in write order. Moving these reads into separately
            // ordered locals would change the order and break the format.
            return new UIPaymentData(divisa, causale, ente, codiceServizio, numeroAvviso, importoQuietanza, importoBollettino, commissioni, filialeOperazione, (Date) in.readSerializable(), (Date) in.readSerializable(), (Date) in.readSerializable(), (Date) in.readSerializable(), (Date) in.readSerializable(), in.readString(), in.readString(), in.readInt() != 0 ? UIChiaveQuietanza.CREATOR.createFromParcel(in) : null);
        }

        @Override
        public Object[] newArray(int size) {
            // Returns an array of the requested size with every element null.
            return new UIPaymentData[size];
        }
    }

    /**
     * Nested key of the record with three nullable fields; it is normally written inline by the
     * outer record, though it can also be parcelled on its own.
     */
    public static final class UIChiaveQuietanza implements Parcelable {
        public static final Creator<UIChiaveQuietanza> CREATOR = new ChiaveQuietanzaCreator();
        public final String codiceDocumento;
        public final Integer annoInserimento;
        public final Integer progressivoInserimento;

        public UIChiaveQuietanza(String codiceDocumento, Integer annoInserimento, Integer progressivoInserimento) {
            super();
            this.codiceDocumento = codiceDocumento;
            this.annoInserimento = annoInserimento;
            this.progressivoInserimento = progressivoInserimento;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int parcelableFlags) {
            // Same scheme as the outer record: a bare string, then a 1/0 flag before each Integer
            // that is present.
            parcel.writeString(this.codiceDocumento);
            if (this.annoInserimento != null) {
                parcel.writeInt(1);
                parcel.writeInt(this.annoInserimento);
            } else {
                parcel.writeInt(0);
            }
            if (this.progressivoInserimento != null) {
                parcel.writeInt(1);
                parcel.writeInt(this.progressivoInserimento);
            } else {
                parcel.writeInt(0);
            }
        }

        /**
         * Creates a key whose three fields are all null.
         */
        public UIChiaveQuietanza() {
            this(null, null, null);
        }

        @Override
        public String toString() {
            StringBuilder sbuild = new StringBuilder();
            return sbuild
                .append("UIChiaveQuietanza(codiceDocumento=").append(this.codiceDocumento)
                .append(", annoInserimento=").append(this.annoInserimento)
                .append(", progressivoInserimento=").append(this.progressivoInserimento)
                .append(")")
                .toString();
        }

        @Override
        public int hashCode() {
            // Example: with codiceDocumento null, annoInserimento 5 and progressivoInserimento 7,
            // the result is (0*31 + 5)*31 + 7 = 162, since an Integer hashes to its own value.
            return (
                (
                    (
                        this.codiceDocumento != null ? this.codiceDocumento.hashCode() : 0
                    ) * 31 + (this.annoInserimento != null ? this.annoInserimento.hashCode() : 0)
                ) * 31 + (this.progressivoInserimento != null ? this.progressivoInserimento.hashCode() : 0)
            );
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof UIChiaveQuietanza)) {
                return false;
            } else {
                UIChiaveQuietanza quietanza = (UIChiaveQuietanza) other;
                // Compares the same three fields that hashCode uses, each with null-safe equality,
                // so two all-null keys are equal.
                return Intrinsics.areEqual(codiceDocumento, quietanza.codiceDocumento)
                    && Intrinsics.areEqual(annoInserimento, quietanza.annoInserimento)
                    && Intrinsics.areEqual(progressivoInserimento, quietanza.progressivoInserimento);
            }
        }

        public static final class ChiaveQuietanzaCreator implements Creator {
            @Override
            public Object createFromParcel(Parcel in) {
                // Arguments are evaluated left to right: the string first, then for each Integer
                // its flag, followed by its value only when the flag is nonzero.
                return new UIChiaveQuietanza(
                    in.readString(),
                    in.readInt() != 0 ? in.readInt() : null,
                    in.readInt() != 0 ? in.readInt() : null
                );
            }

            @Override
            public Object[] newArray(int size) {
                // Returns an array of the requested size with every element null.
                return new UIChiaveQuietanza[size];
            }
        }
    }
}
