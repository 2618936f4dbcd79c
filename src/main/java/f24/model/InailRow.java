/*
 * Holds one INAIL-section line, with five required strings (office, company, cost-center,
 * reference and reason codes) plus a debit and a credit amount. equals compares every field, in
 * the same order that hashCode folds them into a 31-based polynomial, so the two stay consistent.
 * toString lists the fields under their Italian parameter names.
 */
package f24.model;

import kotlin.jvm.internal.Intrinsics;

public final class InailRow {
    public final String officeCode;
    public final String companyCode;
    public final String costCenter;
    public final String reference;
    public final String reason;
    public final double debitAmount;
    public final double creditAmount;

    /**
     * Each of the five strings is null-checked in order before any field is set, so a failing call
     * leaves no partly built object; the two amounts may be any double, including zero or
     * negative.
     */
    public InailRow(String codiceSede, String codiceDitta, String cc, String riferimento, String causale, double importoDebito, double importoCredito) {
        Intrinsics.checkNotNullParameter(codiceSede, "codiceSede");
        Intrinsics.checkNotNullParameter(codiceDitta, "codiceDitta");
        Intrinsics.checkNotNullParameter(cc, "cc");
        Intrinsics.checkNotNullParameter(riferimento, "riferimento");
        Intrinsics.checkNotNullParameter(causale, "causale");
        this.officeCode = codiceSede;
        this.companyCode = codiceDitta;
        this.costCenter = cc;
        this.reference = riferimento;
        this.reason = causale;
        this.debitAmount = importoDebito;
        this.creditAmount = importoCredito;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InailRow)) {
            return false;
        }
        InailRow inailRow = (InailRow) other;
        // Amounts are compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
        // which agrees with the doubleToLongBits hashing below.
        return Intrinsics.areEqual(this.officeCode, inailRow.officeCode) && Intrinsics.areEqual(this.companyCode, inailRow.companyCode) && Intrinsics.areEqual(this.costCenter, inailRow.costCenter) && Intrinsics.areEqual(this.reference, inailRow.reference) && Intrinsics.areEqual(this.reason, inailRow.reason) && Double.compare(this.debitAmount, inailRow.debitAmount) == 0 && Double.compare(this.creditAmount, inailRow.creditAmount) == 0;
    }

    @Override
    public int hashCode() {
        String officeCode = this.officeCode;
        int hash1 = (officeCode != null ? officeCode.hashCode() : 0) * 31;
        String companyCode = this.companyCode;
        int hash2 = (hash1 + (companyCode != null ? companyCode.hashCode() : 0)) * 31;
        String costCenter = this.costCenter;
        int hash3 = (hash2 + (costCenter != null ? costCenter.hashCode() : 0)) * 31;
        String reference = this.reference;
        int hash4 = (hash3 + (reference != null ? reference.hashCode() : 0)) * 31;
        String reason = this.reason;
        // The null branches cannot be taken for these strings after the constructor checks; a
        // string's own hash is used each time.
        int hash5 = (hash4 + (reason != null ? reason.hashCode() : 0)) * 31;
        long debitBits = Double.doubleToLongBits(this.debitAmount);
        long creditBits = Double.doubleToLongBits(this.creditAmount);
        // Debit goes in before credit, so swapping the two amounts usually changes the hash: for
        // debit 0.0 and credit 1.0 the credit's folded bits 1072693248 land in the last term only.
        return ((hash5 + ((int) (debitBits ^ (debitBits >>> 32)))) * 31) + ((int) (creditBits ^ (creditBits >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDRigaSezioneInail(codiceSede=").append(this.officeCode).append(", codiceDitta=").append(this.companyCode).append(", cc=").append(this.costCenter).append(", riferimento=").append(this.reference).append(", causale=").append(this.reason).append(", importoDebito=").append(this.debitAmount).append(", importoCredito=").append(this.creditAmount).append(")");
        return sb.toString();
    }
}
