/*
 * Models a RAV payment entry for the UI as a Parcelable value that also answers the Revocable
 * interface through isRevocable(). Instances come from the main constructor, which requires
 * dispositiveState, dueDate and billNumber, or from the masked constructor and copy, which pick
 * defaults or another entry's values by bit. writeToParcel and UIRavCreator share one field order
 * and prefix each nullable object field with an int presence flag. Three fields stay mutable yet
 * take part in equals and hashCode, so changing them alters the object's identity in hashed
 * collections.
 */
package it.torralin.hb3.evmera.ui.rav;

import android.os.Parcel;
import android.os.Parcelable;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.evmera.ui.common.UIDispositiveState;
import it.torralin.hb3.evmera.ui.common.UIPaymentData;
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;

import app.shared.ui.model.common.revocation.Revocable;

import java.util.Date;
import java.util.Objects;

public final class UIRav implements Revocable, Parcelable {
    /**
     * Android looks up this static field by name to unparcel a UIRav.
     */
    public static final Parcelable.Creator<UIRav> CREATOR = new UIRavCreator();

    public final Long entryId;

    public final double amount;

    public final CDStatoDisposizione state;

    public final UIDispositiveState dispositiveState;

    public final Date dueDate;

    public final long debitAccount;

    public final String billNumber;

    public final UIPaymentData paymentData;

    /**
     * These three fields are not final and feed equals and hashCode, so they must not change while
     * the entry sits in a HashSet or is a HashMap key.
     */
    public String entryProgressive;

    public Integer entryYear;

    public Date bookingDate;
    /**
     * Stored as a primitive; the Revocable method isRevocable() boxes it on each call.
     */
    public final boolean isRevocable;

    /**
     * Copies the given rav; fields whose bit is set in mask are taken from it.
     */
    public static UIRav copy(UIRav rav, Long id, double amount, CDStatoDisposizione state, UIDispositiveState dispositiveState,
            boolean revocable, Date dueDate, long debitAccount, String billNumber, UIPaymentData paymentData,
            String entryProgressive, Integer entryYear, Date bookingDate, int mask) {
        // Each mask bit keeps that field from rav: 1 id, 2 amount, 4 state, 8 dispositiveState, 16
        // revocable, 32 dueDate, 64 debitAccount, 128 billNumber, 256 paymentData, 512
        // entryProgressive, 1024 entryYear, 2048 bookingDate.
        Long newId = (mask & 1) != 0 ? rav.entryId : id;
        double newAmount = (mask & 2) != 0 ? rav.amount : amount;
        CDStatoDisposizione newState = (mask & 4) != 0 ? rav.state : state;
        UIDispositiveState newDispositiveState = (mask & 8) != 0 ? rav.dispositiveState : dispositiveState;
        boolean newRevocable = (mask & 16) != 0 ? rav.isRevocable().booleanValue() : revocable;
        Date newDueDate = (mask & 32) != 0 ? rav.dueDate : dueDate;
        long newDebitAccount = (mask & 64) != 0 ? rav.debitAccount : debitAccount;
        String newBillNumber = (mask & 128) != 0 ? rav.billNumber : billNumber;
        UIPaymentData newPaymentData = (mask & 256) != 0 ? rav.paymentData : paymentData;
        String newEntryProgressive = (mask & 512) != 0 ? rav.entryProgressive : entryProgressive;
        Integer newEntryYear = (mask & 1024) != 0 ? rav.entryYear : entryYear;
        Date newBookingDate = (mask & 2048) != 0 ? rav.bookingDate : bookingDate;
        Objects.requireNonNull(rav);
        // The three checks run on the resolved values, so a null argument passes when its bit
        // copies the field from rav.
        Intrinsics.checkNotNullParameter(newDispositiveState, "dispositiveState");
        Intrinsics.checkNotNullParameter(newDueDate, "dataScadenza");
        Intrinsics.checkNotNullParameter(newBillNumber, "numeroBollettino");
        return new UIRav(newId, newAmount, newState, newDispositiveState, newRevocable, newDueDate, newDebitAccount, newBillNumber, newPaymentData, newEntryProgressive, newEntryYear, newBookingDate);
    }

    @Override
    public Boolean isRevocable() {
        return Boolean.valueOf(this.isRevocable);
    }

    public UIRav() {
        // Mask 4095 sets all twelve bits, so every argument here is replaced. The result is
        // revocable true, dueDate set to the time of construction, debitAccount -1, billNumber "",
        // a fresh UIDispositiveState, and null for the remaining object fields.
        this(null, 0.0d, null, null, false, null, 0, null, null, null, null, null, 4095);
    }

    public UIRav(Long id, double importo, CDStatoDisposizione state, UIDispositiveState dispositiveState, boolean revocabile, Date dataScadenza, long contoValrenex, String numeroBollettino, UIPaymentData uiPaymentData, String progressivoInserimento, Integer annoInserimento, Date date) {
        // Only these three fields must be non-null; id, state, paymentData and the three entry
        // fields may be null.
        Intrinsics.checkNotNullParameter(dispositiveState, "dispositiveState");
        Intrinsics.checkNotNullParameter(dataScadenza, "dataScadenza");
        Intrinsics.checkNotNullParameter(numeroBollettino, "numeroBollettino");
        this.entryId = id;
        this.amount = importo;
        this.state = state;
        this.dispositiveState = dispositiveState;
        this.isRevocable = revocabile;
        this.dueDate = dataScadenza;
        this.debitAccount = contoValrenex;
        this.billNumber = numeroBollettino;
        this.paymentData = uiPaymentData;
        this.entryProgressive = progressivoInserimento;
        this.entryYear = annoInserimento;
        this.bookingDate = date;
    }

    /**
     * Fields whose bit is set in mask take their default value.
     */
    public UIRav(Long id, double amount, CDStatoDisposizione state, UIDispositiveState dispositiveState, boolean revocable, Date dueDate, long debitAccount, String billNumber, UIPaymentData paymentData, String entryProgressive, Integer entryYear, Date bookingDate, int mask) {
        // A set bit chooses the default listed for it, in the same bit layout as copy. For
        // example, mask 48 (16 + 32) forces revocable to true and dueDate to the current time;
        // note that the revocable default is true, not false.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? 0.0d : amount, (mask & 4) != 0 ? null : state, (mask & 8) != 0 ? new UIDispositiveState(null, null, false, 7) : dispositiveState, (mask & 16) != 0 ? true : revocable, (mask & 32) != 0 ? new Date() : dueDate, (mask & 64) != 0 ? -1 : debitAccount, (mask & 128) != 0 ? "" : billNumber, (mask & 256) != 0 ? null : paymentData, (mask & 512) != 0 ? null : entryProgressive, (mask & 1024) != 0 ? null : entryYear, (mask & 2048) != 0 ? null : bookingDate);
        int idBit = mask & 1;
        int stateBit = mask & 4;
        int paymentDataBit = mask & 256;
        int progressiveBit = mask & 512;
        int yearBit = mask & 1024;
        int bookingDateBit = mask & 2048;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A nullable id is written as an int flag and then the value, because the creator reads an
        // int and then a long only when that int is non-zero.
        Long id = this.entryId;
        if (id != null) {
            TextHelper.writeFlagAndLong(parcel, 1, id);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeDouble(this.amount);
        CDStatoDisposizione cDStatoDisposizione = this.state;
        // The enum travels by constant name and is rebuilt with Enum.valueOf, which throws if the
        // name no longer exists in CDStatoDisposizione.
        if (cDStatoDisposizione != null) {
            parcel.writeInt(1);
            parcel.writeString(cDStatoDisposizione.name());
        } else {
            parcel.writeInt(0);
        }
        // No presence flag is written here because the constructor guarantees dispositiveState is
        // non-null; the creator reads it unconditionally.
        this.dispositiveState.writeToParcel(parcel, 0);
        parcel.writeInt(this.isRevocable ? 1 : 0);
        // Date is written as a Serializable, and bookingDate below uses the same call, which also
        // copes with null.
        parcel.writeSerializable(this.dueDate);
        parcel.writeLong(this.debitAccount);
        parcel.writeString(this.billNumber);
        UIPaymentData uIPaymentData = this.paymentData;
        if (uIPaymentData != null) {
            parcel.writeInt(1);
            uIPaymentData.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // writeString encodes null itself, so entryProgressive needs no separate flag.
        parcel.writeString(this.entryProgressive);
        Integer year = this.entryYear;
        if (year != null) {
            TextHelper.writeFlagAndInt(parcel, 1, year);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeSerializable(this.bookingDate);
    }

    public static final class UIRavCreator implements Parcelable.Creator<UIRav> {

        @Override
        public UIRav[] newArray(int size) {
            return new UIRav[size];
        }

        @Override
        public UIRav createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, "in");
            // Java evaluates the arguments left to right, so each read happens in exactly the
            // order writeToParcel wrote. Each flag int is read before its optional value.
            return new UIRav(source.readInt() != 0 ? Long.valueOf(source.readLong()) : null, source.readDouble(), source.readInt() != 0 ? Enum.valueOf(CDStatoDisposizione.class, source.readString()) : null, UIDispositiveState.CREATOR.createFromParcel(source), source.readInt() != 0, (Date) source.readSerializable(), source.readLong(), source.readString(), source.readInt() != 0 ? UIPaymentData.CREATOR.createFromParcel(source) : null, source.readString(), source.readInt() != 0 ? Integer.valueOf(source.readInt()) : null, (Date) source.readSerializable());
        }
    }

    @Override
    public String toString() {
        // Several labels in the output differ from the field names (for example importo for
        // amount), so anything parsing this text must use these labels.
        StringBuilder builder = TextHelper.newBuilder("UIRav(id=");
        builder.append(this.entryId);
        builder.append(", importo=");
        builder.append(this.amount);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", dispositiveState=");
        builder.append(this.dispositiveState);
        builder.append(", revocabile=");
        builder.append(isRevocable());
        builder.append(", dataScadenza=");
        builder.append(this.dueDate);
        builder.append(", contoValrenex=");
        builder.append(this.debitAccount);
        builder.append(", numeroBollettino=");
        builder.append(this.billNumber);
        builder.append(", uiPaymentData=");
        builder.append(this.paymentData);
        builder.append(", progressivoInserimento=");
        builder.append(this.entryProgressive);
        builder.append(", annoInserimento=");
        builder.append(this.entryYear);
        builder.append(", dataPrenotazione=");
        builder.append(this.bookingDate);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public int hashCode() {
        Long id = this.entryId;
        // Combines the fields with the 31-multiplier scheme in the same order equals compares
        // them. Double.hashCode matches Double.compare, which treats NaN as equal to itself and
        // 0.0 and -0.0 as different.
        int result = ((((id != null ? id.hashCode() : 0) * 31) + Double.hashCode(this.amount)) * 31) + 0;
        CDStatoDisposizione cDStatoDisposizione = this.state;
        int stateHash = (result + (cDStatoDisposizione != null ? cDStatoDisposizione.hashCode() : 0)) * 31;
        UIDispositiveState uIDispositiveState = this.dispositiveState;
        int dispositiveStateHash = (stateHash + (uIDispositiveState != null ? uIDispositiveState.hashCode() : 0)) * 31;
        // Goes through isRevocable() like equals does, so both agree on the revocable value.
        boolean revocable = isRevocable().booleanValue();
        int revocableHash = revocable ? 1 : 0;
        int withRevocable = (dispositiveStateHash + revocableHash) * 31;
        Date date = this.dueDate;
        int dueDateHash = (((withRevocable + (date != null ? date.hashCode() : 0)) * 31) + Long.hashCode(this.debitAccount)) * 31;
        String number = this.billNumber;
        int billNumberHash = (dueDateHash + (number != null ? number.hashCode() : 0)) * 31;
        UIPaymentData uIPaymentData = this.paymentData;
        int paymentDataHash = (billNumberHash + (uIPaymentData != null ? uIPaymentData.hashCode() : 0)) * 31;
        String progressive = this.entryProgressive;
        int progressiveHash = (paymentDataHash + (progressive != null ? progressive.hashCode() : 0)) * 31;
        Integer year = this.entryYear;
        int yearHash = (progressiveHash + (year != null ? year.hashCode() : 0)) * 31;
        Date booking = this.bookingDate;
        return yearHash + (booking != null ? booking.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UIRav) {
                UIRav other = (UIRav) obj;
                // All twelve fields must match; amount uses Double.compare rather than ==, so two
                // NaN amounts count as equal.
                if (Intrinsics.areEqual(this.entryId, other.entryId) && Double.compare(this.amount, other.amount) == 0 && Intrinsics.areEqual(this.state, other.state) && Intrinsics.areEqual(this.dispositiveState, other.dispositiveState) && isRevocable().booleanValue() == other.isRevocable().booleanValue() && Intrinsics.areEqual(this.dueDate, other.dueDate) && this.debitAccount == other.debitAccount && Intrinsics.areEqual(this.billNumber, other.billNumber) && Intrinsics.areEqual(this.paymentData, other.paymentData) && Intrinsics.areEqual(this.entryProgressive, other.entryProgressive) && Intrinsics.areEqual(this.entryYear, other.entryYear) && Intrinsics.areEqual(this.bookingDate, other.bookingDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
