/*
 * Holds one region-section line: region code, tax code and tax info (all required), reference
 * year, and debit and credit amounts. equals compares all six fields and hashCode folds them in
 * the same order with multiplier 31. toString prints them under the Italian parameter names.
 */
package f24.model;

import kotlin.jvm.internal.Intrinsics;

public final class RegionRow {
    public final String regionCode;
    public final String taxCode;
    public final String taxInfo;
    public final int referenceYear;
    public final double debitAmount;
    public final double creditAmount;

    /**
     * The three strings are checked in order and the exception names the first null one; the year
     * and amounts are stored as given, so zero or negative values pass.
     */
    public RegionRow(String codiceRegione, String codiceTributo, String infoTributo, int annoRiferimento, double importoDebito, double importoCredito) {
        Intrinsics.checkNotNullParameter(codiceRegione, "codiceRegione");
        Intrinsics.checkNotNullParameter(codiceTributo, "codiceTributo");
        Intrinsics.checkNotNullParameter(infoTributo, "infoTributo");
        this.regionCode = codiceRegione;
        this.taxCode = codiceTributo;
        this.taxInfo = infoTributo;
        this.referenceYear = annoRiferimento;
        this.debitAmount = importoDebito;
        this.creditAmount = importoCredito;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegionRow)) {
            return false;
        }
        RegionRow regionRow = (RegionRow) other;
        // Double.compare is used for the amounts, so a row holding -0.0 as credit does not equal
        // one holding 0.0.
        return Intrinsics.areEqual(this.regionCode, regionRow.regionCode) && Intrinsics.areEqual(this.taxCode, regionRow.taxCode) && Intrinsics.areEqual(this.taxInfo, regionRow.taxInfo) && this.referenceYear == regionRow.referenceYear && Double.compare(this.debitAmount, regionRow.debitAmount) == 0 && Double.compare(this.creditAmount, regionRow.creditAmount) == 0;
    }

    @Override
    public int hashCode() {
        String regionCode = this.regionCode;
        int hash1 = (regionCode != null ? regionCode.hashCode() : 0) * 31;
        String taxCode = this.taxCode;
        int hash2 = (hash1 + (taxCode != null ? taxCode.hashCode() : 0)) * 31;
        String taxInfo = this.taxInfo;
        // The year is added as a raw int between two multiplications by 31; e.g. with prior
        // partial value p and year 2024 this yields ((p*31)+2024)*31 after tax info is added to p.
        int hash3 = (((hash2 + (taxInfo != null ? taxInfo.hashCode() : 0)) * 31) + this.referenceYear) * 31;
        long debitBits = Double.doubleToLongBits(this.debitAmount);
        long creditBits = Double.doubleToLongBits(this.creditAmount);
        // Debit is folded before credit, so swapping the two amounts generally yields a different
        // hash.
        return ((hash3 + ((int) (debitBits ^ (debitBits >>> 32)))) * 31) + ((int) (creditBits ^ (creditBits >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDRigaSezioneRegioni(codiceRegione=").append(this.regionCode).append(", codiceTributo=").append(this.taxCode).append(", infoTributo=").append(this.taxInfo).append(", annoRiferimento=").append(this.referenceYear).append(", importoDebito=").append(this.debitAmount).append(", importoCredito=").append(this.creditAmount).append(")");
        return sb.toString();
    }
}
