/*
 * Carries the input for a recharge check. The account code and amount are primitives, the mobile
 * number and siaCode must be non-null, and six optional values may be null. Its only constructor
 * takes a bitmask that forces chosen optional values to null. equals, hashCode and toString use
 * the constructor's parameter order.
 */
package app.phone.recharge.v1;

import java.util.List;

import app.core.shared.domain.models.Sharing;

import common.util.text.helper.TextHelper;

import kotlin.jvm.internal.Intrinsics;

public final class RechargeCheckRequest {
    public final long accountCode;
    public final Long beneficiaryContactId;
    public final String beneficiaryName;
    public final List<Sharing> sharing;
    public final Long linkedDraftId;
    public final Long linkedOneClickId;
    public final String mobileNumber;
    public final Long recordId;
    public final double rechargeAmount;
    public final String siaCode;

    /**
     * Throws from Intrinsics.checkNotNullParameter if mobileNumber or siaCode is null, before any
     * field is set; the error reports the name given as the second argument, not the Java
     * parameter name. Bits 0 through 3 of i line up with the four required arguments but are never
     * read, so they cannot clear them.
     */
    public RechargeCheckRequest(long accountCode, double rechargeAmount, String mobileNumber, String siaCode, Long recordId, List<Sharing> sharing, Long beneficiaryContactId, String beneficiaryName, Long linkedDraftId, Long linkedOneClickId, int i) {
        Intrinsics.checkNotNullParameter(mobileNumber, "numeroCellulare");
        Intrinsics.checkNotNullParameter(siaCode, "codiceSia");
        // Mask values are 16 recordId, 32 sharing, 64 beneficiaryContactId, 128 beneficiaryName,
        // 256 linkedDraftId and 512 linkedOneClickId. For example, i = 48 sets bits 4 and 5 and
        // leaves recordId and sharing null whatever was passed.
        int recordIdFlag = i & 16;
        int sharingFlag = i & 32;
        int beneficiaryContactIdFlag = i & 64;
        int beneficiaryNameFlag = i & 128;
        int linkedDraftIdFlag = i & 256;
        int linkedOneClickIdFlag = i & 512;
        this.accountCode = accountCode;
        this.rechargeAmount = rechargeAmount;
        this.mobileNumber = mobileNumber;
        this.siaCode = siaCode;
        // an optional value is left empty when its bit in the mask is set
        this.recordId = recordIdFlag != 0 ? null : recordId;
        this.sharing = sharingFlag != 0 ? null : sharing;
        this.beneficiaryContactId = beneficiaryContactIdFlag != 0 ? null : beneficiaryContactId;
        this.beneficiaryName = beneficiaryNameFlag != 0 ? null : beneficiaryName;
        this.linkedDraftId = linkedDraftIdFlag != 0 ? null : linkedDraftId;
        this.linkedOneClickId = linkedOneClickIdFlag != 0 ? null : linkedOneClickId;
    }

    /**
     * accountCode is compared with == and rechargeAmount with Double.compare. Double.compare
     * treats NaN as equal to NaN and 0.0 as different from -0.0, which matches the
     * doubleToLongBits value used in hashCode. The other eight fields go through the null-safe
     * Intrinsics.areEqual.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RechargeCheckRequest) {
                RechargeCheckRequest rechargeCheckRequest = (RechargeCheckRequest) obj;
                return this.accountCode == rechargeCheckRequest.accountCode && Double.compare(this.rechargeAmount, rechargeCheckRequest.rechargeAmount) == 0 && Intrinsics.areEqual(this.mobileNumber, rechargeCheckRequest.mobileNumber) && Intrinsics.areEqual(this.siaCode, rechargeCheckRequest.siaCode) && Intrinsics.areEqual(this.recordId, rechargeCheckRequest.recordId) && Intrinsics.areEqual(this.sharing, rechargeCheckRequest.sharing) && Intrinsics.areEqual(this.beneficiaryContactId, rechargeCheckRequest.beneficiaryContactId) && Intrinsics.areEqual(this.beneficiaryName, rechargeCheckRequest.beneficiaryName) && Intrinsics.areEqual(this.linkedDraftId, rechargeCheckRequest.linkedDraftId) && Intrinsics.areEqual(this.linkedOneClickId, rechargeCheckRequest.linkedOneClickId);
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        long accountCode = this.accountCode;
        long rechargeAmountBits = Double.doubleToLongBits(this.rechargeAmount);
        String mobileNumber = this.mobileNumber;
        int i = 0;
        // The long and the double are each folded to int as (int) (v ^ (v >>> 32)), the same
        // reduction that Long.hashCode and Double.hashCode use. For accountCode 5 and
        // rechargeAmount 0.0, the first two terms give 5 * 31 + 0 = 155 before mobileNumber is
        // added.
        int hashCode = (((int) (accountCode ^ (accountCode >>> 32)) * 31 + (int) (rechargeAmountBits ^ (rechargeAmountBits >>> 32))) * 31 + (mobileNumber != null ? mobileNumber.hashCode() : 0)) * 31;
        String siaCode = this.siaCode;
        int hashCode2 = (hashCode + (siaCode != null ? siaCode.hashCode() : 0)) * 31;
        Long recordId = this.recordId;
        int hashCode3 = (hashCode2 + (recordId != null ? recordId.hashCode() : 0)) * 31;
        List<Sharing> sharing = this.sharing;
        int hashCode4 = (hashCode3 + (sharing != null ? sharing.hashCode() : 0)) * 31;
        Long beneficiaryContactId = this.beneficiaryContactId;
        int hashCode5 = (hashCode4 + (beneficiaryContactId != null ? beneficiaryContactId.hashCode() : 0)) * 31;
        String beneficiaryName = this.beneficiaryName;
        int hashCode6 = (hashCode5 + (beneficiaryName != null ? beneficiaryName.hashCode() : 0)) * 31;
        Long linkedDraftId = this.linkedDraftId;
        int hashCode7 = (hashCode6 + (linkedDraftId != null ? linkedDraftId.hashCode() : 0)) * 31;
        Long linkedOneClickId = this.linkedOneClickId;
        if (linkedOneClickId != null) {
            i = linkedOneClickId.hashCode();
        }
        return hashCode7 + i;
    }

    /**
     * Labels differ from the Java field names, and recordId prints under id=. The last value and
     * the closing parenthesis go through TextHelper.finishWithLong.
     */
    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDRicaricaCellulareBozzaControlloRichiesta(");
        sb.append("codiceRapporto=");
        sb.append(this.accountCode);
        sb.append(", ");
        sb.append("taglioRicarica=");
        sb.append(this.rechargeAmount);
        sb.append(", ");
        sb.append("numeroCellulare=");
        sb.append(this.mobileNumber);
        sb.append(", ");
        sb.append("codiceSia=");
        sb.append(this.siaCode);
        sb.append(", ");
        sb.append("id=");
        sb.append(this.recordId);
        sb.append(", ");
        sb.append("condivisione=");
        sb.append(this.sharing);
        sb.append(", ");
        sb.append("idContattoBeneficiario=");
        sb.append(this.beneficiaryContactId);
        sb.append(", ");
        sb.append("nomeBeneficiario=");
        sb.append(this.beneficiaryName);
        sb.append(", ");
        sb.append("idBozzaCollegata=");
        sb.append(this.linkedDraftId);
        sb.append(", ");
        sb.append("idOneClickCollegata=");
        return TextHelper.finishWithLong(sb, this.linkedOneClickId, ")");
    }
}
