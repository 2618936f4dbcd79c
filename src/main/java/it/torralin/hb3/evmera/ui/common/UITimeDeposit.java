/*
 * Holds one time deposit as an immutable value for the UI and carries it between Android
 * components through a Parcel. Instances come from one of three places: the full constructor,
 * which refuses a null dispositiveState; the defaults constructor, where each bit of a 20-bit mask
 * swaps one argument for a default; or copy, which mixes an existing deposit's fields with new
 * values using the same bit layout. writeToParcel and ParcelCreator.createFromParcel must handle
 * the twenty fields in exactly the same order, with an int presence flag ahead of each nullable
 * boxed number. equals, hashCode and toString each cover all twenty fields, so adding a field
 * means updating every one of them.
 */
package it.torralin.hb3.evmera.ui.common;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import app.shared.util.common.CommonHelpers;

import app.shared.ui.model.common.revocation.Revocable;

import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;

import java.util.Date;
import java.util.Objects;

/**
 * All fields are public and final, so a changed deposit is made through copy or a constructor
 * rather than by mutation.
 */
public final class UITimeDeposit implements Revocable, Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<UITimeDeposit> CREATOR = new ParcelCreator();

    /**
     * Nullable. In a parcel it travels behind an int flag, so null and a real value survive the
     * round trip separately.
     */
    public final Long id;

    public final double importo;

    /**
     * This primitive flag alone backs isRevocable(). It is distinct from the boxed isRevocabile
     * field below, and the two may disagree.
     */
    public final boolean revocabile;
    public final CDStatoDisposizione state;
    public final UIDispositiveState dispositiveState;
    /**
     * Primitive, so it is never null. The defaults constructor sets it to -1.
     */
    public final long contoValrenex;
    public final String listino;
    public final String descrizioneProdotto;
    /**
     * Dates may be null and are parcelled with writeSerializable, so they are rebuilt as separate
     * Date objects on the reading side.
     */
    public final Date dataDecorrenza;
    public final Integer durata;
    public final Date dataScadenza;
    public final Double tassoOperazione;
    public final Double interessi;
    public final String tipoInteressi;
    public final Double ritenutaFiscale;
    public final Double commissione;
    public final Double tassoPenale;
    public final Double penale;

    @Override // org.app.core.ui.common.model.Revocable
    public Boolean isRevocable() {
        // Reports only the primitive revocabile field, boxed. The nullable isRevocabile field
        // plays no part here.
        return Boolean.valueOf(this.revocabile);
    }

    @Override // java.lang.Object
    public int hashCode() {
        Long id = this.id;
        // Uses the usual 31-multiplier chain, with 0 standing in for each null field, so two
        // deposits that are equal under equals always produce the same hash.
        int result = ((id != null ? id.hashCode() : 0) * 31 + Double.hashCode(this.importo)) * 31;
        // Hashes the revocability flag as 1 or 0, matching how equals compares it through
        // isRevocable().
        int revocabileHash = isRevocable().booleanValue() ? 1 : 0;
        result = (result + revocabileHash) * 31;
        CDStatoDisposizione state = this.state;
        result = (result + (state != null ? state.hashCode() : 0)) * 31;
        UIDispositiveState dispositiveState = this.dispositiveState;
        result = ((result + (dispositiveState != null ? dispositiveState.hashCode() : 0)) * 31
                + Long.hashCode(this.contoValrenex)) * 31;
        String listino = this.listino;
        result = (result + (listino != null ? listino.hashCode() : 0)) * 31;
        String descrizioneProdotto = this.descrizioneProdotto;
        result = (result + (descrizioneProdotto != null ? descrizioneProdotto.hashCode() : 0)) * 31;
        Date dataDecorrenza = this.dataDecorrenza;
        result = (result + (dataDecorrenza != null ? dataDecorrenza.hashCode() : 0)) * 31;
        Integer durata = this.durata;
        result = (result + (durata != null ? durata.hashCode() : 0)) * 31;
        Date dataScadenza = this.dataScadenza;
        result = (result + (dataScadenza != null ? dataScadenza.hashCode() : 0)) * 31;
        Double tassoOperazione = this.tassoOperazione;
        result = (result + (tassoOperazione != null ? tassoOperazione.hashCode() : 0)) * 31;
        Double interessi = this.interessi;
        result = (result + (interessi != null ? interessi.hashCode() : 0)) * 31;
        String tipoInteressi = this.tipoInteressi;
        result = (result + (tipoInteressi != null ? tipoInteressi.hashCode() : 0)) * 31;
        Double ritenutaFiscale = this.ritenutaFiscale;
        result = (result + (ritenutaFiscale != null ? ritenutaFiscale.hashCode() : 0)) * 31;
        Double commissione = this.commissione;
        result = (result + (commissione != null ? commissione.hashCode() : 0)) * 31;
        Double tassoPenale = this.tassoPenale;
        result = (result + (tassoPenale != null ? tassoPenale.hashCode() : 0)) * 31;
        Double penale = this.penale;
        result = (result + (penale != null ? penale.hashCode() : 0)) * 31;
        Boolean isRevocabile = this.isRevocabile;
        // The last field, numeroOperazione, is added without a further multiply, so the chain ends
        // here.
        return (result + (isRevocabile != null ? isRevocabile.hashCode() : 0)) * 31 + this.numeroOperazione;
    }

    @Override // java.lang.Object
    public String toString() {
        // Builds text of the form UITimeDeposit(id=..., importo=..., ..., numeroOperazione=N),
        // listing fields in the same order as the constructor.
        StringBuilder builder = CommonHelpers.newStringBuilder("UITimeDeposit(id=");
        builder.append(this.id);
        builder.append(", importo=");
        builder.append(this.importo);
        builder.append(", revocabile=");
        builder.append(isRevocable());
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", dispositiveState=");
        builder.append(this.dispositiveState);
        builder.append(", contoValrenex=");
        builder.append(this.contoValrenex);
        builder.append(", listino=");
        builder.append(this.listino);
        builder.append(", descrizioneProdotto=");
        builder.append(this.descrizioneProdotto);
        builder.append(", dataDecorrenza=");
        builder.append(this.dataDecorrenza);
        builder.append(", durata=");
        builder.append(this.durata);
        builder.append(", dataScadenza=");
        builder.append(this.dataScadenza);
        builder.append(", tassoOperazione=");
        builder.append(this.tassoOperazione);
        builder.append(", interessi=");
        builder.append(this.interessi);
        builder.append(", tipoInteressi=");
        builder.append(this.tipoInteressi);
        builder.append(", ritenutaFiscale=");
        builder.append(this.ritenutaFiscale);
        builder.append(", commissione=");
        builder.append(this.commissione);
        builder.append(", tassoPenale=");
        builder.append(this.tassoPenale);
        builder.append(", penale=");
        builder.append(this.penale);
        builder.append(", isRevocabile=");
        builder.append(this.isRevocabile);
        builder.append(", numeroOperazione=");
        // The final helper call appends numeroOperazione and the closing parenthesis, then returns
        // the whole string.
        return CommonHelpers.appendAndToString(builder, this.numeroOperazione, ")");
    }
    /**
     * A separate nullable Boolean. It is independent of revocabile and is null after the defaults
     * constructor.
     */
    public final Boolean isRevocabile;
    public final int numeroOperazione;

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof UITimeDeposit) {
            UITimeDeposit other = (UITimeDeposit) obj;
            // Compares all twenty fields. importo uses Double.compare, so NaN equals NaN while 0.0
            // and -0.0 differ, which is the same rule Double.hashCode follows.
            return Intrinsics.areEqual(this.id, other.id) && Double.compare(this.importo, other.importo) == 0 && isRevocable().booleanValue() == other.isRevocable().booleanValue() && Intrinsics.areEqual(this.state, other.state) && Intrinsics.areEqual(this.dispositiveState, other.dispositiveState) && this.contoValrenex == other.contoValrenex && Intrinsics.areEqual(this.listino, other.listino) && Intrinsics.areEqual(this.descrizioneProdotto, other.descrizioneProdotto) && Intrinsics.areEqual(this.dataDecorrenza, other.dataDecorrenza) && Intrinsics.areEqual(this.durata, other.durata) && Intrinsics.areEqual(this.dataScadenza, other.dataScadenza) && Intrinsics.areEqual(this.tassoOperazione, other.tassoOperazione) && Intrinsics.areEqual(this.interessi, other.interessi) && Intrinsics.areEqual(this.tipoInteressi, other.tipoInteressi) && Intrinsics.areEqual(this.ritenutaFiscale, other.ritenutaFiscale) && Intrinsics.areEqual(this.commissione, other.commissione) && Intrinsics.areEqual(this.tassoPenale, other.tassoPenale) && Intrinsics.areEqual(this.penale, other.penale) && Intrinsics.areEqual(this.isRevocabile, other.isRevocabile) && this.numeroOperazione == other.numeroOperazione;
        }
        return false;
    }

    // Copies a deposit; each set bit of mask takes the value from the given deposit.
    public static UITimeDeposit copy(UITimeDeposit deposit, Long id, double importo, boolean revocabile, CDStatoDisposizione state, UIDispositiveState dispositiveState, long contoValrenex, String listino, String descrizioneProdotto, Date dataDecorrenza, Integer durata, Date dataScadenza, Double tassoOperazione, Double interessi, String tipoInteressi, Double ritenutaFiscale, Double commissione, Double tassoPenale, Double penale, Boolean isRevocabile, int numeroOperazione, int mask) {
        // Bit i refers to the i-th parameter after deposit. For example, mask 0x22 keeps deposit's
        // importo (bit 1) and contoValrenex (bit 5) and takes every other field from the
        // arguments.
        Long newId = (mask & 1) != 0 ? deposit.id : id;
        double newImporto = (mask & 2) != 0 ? deposit.importo : importo;
        // Reads the source deposit's flag through isRevocable(), which returns its revocabile
        // field.
        boolean newRevocabile = (mask & 4) != 0 ? deposit.isRevocable().booleanValue() : revocabile;
        CDStatoDisposizione newState = (mask & 8) != 0 ? deposit.state : state;
        UIDispositiveState newDispositiveState = (mask & 0x10) != 0 ? deposit.dispositiveState : dispositiveState;
        long newContoValrenex = (mask & 0x20) != 0 ? deposit.contoValrenex : contoValrenex;
        String newListino = (mask & 0x40) != 0 ? deposit.listino : listino;
        String newDescrizioneProdotto = (mask & 0x80) != 0 ? deposit.descrizioneProdotto : descrizioneProdotto;
        Date newDataDecorrenza = (mask & 0x100) != 0 ? deposit.dataDecorrenza : dataDecorrenza;
        Integer newDurata = (mask & 0x200) != 0 ? deposit.durata : durata;
        Date newDataScadenza = (mask & 0x400) != 0 ? deposit.dataScadenza : dataScadenza;
        Double newTassoOperazione = (mask & 0x800) != 0 ? deposit.tassoOperazione : tassoOperazione;
        Double newInteressi = (mask & 0x1000) != 0 ? deposit.interessi : interessi;
        String newTipoInteressi = (mask & 0x2000) != 0 ? deposit.tipoInteressi : tipoInteressi;
        Double newRitenutaFiscale = (mask & 0x4000) != 0 ? deposit.ritenutaFiscale : ritenutaFiscale;
        Double newCommissione = (mask & 0x8000) != 0 ? deposit.commissione : commissione;
        Double newTassoPenale = (mask & 0x10000) != 0 ? deposit.tassoPenale : tassoPenale;
        Double newPenale = (mask & 0x20000) != 0 ? deposit.penale : penale;
        Boolean newIsRevocabile = (mask & 0x40000) != 0 ? deposit.isRevocabile : isRevocabile;
        int newNumeroOperazione = (mask & 0x80000) != 0 ? deposit.numeroOperazione : numeroOperazione;
        // deposit must be non-null. With any bit set it has already been dereferenced above; with
        // mask 0 this call is what rejects null.
        Objects.requireNonNull(deposit);
        // Rejects a null dispositiveState up front. The constructor repeats the same check.
        Intrinsics.checkNotNullParameter(newDispositiveState, "dispositiveState");
        return new UITimeDeposit(newId, newImporto, newRevocabile, newState, newDispositiveState, newContoValrenex, newListino, newDescrizioneProdotto, newDataDecorrenza, newDurata, newDataScadenza, newTassoOperazione, newInteressi, newTipoInteressi, newRitenutaFiscale, newCommissione, newTassoPenale, newPenale, newIsRevocabile, newNumeroOperazione);
    }

    public UITimeDeposit() {
        // 1048575 is 0xFFFFF, so bits 0 to 19 are all set and every one of the twenty fields takes
        // its default. The placeholder arguments are therefore ignored.
        this(null, 0.0, false, null, null, 0L, null, null, null, null, null, null, null, null, null, null, null, null, null, 0, 1048575);
    }

    public UITimeDeposit(Long id, double importo, boolean revocabile, CDStatoDisposizione state, UIDispositiveState dispositiveState, long contoValrenex, String listino, String descrizioneProdotto, Date dataDecorrenza, Integer durata, Date dataScadenza, Double tassoOperazione, Double interessi, String tipoInteressi, Double ritenutaFiscale, Double commissione, Double tassoPenale, Double penale, Boolean isRevocabile, int numeroOperazione) {
        // Throws before any assignment if dispositiveState is null. writeToParcel depends on this,
        // because it calls dispositiveState.writeToParcel without a null check.
        Intrinsics.checkNotNullParameter(dispositiveState, "dispositiveState");
        this.id = id;
        this.importo = importo;
        this.revocabile = revocabile;
        this.state = state;
        this.dispositiveState = dispositiveState;
        this.contoValrenex = contoValrenex;
        this.listino = listino;
        this.descrizioneProdotto = descrizioneProdotto;
        this.dataDecorrenza = dataDecorrenza;
        this.durata = durata;
        this.dataScadenza = dataScadenza;
        this.tassoOperazione = tassoOperazione;
        this.interessi = interessi;
        this.tipoInteressi = tipoInteressi;
        this.ritenutaFiscale = ritenutaFiscale;
        this.commissione = commissione;
        this.tassoPenale = tassoPenale;
        this.penale = penale;
        this.isRevocabile = isRevocabile;
        this.numeroOperazione = numeroOperazione;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returns 0 because nothing written to the parcel needs special handling, such as a file
        // descriptor.
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // The order of writes below is the wire format. createFromParcel reads the values back
        // positionally, so reordering either side alone corrupts every later field.
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Long id = this.id;
        // Nullable numbers are written as an int flag: 0 when null, otherwise 1 followed by the
        // value. The creator reads the flag first and reads the value only when the flag is
        // nonzero.
        if (id != null) {
            CommonHelpers.writeFlagAndLong(parcel, 1, id);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeDouble(this.importo);
        parcel.writeInt(this.revocabile ? 1 : 0);
        CDStatoDisposizione state = this.state;
        if (state != null) {
            parcel.writeInt(1);
            // The enum is stored by its constant name and restored with Enum.valueOf, so renaming
            // a constant makes older parcels fail to read.
            parcel.writeString(state.name());
        } else {
            parcel.writeInt(0);
        }
        // Delegates to the nested state's own parcel format. The reader calls
        // UIDispositiveState.CREATOR at the same position.
        this.dispositiveState.writeToParcel(parcel, 0);
        parcel.writeLong(this.contoValrenex);
        // writeString accepts null directly, so these string fields need no presence flag.
        parcel.writeString(this.listino);
        parcel.writeString(this.descrizioneProdotto);
        parcel.writeSerializable(this.dataDecorrenza);
        Integer durata = this.durata;
        if (durata != null) {
            CommonHelpers.writeFlagAndInt(parcel, 1, durata);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeSerializable(this.dataScadenza);
        Double tassoOperazione = this.tassoOperazione;
        if (tassoOperazione != null) {
            CommonHelpers.writeFlagAndDouble(parcel, 1, tassoOperazione);
        } else {
            parcel.writeInt(0);
        }
        Double interessi = this.interessi;
        if (interessi != null) {
            CommonHelpers.writeFlagAndDouble(parcel, 1, interessi);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.tipoInteressi);
        Double ritenutaFiscale = this.ritenutaFiscale;
        if (ritenutaFiscale != null) {
            CommonHelpers.writeFlagAndDouble(parcel, 1, ritenutaFiscale);
        } else {
            parcel.writeInt(0);
        }
        Double commissione = this.commissione;
        if (commissione != null) {
            CommonHelpers.writeFlagAndDouble(parcel, 1, commissione);
        } else {
            parcel.writeInt(0);
        }
        Double tassoPenale = this.tassoPenale;
        if (tassoPenale != null) {
            CommonHelpers.writeFlagAndDouble(parcel, 1, tassoPenale);
        } else {
            parcel.writeInt(0);
        }
        Double penale = this.penale;
        if (penale != null) {
            CommonHelpers.writeFlagAndDouble(parcel, 1, penale);
        } else {
            parcel.writeInt(0);
        }
        Boolean isRevocabile = this.isRevocabile;
        if (isRevocabile != null) {
            // The nullable Boolean uses the same flag scheme as the numbers. The creator reads a
            // second int for the value and treats nonzero as true.
            CommonHelpers.writeFlagAndBoolean(parcel, 1, isRevocabile);
        } else {
            parcel.writeInt(0);
        }
        // Written last and without a flag because it is a primitive int. It must also be the last
        // value read.
        parcel.writeInt(this.numeroOperazione);
    }

    // Defaults constructor: each set bit of mask selects the default for that field.
    public UITimeDeposit(Long id, double importo, boolean revocabile, CDStatoDisposizione state, UIDispositiveState dispositiveState, long contoValrenex, String listino, String descrizioneProdotto, Date dataDecorrenza, Integer durata, Date dataScadenza, Double tassoOperazione, Double interessi, String tipoInteressi, Double ritenutaFiscale, Double commissione, Double tassoPenale, Double penale, Boolean isRevocabile, int numeroOperazione, int mask) {
        // Bit i of mask matches the i-th parameter, counting from 0. For example, 0x20 (bit 5)
        // makes contoValrenex -1, and 0x200 (bit 9) makes durata 0. The default dates are the time
        // of construction.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? 0.0d : importo, (mask & 4) != 0 ? true : revocabile, (mask & 8) != 0 ? null : state, (mask & 16) != 0 ? new UIDispositiveState(null, null, false, 7) : dispositiveState, (mask & 32) != 0 ? -1L : contoValrenex, (mask & 64) != 0 ? "" : listino, (mask & 128) != 0 ? "" : descrizioneProdotto, (mask & 256) != 0 ? new Date() : dataDecorrenza, (mask & 512) != 0 ? Integer.valueOf(0) : durata, (mask & 1024) != 0 ? new Date() : dataScadenza, (mask & 2048) != 0 ? Double.valueOf(0.0d) : tassoOperazione, (mask & 4096) != 0 ? Double.valueOf(0.0d) : interessi, (mask & 8192) != 0 ? "" : tipoInteressi, (mask & 16384) != 0 ? Double.valueOf(0.0d) : ritenutaFiscale, (mask & 32768) != 0 ? null : commissione, (mask & 65536) != 0 ? null : tassoPenale, (mask & 131072) != 0 ? null : penale, (mask & 262144) != 0 ? null : isRevocabile, (mask & 524288) != 0 ? 0 : numeroOperazione);
        int idFlag = mask & 1;
        int stateFlag = mask & 8;
        int commissioneFlag = mask & 0x8000;
        int tassoPenaleFlag = mask & 0x10000;
        int penaleFlag = mask & 0x20000;
        int isRevocabileFlag = mask & 0x40000;
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            UITimeDeposit deposit;
            // Java evaluates constructor arguments left to right, so the reads happen in
            // writeToParcel's order. Each flagged value reads its int flag first, for example 0
            // then nothing, or 1 then the long for id.
            deposit = new UITimeDeposit(in.readInt() != 0 ? Long.valueOf(in.readLong()) : null, in.readDouble(),
                    in.readInt() != 0,
                    in.readInt() != 0 ? Enum.valueOf(CDStatoDisposizione.class, in.readString()) : null,
                    UIDispositiveState.CREATOR.createFromParcel(in), in.readLong(), in.readString(), in.readString(),
                    (Date) in.readSerializable(), in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
                    (Date) in.readSerializable(), in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null, in.readString(),
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Double.valueOf(in.readDouble()) : null,
                    in.readInt() != 0 ? Boolean.valueOf(in.readInt() != 0) : null, in.readInt());
            // The result is returned as Object to satisfy the raw Parcelable.Creator type.
            // CREATOR's declared generic type lets callers receive it as UITimeDeposit.
            return deposit;
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            // Gives Android a typed array of the requested size, with every slot null until it is
            // filled.
            return new UITimeDeposit[size];
        }
    }

    // The deposit's fields under the names the time deposit screens read them by.

    public Long getTimeDepositId() { return id; }
    /**
     * These getters return the stored fields unchanged. Boxed ones such as getPenalty or
     * getCommission return null when the deposit was built with defaults, while getAmount and
     * getOperationNumber are primitives that default to 0.
     */
    public double getAmount() { return importo; }
    public long getDebitAccount() { return contoValrenex; }
    public String getListing() { return listino; }
    public String getProductDescription() { return descrizioneProdotto; }
    public Date getEffectiveDate() { return dataDecorrenza; }
    public Date getExpiryDate() { return dataScadenza; }
    public Double getOperationRate() { return tassoOperazione; }
    public Double getInterest() { return interessi; }
    public Double getCommission() { return commissione; }
    public Double getPenalty() { return penale; }
    public Double getPenaltyRate() { return tassoPenale; }
    public int getOperationNumber() { return numeroOperazione; }
}
