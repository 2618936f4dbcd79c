/*
 * Holds one cardless withdrawal as a value object with final fields that can be compared, copied
 * with chosen fields replaced, and passed between Android components as a Parcelable. Every
 * construction path ends in the 17-argument constructor, which rejects a null dispositiveState.
 * The masked constructor and copy$default pick each field by bit before they delegate to it.
 * writeToParcel and UIPrelievoCardlessCreator.createFromParcel share one field order and null-flag
 * layout, so a change to either must be mirrored in the other. The nested relationship is written
 * and read inside the same stream through its own Parcelable methods.
 */
package it.torralin.hb3.evmera.ui.prelievocardless;

import android.os.Parcel;
import android.os.Parcelable;

import app.shared.ui.model.common.revocation.Revocable;

import kotlin.jvm.internal.Intrinsics;

import it.torralin.hb3.evmera.ui.common.UIDispositiveState;
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;

import java.util.Date;
import java.util.Objects;

public final class UIPrelievoCardless implements Revocable, Parcelable {

    /**
     * Assigned once in the static initializer; Android reads this public static field to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<UIPrelievoCardless> CREATOR;
    public final Long id;
    public final double amount;
    /**
     * Parcelled by constant name, so renaming a CDStatoDisposizione constant makes parcels written
     * before the rename fail in Enum.valueOf when read.
     */
    public final CDStatoDisposizione state;
    /**
     * The only field null-checked at construction; writeToParcel relies on that and writes it
     * without a presence flag.
     */
    public final UIDispositiveState dispositiveState;

    /**
     * Boxes the primitive revocable field, so the result is never null; equals, hashCode, toString
     * and copy$default all read the flag through this method.
     */
    @Override // Revocable
    public final Boolean isRevocable() {
        return Boolean.valueOf(this.revocable);
    }

    public final boolean revocable;
    /**
     * Primitive, so it is never absent; the masked constructor uses -1 as its default.
     */
    public final long debitAccount;
    public final String iban;
    public final String currency;
    public final String selfServiceContractCode;
    public final UIRapportoPrelievoCardless relationship;
    public final Integer status;
    public final String qrCode;
    public final Long returnCode;
    public final String description;
    public final Integer receiptType;
    public final String notificationReading;
    /**
     * Parcelled with writeSerializable rather than a flag, and compared with Date.equals, which
     * compares the millisecond instant.
     */
    public final Date expiryDate;

    /**
     * Each set bit in mask keeps the source's value for one field, and a clear bit takes the
     * argument. Bit 1 is id, bit 2 is amount, and so on by constructor order up to bit 65536 for
     * expiryDate. For example, mask 65535 (every bit except 65536) copies everything from source
     * except expiryDate, which then takes the expiryDate argument.
     */
    public static UIPrelievoCardless copy$default(UIPrelievoCardless source, Long id, double amount, CDStatoDisposizione state, UIDispositiveState dispositiveState, boolean revocable, long debitAccount, String iban, String currency, String selfServiceContractCode, UIRapportoPrelievoCardless relationship, Integer status, String qrCode, Long returnCode, String description, Integer receiptType, String notificationReading, Date expiryDate, int mask) {
        Long newId = (mask & 1) != 0 ? source.id : id;
        double newAmount = (mask & 2) != 0 ? source.amount : amount;
        // The state, receipt type, notification reading and expiry date arguments are taken when their bits are clear
        CDStatoDisposizione newState = (mask & 4) != 0 ? source.state : state;
        UIDispositiveState newDispositiveState = (mask & 8) != 0 ? source.dispositiveState : dispositiveState;
        // Takes the source's flag through isRevocable(), which unboxes the same revocable field.
        boolean newRevocable = (mask & 16) != 0 ? source.isRevocable().booleanValue() : revocable;
        long newDebitAccount = (mask & 32) != 0 ? source.debitAccount : debitAccount;
        String newIban = (mask & 64) != 0 ? source.iban : iban;
        String newCurrency = (mask & 128) != 0 ? source.currency : currency;
        String newSelfServiceContractCode = (mask & 256) != 0 ? source.selfServiceContractCode : selfServiceContractCode;
        UIRapportoPrelievoCardless newRelationship = (mask & 512) != 0 ? source.relationship : relationship;
        Integer newStatus = (mask & 1024) != 0 ? source.status : status;
        String newQrCode = (mask & 2048) != 0 ? source.qrCode : qrCode;
        Long newReturnCode = (mask & 4096) != 0 ? source.returnCode : returnCode;
        String newDescription = (mask & 8192) != 0 ? source.description : description;
        Integer newReceiptType = (mask & 16384) != 0 ? source.receiptType : receiptType;
        String newNotificationReading = (32768 & mask) != 0 ? source.notificationReading : notificationReading;
        Date newExpiryDate = (mask & 65536) != 0 ? source.expiryDate : expiryDate;
        Objects.requireNonNull(source);
        // Runs after the mask is applied, so a null dispositiveState argument passes when bit 8 is
        // set, because the source's non-null value replaces it.
        Intrinsics.checkNotNullParameter(newDispositiveState, "dispositiveState");
        return new UIPrelievoCardless(newId, newAmount, newState, newDispositiveState, newRevocable, newDebitAccount, newIban, newCurrency, newSelfServiceContractCode, newRelationship, newStatus, newQrCode, newReturnCode, newDescription, newReceiptType, newNotificationReading, newExpiryDate);
    }

    /**
     * Compares the same 17 fields that hashCode folds, so equal objects hash alike.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UIPrelievoCardless) {
                UIPrelievoCardless other = (UIPrelievoCardless) obj;
                // Intrinsics.areEqual treats two nulls as equal. Amount uses Double.compare, so
                // two NaN amounts are equal and 0.0 differs from -0.0, which matches
                // Double.hashCode in hashCode.
                if (Intrinsics.areEqual(this.id, other.id) && Double.compare(this.amount, other.amount) == 0 && Intrinsics.areEqual(this.state, other.state) && Intrinsics.areEqual(this.dispositiveState, other.dispositiveState) && isRevocable().booleanValue() == other.isRevocable().booleanValue() && this.debitAccount == other.debitAccount && Intrinsics.areEqual(this.iban, other.iban) && Intrinsics.areEqual(this.currency, other.currency) && Intrinsics.areEqual(this.selfServiceContractCode, other.selfServiceContractCode) && Intrinsics.areEqual(this.relationship, other.relationship) && Intrinsics.areEqual(this.status, other.status) && Intrinsics.areEqual(this.qrCode, other.qrCode) && Intrinsics.areEqual(this.returnCode, other.returnCode) && Intrinsics.areEqual(this.description, other.description) && Intrinsics.areEqual(this.receiptType, other.receiptType) && Intrinsics.areEqual(this.notificationReading, other.notificationReading) && Intrinsics.areEqual(this.expiryDate, other.expiryDate)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order as h = h * 31 + fieldHash, with 0 for a null field and
     * 1 or 0 for revocable; int overflow simply wraps. For example, id = 2 and amount 0.0 give 2 *
     * 31 + Double.hashCode(0.0) = 62 + 0 = 62 before the next multiply by 31.
     */
    public int hashCode() {
        Long id = this.id;
        int i = 0;
        int afterAmount = (((id != null ? id.hashCode() : 0) * 31) + Double.hashCode(this.amount)) * 31;
        CDStatoDisposizione state = this.state;
        int afterState = (afterAmount + (state != null ? state.hashCode() : 0)) * 31;
        UIDispositiveState dispositiveState = this.dispositiveState;
        int afterDispositiveState = (afterState + (dispositiveState != null ? dispositiveState.hashCode() : 0)) * 31;
        boolean revocable = isRevocable().booleanValue();
        if (revocable) {
            revocable = true;
        }
        int afterDebitAccount = (((afterDispositiveState + (revocable ? 1 : 0)) * 31) + Long.hashCode(this.debitAccount)) * 31;
        String iban = this.iban;
        int afterIban = (afterDebitAccount + (iban != null ? iban.hashCode() : 0)) * 31;
        String currency = this.currency;
        int afterCurrency = (afterIban + (currency != null ? currency.hashCode() : 0)) * 31;
        String selfServiceContractCode = this.selfServiceContractCode;
        int afterContractCode = (afterCurrency + (selfServiceContractCode != null ? selfServiceContractCode.hashCode() : 0)) * 31;
        UIRapportoPrelievoCardless relationship = this.relationship;
        int afterRelationship = (afterContractCode + (relationship != null ? relationship.hashCode() : 0)) * 31;
        Integer status = this.status;
        int afterStatus = (afterRelationship + (status != null ? status.hashCode() : 0)) * 31;
        String qrCode = this.qrCode;
        int afterQrCode = (afterStatus + (qrCode != null ? qrCode.hashCode() : 0)) * 31;
        Long returnCode = this.returnCode;
        int afterReturnCode = (afterQrCode + (returnCode != null ? returnCode.hashCode() : 0)) * 31;
        String description = this.description;
        int afterDescription = (afterReturnCode + (description != null ? description.hashCode() : 0)) * 31;
        Integer receiptType = this.receiptType;
        int afterReceiptType = (afterDescription + (receiptType != null ? receiptType.hashCode() : 0)) * 31;
        String notificationReading = this.notificationReading;
        int afterNotificationReading = (afterReceiptType + (notificationReading != null ? notificationReading.hashCode() : 0)) * 31;
        Date date = this.expiryDate;
        if (date != null) {
            i = date.hashCode();
        }
        return afterNotificationReading + i;
    }

    /**
     * Labels use Italian names (importo, revocabile, divisa and so on) rather than the Java field
     * names, so the text shows these labels.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("UIPrelievoCardless(id=");
        builder.append(this.id);
        builder.append(", importo=");
        builder.append(this.amount);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", dispositiveState=");
        builder.append(this.dispositiveState);
        builder.append(", revocabile=");
        builder.append(isRevocable());
        builder.append(", contoValrenex=");
        builder.append(this.debitAccount);
        builder.append(", iban=");
        builder.append(this.iban);
        builder.append(", divisa=");
        builder.append(this.currency);
        builder.append(", codiceContrattoSelfService=");
        builder.append(this.selfServiceContractCode);
        builder.append(", rapporto=");
        builder.append(this.relationship);
        builder.append(", stato=");
        builder.append(this.status);
        builder.append(", qrCode=");
        builder.append(this.qrCode);
        builder.append(", returnCode=");
        builder.append(this.returnCode);
        builder.append(", descrizione=");
        builder.append(this.description);
        builder.append(", tipoScontrino=");
        builder.append(this.receiptType);
        builder.append(", letturaNotifica=");
        builder.append(this.notificationReading);
        builder.append(", dataScadenza=");
        builder.append(this.expiryDate);
        builder.append(")");
        return builder.toString();
    }

    /**
     * 131071 is 2^17 - 1, which sets all 17 field bits. Every argument here is therefore ignored
     * and each field takes the masked constructor's default: null where nullable, amount 0.0, a
     * new UIDispositiveState, revocable true, debitAccount -1 and receiptType 3.
     */
    public UIPrelievoCardless() {
        this(null, 0.0, null, null, false, 0L, null, null, null, null, null, null, null, null, null, null, null, 131071);
    }

    /**
     * All other constructors, copy$default and the parcel creator end here. Only dispositiveState
     * is null-checked, and the Date and relationship references are stored as passed.
     */
    public UIPrelievoCardless(Long id, double amount, CDStatoDisposizione state, UIDispositiveState dispositiveState, boolean revocable, long debitAccount, String iban, String currency, String selfServiceContractCode, UIRapportoPrelievoCardless relationship, Integer status, String qrCode, Long returnCode, String description, Integer receiptType, String notificationReading, Date expiryDate) {
        Intrinsics.checkNotNullParameter(dispositiveState, "dispositiveState");
        this.id = id;
        this.amount = amount;
        this.state = state;
        this.dispositiveState = dispositiveState;
        this.revocable = revocable;
        this.debitAccount = debitAccount;
        this.iban = iban;
        this.currency = currency;
        this.selfServiceContractCode = selfServiceContractCode;
        this.relationship = relationship;
        this.status = status;
        this.qrCode = qrCode;
        this.returnCode = returnCode;
        this.description = description;
        this.receiptType = receiptType;
        this.notificationReading = notificationReading;
        this.expiryDate = expiryDate;
    }

    /**
     * Bits follow parameter order, from 1 for id up to 65536 for expiryDate, and a set bit
     * replaces that argument with a default; in copy$default a set bit keeps the source value
     * instead. For example, mask 16 | 32 = 48 gives revocable true and debitAccount -1 and keeps
     * every other argument.
     */
    public UIPrelievoCardless(Long id, double amount, CDStatoDisposizione state, UIDispositiveState dispositiveState, boolean revocable, long debitAccount, String iban, String currency, String selfServiceContractCode, UIRapportoPrelievoCardless relationship, Integer status, String qrCode, Long returnCode, String description, Integer receiptType, String notificationReading, Date expiryDate, int mask) {
        // A null dispositiveState gets through only when bit 8 is set, because the delegated
        // constructor checks the value after this substitution.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? 0.0d : amount, (mask & 4) != 0 ? null : state, (mask & 8) != 0 ? new UIDispositiveState(null, null, false, 7) : dispositiveState, (mask & 16) != 0 ? true : revocable, (mask & 32) != 0 ? -1L : debitAccount, (mask & 64) != 0 ? null : iban, (mask & 128) != 0 ? null : currency, (mask & 256) != 0 ? null : selfServiceContractCode, (mask & 512) != 0 ? null : relationship, (mask & 1024) != 0 ? null : status, (mask & 2048) != 0 ? null : qrCode, (mask & 4096) != 0 ? null : returnCode, (mask & 8192) != 0 ? null : description, (mask & 16384) != 0 ? Integer.valueOf(3) : receiptType, (mask & 32768) != 0 ? null : notificationReading, (mask & 65536) != 0 ? null : expiryDate);
        int ibanMask = mask & 64;
        int currencyMask = mask & 128;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * A nullable boxed value, the enum and the relationship are each preceded by an int flag, 1
     * when present and 0 when null, and the value follows only when present. Strings go straight
     * through writeString, which carries null by itself. For example, id = 5 writes int 1 then
     * long 5, while a null id writes only int 0.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Long id = this.id;
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeLong(id);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeDouble(this.amount);
        CDStatoDisposizione state = this.state;
        if (state != null) {
            parcel.writeInt(1);
            // Read back with Enum.valueOf, which throws if no constant has this name.
            parcel.writeString(state.name());
        } else {
            parcel.writeInt(0);
        }
        // No presence flag here; the reader calls UIDispositiveState.CREATOR directly at this same
        // position.
        this.dispositiveState.writeToParcel(parcel, 0);
        // Written as 1 or 0 and read back as readInt() != 0.
        parcel.writeInt(this.revocable ? 1 : 0);
        parcel.writeLong(this.debitAccount);
        parcel.writeString(this.iban);
        parcel.writeString(this.currency);
        parcel.writeString(this.selfServiceContractCode);
        UIRapportoPrelievoCardless relationship = this.relationship;
        if (relationship != null) {
            parcel.writeInt(1);
            // The relationship's own fields follow inline after the flag, in the layout set by
            // UIRapportoPrelievoCardless.writeToParcel.
            relationship.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Integer status = this.status;
        if (status != null) {
            parcel.writeInt(1);
            parcel.writeInt(status);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.qrCode);
        Long returnCode = this.returnCode;
        if (returnCode != null) {
            parcel.writeInt(1);
            parcel.writeLong(returnCode);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.description);
        Integer receiptType = this.receiptType;
        if (receiptType != null) {
            parcel.writeInt(1);
            parcel.writeInt(receiptType);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.notificationReading);
        // readSerializable gives back null for a null Date, so this field needs no flag.
        parcel.writeSerializable(this.expiryDate);
    }

    static {
        CREATOR = new UIPrelievoCardlessCreator();
    }

    /**
     * Reads each value in exactly the order writeToParcel wrote it.
     */
    public static final class UIPrelievoCardlessCreator implements Parcelable.Creator<UIPrelievoCardless> {
        @Override // android.os.Parcelable.Creator
        public UIPrelievoCardless createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates constructor arguments left to right, so each readInt flag is consumed
            // just before the value it guards. Reordering these arguments, or the writes, shifts
            // the stream, and every later field is read from the wrong bytes.
            return new UIPrelievoCardless(parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readDouble(), parcel.readInt() != 0 ? Enum.valueOf(CDStatoDisposizione.class, parcel.readString()) : null, UIDispositiveState.CREATOR.createFromParcel(parcel), parcel.readInt() != 0, parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0 ? UIRapportoPrelievoCardless.CREATOR.createFromParcel(parcel) : null, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readInt() != 0 ? Long.valueOf(parcel.readLong()) : null, parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), (Date) parcel.readSerializable());
        }

        @Override // android.os.Parcelable.Creator
        public UIPrelievoCardless[] newArray(int i) {
            return new UIPrelievoCardless[i];
        }
    }
}
