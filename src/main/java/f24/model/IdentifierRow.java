/*
 * Holds one identifier-section line: vehicle type, element id, tax code, reference year and debit
 * amount. All three strings are required when the object is built. equals and hashCode cover all
 * five fields in declaration order, and toString prints them under the constructor's parameter
 * names.
 */
package f24.model;

import kotlin.jvm.internal.Intrinsics;

public final class IdentifierRow {
    public final String vehicleType;
    public final String elementId;
    public final String taxCode;
    public final int referenceYear;
    public final double debitAmount;

    /**
     * The strings are checked in parameter order, so the exception names the first null one; the
     * year and amount are stored with no range or sign check.
     */
    public IdentifierRow(String tipoVeicolo, String elementoId, String codiceTributo, int annoRiferimento, double importoDebito) {
        Intrinsics.checkNotNullParameter(tipoVeicolo, "tipoVeicolo");
        Intrinsics.checkNotNullParameter(elementoId, "elementoId");
        Intrinsics.checkNotNullParameter(codiceTributo, "codiceTributo");
        this.vehicleType = tipoVeicolo;
        this.elementId = elementoId;
        this.taxCode = codiceTributo;
        this.referenceYear = annoRiferimento;
        this.debitAmount = importoDebito;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IdentifierRow)) {
            return false;
        }
        IdentifierRow identifierRow = (IdentifierRow) other;
        // Double.compare, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0,
        // which matches the bit-based hash below, so rows that compare equal also hash equally.
        return Intrinsics.areEqual(this.vehicleType, identifierRow.vehicleType) && Intrinsics.areEqual(this.elementId, identifierRow.elementId) && Intrinsics.areEqual(this.taxCode, identifierRow.taxCode) && this.referenceYear == identifierRow.referenceYear && Double.compare(this.debitAmount, identifierRow.debitAmount) == 0;
    }

    @Override
    public int hashCode() {
        String vehicleType = this.vehicleType;
        int hash1 = (vehicleType != null ? vehicleType.hashCode() : 0) * 31;
        String elementId = this.elementId;
        int hash2 = (hash1 + (elementId != null ? elementId.hashCode() : 0)) * 31;
        String taxCode = this.taxCode;
        // The int year is added straight into the running product, so two rows differing only by
        // year 2023 vs 2024 differ by 31 before the final step.
        int hash3 = (((hash2 + (taxCode != null ? taxCode.hashCode() : 0)) * 31) + this.referenceYear) * 31;
        // Uses the raw bits of the amount, as Double.hashCode does: 0.0 contributes 0, while -0.0
        // contributes the sign bit folded down, -2147483648.
        long debitBits = Double.doubleToLongBits(this.debitAmount);
        return hash3 + ((int) (debitBits ^ (debitBits >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDRigaSezioneIdentificativi(tipoVeicolo=").append(this.vehicleType).append(", elementoId=").append(this.elementId).append(", codiceTributo=").append(this.taxCode).append(", annoRiferimento=").append(this.referenceYear).append(", importoDebito=").append(this.debitAmount).append(")");
        return sb.toString();
    }
}
