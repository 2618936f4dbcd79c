/*
 * Holds one INPS-section line: office code, contribution reason, INPS registration, a from/to
 * period as separate month and year ints, and debit and credit amounts. Equality and hashing use
 * every field in declaration order, with doubles compared bitwise, so equal rows hash equally.
 * toString shows the fields under their Italian parameter names.
 */
package f24.model;

import kotlin.jvm.internal.Intrinsics;

public final class InpsRow {
    public final String officeCode;
    public final String contributionReason;
    public final String inpsRegistration;
    public final int fromMonth;
    public final int fromYear;
    public final int toMonth;
    public final int toYear;
    public final double debitAmount;
    public final double creditAmount;

    /**
     * Parameter order is from-month, from-year, to-month, to-year, which differs from
     * SocialSecurityRow's year-first order, so positional callers must not swap the two forms.
     * Months and years are stored without validation.
     */
    public InpsRow(String codiceSede, String causaleContributo, String matricolaInps, int periodoDaMese, int periodoDaAnno, int periodoAMese, int periodoAAnno, double importoDebito, double importoCredito) {
        Intrinsics.checkNotNullParameter(codiceSede, "codiceSede");
        Intrinsics.checkNotNullParameter(causaleContributo, "causaleContributo");
        Intrinsics.checkNotNullParameter(matricolaInps, "matricolaInps");
        this.officeCode = codiceSede;
        this.contributionReason = causaleContributo;
        this.inpsRegistration = matricolaInps;
        this.fromMonth = periodoDaMese;
        this.fromYear = periodoDaAnno;
        this.toMonth = periodoAMese;
        this.toYear = periodoAAnno;
        this.debitAmount = importoDebito;
        this.creditAmount = importoCredito;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InpsRow)) {
            return false;
        }
        InpsRow inpsRow = (InpsRow) other;
        // The four period ints are compared one by one, so a row for 1/2023–12/2023 is not equal
        // to one for 12/2023–1/2023 even if the totals match.
        return Intrinsics.areEqual(this.officeCode, inpsRow.officeCode) && Intrinsics.areEqual(this.contributionReason, inpsRow.contributionReason) && Intrinsics.areEqual(this.inpsRegistration, inpsRow.inpsRegistration) && this.fromMonth == inpsRow.fromMonth && this.fromYear == inpsRow.fromYear && this.toMonth == inpsRow.toMonth && this.toYear == inpsRow.toYear && Double.compare(this.debitAmount, inpsRow.debitAmount) == 0 && Double.compare(this.creditAmount, inpsRow.creditAmount) == 0;
    }

    @Override
    public int hashCode() {
        String officeCode = this.officeCode;
        int hash1 = (officeCode != null ? officeCode.hashCode() : 0) * 31;
        String contributionReason = this.contributionReason;
        int hash2 = (hash1 + (contributionReason != null ? contributionReason.hashCode() : 0)) * 31;
        String inpsRegistration = this.inpsRegistration;
        // Each period int is multiplied in with 31 in turn; e.g. after the registration hash r the
        // partial value is ((((r*31+fromMonth)*31+fromYear)*31+toMonth)*31+toYear)*31, so order
        // matters.
        int hash3 = (((((hash2 + (inpsRegistration != null ? inpsRegistration.hashCode() : 0)) * 31 + this.fromMonth) * 31 + this.fromYear) * 31 + this.toMonth) * 31 + this.toYear) * 31;
        long debitBits = Double.doubleToLongBits(this.debitAmount);
        // Debit bits are folded the same way as Double.hashCode, and credit is mixed in afterwards
        // with a further multiply by 31.
        int result = hash3 + ((int) (debitBits ^ (debitBits >>> 32)));
        long creditBits = Double.doubleToLongBits(this.creditAmount);
        return (result * 31) + ((int) (creditBits ^ (creditBits >>> 32)));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDRigaSezioneInps(codiceSede=").append(this.officeCode).append(", causaleContributo=").append(this.contributionReason).append(", matricolaInps=").append(this.inpsRegistration).append(", periodoDaMese=").append(this.fromMonth).append(", periodoDaAnno=").append(this.fromYear).append(", periodoAMese=").append(this.toMonth).append(", periodoAAnno=").append(this.toYear).append(", importoDebito=").append(this.debitAmount).append(", importoCredito=").append(this.creditAmount).append(")");
        return sb.toString();
    }
}
