/*
 * Holds one treasury-section line: tax code and tax info (both required), an optional year, and
 * debit and credit amounts. equals and hashCode use all five fields in order, with the year
 * compared null-aware and the amounts by bit pattern. toString prints the fields under the Italian
 * parameter names.
 */
package f24.model;

import kotlin.jvm.internal.Intrinsics;

public final class TreasuryRow {
    public final String taxCode;
    public final String taxInfo;
    public final Integer year;
    public final double debitAmount;
    public final double creditAmount;

    /**
     * The year is a nullable Integer and can be omitted, while the two strings are checked and the
     * exception names the first null one.
     */
    public TreasuryRow(String codiceTributo, String infoTributo, Integer anno, double importoDebito, double importoCredito) {
        Intrinsics.checkNotNullParameter(codiceTributo, "codiceTributo");
        Intrinsics.checkNotNullParameter(infoTributo, "infoTributo");
        this.taxCode = codiceTributo;
        this.taxInfo = infoTributo;
        this.year = anno;
        this.debitAmount = importoDebito;
        this.creditAmount = importoCredito;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TreasuryRow)) {
            return false;
        }
        TreasuryRow treasuryRow = (TreasuryRow) other;
        // A null year equals only another null year; Double.compare handles the amounts, so NaN
        // matches NaN.
        return Intrinsics.areEqual(this.taxCode, treasuryRow.taxCode) && Intrinsics.areEqual(this.taxInfo, treasuryRow.taxInfo) && Intrinsics.areEqual(this.year, treasuryRow.year) && Double.compare(this.debitAmount, treasuryRow.debitAmount) == 0 && Double.compare(this.creditAmount, treasuryRow.creditAmount) == 0;
    }

    @Override
    public int hashCode() {
        String taxCode = this.taxCode;
        int hash1 = (taxCode != null ? taxCode.hashCode() : 0) * 31;
        String taxInfo = this.taxInfo;
        int hash2 = (hash1 + (taxInfo != null ? taxInfo.hashCode() : 0)) * 31;
        Integer year = this.year;
        // A null year contributes 0, the same as year 0, though equals still separates those two
        // rows.
        int hash3 = (hash2 + (year != null ? year.hashCode() : 0)) * 31;
        long debitBits = Double.doubleToLongBits(this.debitAmount);
        long creditBits = Double.doubleToLongBits(this.creditAmount);
        // Debit bits are folded before credit, so for debit 1.0 and credit 0.0 only the debit term
        // is 1072693248 and the credit term is 0.
        return ((hash3 + ((int) (debitBits ^ (debitBits >>> 32)))) * 31) + ((int) (creditBits ^ (creditBits >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDRigaSezioneErario(codiceTributo=").append(this.taxCode).append(", infoTributo=").append(this.taxInfo).append(", anno=").append(this.year).append(", importoDebito=").append(this.debitAmount).append(", importoCredito=").append(this.creditAmount).append(")");
        return sb.toString();
    }
}
