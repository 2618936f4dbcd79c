/*
 * Holds one phone recharge record as 26 final, nullable fields and implements DataModel. Values
 * enter through the 26-argument constructor, either directly or through the bitmask constructor,
 * which first replaces selected arguments with null. The no-argument constructor uses that mask
 * path to build a record with every field null. equals, hashCode and toString all walk the fields
 * in the constructor's parameter order rather than their declaration order. A new field therefore
 * has to go into all four places at the same position to keep them consistent.
 */
package app.phone.recharge.v1;

import java.time.OffsetDateTime;

import java.util.List;

import app.domain.models.DataModel;
import app.core.shared.domain.models.Sharing;
import app.core.shared.domain.models.bozza.BozzaInfo;
import app.core.shared.domain.models.f24.F24Sent;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneRecharge implements DataModel {
    /**
     * Declaration order here differs from the constructor's parameter order, and the parameter
     * order is the one that equals, hashCode and toString follow.
     */
    public final OffsetDateTime accountingDate;
    public final String beneficiaryName;
    public final Long beneficiaryContactId;
    public final String carrierName;
    public final BozzaInfo draft;
    public final Long accountCode;
    public final String currency;
    public final Long linkedOneClickId;
    public final Long linkedDraftId;
    public final String mobileNumber;
    public final Double operationFee;
    public final String operationId;
    public final Long rechargeId;
    public final String rechargeStatus;
    public final Double rechargeAmount;
    public final String rrn;
    public final Integer rrnYear;
    public final OffsetDateTime valueDate;
    public final Integer institutionCode;
    public final F24Sent sent;
    public final String userCode;
    public final List<Sharing> sharing;
    public final OffsetDateTime responseDateTime;
    public final String siaCode;
    public final Double totalCharge;
    public final Double serviceFee;

    /**
     * Passes 26 nulls plus the mask 67108863, which is 2^26 − 1 and so has bits 0 through 25 set,
     * one for each argument of the mask constructor. Every field therefore ends up null by both
     * routes: each argument is null and each is also masked.
     */
    public PhoneRecharge() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, 67108863);
    }

    /**
     * Stores every argument as given, with no null checks or validation, so any subset of fields
     * may be null. The sharing list reference is kept as passed. The Doubles rechargeAmount,
     * totalCharge, serviceFee and operationFee are set independently, and nothing here ties one to
     * another.
     */
    public PhoneRecharge(Long rechargeId, BozzaInfo draft, F24Sent sent, String rrn, Integer institutionCode, String userCode, Long accountCode, Double rechargeAmount, Double totalCharge, Double serviceFee, Double operationFee, List<Sharing> sharing, OffsetDateTime accountingDate, OffsetDateTime valueDate, String mobileNumber, Long beneficiaryContactId, String beneficiaryName, String rechargeStatus, String carrierName, String siaCode, Long linkedDraftId, Integer rrnYear, OffsetDateTime responseDateTime, String currency, String operationId, Long linkedOneClickId) {
        this.rechargeId = rechargeId;
        this.draft = draft;
        this.sent = sent;
        this.rrn = rrn;
        this.institutionCode = institutionCode;
        this.userCode = userCode;
        this.accountCode = accountCode;
        this.rechargeAmount = rechargeAmount;
        this.totalCharge = totalCharge;
        this.serviceFee = serviceFee;
        this.operationFee = operationFee;
        this.sharing = sharing;
        this.accountingDate = accountingDate;
        this.valueDate = valueDate;
        this.mobileNumber = mobileNumber;
        this.beneficiaryContactId = beneficiaryContactId;
        this.beneficiaryName = beneficiaryName;
        this.rechargeStatus = rechargeStatus;
        this.carrierName = carrierName;
        this.siaCode = siaCode;
        this.linkedDraftId = linkedDraftId;
        this.rrnYear = rrnYear;
        this.responseDateTime = responseDateTime;
        this.currency = currency;
        this.operationId = operationId;
        this.linkedOneClickId = linkedOneClickId;
    }

    /**
     * Bit n of i (value 2^n) replaces the nth argument with null before delegating, counting from
     * rechargeId as bit 0. For example, i = 2048 is bit 11, which drops sharing, and i = 6 (bits 1
     * and 2) drops draft and sent. Bits above 25 have no effect.
     */
    public PhoneRecharge(Long rechargeId, BozzaInfo draft, F24Sent sent, String rrn, Integer institutionCode, String userCode, Long accountCode, Double rechargeAmount, Double totalCharge, Double serviceFee, Double operationFee, List sharing, OffsetDateTime accountingDate, OffsetDateTime valueDate, String mobileNumber, Long beneficiaryContactId, String beneficiaryName, String rechargeStatus, String carrierName, String siaCode, Long linkedDraftId, Integer rrnYear, OffsetDateTime responseDateTime, String currency, String operationId, Long linkedOneClickId, int i) {
        // The last test is written with == 0 and its branches swapped, but it behaves like the
        // others: with bit 25 (33554432) set, linkedOneClickId becomes null.
        this((i & 1) != 0 ? null : rechargeId, (i & 2) != 0 ? null : draft, (i & 4) != 0 ? null : sent, (i & 8) != 0 ? null : rrn, (i & 16) != 0 ? null : institutionCode, (i & 32) != 0 ? null : userCode, (i & 64) != 0 ? null : accountCode, (i & 128) != 0 ? null : rechargeAmount, (i & 256) != 0 ? null : totalCharge, (i & 512) != 0 ? null : serviceFee, (i & 1024) != 0 ? null : operationFee, (i & 2048) != 0 ? null : sharing, (i & 4096) != 0 ? null : accountingDate, (i & 8192) != 0 ? null : valueDate, (i & 16384) != 0 ? null : mobileNumber, (i & 32768) != 0 ? null : beneficiaryContactId, (i & 65536) != 0 ? null : beneficiaryName, (i & 131072) != 0 ? null : rechargeStatus, (i & 262144) != 0 ? null : carrierName, (i & 524288) != 0 ? null : siaCode, (i & 1048576) != 0 ? null : linkedDraftId, (i & 2097152) != 0 ? null : rrnYear, (i & 4194304) != 0 ? null : responseDateTime, (i & 8388608) != 0 ? null : currency, (i & 16777216) != 0 ? null : operationId, (i & 33554432) == 0 ? linkedOneClickId : null);
        int sharingFlag = i & 2048;
    }

    /**
     * Returns true at once for the same reference, and false for null or any other type because
     * instanceof fails for both. Otherwise all 26 fields must match. Intrinsics.areEqual treats
     * two nulls as equal and otherwise calls equals, so the Double fields use Double.equals, under
     * which NaN equals NaN but 0.0 and -0.0 differ. The sharing list is compared with List.equals.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PhoneRecharge) {
                PhoneRecharge phoneRecharge = (PhoneRecharge) obj;
                return Intrinsics.areEqual(this.rechargeId, phoneRecharge.rechargeId) && Intrinsics.areEqual(this.draft, phoneRecharge.draft) && Intrinsics.areEqual(this.sent, phoneRecharge.sent) && Intrinsics.areEqual(this.rrn, phoneRecharge.rrn) && Intrinsics.areEqual(this.institutionCode, phoneRecharge.institutionCode) && Intrinsics.areEqual(this.userCode, phoneRecharge.userCode) && Intrinsics.areEqual(this.accountCode, phoneRecharge.accountCode) && Intrinsics.areEqual(this.rechargeAmount, phoneRecharge.rechargeAmount) && Intrinsics.areEqual(this.totalCharge, phoneRecharge.totalCharge) && Intrinsics.areEqual(this.serviceFee, phoneRecharge.serviceFee) && Intrinsics.areEqual(this.operationFee, phoneRecharge.operationFee) && Intrinsics.areEqual(this.sharing, phoneRecharge.sharing) && Intrinsics.areEqual(this.accountingDate, phoneRecharge.accountingDate) && Intrinsics.areEqual(this.valueDate, phoneRecharge.valueDate) && Intrinsics.areEqual(this.mobileNumber, phoneRecharge.mobileNumber) && Intrinsics.areEqual(this.beneficiaryContactId, phoneRecharge.beneficiaryContactId) && Intrinsics.areEqual(this.beneficiaryName, phoneRecharge.beneficiaryName) && Intrinsics.areEqual(this.rechargeStatus, phoneRecharge.rechargeStatus) && Intrinsics.areEqual(this.carrierName, phoneRecharge.carrierName) && Intrinsics.areEqual(this.siaCode, phoneRecharge.siaCode) && Intrinsics.areEqual(this.linkedDraftId, phoneRecharge.linkedDraftId) && Intrinsics.areEqual(this.rrnYear, phoneRecharge.rrnYear) && Intrinsics.areEqual(this.responseDateTime, phoneRecharge.responseDateTime) && Intrinsics.areEqual(this.currency, phoneRecharge.currency) && Intrinsics.areEqual(this.operationId, phoneRecharge.operationId) && Intrinsics.areEqual(this.linkedOneClickId, phoneRecharge.linkedOneClickId);
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the 26 field hashes in constructor order using the multiply-by-31 scheme, so objects
     * that are equal under equals get the same hash. A null field contributes 0. An all-null
     * record gives (0 + 0) * 31 = 0 at every step and returns 0. The int arithmetic wraps silently
     * on overflow.
     */
    @Override // java.lang.Object
    public int hashCode() {
        Long rechargeId = this.rechargeId;
        // i starts at 0 and stays 0 when linkedOneClickId is null. The last field is added without
        // a trailing * 31, so if every other field is null and the last hash is h, the result is
        // h.
        int i = 0;
        int hashCode = (rechargeId != null ? rechargeId.hashCode() : 0) * 31;
        BozzaInfo draft = this.draft;
        int hashCode2 = (hashCode + (draft != null ? draft.hashCode() : 0)) * 31;
        F24Sent sent = this.sent;
        int hashCode3 = (hashCode2 + (sent != null ? sent.hashCode() : 0)) * 31;
        String rrn = this.rrn;
        int hashCode4 = (hashCode3 + (rrn != null ? rrn.hashCode() : 0)) * 31;
        Integer institutionCode = this.institutionCode;
        int hashCode5 = (hashCode4 + (institutionCode != null ? institutionCode.hashCode() : 0)) * 31;
        String userCode = this.userCode;
        int hashCode6 = (hashCode5 + (userCode != null ? userCode.hashCode() : 0)) * 31;
        Long accountCode = this.accountCode;
        int hashCode7 = (hashCode6 + (accountCode != null ? accountCode.hashCode() : 0)) * 31;
        Double rechargeAmount = this.rechargeAmount;
        int hashCode8 = (hashCode7 + (rechargeAmount != null ? rechargeAmount.hashCode() : 0)) * 31;
        Double totalCharge = this.totalCharge;
        int hashCode9 = (hashCode8 + (totalCharge != null ? totalCharge.hashCode() : 0)) * 31;
        Double serviceFee = this.serviceFee;
        int hashCode10 = (hashCode9 + (serviceFee != null ? serviceFee.hashCode() : 0)) * 31;
        Double operationFee = this.operationFee;
        int hashCode11 = (hashCode10 + (operationFee != null ? operationFee.hashCode() : 0)) * 31;
        List<Sharing> sharing = this.sharing;
        int hashCode12 = (hashCode11 + (sharing != null ? sharing.hashCode() : 0)) * 31;
        OffsetDateTime accountingDate = this.accountingDate;
        int hashCode13 = (hashCode12 + (accountingDate != null ? accountingDate.hashCode() : 0)) * 31;
        OffsetDateTime valueDate = this.valueDate;
        int hashCode14 = (hashCode13 + (valueDate != null ? valueDate.hashCode() : 0)) * 31;
        String mobileNumber = this.mobileNumber;
        int hashCode15 = (hashCode14 + (mobileNumber != null ? mobileNumber.hashCode() : 0)) * 31;
        Long beneficiaryContactId = this.beneficiaryContactId;
        int hashCode16 = (hashCode15 + (beneficiaryContactId != null ? beneficiaryContactId.hashCode() : 0)) * 31;
        String beneficiaryName = this.beneficiaryName;
        int hashCode17 = (hashCode16 + (beneficiaryName != null ? beneficiaryName.hashCode() : 0)) * 31;
        String rechargeStatus = this.rechargeStatus;
        int hashCode18 = (hashCode17 + (rechargeStatus != null ? rechargeStatus.hashCode() : 0)) * 31;
        String carrierName = this.carrierName;
        int hashCode19 = (hashCode18 + (carrierName != null ? carrierName.hashCode() : 0)) * 31;
        String siaCode = this.siaCode;
        int hashCode20 = (hashCode19 + (siaCode != null ? siaCode.hashCode() : 0)) * 31;
        Long linkedDraftId = this.linkedDraftId;
        int hashCode21 = (hashCode20 + (linkedDraftId != null ? linkedDraftId.hashCode() : 0)) * 31;
        Integer rrnYear = this.rrnYear;
        int hashCode22 = (hashCode21 + (rrnYear != null ? rrnYear.hashCode() : 0)) * 31;
        OffsetDateTime responseDateTime = this.responseDateTime;
        int hashCode23 = (hashCode22 + (responseDateTime != null ? responseDateTime.hashCode() : 0)) * 31;
        String currency = this.currency;
        int hashCode24 = (hashCode23 + (currency != null ? currency.hashCode() : 0)) * 31;
        String operationId = this.operationId;
        int hashCode25 = (hashCode24 + (operationId != null ? operationId.hashCode() : 0)) * 31;
        Long linkedOneClickId = this.linkedOneClickId;
        if (linkedOneClickId != null) {
            i = linkedOneClickId.hashCode();
        }
        return hashCode25 + i;
    }

    /**
     * Builds a one-line description whose class label and field labels are not the Java names used
     * here. Each label is tied to its field only by position, which follows the constructor's
     * parameter order. Values are appended with StringBuilder.append, so a null prints as the text
     * null.
     */
    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDRicaricaCellulare(");
        sb.append("id=");
        sb.append(this.rechargeId);
        sb.append(", ");
        sb.append("bozza=");
        sb.append(this.draft);
        sb.append(", ");
        sb.append("inviato=");
        sb.append(this.sent);
        sb.append(", ");
        sb.append("rrn=");
        sb.append(this.rrn);
        sb.append(", ");
        sb.append("codiceIstituto=");
        sb.append(this.institutionCode);
        sb.append(", ");
        sb.append("codiceUtente=");
        sb.append(this.userCode);
        sb.append(", ");
        sb.append("codiceRapporto=");
        sb.append(this.accountCode);
        sb.append(", ");
        sb.append("taglioRicarica=");
        sb.append(this.rechargeAmount);
        sb.append(", ");
        sb.append("totaleValrenex=");
        sb.append(this.totalCharge);
        sb.append(", ");
        sb.append("commissioniServizio=");
        sb.append(this.serviceFee);
        sb.append(", ");
        sb.append("commissioniOperazione=");
        sb.append(this.operationFee);
        sb.append(", ");
        sb.append("condivisione=");
        sb.append(this.sharing);
        sb.append(", ");
        sb.append("dataContabile=");
        sb.append(this.accountingDate);
        sb.append(", ");
        sb.append("dataValuta=");
        sb.append(this.valueDate);
        sb.append(", ");
        sb.append("numeroCellulare=");
        sb.append(this.mobileNumber);
        sb.append(", ");
        sb.append("idContattoBeneficiario=");
        sb.append(this.beneficiaryContactId);
        sb.append(", ");
        sb.append("nomeBeneficiario=");
        sb.append(this.beneficiaryName);
        sb.append(", ");
        sb.append("statoRicarica=");
        sb.append(this.rechargeStatus);
        sb.append(", ");
        sb.append("nomeGestore=");
        sb.append(this.carrierName);
        sb.append(", ");
        sb.append("codiceSia=");
        sb.append(this.siaCode);
        sb.append(", ");
        sb.append("idBozzaCollegata=");
        sb.append(this.linkedDraftId);
        sb.append(", ");
        sb.append("annoRrn=");
        sb.append(this.rrnYear);
        sb.append(", ");
        sb.append("dataOraRisposta=");
        sb.append(this.responseDateTime);
        sb.append(", ");
        sb.append("divisa=");
        sb.append(this.currency);
        sb.append(", ");
        sb.append("idOperazione=");
        sb.append(this.operationId);
        sb.append(", ");
        sb.append("idOneClickCollegata=");
        // The last field and the closing text are handed, with the builder, to
        // TextHelper.finishWithLong, and its return value is the result.
        return TextHelper.finishWithLong(sb, this.linkedOneClickId, ")");
    }
}
