/*
 * Carries one row of a detail list as an immutable record: a required ItemType plus fifteen
 * nullable fields of Double, Long, Integer, Boolean, String and OffsetDateTime types. DiffUtil
 * pairs rows only when all sixteen fields are equal, and it then compares a subset of them as
 * contents. writeToParcel writes the type by name, nullable numbers and the Boolean behind
 * presence flags, strings directly and the timestamp as a Serializable. Creator.createFromParcel
 * reads these back in that same order. The getters at the end expose some fields under other
 * names.
 */
package it.torralin.hb3.evmera.views.trading;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import java.time.OffsetDateTime;

public final class CDSPosizioneGlobaleTOLDettagliElemento implements Parcelable {

    /**
     * a compares eight fields: the two balances, codiceRapporto, plusMinus, tipologia,
     * descrizione, rendimento and varPerc. It skips type, divisa, the grouping fields,
     * codiceFunzione, dataElaborazione and perc. b returns true when both arguments are equal.
     */
    public static final DiffUtil.ItemCallback<CDSPosizioneGlobaleTOLDettagliElemento> diffCallback =
            new DiffUtil.ItemCallback<CDSPosizioneGlobaleTOLDettagliElemento>() {
                @Override
                public boolean areContentsTheSame(CDSPosizioneGlobaleTOLDettagliElemento oldItem, CDSPosizioneGlobaleTOLDettagliElemento newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    return Intrinsics.areEqual(oldItem.saldoDisponibile, newItem.saldoDisponibile) && Intrinsics.areEqual(oldItem.codiceRapporto, newItem.codiceRapporto) && Intrinsics.areEqual(oldItem.saldoContabile, newItem.saldoContabile) && Intrinsics.areEqual(oldItem.plusMinus, newItem.plusMinus) && Intrinsics.areEqual(oldItem.tipologia, newItem.tipologia) && Intrinsics.areEqual(oldItem.descrizione, newItem.descrizione) && Intrinsics.areEqual(oldItem.rendimento, newItem.rendimento) && Intrinsics.areEqual(oldItem.varPerc, newItem.varPerc);
                }

                @Override
                public boolean areItemsTheSame(CDSPosizioneGlobaleTOLDettagliElemento oldItem, CDSPosizioneGlobaleTOLDettagliElemento newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Pairing uses full equality over all sixteen fields. A change in any field,
                    // including the ones the contents check skips, therefore makes DiffUtil see a
                    // different item.
                    return Intrinsics.areEqual(oldItem, newItem);
                }
            };

    public static final Parcelable.Creator<CDSPosizioneGlobaleTOLDettagliElemento> CREATOR = new Creator();
    /**
     * The only field checked for null at construction; the parcel carries it as its constant name.
     */
    public final ItemType type;
    public final Double saldoDisponibile;
    public final String divisa;
    /**
     * Exposed by getId and compared by the contents check; the parcel writes a presence flag and
     * then a long for it.
     */
    public final Long codiceRapporto;
    public final Integer raggruppamento;
    /**
     * The mask constructor defaults this to Boolean.FALSE rather than null, unlike the other
     * masked fields.
     */
    public final Boolean raggruppamentoPerTipo;
    public final String codiceRapportoFormattatoPerTipo;
    public final Double saldoContabile;
    public final Double plusMinus;
    /**
     * Travels through the parcel via writeSerializable and readSerializable rather than as a flag
     * followed by a value.
     */
    public final OffsetDateTime dataElaborazione;
    public final String tipologia;
    public final String codiceFunzione;
    public final String descrizione;
    public final Double rendimento;
    public final Double perc;
    public final Double varPerc;

    /**
     * Parcels store a constant by its name and ItemType.valueOf reads it back. Renaming a constant
     * therefore changes what is written, and an unknown name makes valueOf throw.
     */
    public enum ItemType {
        ASSET,
        FOUND,
        INSURANCE,
        LIQUIDITY,
        MEDIOBANCA_GPM
    }

    public CDSPosizioneGlobaleTOLDettagliElemento(ItemType type, Double saldoDisponibile, String divisa, Long codiceRapporto, Integer raggruppamento, Boolean raggruppamentoPerTipo, String codiceRapportoFormattatoPerTipo, Double saldoContabile, Double plusMinus, OffsetDateTime dataElaborazione, String tipologia, String codiceFunzione, String descrizione, Double rendimento, Double perc, Double varPerc) {
        // Throws at once on a null type; every other argument may be null and is stored as given.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.saldoDisponibile = saldoDisponibile;
        this.divisa = divisa;
        this.codiceRapporto = codiceRapporto;
        this.raggruppamento = raggruppamento;
        this.raggruppamentoPerTipo = raggruppamentoPerTipo;
        this.codiceRapportoFormattatoPerTipo = codiceRapportoFormattatoPerTipo;
        this.saldoContabile = saldoContabile;
        this.plusMinus = plusMinus;
        this.dataElaborazione = dataElaborazione;
        this.tipologia = tipologia;
        this.codiceFunzione = codiceFunzione;
        this.descrizione = descrizione;
        this.rendimento = rendimento;
        this.perc = perc;
        this.varPerc = varPerc;
    }

    public CDSPosizioneGlobaleTOLDettagliElemento(ItemType type, Double saldoDisponibile, String divisa, Long codiceRapporto, Integer raggruppamento, Boolean raggruppamentoPerTipo, String codiceRapportoFormattatoPerTipo, Double saldoContabile, Double plusMinus, OffsetDateTime dataElaborazione, String tipologia, String codiceFunzione, String descrizione, Double rendimento, Double perc, Double varPerc, int defaultsMask) {
        // Bit n of defaultsMask replaces the argument at position n, counting type as 0, with its
        // default. Type has no bit and is always forwarded. Example: mask 34 (2|32) nulls
        // saldoDisponibile and sets raggruppamentoPerTipo to FALSE, while all the other arguments
        // are kept.
        this(type,
                (defaultsMask & 2) != 0 ? null : saldoDisponibile,
                (defaultsMask & 4) != 0 ? null : divisa,
                (defaultsMask & 8) != 0 ? null : codiceRapporto,
                (defaultsMask & 16) != 0 ? null : raggruppamento,
                (defaultsMask & 32) != 0 ? Boolean.FALSE : raggruppamentoPerTipo,
                (defaultsMask & 64) != 0 ? null : codiceRapportoFormattatoPerTipo,
                (defaultsMask & 128) != 0 ? null : saldoContabile,
                (defaultsMask & 256) != 0 ? null : plusMinus,
                (defaultsMask & 512) != 0 ? null : dataElaborazione,
                (defaultsMask & 1024) != 0 ? null : tipologia,
                (defaultsMask & 2048) != 0 ? null : codiceFunzione,
                (defaultsMask & 4096) != 0 ? null : descrizione,
                (defaultsMask & 8192) != 0 ? null : rendimento,
                (defaultsMask & 16384) != 0 ? null : perc,
                (defaultsMask & 32768) != 0 ? null : varPerc);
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
        // Compares all sixteen fields through areEqual, so the boxed Doubles use Double.equals:
        // NaN equals NaN, while 0.0 and -0.0 differ.
        return (other instanceof CDSPosizioneGlobaleTOLDettagliElemento)
                && Intrinsics.areEqual(this.type, ((CDSPosizioneGlobaleTOLDettagliElemento) other).type)
                && Intrinsics.areEqual(this.saldoDisponibile, ((CDSPosizioneGlobaleTOLDettagliElemento) other).saldoDisponibile)
                && Intrinsics.areEqual(this.divisa, ((CDSPosizioneGlobaleTOLDettagliElemento) other).divisa)
                && Intrinsics.areEqual(this.codiceRapporto, ((CDSPosizioneGlobaleTOLDettagliElemento) other).codiceRapporto)
                && Intrinsics.areEqual(this.raggruppamento, ((CDSPosizioneGlobaleTOLDettagliElemento) other).raggruppamento)
                && Intrinsics.areEqual(this.raggruppamentoPerTipo, ((CDSPosizioneGlobaleTOLDettagliElemento) other).raggruppamentoPerTipo)
                && Intrinsics.areEqual(this.codiceRapportoFormattatoPerTipo, ((CDSPosizioneGlobaleTOLDettagliElemento) other).codiceRapportoFormattatoPerTipo)
                && Intrinsics.areEqual(this.saldoContabile, ((CDSPosizioneGlobaleTOLDettagliElemento) other).saldoContabile)
                && Intrinsics.areEqual(this.plusMinus, ((CDSPosizioneGlobaleTOLDettagliElemento) other).plusMinus)
                && Intrinsics.areEqual(this.dataElaborazione, ((CDSPosizioneGlobaleTOLDettagliElemento) other).dataElaborazione)
                && Intrinsics.areEqual(this.tipologia, ((CDSPosizioneGlobaleTOLDettagliElemento) other).tipologia)
                && Intrinsics.areEqual(this.codiceFunzione, ((CDSPosizioneGlobaleTOLDettagliElemento) other).codiceFunzione)
                && Intrinsics.areEqual(this.descrizione, ((CDSPosizioneGlobaleTOLDettagliElemento) other).descrizione)
                && Intrinsics.areEqual(this.rendimento, ((CDSPosizioneGlobaleTOLDettagliElemento) other).rendimento)
                && Intrinsics.areEqual(this.perc, ((CDSPosizioneGlobaleTOLDettagliElemento) other).perc)
                && Intrinsics.areEqual(this.varPerc, ((CDSPosizioneGlobaleTOLDettagliElemento) other).varPerc);
    }

    @Override
    public int hashCode() {
        ItemType itemType = this.type;
        // Each step takes the running total times 31 and adds the next field's hash, or 0 for
        // null, in the order equals checks the fields. The enum's hash is its identity hash, so
        // the result can differ between processes.
        int hashCode = (itemType == null ? 0 : itemType.hashCode()) * 31;
        Double d = this.saldoDisponibile;
        int hashCode2 = (hashCode + (d == null ? 0 : d.hashCode())) * 31;
        String str = this.divisa;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        Long l = this.codiceRapporto;
        int hashCode4 = (hashCode3 + (l == null ? 0 : l.hashCode())) * 31;
        Integer num = this.raggruppamento;
        int hashCode5 = (hashCode4 + (num == null ? 0 : num.hashCode())) * 31;
        Boolean bool = this.raggruppamentoPerTipo;
        int hashCode6 = (hashCode5 + (bool == null ? 0 : bool.hashCode())) * 31;
        String str2 = this.codiceRapportoFormattatoPerTipo;
        int hashCode7 = (hashCode6 + (str2 == null ? 0 : str2.hashCode())) * 31;
        Double d2 = this.saldoContabile;
        int hashCode8 = (hashCode7 + (d2 == null ? 0 : d2.hashCode())) * 31;
        Double d3 = this.plusMinus;
        int hashCode9 = (hashCode8 + (d3 == null ? 0 : d3.hashCode())) * 31;
        OffsetDateTime offsetDateTime = this.dataElaborazione;
        int hashCode10 = (hashCode9 + (offsetDateTime == null ? 0 : offsetDateTime.hashCode())) * 31;
        String str3 = this.tipologia;
        int hashCode11 = (hashCode10 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.codiceFunzione;
        int hashCode12 = (hashCode11 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.descrizione;
        int hashCode13 = (hashCode12 + (str5 == null ? 0 : str5.hashCode())) * 31;
        Double d4 = this.rendimento;
        int hashCode14 = (hashCode13 + (d4 == null ? 0 : d4.hashCode())) * 31;
        Double d5 = this.perc;
        int hashCode15 = (hashCode14 + (d5 == null ? 0 : d5.hashCode())) * 31;
        Double d6 = this.varPerc;
        return hashCode15 + (d6 != null ? d6.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDSPosizioneGlobaleTOLDettagliElemento(type=").append(this.type);
        sb.append(", saldoDisponibile=").append(this.saldoDisponibile);
        sb.append(", divisa=").append(this.divisa);
        sb.append(", codiceRapporto=").append(this.codiceRapporto);
        sb.append(", raggruppamento=").append(this.raggruppamento);
        sb.append(", raggruppamentoPerTipo=").append(this.raggruppamentoPerTipo);
        sb.append(", codiceRapportoFormattatoPerTipo=").append(this.codiceRapportoFormattatoPerTipo);
        sb.append(", saldoContabile=").append(this.saldoContabile);
        sb.append(", plusMinus=").append(this.plusMinus);
        sb.append(", dataElaborazione=").append(this.dataElaborazione);
        sb.append(", tipologia=").append(this.tipologia);
        sb.append(", codiceFunzione=").append(this.codiceFunzione);
        sb.append(", descrizione=").append(this.descrizione);
        sb.append(", rendimento=").append(this.rendimento);
        sb.append(", perc=").append(this.perc);
        sb.append(", varPerc=").append(this.varPerc);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // name() needs a non-null type, which the constructor guarantees.
        parcel.writeString(this.type.name());
        // nullable values are preceded by a presence flag
        Double saldoDisponibile = this.saldoDisponibile;
        if (saldoDisponibile == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Example: saldoDisponibile 12.5 writes int 1 and then double 12.5, while null writes
            // only int 0. The reader must therefore read the flag before deciding whether a value
            // follows.
            parcel.writeDouble(saldoDisponibile);
        }
        // Strings need no flag because writeString accepts null.
        parcel.writeString(this.divisa);
        Long codiceRapporto = this.codiceRapporto;
        if (codiceRapporto == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(codiceRapporto);
        }
        Integer raggruppamento = this.raggruppamento;
        if (raggruppamento == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(raggruppamento);
        }
        Boolean raggruppamentoPerTipo = this.raggruppamentoPerTipo;
        if (raggruppamentoPerTipo == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // A Boolean takes two ints: the presence flag, then 1 for true or 0 for false.
            parcel.writeInt(raggruppamentoPerTipo ? 1 : 0);
        }
        parcel.writeString(this.codiceRapportoFormattatoPerTipo);
        Double saldoContabile = this.saldoContabile;
        if (saldoContabile == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(saldoContabile);
        }
        Double plusMinus = this.plusMinus;
        if (plusMinus == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(plusMinus);
        }
        // OffsetDateTime implements Serializable, so the timestamp travels as a serialized object.
        parcel.writeSerializable(this.dataElaborazione);
        parcel.writeString(this.tipologia);
        parcel.writeString(this.codiceFunzione);
        parcel.writeString(this.descrizione);
        Double rendimento = this.rendimento;
        if (rendimento == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(rendimento);
        }
        Double perc = this.perc;
        if (perc == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(perc);
        }
        Double varPerc = this.varPerc;
        if (varPerc == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeDouble(varPerc);
        }
    }

    public static final class Creator implements Parcelable.Creator<CDSPosizioneGlobaleTOLDettagliElemento> {
        @Override
        public CDSPosizioneGlobaleTOLDettagliElemento createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments are evaluated left to right, so these reads consume the parcel in the
            // exact order writeToParcel wrote it. Each ternary reads its flag and reads the value
            // only when the flag is non-zero. Adding, removing or reordering a field means
            // changing both methods together.
            return new CDSPosizioneGlobaleTOLDettagliElemento(
                    ItemType.valueOf(parcel.readString()),
                    parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
                    parcel.readString(), parcel.readInt() == 0 ? null :
                    Long.valueOf(parcel.readLong()),
                    parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                    parcel.readInt() == 0 ? null : Boolean.valueOf(parcel.readInt() != 0),
                    parcel.readString(),
                    parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
                    parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
                    (OffsetDateTime) parcel.readSerializable(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
                    parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()),
                    parcel.readInt() == 0 ? null : Double.valueOf(parcel.readDouble()));
        }

        /**
         * Lets Parcel build typed arrays; the elements start out null.
         */
        @Override
        public CDSPosizioneGlobaleTOLDettagliElemento[] newArray(int i) {
            return new CDSPosizioneGlobaleTOLDettagliElemento[i];
        }
    }

    /** The name the wallet's search matches. */
    public final String getLabel() {
        return descrizione;
    }

    /* The item under the names the detail screens' cards read (TradingAssetDetailViewModel). */
    public final Long getId() {
        return codiceRapporto;
    }

    public final String getAccountCode() {
        // Returns the String codiceRapportoFormattatoPerTipo, while getId returns the Long
        // codiceRapporto.
        return codiceRapportoFormattatoPerTipo;
    }

    public final String getDescription() {
        // Reads the same field as getLabel, so both return descrizione.
        return descrizione;
    }

    public final Double getAmount() {
        // Returns saldoDisponibile, while getBookBalance returns saldoContabile.
        return saldoDisponibile;
    }

    public final String getCurrency() {
        return divisa;
    }

    public final Double getBookBalance() {
        return saldoContabile;
    }
}
