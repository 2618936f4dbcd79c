/*
 * Holds the data of one SDD mandate as the UI shows it, together with its disposition state and a
 * revocability flag, and lets Android carry it between components inside a Parcel. Every way of
 * creating an instance ends in the full constructor. The no-argument constructor goes through the
 * mask constructor, which swaps in defaults bit by bit; copy swaps in the source's values bit by
 * bit; UISDDCreator rebuilds an instance from parcel data. writeToParcel and createFromParcel must
 * visit the 54 properties in the same order with the same presence flags. equals, hashCode and
 * toString each cover all 54 properties.
 */
package it.torralin.hb3.evmera.ui.sdd;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import common.util.text.outline.Outline;
import app.shared.ui.model.common.revocation.Revocable;
import it.torralin.hb3.evmera.ui.common.UIDispositiveState;
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione;
import it.torralin.hb3.domain.models.sdd.CDMandatoSDD;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements Revocable through isRevocable, which reports the revocable field, and Parcelable
 * through writeToParcel, describeContents and the CREATOR field. The five fields from id through
 * revocable are final and fixed at construction. The other 49 are public and any caller can
 * reassign them. Because equals and hashCode read all of them, an instance changed after being put
 * in a HashSet, or used as a HashMap key, is no longer found there.
 */
public final class UISDD implements Revocable, Parcelable {
    /**
     * Android finds a parcelable type's creator through a public static field named CREATOR, so
     * this field must keep that name and stay non-null. The creator reads data back in the order
     * writeToParcel wrote it.
     */
    public static final Parcelable.Creator<UISDD> CREATOR = new UISDDCreator();
    /**
     * Nullable. A null id is parcelled as a single 0 int and read back as null, and equals treats
     * two null ids as equal.
     */
    public final Long id;
    /**
     * Primitive, so it cannot be null. equals compares it with Double.compare and hashCode with
     * Double.hashCode, and the two agree with each other.
     */
    public final double amount;
    public final CDStatoDisposizione state;
    /**
     * The constructors accept null here, but writeToParcel calls writeToParcel on this value with
     * no presence flag. An instance must therefore hold a non-null value here before it is
     * parcelled. The mask constructor puts a newly built UIDispositiveState in its place when bit
     * 0x8 of the first mask is set.
     */
    public final UIDispositiveState dispositiveState;
    public final boolean revocable;
    /**
     * From here to the end the fields are public and mutable, and nothing in this class checks or
     * normalises values assigned to them directly.
     */
    public Long debitAccount;
    /**
     * Enum property, parcelled by constant name after a presence flag. status, mandateType and
     * relationType are handled the same way.
     */
    public CDMandatoSDD.CDSchemaSDD schema;
    public String creditorId;
    public String mandateCode;
    public String mandateCodeVis;
    public CDMandatoSDD.CDStatoSDD status;
    public String mandateCodeType;
    /**
     * Every constructor and copy store Date objects by reference, so a copy and its source share
     * the same Date instances. Calling setTime on one shows in both.
     */
    public Date signDate;
    public Date cancelDate;
    public Date lastModifiedDate;
    public Date finalDate;
    public String debtorIban;
    public String ibanHolderName;
    public String debtorBic;
    public String debtorName;
    public String debtorAddress;
    public String debtorId;
    public String debtorDebitAccountIban;
    public String finalDebtorName;
    public String finalDebtorId;
    public String creditorName;
    public String creditorAddress;
    public String creditorCountryCode;
    public String countryDescription;
    public String finalCreditorName;
    public String finalCreditorId;
    public String referenceKey;
    public String mandateRequest;
    public String taxCode;
    public String reason;
    public String contractCode;
    public CDMandatoSDD.CDTipoMandatoSDD mandateType;
    public Date insertDate;
    public Date changeDate;
    /**
     * Boxed so it can be null. It is the only Integer property, and it is parcelled as a flag int
     * followed by the value.
     */
    public Integer insertBranch;
    public String insertDescription;
    public String originalCreditorId;
    public String originalMandateCode;
    public String originalMandateCodeVis;
    public CDMandatoSDD.CDTipoRelazioneSDD relationType;
    public Date decRevDate;
    public String relationTypeDescription;
    public String paymentMethod;
    /**
     * Held as a String rather than a Date, so unlike the other date fields it is parcelled with
     * writeString, not writeSerializable.
     */
    public String modRevDate;
    public Date signCancelDate;
    /**
     * Nested parcelable values. Each is written after a presence flag so that null survives the
     * round trip.
     */
    public UIBozzaSDD draft;
    public UIInviatoSDD sent;
    /**
     * Parcelling writes the size and then each element, calling writeToParcel on every one, so
     * elements must be non-null. Whatever List type is stored here, createFromParcel rebuilds an
     * ArrayList. equals still matches afterwards, because List equality compares elements in order
     * and ignores the list class.
     */
    public List<UICondivisioneSDD> sharing;
    /**
     * Last property in every ordering used here: the constructors, the masks (bit 0x200000 of the
     * second mask), equals, hashCode, toString and the parcel layout.
     */
    public boolean hasDifferentDebtorCreditor;

    // Builds a copy of source; a set bit in keepMask/keepMask2 keeps the source's value for that property.
    public static UISDD copy(UISDD source, Long id, double amount, CDStatoDisposizione state,
            UIDispositiveState dispositiveState, boolean revocable, Long debitAccount,
            CDMandatoSDD.CDSchemaSDD schema, String creditorId, String mandateCode, String mandateCodeVis,
            CDMandatoSDD.CDStatoSDD status, String mandateCodeType, Date signDate, Date cancelDate,
            Date lastModifiedDate, Date finalDate, String debtorIban, String ibanHolderName, String debtorBic,
            String debtorName, String debtorAddress, String debtorId, String debtorDebitAccountIban,
            String finalDebtorName, String finalDebtorId, String creditorName, String creditorAddress,
            String creditorCountryCode, String countryDescription, String finalCreditorName, String finalCreditorId,
            String referenceKey, String mandateRequest, String taxCode, String reason, String contractCode,
            CDMandatoSDD.CDTipoMandatoSDD mandateType, Date insertDate, Date changeDate, Integer insertBranch,
            String insertDescription, String originalCreditorId, String originalMandateCode,
            String originalMandateCodeVis, CDMandatoSDD.CDTipoRelazioneSDD relationType, Date decRevDate,
            String relationTypeDescription, String paymentMethod, String modRevDate, Date signCancelDate,
            UIBozzaSDD draft, UIInviatoSDD sent, List sharing, boolean hasDifferentDebtorCreditor, int keepMask,
            int keepMask2) {
        // keepMask covers the first 32 properties in declaration order, one bit each, from id at
        // 0x1 up to referenceKey at 0x80000000. keepMask2 covers the remaining 22. To change only
        // amount, pass keepMask = -3 (every bit set except 0x2) and keepMask2 = 0x3FFFFF (all 22
        // bits set). Every property except amount then comes from source, and amount comes from
        // the argument. An argument whose bit is set is ignored.
        Long newId = (keepMask & 1) != 0 ? source.id : id;
        double newAmount = (keepMask & 2) != 0 ? source.amount : amount;
        CDStatoDisposizione newState = (keepMask & 4) != 0 ? source.state : state;
        UIDispositiveState newDispositiveState;
        if ((keepMask & 8) != 0) {
            newDispositiveState = source.dispositiveState;
        } else {
            newDispositiveState = dispositiveState;
        }
        // Reads through isRevocable rather than the field, unboxing the Boolean it returns. In
        // this class both give the same value.
        boolean newRevocable = (keepMask & 0x10) != 0 ? source.isRevocable().booleanValue() : revocable;
        Long newDebitAccount = (keepMask & 0x20) != 0 ? source.debitAccount : debitAccount;
        CDMandatoSDD.CDSchemaSDD newSchema = (keepMask & 0x40) != 0 ? source.schema : schema;
        String newCreditorId = (keepMask & 0x80) != 0 ? source.creditorId : creditorId;
        String newMandateCode = (keepMask & 0x100) != 0 ? source.mandateCode : mandateCode;
        String newMandateCodeVis = (keepMask & 0x200) != 0 ? source.mandateCodeVis : mandateCodeVis;
        CDMandatoSDD.CDStatoSDD newStatus = (keepMask & 0x400) != 0 ? source.status : status;
        String newMandateCodeType = (keepMask & 0x800) != 0 ? source.mandateCodeType : mandateCodeType;
        Date newSignDate = (keepMask & 0x1000) != 0 ? source.signDate : signDate;
        Date newCancelDate = (keepMask & 0x2000) != 0 ? source.cancelDate : cancelDate;
        Date newLastModifiedDate = (keepMask & 0x4000) != 0 ? source.lastModifiedDate : lastModifiedDate;
        Date newFinalDate = (keepMask & 0x8000) != 0 ? source.finalDate : finalDate;
        String newDebtorIban = (keepMask & 0x10000) != 0 ? source.debtorIban : debtorIban;
        String newIbanHolderName = (keepMask & 0x20000) != 0 ? source.ibanHolderName : ibanHolderName;
        String newDebtorBic = (keepMask & 0x40000) != 0 ? source.debtorBic : debtorBic;
        String newDebtorName = (keepMask & 0x80000) != 0 ? source.debtorName : debtorName;
        String newDebtorAddress = (keepMask & 0x100000) != 0 ? source.debtorAddress : debtorAddress;
        String newDebtorId = (keepMask & 0x200000) != 0 ? source.debtorId : debtorId;
        String newDebtorDebitAccountIban = (keepMask & 0x400000) != 0 ? source.debtorDebitAccountIban
                : debtorDebitAccountIban;
        String newFinalDebtorName = (keepMask & 0x800000) != 0 ? source.finalDebtorName : finalDebtorName;
        String newFinalDebtorId = (keepMask & 0x1000000) != 0 ? source.finalDebtorId : finalDebtorId;
        String newCreditorName = (keepMask & 0x2000000) != 0 ? source.creditorName : creditorName;
        String newCreditorAddress = (keepMask & 0x4000000) != 0 ? source.creditorAddress : creditorAddress;
        String newCreditorCountryCode = (keepMask & 0x8000000) != 0 ? source.creditorCountryCode
                : creditorCountryCode;
        String newCountryDescription = (keepMask & 0x10000000) != 0 ? source.countryDescription
                : countryDescription;
        String newFinalCreditorName = (keepMask & 0x20000000) != 0 ? source.finalCreditorName : finalCreditorName;
        String newFinalCreditorId = (keepMask & 0x40000000) != 0 ? source.finalCreditorId : finalCreditorId;
        // 0x80000000 is the int sign bit, so any negative keepMask keeps source's referenceKey. A
        // keepMask of -1 keeps all 32 first-mask properties.
        String newReferenceKey = (keepMask & 0x80000000) != 0 ? source.referenceKey : referenceKey;
        // keepMask2 restarts at bit 0x1 with mandateRequest. A bit above 0x200000 matches no
        // property and has no effect.
        String newMandateRequest = (keepMask2 & 1) != 0 ? source.mandateRequest : mandateRequest;
        String newTaxCode = (keepMask2 & 2) != 0 ? source.taxCode : taxCode;
        String newReason = (keepMask2 & 4) != 0 ? source.reason : reason;
        String newContractCode = (keepMask2 & 8) != 0 ? source.contractCode : contractCode;
        CDMandatoSDD.CDTipoMandatoSDD newMandateType = (keepMask2 & 0x10) != 0 ? source.mandateType : mandateType;
        Date newInsertDate = (keepMask2 & 0x20) != 0 ? source.insertDate : insertDate;
        Date newChangeDate = (keepMask2 & 0x40) != 0 ? source.changeDate : changeDate;
        Integer newInsertBranch = (keepMask2 & 0x80) != 0 ? source.insertBranch : insertBranch;
        String newInsertDescription = (keepMask2 & 0x100) != 0 ? source.insertDescription : insertDescription;
        String newOriginalCreditorId = (keepMask2 & 0x200) != 0 ? source.originalCreditorId : originalCreditorId;
        String newOriginalMandateCode = (keepMask2 & 0x400) != 0 ? source.originalMandateCode
                : originalMandateCode;
        String newOriginalMandateCodeVis = (keepMask2 & 0x800) != 0 ? source.originalMandateCodeVis
                : originalMandateCodeVis;
        CDMandatoSDD.CDTipoRelazioneSDD newRelationType = (keepMask2 & 0x1000) != 0 ? source.relationType
                : relationType;
        Date newDecRevDate = (keepMask2 & 0x2000) != 0 ? source.decRevDate : decRevDate;
        String newRelationTypeDescription = (keepMask2 & 0x4000) != 0 ? source.relationTypeDescription
                : relationTypeDescription;
        String newPaymentMethod = (keepMask2 & 0x8000) != 0 ? source.paymentMethod : paymentMethod;
        String newModRevDate = (keepMask2 & 0x10000) != 0 ? source.modRevDate : modRevDate;
        Date newSignCancelDate = (keepMask2 & 0x20000) != 0 ? source.signCancelDate : signCancelDate;
        UIBozzaSDD newDraft = (keepMask2 & 0x40000) != 0 ? source.draft : draft;
        UIInviatoSDD newSent = (keepMask2 & 0x80000) != 0 ? source.sent : sent;
        // Keeps or takes the list reference itself, and neither branch copies the list. A copy and
        // its source can therefore share one mutable list.
        List<UICondivisioneSDD> newSharing = (keepMask2 & 0x100000) != 0 ? source.sharing : sharing;
        boolean newHasDifferentDebtorCreditor = (keepMask2 & 0x200000) != 0 ? source.hasDifferentDebtorCreditor
                : hasDifferentDebtorCreditor;
        // The chosen values go straight to the full constructor, which applies no defaults. An
        // unkept null argument therefore stays null, even where the mask constructor would supply
        // a different default, as it does for dispositiveState and revocable.
        return new UISDD(newId, newAmount, newState, newDispositiveState, newRevocable, newDebitAccount, newSchema,
                newCreditorId, newMandateCode, newMandateCodeVis, newStatus, newMandateCodeType, newSignDate,
                newCancelDate, newLastModifiedDate, newFinalDate, newDebtorIban, newIbanHolderName, newDebtorBic,
                newDebtorName, newDebtorAddress, newDebtorId, newDebtorDebitAccountIban, newFinalDebtorName,
                newFinalDebtorId, newCreditorName, newCreditorAddress, newCreditorCountryCode, newCountryDescription,
                newFinalCreditorName, newFinalCreditorId, newReferenceKey, newMandateRequest, newTaxCode, newReason,
                newContractCode, newMandateType, newInsertDate, newChangeDate, newInsertBranch, newInsertDescription,
                newOriginalCreditorId, newOriginalMandateCode, newOriginalMandateCodeVis, newRelationType,
                newDecRevDate, newRelationTypeDescription, newPaymentMethod, newModRevDate, newSignCancelDate,
                newDraft, newSent, newSharing, newHasDifferentDebtorCreditor);
    }

    /**
     * Returns true only when all 54 properties match. This keeps equals consistent with hashCode,
     * which hashes the same properties.
     */
    @Override
    public boolean equals(Object other) {
        // An instance is always equal to itself; this is checked first so the field-by-field
        // comparison is skipped.
        if (this != other) {
            // instanceof is false for null and for other classes. UISDD is final, so no subclass
            // instance can compare equal.
            if (other instanceof UISDD) {
                UISDD uisdd = (UISDD) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the
                // first value. amount uses Double.compare, so two NaN amounts are equal while 0.0
                // and -0.0 are not. Dates compare by their millisecond time, and draft, sent and
                // dispositiveState by their own equals. sharing compares by List equality, element
                // by element in order. The && chain stops at the first mismatch.
                if (Intrinsics.areEqual(this.id, uisdd.id) && Double.compare(this.amount, uisdd.amount) == 0
                        && Intrinsics.areEqual(this.state, uisdd.state)
                        && Intrinsics.areEqual(this.dispositiveState, uisdd.dispositiveState)
                        && isRevocable().booleanValue() == uisdd.isRevocable().booleanValue()
                        && Intrinsics.areEqual(this.debitAccount, uisdd.debitAccount)
                        && Intrinsics.areEqual(this.schema, uisdd.schema)
                        && Intrinsics.areEqual(this.creditorId, uisdd.creditorId)
                        && Intrinsics.areEqual(this.mandateCode, uisdd.mandateCode)
                        && Intrinsics.areEqual(this.mandateCodeVis, uisdd.mandateCodeVis)
                        && Intrinsics.areEqual(this.status, uisdd.status)
                        && Intrinsics.areEqual(this.mandateCodeType, uisdd.mandateCodeType)
                        && Intrinsics.areEqual(this.signDate, uisdd.signDate)
                        && Intrinsics.areEqual(this.cancelDate, uisdd.cancelDate)
                        && Intrinsics.areEqual(this.lastModifiedDate, uisdd.lastModifiedDate)
                        && Intrinsics.areEqual(this.finalDate, uisdd.finalDate)
                        && Intrinsics.areEqual(this.debtorIban, uisdd.debtorIban)
                        && Intrinsics.areEqual(this.ibanHolderName, uisdd.ibanHolderName)
                        && Intrinsics.areEqual(this.debtorBic, uisdd.debtorBic)
                        && Intrinsics.areEqual(this.debtorName, uisdd.debtorName)
                        && Intrinsics.areEqual(this.debtorAddress, uisdd.debtorAddress)
                        && Intrinsics.areEqual(this.debtorId, uisdd.debtorId)
                        && Intrinsics.areEqual(this.debtorDebitAccountIban, uisdd.debtorDebitAccountIban)
                        && Intrinsics.areEqual(this.finalDebtorName, uisdd.finalDebtorName)
                        && Intrinsics.areEqual(this.finalDebtorId, uisdd.finalDebtorId)
                        && Intrinsics.areEqual(this.creditorName, uisdd.creditorName)
                        && Intrinsics.areEqual(this.creditorAddress, uisdd.creditorAddress)
                        && Intrinsics.areEqual(this.creditorCountryCode, uisdd.creditorCountryCode)
                        && Intrinsics.areEqual(this.countryDescription, uisdd.countryDescription)
                        && Intrinsics.areEqual(this.finalCreditorName, uisdd.finalCreditorName)
                        && Intrinsics.areEqual(this.finalCreditorId, uisdd.finalCreditorId)
                        && Intrinsics.areEqual(this.referenceKey, uisdd.referenceKey)
                        && Intrinsics.areEqual(this.mandateRequest, uisdd.mandateRequest)
                        && Intrinsics.areEqual(this.taxCode, uisdd.taxCode)
                        && Intrinsics.areEqual(this.reason, uisdd.reason)
                        && Intrinsics.areEqual(this.contractCode, uisdd.contractCode)
                        && Intrinsics.areEqual(this.mandateType, uisdd.mandateType)
                        && Intrinsics.areEqual(this.insertDate, uisdd.insertDate)
                        && Intrinsics.areEqual(this.changeDate, uisdd.changeDate)
                        && Intrinsics.areEqual(this.insertBranch, uisdd.insertBranch)
                        && Intrinsics.areEqual(this.insertDescription, uisdd.insertDescription)
                        && Intrinsics.areEqual(this.originalCreditorId, uisdd.originalCreditorId)
                        && Intrinsics.areEqual(this.originalMandateCode, uisdd.originalMandateCode)
                        && Intrinsics.areEqual(this.originalMandateCodeVis, uisdd.originalMandateCodeVis)
                        && Intrinsics.areEqual(this.relationType, uisdd.relationType)
                        && Intrinsics.areEqual(this.decRevDate, uisdd.decRevDate)
                        && Intrinsics.areEqual(this.relationTypeDescription, uisdd.relationTypeDescription)
                        && Intrinsics.areEqual(this.paymentMethod, uisdd.paymentMethod)
                        && Intrinsics.areEqual(this.modRevDate, uisdd.modRevDate)
                        && Intrinsics.areEqual(this.signCancelDate, uisdd.signCancelDate)
                        && Intrinsics.areEqual(this.draft, uisdd.draft)
                        && Intrinsics.areEqual(this.sent, uisdd.sent)
                        && Intrinsics.areEqual(this.sharing, uisdd.sharing)
                        && this.hasDifferentDebtorCreditor == uisdd.hasDifferentDebtorCreditor) {
                    return true;
                }
            }
            // Reached for null, for an object that is not a UISDD, or when any property differs.
            return false;
        }
        return true;
    }

    /**
     * Uses the usual 31-multiplier scheme over the same 54 properties that equals compares, in the
     * same order. Each step adds one property's hash and multiplies by 31, and int overflow simply
     * wraps. A null contributes 0, and a boolean contributes 1 or 0.
     */
    @Override
    public int hashCode() {
        Long id = this.id;
        // Double.hashCode(0.0) is 0, but Double.hashCode(-0.0) is Integer.MIN_VALUE; this matches
        // equals, which also tells the two apart. With every reference null, amount 0.0 and both
        // booleans false, every step adds 0 and the final hash is 0.
        int result = ((id != null ? id.hashCode() : 0) * 31 + Double.hashCode(this.amount)) * 31;
        CDStatoDisposizione state = this.state;
        result = (result + (state != null ? state.hashCode() : 0)) * 31;
        UIDispositiveState dispositiveState = this.dispositiveState;
        result = (result + (dispositiveState != null ? dispositiveState.hashCode() : 0)) * 31;
        // Uses isRevocable, as equals does, so both methods see the same value.
        result = (result + (isRevocable().booleanValue() ? 1 : 0)) * 31;
        Long debitAccount = this.debitAccount;
        result = (result + (debitAccount != null ? debitAccount.hashCode() : 0)) * 31;
        CDMandatoSDD.CDSchemaSDD schema = this.schema;
        result = (result + (schema != null ? schema.hashCode() : 0)) * 31;
        String creditorId = this.creditorId;
        result = (result + (creditorId != null ? creditorId.hashCode() : 0)) * 31;
        String mandateCode = this.mandateCode;
        result = (result + (mandateCode != null ? mandateCode.hashCode() : 0)) * 31;
        String mandateCodeVis = this.mandateCodeVis;
        result = (result + (mandateCodeVis != null ? mandateCodeVis.hashCode() : 0)) * 31;
        CDMandatoSDD.CDStatoSDD status = this.status;
        result = (result + (status != null ? status.hashCode() : 0)) * 31;
        String mandateCodeType = this.mandateCodeType;
        result = (result + (mandateCodeType != null ? mandateCodeType.hashCode() : 0)) * 31;
        Date signDate = this.signDate;
        result = (result + (signDate != null ? signDate.hashCode() : 0)) * 31;
        Date cancelDate = this.cancelDate;
        result = (result + (cancelDate != null ? cancelDate.hashCode() : 0)) * 31;
        Date lastModifiedDate = this.lastModifiedDate;
        result = (result + (lastModifiedDate != null ? lastModifiedDate.hashCode() : 0)) * 31;
        Date finalDate = this.finalDate;
        result = (result + (finalDate != null ? finalDate.hashCode() : 0)) * 31;
        String debtorIban = this.debtorIban;
        result = (result + (debtorIban != null ? debtorIban.hashCode() : 0)) * 31;
        String ibanHolderName = this.ibanHolderName;
        result = (result + (ibanHolderName != null ? ibanHolderName.hashCode() : 0)) * 31;
        String debtorBic = this.debtorBic;
        result = (result + (debtorBic != null ? debtorBic.hashCode() : 0)) * 31;
        String debtorName = this.debtorName;
        result = (result + (debtorName != null ? debtorName.hashCode() : 0)) * 31;
        String debtorAddress = this.debtorAddress;
        result = (result + (debtorAddress != null ? debtorAddress.hashCode() : 0)) * 31;
        String debtorId = this.debtorId;
        result = (result + (debtorId != null ? debtorId.hashCode() : 0)) * 31;
        String debtorDebitAccountIban = this.debtorDebitAccountIban;
        result = (result + (debtorDebitAccountIban != null ? debtorDebitAccountIban.hashCode() : 0)) * 31;
        String finalDebtorName = this.finalDebtorName;
        result = (result + (finalDebtorName != null ? finalDebtorName.hashCode() : 0)) * 31;
        String finalDebtorId = this.finalDebtorId;
        result = (result + (finalDebtorId != null ? finalDebtorId.hashCode() : 0)) * 31;
        String creditorName = this.creditorName;
        result = (result + (creditorName != null ? creditorName.hashCode() : 0)) * 31;
        String creditorAddress = this.creditorAddress;
        result = (result + (creditorAddress != null ? creditorAddress.hashCode() : 0)) * 31;
        String creditorCountryCode = this.creditorCountryCode;
        result = (result + (creditorCountryCode != null ? creditorCountryCode.hashCode() : 0)) * 31;
        String countryDescription = this.countryDescription;
        result = (result + (countryDescription != null ? countryDescription.hashCode() : 0)) * 31;
        String finalCreditorName = this.finalCreditorName;
        result = (result + (finalCreditorName != null ? finalCreditorName.hashCode() : 0)) * 31;
        String finalCreditorId = this.finalCreditorId;
        result = (result + (finalCreditorId != null ? finalCreditorId.hashCode() : 0)) * 31;
        String referenceKey = this.referenceKey;
        result = (result + (referenceKey != null ? referenceKey.hashCode() : 0)) * 31;
        String mandateRequest = this.mandateRequest;
        result = (result + (mandateRequest != null ? mandateRequest.hashCode() : 0)) * 31;
        String taxCode = this.taxCode;
        result = (result + (taxCode != null ? taxCode.hashCode() : 0)) * 31;
        String reason = this.reason;
        result = (result + (reason != null ? reason.hashCode() : 0)) * 31;
        String contractCode = this.contractCode;
        result = (result + (contractCode != null ? contractCode.hashCode() : 0)) * 31;
        CDMandatoSDD.CDTipoMandatoSDD mandateType = this.mandateType;
        result = (result + (mandateType != null ? mandateType.hashCode() : 0)) * 31;
        Date insertDate = this.insertDate;
        result = (result + (insertDate != null ? insertDate.hashCode() : 0)) * 31;
        Date changeDate = this.changeDate;
        result = (result + (changeDate != null ? changeDate.hashCode() : 0)) * 31;
        Integer insertBranch = this.insertBranch;
        result = (result + (insertBranch != null ? insertBranch.hashCode() : 0)) * 31;
        String insertDescription = this.insertDescription;
        result = (result + (insertDescription != null ? insertDescription.hashCode() : 0)) * 31;
        String originalCreditorId = this.originalCreditorId;
        result = (result + (originalCreditorId != null ? originalCreditorId.hashCode() : 0)) * 31;
        String originalMandateCode = this.originalMandateCode;
        result = (result + (originalMandateCode != null ? originalMandateCode.hashCode() : 0)) * 31;
        String originalMandateCodeVis = this.originalMandateCodeVis;
        result = (result + (originalMandateCodeVis != null ? originalMandateCodeVis.hashCode() : 0)) * 31;
        CDMandatoSDD.CDTipoRelazioneSDD relationType = this.relationType;
        result = (result + (relationType != null ? relationType.hashCode() : 0)) * 31;
        Date decRevDate = this.decRevDate;
        result = (result + (decRevDate != null ? decRevDate.hashCode() : 0)) * 31;
        String relationTypeDescription = this.relationTypeDescription;
        result = (result + (relationTypeDescription != null ? relationTypeDescription.hashCode() : 0)) * 31;
        String paymentMethod = this.paymentMethod;
        result = (result + (paymentMethod != null ? paymentMethod.hashCode() : 0)) * 31;
        String modRevDate = this.modRevDate;
        result = (result + (modRevDate != null ? modRevDate.hashCode() : 0)) * 31;
        Date signCancelDate = this.signCancelDate;
        result = (result + (signCancelDate != null ? signCancelDate.hashCode() : 0)) * 31;
        UIBozzaSDD draft = this.draft;
        result = (result + (draft != null ? draft.hashCode() : 0)) * 31;
        UIInviatoSDD sent = this.sent;
        result = (result + (sent != null ? sent.hashCode() : 0)) * 31;
        List<UICondivisioneSDD> sharing = this.sharing;
        // List.hashCode combines element hashes in order, so two lists that are equal under
        // List.equals hash alike whatever their class.
        result = (result + (sharing != null ? sharing.hashCode() : 0)) * 31;
        // The last property is added without a further multiplication by 31.
        return result + (this.hasDifferentDebtorCreditor ? 1 : 0);
    }

    @Override
    public String toString() {
        // The printed labels follow a naming separate from the fields. For example, amount is
        // printed as importo and debitAccount as contoValrenex, so for most properties the label
        // differs from the field name.
        StringBuilder sb = Outline.newStringBuilder("UISDD(id=");
        sb.append(this.id);
        sb.append(", importo=");
        sb.append(this.amount);
        sb.append(", state=");
        sb.append(this.state);
        sb.append(", dispositiveState=");
        sb.append(this.dispositiveState);
        sb.append(", revocabile=");
        // Printed through isRevocable, like equals and hashCode.
        sb.append(isRevocable());
        sb.append(", contoValrenex=");
        sb.append(this.debitAccount);
        sb.append(", schema=");
        sb.append(this.schema);
        sb.append(", codiceIdentificativoCreditore=");
        sb.append(this.creditorId);
        sb.append(", codiceMandato=");
        sb.append(this.mandateCode);
        sb.append(", codiceMandatoVis=");
        sb.append(this.mandateCodeVis);
        sb.append(", stato=");
        sb.append(this.status);
        sb.append(", tipoCodiceMandato=");
        sb.append(this.mandateCodeType);
        sb.append(", dataFirma=");
        sb.append(this.signDate);
        sb.append(", dataCancelazione=");
        sb.append(this.cancelDate);
        sb.append(", dataUltimaVariazione=");
        sb.append(this.lastModifiedDate);
        sb.append(", dataFinal=");
        sb.append(this.finalDate);
        sb.append(", ibanDebitore=");
        sb.append(this.debtorIban);
        sb.append(", nominativoIban=");
        sb.append(this.ibanHolderName);
        sb.append(", bicDebitore=");
        sb.append(this.debtorBic);
        sb.append(", nominativoDebitore=");
        sb.append(this.debtorName);
        sb.append(", indirizzoDebitore=");
        sb.append(this.debtorAddress);
        sb.append(", codiceIdentificativoDebitore=");
        sb.append(this.debtorId);
        sb.append(", ibanDebitoreContoValrenex=");
        sb.append(this.debtorDebitAccountIban);
        sb.append(", nomeDebitoreFinale=");
        sb.append(this.finalDebtorName);
        sb.append(", codiceIdentificativoDebitoreFinale=");
        sb.append(this.finalDebtorId);
        sb.append(", nominativoCreditore=");
        sb.append(this.creditorName);
        sb.append(", indirizzoCreditore=");
        sb.append(this.creditorAddress);
        sb.append(", codicePaeseCreditore=");
        sb.append(this.creditorCountryCode);
        sb.append(", descrizionePaese=");
        sb.append(this.countryDescription);
        sb.append(", nomeCreditoreFinale=");
        sb.append(this.finalCreditorName);
        sb.append(", codiceIdentificativoCreditoreFinale=");
        sb.append(this.finalCreditorId);
        sb.append(", chiaveRiferimento=");
        sb.append(this.referenceKey);
        sb.append(", richiestaMandato=");
        sb.append(this.mandateRequest);
        sb.append(", codiceFiscale=");
        sb.append(this.taxCode);
        sb.append(", causale=");
        sb.append(this.reason);
        sb.append(", codiceContratto=");
        sb.append(this.contractCode);
        sb.append(", tipoMandato=");
        sb.append(this.mandateType);
        sb.append(", dataInserimento=");
        sb.append(this.insertDate);
        sb.append(", dataVariazione=");
        sb.append(this.changeDate);
        sb.append(", filialeInserimento=");
        sb.append(this.insertBranch);
        sb.append(", descrizioneInserimento=");
        sb.append(this.insertDescription);
        sb.append(", codiceIdentificativoCreditoreOriginale=");
        sb.append(this.originalCreditorId);
        sb.append(", codiceMandatoOriginale=");
        sb.append(this.originalMandateCode);
        sb.append(", codiceMandatoOriginaleVis=");
        sb.append(this.originalMandateCodeVis);
        sb.append(", tipoRelazione=");
        sb.append(this.relationType);
        sb.append(", dataDecRev=");
        sb.append(this.decRevDate);
        sb.append(", descrizioneTipoRelazione=");
        sb.append(this.relationTypeDescription);
        sb.append(", formaPagamento=");
        sb.append(this.paymentMethod);
        sb.append(", modDataRev=");
        sb.append(this.modRevDate);
        sb.append(", dataFirmaCanc=");
        sb.append(this.signCancelDate);
        sb.append(", bozza=");
        sb.append(this.draft);
        sb.append(", inviato=");
        sb.append(this.sent);
        sb.append(", condivisione=");
        sb.append(this.sharing);
        sb.append(", datiDiversiTraDebitoreECreditore=");
        // Outline.appendLast receives the builder, the final boolean and the closing parenthesis,
        // and produces the returned string.
        return Outline.appendLast(sb, this.hasDifferentDebtorCreditor, ")");
    }

    /**
     * Calls the mask constructor with -1, whose 32 bits are all set, and 4194303, which is
     * 0x3FFFFF with the 22 second-mask bits set, so every positional argument is replaced by its
     * default. The result has id null, amount 0.0, and a new UIDispositiveState built from (null,
     * null, false, 7). revocable is true even though false is passed, hasDifferentDebtorCreditor
     * is false, and every other property is null.
     */
    public UISDD() {
        this(null, 0.0, null, null, false, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, false, -1, 4194303);
    }

    /**
     * Stores every argument as given, with no validation, defaults or copying. It is the only
     * constructor that assigns fields; the mask constructor, copy and createFromParcel all end
     * here. Any property may be null, but writeToParcel needs a non-null dispositiveState.
     */
    public UISDD(Long id, double amount, CDStatoDisposizione state, UIDispositiveState dispositiveState,
            boolean revocable, Long debitAccount, CDMandatoSDD.CDSchemaSDD schema, String creditorId,
            String mandateCode, String mandateCodeVis, CDMandatoSDD.CDStatoSDD status, String mandateCodeType,
            Date signDate, Date cancelDate, Date lastModifiedDate, Date finalDate, String debtorIban,
            String ibanHolderName, String debtorBic, String debtorName, String debtorAddress, String debtorId,
            String debtorDebitAccountIban, String finalDebtorName, String finalDebtorId, String creditorName,
            String creditorAddress, String creditorCountryCode, String countryDescription, String finalCreditorName,
            String finalCreditorId, String referenceKey, String mandateRequest, String taxCode, String reason,
            String contractCode, CDMandatoSDD.CDTipoMandatoSDD mandateType, Date insertDate, Date changeDate,
            Integer insertBranch, String insertDescription, String originalCreditorId, String originalMandateCode,
            String originalMandateCodeVis, CDMandatoSDD.CDTipoRelazioneSDD relationType, Date decRevDate,
            String relationTypeDescription, String paymentMethod, String modRevDate, Date signCancelDate,
            UIBozzaSDD draft, UIInviatoSDD sent, List<UICondivisioneSDD> sharing,
            boolean hasDifferentDebtorCreditor) {
        this.id = id;
        this.amount = amount;
        this.state = state;
        this.dispositiveState = dispositiveState;
        this.revocable = revocable;
        this.debitAccount = debitAccount;
        this.schema = schema;
        this.creditorId = creditorId;
        this.mandateCode = mandateCode;
        this.mandateCodeVis = mandateCodeVis;
        this.status = status;
        this.mandateCodeType = mandateCodeType;
        this.signDate = signDate;
        this.cancelDate = cancelDate;
        this.lastModifiedDate = lastModifiedDate;
        this.finalDate = finalDate;
        this.debtorIban = debtorIban;
        this.ibanHolderName = ibanHolderName;
        this.debtorBic = debtorBic;
        this.debtorName = debtorName;
        this.debtorAddress = debtorAddress;
        this.debtorId = debtorId;
        this.debtorDebitAccountIban = debtorDebitAccountIban;
        this.finalDebtorName = finalDebtorName;
        this.finalDebtorId = finalDebtorId;
        this.creditorName = creditorName;
        this.creditorAddress = creditorAddress;
        this.creditorCountryCode = creditorCountryCode;
        this.countryDescription = countryDescription;
        this.finalCreditorName = finalCreditorName;
        this.finalCreditorId = finalCreditorId;
        this.referenceKey = referenceKey;
        this.mandateRequest = mandateRequest;
        this.taxCode = taxCode;
        this.reason = reason;
        this.contractCode = contractCode;
        this.mandateType = mandateType;
        this.insertDate = insertDate;
        this.changeDate = changeDate;
        this.insertBranch = insertBranch;
        this.insertDescription = insertDescription;
        this.originalCreditorId = originalCreditorId;
        this.originalMandateCode = originalMandateCode;
        this.originalMandateCodeVis = originalMandateCodeVis;
        this.relationType = relationType;
        this.decRevDate = decRevDate;
        this.relationTypeDescription = relationTypeDescription;
        this.paymentMethod = paymentMethod;
        this.modRevDate = modRevDate;
        this.signCancelDate = signCancelDate;
        this.draft = draft;
        this.sent = sent;
        this.sharing = sharing;
        this.hasDifferentDebtorCreditor = hasDifferentDebtorCreditor;
    }

    // A set bit in defaultsMask/defaultsMask2 uses the default value for the matching property.
    public UISDD(Long id, double amount, CDStatoDisposizione state, UIDispositiveState dispositiveState,
            boolean revocable, Long debitAccount, CDMandatoSDD.CDSchemaSDD schema, String creditorId,
            String mandateCode, String mandateCodeVis, CDMandatoSDD.CDStatoSDD status, String mandateCodeType,
            Date signDate, Date cancelDate, Date lastModifiedDate, Date finalDate, String debtorIban,
            String ibanHolderName, String debtorBic, String debtorName, String debtorAddress, String debtorId,
            String debtorDebitAccountIban, String finalDebtorName, String finalDebtorId, String creditorName,
            String creditorAddress, String creditorCountryCode, String countryDescription, String finalCreditorName,
            String finalCreditorId, String referenceKey, String mandateRequest, String taxCode, String reason,
            String contractCode, CDMandatoSDD.CDTipoMandatoSDD mandateType, Date insertDate, Date changeDate,
            Integer insertBranch, String insertDescription, String originalCreditorId, String originalMandateCode,
            String originalMandateCodeVis, CDMandatoSDD.CDTipoRelazioneSDD relationType, Date decRevDate,
            String relationTypeDescription, String paymentMethod, String modRevDate, Date signCancelDate,
            UIBozzaSDD draft, UIInviatoSDD sent, List sharing, boolean hasDifferentDebtorCreditor, int defaultsMask,
            int defaultsMask2) {
        // The bit layout matches copy. defaultsMask covers id at 0x1 through referenceKey at
        // 0x80000000, and defaultsMask2 covers mandateRequest at 0x1 through
        // hasDifferentDebtorCreditor at 0x200000. A set bit replaces the argument with the
        // property's default: null for objects, 0.0 for amount, false for
        // hasDifferentDebtorCreditor, true for revocable, and a newly built UIDispositiveState for
        // dispositiveState. For example, defaultsMask = 0x10 with defaultsMask2 = 0 keeps every
        // argument except revocable, which becomes true.
        this((defaultsMask & 1) != 0 ? null : id, (defaultsMask & 2) != 0 ? 0.0 : amount,
                (defaultsMask & 4) != 0 ? null : state,
                (defaultsMask & 8) != 0 ? new UIDispositiveState(null, null, false, 7) : dispositiveState,
                (defaultsMask & 0x10) != 0 ? true : revocable, (defaultsMask & 0x20) != 0 ? null : debitAccount,
                (defaultsMask & 0x40) != 0 ? null : schema, (defaultsMask & 0x80) != 0 ? null : creditorId,
                (defaultsMask & 0x100) != 0 ? null : mandateCode, (defaultsMask & 0x200) != 0 ? null : mandateCodeVis,
                (defaultsMask & 0x400) != 0 ? null : status, (defaultsMask & 0x800) != 0 ? null : mandateCodeType,
                (defaultsMask & 0x1000) != 0 ? null : signDate, (defaultsMask & 0x2000) != 0 ? null : cancelDate,
                (defaultsMask & 0x4000) != 0 ? null : lastModifiedDate,
                (defaultsMask & 0x8000) != 0 ? null : finalDate, (defaultsMask & 0x10000) != 0 ? null : debtorIban,
                (defaultsMask & 0x20000) != 0 ? null : ibanHolderName,
                (defaultsMask & 0x40000) != 0 ? null : debtorBic, (defaultsMask & 0x80000) != 0 ? null : debtorName,
                (defaultsMask & 0x100000) != 0 ? null : debtorAddress,
                (defaultsMask & 0x200000) != 0 ? null : debtorId,
                (defaultsMask & 0x400000) != 0 ? null : debtorDebitAccountIban,
                (defaultsMask & 0x800000) != 0 ? null : finalDebtorName,
                (defaultsMask & 0x1000000) != 0 ? null : finalDebtorId,
                (defaultsMask & 0x2000000) != 0 ? null : creditorName,
                (defaultsMask & 0x4000000) != 0 ? null : creditorAddress,
                (defaultsMask & 0x8000000) != 0 ? null : creditorCountryCode,
                (defaultsMask & 0x10000000) != 0 ? null : countryDescription,
                (defaultsMask & 0x20000000) != 0 ? null : finalCreditorName,
                (defaultsMask & 0x40000000) != 0 ? null : finalCreditorId,
                (defaultsMask & 0x80000000) != 0 ? null : referenceKey,
                (defaultsMask2 & 1) != 0 ? null : mandateRequest, (defaultsMask2 & 2) != 0 ? null : taxCode,
                (defaultsMask2 & 4) != 0 ? null : reason, (defaultsMask2 & 8) != 0 ? null : contractCode,
                (defaultsMask2 & 0x10) != 0 ? null : mandateType, (defaultsMask2 & 0x20) != 0 ? null : insertDate,
                (defaultsMask2 & 0x40) != 0 ? null : changeDate, (defaultsMask2 & 0x80) != 0 ? null : insertBranch,
                (defaultsMask2 & 0x100) != 0 ? null : insertDescription,
                (defaultsMask2 & 0x200) != 0 ? null : originalCreditorId,
                (defaultsMask2 & 0x400) != 0 ? null : originalMandateCode,
                (defaultsMask2 & 0x800) != 0 ? null : originalMandateCodeVis,
                (defaultsMask2 & 0x1000) != 0 ? null : relationType,
                (defaultsMask2 & 0x2000) != 0 ? null : decRevDate,
                (defaultsMask2 & 0x4000) != 0 ? null : relationTypeDescription,
                (defaultsMask2 & 0x8000) != 0 ? null : paymentMethod,
                (defaultsMask2 & 0x10000) != 0 ? null : modRevDate,
                (defaultsMask2 & 0x20000) != 0 ? null : signCancelDate,
                (defaultsMask2 & 0x40000) != 0 ? null : draft, (defaultsMask2 & 0x80000) != 0 ? null : sent,
                (defaultsMask2 & 0x100000) != 0 ? null : sharing,
                (defaultsMask2 & 0x200000) != 0 ? false : hasDifferentDebtorCreditor);
    }

    /**
     * Returns the revocable field boxed as a Boolean. Callers in this class unbox it with
     * booleanValue, which cannot fail because autoboxing a boolean never yields null.
     */
    @Override
    public Boolean isRevocable() {
        return this.revocable;
    }

    /**
     * 0 tells Android the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 54 properties in declaration order; flags is not used. Nullable Longs, the
     * Integer, enums, draft and sent are each preceded by an int flag: 1 for present, 0 for null.
     * Strings and dates carry no flag of their own. createFromParcel reads the same sequence, so
     * adding, removing or reordering a write here without the matching read shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Long id = this.id;
        // createFromParcel reads an int and, when it is nonzero, a long, so writeFlaggedLong with
        // 1 must emit that pair. A null id writes only the int 0, and no long follows.
        if (id != null) {
            Outline.writeFlaggedLong(parcel, 1, id);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeDouble(this.amount);
        CDStatoDisposizione state = this.state;
        // Enums travel by constant name and are read back with Enum.valueOf. Renaming or removing
        // a constant makes data written before the change unreadable, because valueOf throws
        // IllegalArgumentException for an unknown name.
        if (state != null) {
            parcel.writeInt(1);
            parcel.writeString(state.name());
        } else {
            parcel.writeInt(0);
        }
        // Must be non-null here: it is written with no presence flag, and createFromParcel reads
        // it unconditionally at this position.
        this.dispositiveState.writeToParcel(parcel, 0);
        // Booleans are stored as ints, 1 for true and 0 for false. The reader takes any nonzero
        // value as true.
        parcel.writeInt(this.revocable ? 1 : 0);
        Long debitAccount = this.debitAccount;
        if (debitAccount != null) {
            Outline.writeFlaggedLong(parcel, 1, debitAccount);
        } else {
            parcel.writeInt(0);
        }
        CDMandatoSDD.CDSchemaSDD schema = this.schema;
        if (schema != null) {
            parcel.writeInt(1);
            parcel.writeString(schema.name());
        } else {
            parcel.writeInt(0);
        }
        // writeString accepts null and readString returns it as null, so strings need no separate
        // flag.
        parcel.writeString(this.creditorId);
        parcel.writeString(this.mandateCode);
        parcel.writeString(this.mandateCodeVis);
        CDMandatoSDD.CDStatoSDD status = this.status;
        if (status != null) {
            parcel.writeInt(1);
            parcel.writeString(status.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.mandateCodeType);
        // Dates go through Java serialization. At the same position, the reader casts the result
        // of readSerializable back to Date.
        parcel.writeSerializable(this.signDate);
        parcel.writeSerializable(this.cancelDate);
        parcel.writeSerializable(this.lastModifiedDate);
        parcel.writeSerializable(this.finalDate);
        parcel.writeString(this.debtorIban);
        parcel.writeString(this.ibanHolderName);
        parcel.writeString(this.debtorBic);
        parcel.writeString(this.debtorName);
        parcel.writeString(this.debtorAddress);
        parcel.writeString(this.debtorId);
        parcel.writeString(this.debtorDebitAccountIban);
        parcel.writeString(this.finalDebtorName);
        parcel.writeString(this.finalDebtorId);
        parcel.writeString(this.creditorName);
        parcel.writeString(this.creditorAddress);
        parcel.writeString(this.creditorCountryCode);
        parcel.writeString(this.countryDescription);
        parcel.writeString(this.finalCreditorName);
        parcel.writeString(this.finalCreditorId);
        parcel.writeString(this.referenceKey);
        parcel.writeString(this.mandateRequest);
        parcel.writeString(this.taxCode);
        parcel.writeString(this.reason);
        parcel.writeString(this.contractCode);
        CDMandatoSDD.CDTipoMandatoSDD mandateType = this.mandateType;
        if (mandateType != null) {
            parcel.writeInt(1);
            parcel.writeString(mandateType.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeSerializable(this.insertDate);
        parcel.writeSerializable(this.changeDate);
        // The Integer uses the same flag-then-value pair as the Longs but with an int value, so
        // the reader calls readInt twice.
        Integer insertBranch = this.insertBranch;
        if (insertBranch != null) {
            Outline.writeFlaggedInt(parcel, 1, insertBranch);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.insertDescription);
        parcel.writeString(this.originalCreditorId);
        parcel.writeString(this.originalMandateCode);
        parcel.writeString(this.originalMandateCodeVis);
        CDMandatoSDD.CDTipoRelazioneSDD relationType = this.relationType;
        if (relationType != null) {
            parcel.writeInt(1);
            parcel.writeString(relationType.name());
        } else {
            parcel.writeInt(0);
        }
        parcel.writeSerializable(this.decRevDate);
        parcel.writeString(this.relationTypeDescription);
        parcel.writeString(this.paymentMethod);
        parcel.writeString(this.modRevDate);
        parcel.writeSerializable(this.signCancelDate);
        UIBozzaSDD draft = this.draft;
        // Writes flag 1, then the nested object's own layout. The reader calls UIBozzaSDD.CREATOR
        // only when the flag is nonzero, so that creator must read exactly what draft writes.
        if (draft != null) {
            parcel.writeInt(1);
            draft.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        UIInviatoSDD sent = this.sent;
        if (sent != null) {
            parcel.writeInt(1);
            sent.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        List<UICondivisioneSDD> sharing = this.sharing;
        // The layout is flag, size, then each element's own parcel data, with no flag per element.
        // A null list writes only the flag 0, while an empty list writes 1 and a size of 0, so
        // null and empty stay distinct after reading.
        if (sharing != null) {
            parcel.writeInt(1);
            parcel.writeInt(sharing.size());
            for (UICondivisioneSDD condivisione : sharing) {
                condivisione.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // Last value in the parcel; the reader's final readInt must match it.
        parcel.writeInt(this.hasDifferentDebtorCreditor ? 1 : 0);
    }

    /**
     * Reads the values in exactly the order writeToParcel writes them and passes them to the full
     * constructor, so none of the mask constructor's defaults apply.
     */
    public static final class UISDDCreator implements Parcelable.Creator<UISDD> {
        @Override
        public UISDD createFromParcel(Parcel in) {
            // Java evaluates the flag readInt before choosing a branch, so the long is read only
            // after a nonzero flag, matching the writer's pair.
            Long id = in.readInt() != 0 ? Long.valueOf(in.readLong()) : null;
            double amount = in.readDouble();
            // Enum.valueOf throws IllegalArgumentException if the name is not a constant of the
            // enum.
            CDStatoDisposizione state = in.readInt() != 0
                    ? Enum.valueOf(CDStatoDisposizione.class, in.readString()) : null;
            // Read unconditionally, because the writer puts no flag before it.
            UIDispositiveState dispositiveState = UIDispositiveState.CREATOR.createFromParcel(in);
            // Any nonzero int counts as true.
            boolean revocable = in.readInt() != 0;
            Long debitAccount = in.readInt() != 0 ? Long.valueOf(in.readLong()) : null;
            CDMandatoSDD.CDSchemaSDD schema = in.readInt() != 0
                    ? Enum.valueOf(CDMandatoSDD.CDSchemaSDD.class, in.readString()) : null;
            String creditorId = in.readString();
            String mandateCode = in.readString();
            String mandateCodeVis = in.readString();
            CDMandatoSDD.CDStatoSDD status = in.readInt() != 0
                    ? Enum.valueOf(CDMandatoSDD.CDStatoSDD.class, in.readString()) : null;
            String mandateCodeType = in.readString();
            // readSerializable returns an Object, and the cast holds because the writer stores a
            // Date at this position.
            Date signDate = (Date) in.readSerializable();
            Date cancelDate = (Date) in.readSerializable();
            Date lastModifiedDate = (Date) in.readSerializable();
            Date finalDate = (Date) in.readSerializable();
            String debtorIban = in.readString();
            String ibanHolderName = in.readString();
            String debtorBic = in.readString();
            String debtorName = in.readString();
            String debtorAddress = in.readString();
            String debtorId = in.readString();
            String debtorDebitAccountIban = in.readString();
            String finalDebtorName = in.readString();
            String finalDebtorId = in.readString();
            String creditorName = in.readString();
            String creditorAddress = in.readString();
            String creditorCountryCode = in.readString();
            String countryDescription = in.readString();
            String finalCreditorName = in.readString();
            String finalCreditorId = in.readString();
            String referenceKey = in.readString();
            String mandateRequest = in.readString();
            String taxCode = in.readString();
            String reason = in.readString();
            String contractCode = in.readString();
            CDMandatoSDD.CDTipoMandatoSDD mandateType = in.readInt() != 0
                    ? Enum.valueOf(CDMandatoSDD.CDTipoMandatoSDD.class, in.readString()) : null;
            Date insertDate = (Date) in.readSerializable();
            Date changeDate = (Date) in.readSerializable();
            // Two readInt calls: first the flag, then the value when the flag is nonzero.
            Integer insertBranch = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            String insertDescription = in.readString();
            String originalCreditorId = in.readString();
            String originalMandateCode = in.readString();
            String originalMandateCodeVis = in.readString();
            CDMandatoSDD.CDTipoRelazioneSDD relationType = in.readInt() != 0
                    ? Enum.valueOf(CDMandatoSDD.CDTipoRelazioneSDD.class, in.readString()) : null;
            Date decRevDate = (Date) in.readSerializable();
            String relationTypeDescription = in.readString();
            String paymentMethod = in.readString();
            String modRevDate = in.readString();
            Date signCancelDate = (Date) in.readSerializable();
            // The flag decides whether the nested creator reads anything; for null, only the flag
            // was consumed.
            UIBozzaSDD draft = in.readInt() != 0 ? UIBozzaSDD.CREATOR.createFromParcel(in) : null;
            UIInviatoSDD sent = in.readInt() != 0 ? UIInviatoSDD.CREATOR.createFromParcel(in) : null;
            ArrayList<UICondivisioneSDD> sharing;
            // A zero flag means the writer stored null and wrote no size.
            if (in.readInt() != 0) {
                int size = in.readInt();
                // Capacity is set to the written size, which came from sharing.size() and so is
                // not negative.
                sharing = new ArrayList<>(size);
                // Counts size down to 0, reading one element per pass. For size 3 it reads three
                // elements, with size taking the values 3, 2 and 1. With size 0 the loop does not
                // run and the result is an empty ArrayList.
                for (; size != 0; size--) {
                    sharing.add(UICondivisioneSDD.CREATOR.createFromParcel(in));
                }
            } else {
                sharing = null;
            }
            // Final value of the layout.
            boolean hasDifferentDebtorCreditor = in.readInt() != 0;
            // Builds the instance through the full constructor, with the same argument order as
            // the other creation paths.
            return new UISDD(id, amount, state, dispositiveState, revocable, debitAccount, schema, creditorId,
                    mandateCode, mandateCodeVis, status, mandateCodeType, signDate, cancelDate, lastModifiedDate,
                    finalDate, debtorIban, ibanHolderName, debtorBic, debtorName, debtorAddress, debtorId,
                    debtorDebitAccountIban, finalDebtorName, finalDebtorId, creditorName, creditorAddress,
                    creditorCountryCode, countryDescription, finalCreditorName, finalCreditorId, referenceKey,
                    mandateRequest, taxCode, reason, contractCode, mandateType, insertDate, changeDate, insertBranch,
                    insertDescription, originalCreditorId, originalMandateCode, originalMandateCodeVis, relationType,
                    decRevDate, relationTypeDescription, paymentMethod, modRevDate, signCancelDate, draft, sent,
                    sharing, hasDifferentDebtorCreditor);
        }

        /**
         * Required by Parcelable.Creator for arrays; every slot of the new array starts as null.
         */
        @Override
        public UISDD[] newArray(int size) {
            return new UISDD[size];
        }
    }
}
