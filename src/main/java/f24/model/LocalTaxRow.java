/*
 * Holds one local-tax line: the entity code, four flag objects of other model types (reassessment,
 * changed properties, advance and balance payment), property count, tax code and info, reference
 * year, and debit and credit amounts. Equality and hashing cover all eleven fields in declaration
 * order and rely on the equals and hashCode of the four flag types. toString prints the same
 * fields under their Italian parameter names.
 */
package f24.model;

import it.torralin.hb3.domain.models.f24.CDAcconto;
import it.torralin.hb3.domain.models.f24.CDImmVariati;
import it.torralin.hb3.domain.models.f24.CDRavvedimento;
import it.torralin.hb3.domain.models.f24.CDSaldo;
import kotlin.jvm.internal.Intrinsics;

public final class LocalTaxRow {
    public final String entityCode;
    public final CDRavvedimento reassessment;
    public final CDImmVariati changedProperties;
    public final CDAcconto advancePayment;
    public final CDSaldo balancePayment;
    public final int propertyCount;
    public final String taxCode;
    public final String taxInfo;
    public final int referenceYear;
    public final double debitAmount;
    public final double creditAmount;

    /**
     * Every reference argument is null-checked, including the four flag objects, so callers must
     * pass an instance even when the flag is not set; the property count, year and amounts are
     * stored unchecked.
     */
    public LocalTaxRow(String codiceEnte, CDRavvedimento ravvedimento, CDImmVariati immVariati, CDAcconto acconto, CDSaldo saldo, int numeroImmobili, String codiceTributo, String infoTributo, int annoRiferimento, double importoDebito, double importoCredito) {
        Intrinsics.checkNotNullParameter(codiceEnte, "codiceEnte");
        Intrinsics.checkNotNullParameter(ravvedimento, "ravvedimento");
        Intrinsics.checkNotNullParameter(immVariati, "immVariati");
        Intrinsics.checkNotNullParameter(acconto, "acconto");
        Intrinsics.checkNotNullParameter(saldo, "saldo");
        Intrinsics.checkNotNullParameter(codiceTributo, "codiceTributo");
        Intrinsics.checkNotNullParameter(infoTributo, "infoTributo");
        this.entityCode = codiceEnte;
        this.reassessment = ravvedimento;
        this.changedProperties = immVariati;
        this.advancePayment = acconto;
        this.balancePayment = saldo;
        this.propertyCount = numeroImmobili;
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
        if (!(other instanceof LocalTaxRow)) {
            return false;
        }
        LocalTaxRow localTaxRow = (LocalTaxRow) other;
        // Flag objects are compared with their own equals, so two rows whose flags are equal but
        // distinct instances match only if those types define value equality.
        return Intrinsics.areEqual(this.entityCode, localTaxRow.entityCode) && Intrinsics.areEqual(this.reassessment, localTaxRow.reassessment) && Intrinsics.areEqual(this.changedProperties, localTaxRow.changedProperties) && Intrinsics.areEqual(this.advancePayment, localTaxRow.advancePayment) && Intrinsics.areEqual(this.balancePayment, localTaxRow.balancePayment) && this.propertyCount == localTaxRow.propertyCount && Intrinsics.areEqual(this.taxCode, localTaxRow.taxCode) && Intrinsics.areEqual(this.taxInfo, localTaxRow.taxInfo) && this.referenceYear == localTaxRow.referenceYear && Double.compare(this.debitAmount, localTaxRow.debitAmount) == 0 && Double.compare(this.creditAmount, localTaxRow.creditAmount) == 0;
    }

    @Override
    public int hashCode() {
        String entityCode = this.entityCode;
        int hash1 = (entityCode != null ? entityCode.hashCode() : 0) * 31;
        // The null tests here and below cannot trigger after the constructor checks, but they keep
        // the hash formula uniform.
        CDRavvedimento ravvedimento = this.reassessment;
        int hash2 = (hash1 + (ravvedimento != null ? ravvedimento.hashCode() : 0)) * 31;
        CDImmVariati immVariati = this.changedProperties;
        int hash3 = (hash2 + (immVariati != null ? immVariati.hashCode() : 0)) * 31;
        CDAcconto acconto = this.advancePayment;
        int hash4 = (hash3 + (acconto != null ? acconto.hashCode() : 0)) * 31;
        CDSaldo saldo = this.balancePayment;
        // The property count is added directly as an int after multiplying by 31, so a count of 3
        // vs 4 shifts this partial value by exactly 1.
        int hash5 = ((hash4 + (saldo != null ? saldo.hashCode() : 0)) * 31) + this.propertyCount;
        String taxCode = this.taxCode;
        int hash6 = (hash5 * 31) + (taxCode != null ? taxCode.hashCode() : 0);
        String taxInfo = this.taxInfo;
        // Tax info is mixed in before the reference year, which is added raw; the ordering must
        // stay the same as in equals for clarity, though only the set of fields matters for
        // consistency.
        int hash7 = (((hash6 * 31) + (taxInfo != null ? taxInfo.hashCode() : 0)) * 31) + this.referenceYear;
        long debitBits = Double.doubleToLongBits(this.debitAmount);
        long creditBits = Double.doubleToLongBits(this.creditAmount);
        // Debit then credit bits are folded in with the same 31 multiplier, so for equal rows
        // Double.compare equality guarantees identical bit patterns and identical hashes.
        return ((((hash7 * 31) + ((int) (debitBits ^ (debitBits >>> 32)))) * 31) + ((int) (creditBits ^ (creditBits >>> 32))));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDRigaSezioneTributiLocali(codiceEnte=").append(this.entityCode).append(", ravvedimento=").append(this.reassessment).append(", immVariati=").append(this.changedProperties).append(", acconto=").append(this.advancePayment).append(", saldo=").append(this.balancePayment).append(", numeroImmobili=").append(this.propertyCount).append(", codiceTributo=").append(this.taxCode).append(", infoTributo=").append(this.taxInfo).append(", annoRiferimento=").append(this.referenceYear).append(", importoDebito=").append(this.debitAmount).append(", importoCredito=").append(this.creditAmount).append(")");
        return sb.toString();
    }
}
