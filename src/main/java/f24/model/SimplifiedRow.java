/*
 * Holds one line of the simplified form, which carries a section label alongside the tax and
 * entity codes, four required flag objects, and a set of optional values (entity code, property
 * count, installments, deduction, debit and credit) stored as nullable boxed types. The reference
 * year is the only primitive. equals and hashCode treat each optional value with null-aware
 * equality, so two rows match when both leave the same fields null. toString prints every field,
 * showing null for absent ones.
 */
package f24.model;

import it.torralin.hb3.domain.models.f24.CDAcconto;
import it.torralin.hb3.domain.models.f24.CDImmobiliVariati;
import it.torralin.hb3.domain.models.f24.CDRavvedimento;
import it.torralin.hb3.domain.models.f24.CDSaldo;
import kotlin.jvm.internal.Intrinsics;

public final class SimplifiedRow {
    public final String section;
    public final String taxCode;
    public final String entityCode;
    public final CDRavvedimento reassessment;
    public final CDImmobiliVariati changedProperties;
    public final CDAcconto advancePayment;
    public final CDSaldo balancePayment;
    public final Integer propertyCount;
    public final String installments;
    public final int referenceYear;
    public final Double deduction;
    public final Double debitAmount;
    public final Double creditAmount;

    /**
     * Only the section, tax code and four flag objects are null-checked; entity code, property
     * count, installments, deduction and both amounts may be null to mark them absent.
     */
    public SimplifiedRow(String sezione, String codiceTributo, String codiceEnte, CDRavvedimento ravvedimento, CDImmobiliVariati immobiliVariati, CDAcconto acconto, CDSaldo saldo, Integer numeroImmobili, String rateazione, int annoRiferimento, Double detrazione, Double importoDebito, Double importoCredito) {
        Intrinsics.checkNotNullParameter(sezione, "sezione");
        Intrinsics.checkNotNullParameter(codiceTributo, "codiceTributo");
        Intrinsics.checkNotNullParameter(ravvedimento, "ravvedimento");
        Intrinsics.checkNotNullParameter(immobiliVariati, "immobiliVariati");
        Intrinsics.checkNotNullParameter(acconto, "acconto");
        Intrinsics.checkNotNullParameter(saldo, "saldo");
        this.section = sezione;
        this.taxCode = codiceTributo;
        this.entityCode = codiceEnte;
        this.reassessment = ravvedimento;
        this.changedProperties = immobiliVariati;
        this.advancePayment = acconto;
        this.balancePayment = saldo;
        this.propertyCount = numeroImmobili;
        this.installments = rateazione;
        this.referenceYear = annoRiferimento;
        this.deduction = detrazione;
        this.debitAmount = importoDebito;
        this.creditAmount = importoCredito;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SimplifiedRow)) {
            return false;
        }
        SimplifiedRow simplifiedRow = (SimplifiedRow) other;
        // Boxed values go through Intrinsics.areEqual, which treats two nulls as equal and
        // otherwise calls equals; for Double this means NaN equals NaN and 0.0 differs from -0.0.
        return Intrinsics.areEqual(this.section, simplifiedRow.section) && Intrinsics.areEqual(this.taxCode, simplifiedRow.taxCode) && Intrinsics.areEqual(this.entityCode, simplifiedRow.entityCode) && Intrinsics.areEqual(this.reassessment, simplifiedRow.reassessment) && Intrinsics.areEqual(this.changedProperties, simplifiedRow.changedProperties) && Intrinsics.areEqual(this.advancePayment, simplifiedRow.advancePayment) && Intrinsics.areEqual(this.balancePayment, simplifiedRow.balancePayment) && Intrinsics.areEqual(this.propertyCount, simplifiedRow.propertyCount) && Intrinsics.areEqual(this.installments, simplifiedRow.installments) && this.referenceYear == simplifiedRow.referenceYear && Intrinsics.areEqual(this.deduction, simplifiedRow.deduction) && Intrinsics.areEqual(this.debitAmount, simplifiedRow.debitAmount) && Intrinsics.areEqual(this.creditAmount, simplifiedRow.creditAmount);
    }

    @Override
    public int hashCode() {
        String section = this.section;
        int hash1 = (section != null ? section.hashCode() : 0) * 31;
        String taxCode = this.taxCode;
        int hash2 = (hash1 + (taxCode != null ? taxCode.hashCode() : 0)) * 31;
        String entityCode = this.entityCode;
        int hash3 = (hash2 + (entityCode != null ? entityCode.hashCode() : 0)) * 31;
        CDRavvedimento ravvedimento = this.reassessment;
        int hash4 = (hash3 + (ravvedimento != null ? ravvedimento.hashCode() : 0)) * 31;
        CDImmobiliVariati immobiliVariati = this.changedProperties;
        int hash5 = (hash4 + (immobiliVariati != null ? immobiliVariati.hashCode() : 0)) * 31;
        CDAcconto acconto = this.advancePayment;
        int hash6 = (hash5 + (acconto != null ? acconto.hashCode() : 0)) * 31;
        CDSaldo saldo = this.balancePayment;
        int hash7 = (hash6 + (saldo != null ? saldo.hashCode() : 0)) * 31;
        // A null count adds 0, the same as a count of 0, so those two rows share a hash here while
        // equals still tells them apart.
        Integer numeroImmobili = this.propertyCount;
        int hash8 = (hash7 + (numeroImmobili != null ? numeroImmobili.hashCode() : 0)) * 31;
        String rateazione = this.installments;
        // Installments are mixed in and then the primitive year is added raw before the next
        // multiply.
        int hash9 = (((hash8 + (rateazione != null ? rateazione.hashCode() : 0)) * 31) + this.referenceYear) * 31;
        Double detrazione = this.deduction;
        // Boxed Double.hashCode folds the value's bits, so a deduction of 0.0 and a null deduction
        // both contribute 0 while -0.0 contributes a nonzero value.
        int hash10 = (hash9 + (detrazione != null ? detrazione.hashCode() : 0)) * 31;
        Double importoDebito = this.debitAmount;
        int hash11 = (hash10 + (importoDebito != null ? importoDebito.hashCode() : 0)) * 31;
        Double importoCredito = this.creditAmount;
        // The credit amount closes the chain with no final multiply, matching the pattern of the
        // other row types.
        return hash11 + (importoCredito != null ? importoCredito.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Null optional fields appear literally as "null" in this text, since StringBuilder.append
        // prints null references that way.
        sb.append("CDRigaSezioneSemplificato(sezione=").append(this.section).append(", codiceTributo=").append(this.taxCode).append(", codiceEnte=").append(this.entityCode).append(", ravvedimento=").append(this.reassessment).append(", immobiliVariati=").append(this.changedProperties).append(", acconto=").append(this.advancePayment).append(", saldo=").append(this.balancePayment).append(", numeroImmobili=").append(this.propertyCount).append(", rateazione=").append(this.installments).append(", annoRiferimento=").append(this.referenceYear).append(", detrazione=").append(this.deduction).append(", importoDebito=").append(this.debitAmount).append(", importoCredito=").append(this.creditAmount).append(")");
        return sb.toString();
    }
}
