/*
 * Holds one social-security line: office code, reason and position code (all required), a period
 * given as from/to year and from/to month, and debit and credit amounts. EntiPrevidenziali groups
 * these rows. equals and hashCode cover all nine fields in declaration order, with doubles
 * compared by bit pattern so that equal rows hash equally.
 */
package f24.model;

import kotlin.jvm.internal.Intrinsics;

public final class SocialSecurityRow {
    public final String officeCode;
    public final String reason;
    public final String positionCode;
    public final int fromYear;
    public final int toYear;
    public final int fromMonth;
    public final int toMonth;
    public final double debitAmount;
    public final double creditAmount;

    /**
     * Parameter order is from-year, to-year, from-month, to-month, which is year-first unlike
     * InpsRow; swapping positions silently builds a different row since all four are plain ints
     * with no range check.
     */
    public SocialSecurityRow(String codiceSede, String causale, String codicePosizione, int periodoDaAnno, int periodoAAnno, int periodoDaMese, int periodoAMese, double importoDebito, double importoCredito) {
        Intrinsics.checkNotNullParameter(codiceSede, "codiceSede");
        Intrinsics.checkNotNullParameter(causale, "causale");
        Intrinsics.checkNotNullParameter(codicePosizione, "codicePosizione");
        this.officeCode = codiceSede;
        this.reason = causale;
        this.positionCode = codicePosizione;
        this.fromYear = periodoDaAnno;
        this.toYear = periodoAAnno;
        this.fromMonth = periodoDaMese;
        this.toMonth = periodoAMese;
        this.debitAmount = importoDebito;
        this.creditAmount = importoCredito;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SocialSecurityRow)) {
            return false;
        }
        SocialSecurityRow socialSecurityRow = (SocialSecurityRow) other;
        // All four period ints must match exactly, so rows with the same amounts but different
        // periods are distinct entries in a set.
        return Intrinsics.areEqual(this.officeCode, socialSecurityRow.officeCode) && Intrinsics.areEqual(this.reason, socialSecurityRow.reason) && Intrinsics.areEqual(this.positionCode, socialSecurityRow.positionCode) && this.fromYear == socialSecurityRow.fromYear && this.toYear == socialSecurityRow.toYear && this.fromMonth == socialSecurityRow.fromMonth && this.toMonth == socialSecurityRow.toMonth && Double.compare(this.debitAmount, socialSecurityRow.debitAmount) == 0 && Double.compare(this.creditAmount, socialSecurityRow.creditAmount) == 0;
    }

    @Override
    public int hashCode() {
        String officeCode = this.officeCode;
        int hash1 = (officeCode != null ? officeCode.hashCode() : 0) * 31;
        String reason = this.reason;
        int hash2 = (hash1 + (reason != null ? reason.hashCode() : 0)) * 31;
        String positionCode = this.positionCode;
        // Folds the four period ints in the order year, year, month, month; e.g. from the
        // position-code partial value q this gives
        // (((q*31+fromYear)*31+toYear)*31+fromMonth)*31+toMonth.
        int hash3 = (((((((hash2 + (positionCode != null ? positionCode.hashCode() : 0)) * 31 + this.fromYear) * 31) + this.toYear) * 31) + this.fromMonth) * 31) + this.toMonth;
        long debitBits = Double.doubleToLongBits(this.debitAmount);
        long creditBits = Double.doubleToLongBits(this.creditAmount);
        // Debit and credit are each folded with XOR of their 32-bit halves, then added after a
        // further multiply by 31, with debit first.
        return (((hash3 * 31) + ((int) (debitBits ^ (debitBits >>> 32)))) * 31) + ((int) (creditBits ^ (creditBits >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label matches the one used by EntiPrevidenziali's rows, so logged groups show each
        // row under the same section name.
        sb.append("CDRigaSezioneEntiPrevidenziali(codiceSede=").append(this.officeCode).append(", causale=").append(this.reason).append(", codicePosizione=").append(this.positionCode).append(", periodoDaAnno=").append(this.fromYear).append(", periodoAAnno=").append(this.toYear).append(", periodoDaMese=").append(this.fromMonth).append(", periodoAMese=").append(this.toMonth).append(", importoDebito=").append(this.debitAmount).append(", importoCredito=").append(this.creditAmount).append(")");
        return sb.toString();
    }
}
