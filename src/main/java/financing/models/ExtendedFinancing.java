/*
 * Value holder with final fields for one financing in its detailed form: every field of Financing,
 * plus duration, paid-installment count, the full installment list and interest and charge totals.
 * Objects are built either empty through the no-argument constructor or all at once through the
 * full constructor, and are then only read. Equality, hashing and the text form each walk every
 * field in declaration order, so adding a field means updating both constructors, equals, hashCode
 * and toString together.
 */
package financing.models;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

/**
 * Financing with its duration, installments and totals
 */
public final class ExtendedFinancing {

    /**
     * Contract code
     */
    public final Long contractCode;

    /**
     * Progressive number of the contract
     */
    public final Integer progressiveNumber;

    /**
     * Outstanding capital of the financing
     */
    public final Double outstandingCapital;

    /**
     * Amount stipulated
     */
    public final Double stipulatedAmount;

    /**
     * Currency of the stipulated amount
     */
    public final String currency;

    /**
     * Date of stipulation
     */
    public final Date stipulationDate;

    /**
     * Technical form
     */
    public final String technicalForm;

    /**
     * Current interest rate
     */
    public final Double currentRate;

    /**
     * Installment periodicity
     */
    public final String periodicity;

    /**
     * Financing duration
     */
    public final Integer duration;

    /**
     * Annual percentage rate (TAEG)
     */
    public final Double taeg;

    /**
     * Due date of the next installment
     */
    public final Date nextDueDate;

    /**
     * Amount of the next installment
     */
    public final Double nextDueAmount;

    /**
     * Number of remaining installments
     */
    public final Integer residualInstallments;

    /**
     * Amount of the remaining installments
     */
    public final Double residualAmount;

    /**
     * Number of installments paid
     */
    public final Integer paidInstallments;

    /**
     * Number of installments in arrears
     */
    public final Integer overdueInstallments;

    /**
     * Amount of the installments in arrears
     */
    public final Double overdueAmount;

    /**
     * Financing installments
     */
    public final List<FinancingInstallment> installments;

    /**
     * Total in euros
     */
    public final Double totalEuro;

    /**
     * Total of the interest
     */
    public final Double totalInterest;

    /**
     * Residual interest
     */
    public final Double residualInterest;

    /**
     * Paid interest
     */
    public final Double paidInterest;

    /**
     * Total of the charges
     */
    public final Double totalCharges;

    /**
     * Produces an instance whose every field is null by delegating to the full constructor; two
     * such instances are equal and hash to 0, since each null field contributes 0 and 31 * 0 + 0
     * stays 0.
     */
    public ExtendedFinancing(){
        this(null, null, null, null, null, null, null,
                     null, null, null, null, null, null,
                     null, null, null, null, null, null,
                     null, null, null, null, null);
    }

    /**
     * Takes the 24 values in the same order as the field declarations; many neighbouring
     * parameters share a type (Double, Integer, Date), so two of them passed in swapped order
     * still compile, and callers must keep this order exactly. No value is checked, so any of them
     * may be null.
     */
    public ExtendedFinancing(Long contractCode, Integer progressiveNumber, Double outstandingCapital,
                             Double stipulatedAmount, String currency, Date stipulationDate, String technicalForm,
                             Double currentRate, String periodicity, Integer duration, Double taeg, Date nextDueDate,
                             Double nextDueAmount,
                             Integer residualInstallments, Double residualAmount, Integer paidInstallments, Integer overdueInstallments,
                             Double overdueAmount, List<FinancingInstallment> installments, Double totalEuro, Double totalInterest,
                             Double residualInterest, Double paidInterest, Double totalCharges) {
        this.contractCode = contractCode;
        this.progressiveNumber = progressiveNumber;
        this.outstandingCapital = outstandingCapital;
        this.stipulatedAmount = stipulatedAmount;
        this.currency = currency;
        this.stipulationDate = stipulationDate;
        this.technicalForm = technicalForm;
        this.currentRate = currentRate;
        this.periodicity = periodicity;
        this.duration = duration;
        this.taeg = taeg;
        this.nextDueDate = nextDueDate;
        this.nextDueAmount = nextDueAmount;
        this.residualInstallments = residualInstallments;
        this.residualAmount = residualAmount;
        this.paidInstallments = paidInstallments;
        this.overdueInstallments = overdueInstallments;
        this.overdueAmount = overdueAmount;
        // The list reference is stored as given; if the caller later adds or removes installments,
        // this object's equals and hashCode results change with it, which matters once it sits in
        // a hash-based set or map.
        this.installments = installments;
        this.totalEuro = totalEuro;
        this.totalInterest = totalInterest;
        this.residualInterest = residualInterest;
        this.paidInterest = paidInterest;
        this.totalCharges = totalCharges;
    }

    /**
     * Value equality over every field. The class is final, so the instanceof test cannot admit a
     * subclass and equality stays symmetric; a Financing with identical shared values is never
     * equal, because it fails the instanceof check.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ExtendedFinancing)) return false;
        ExtendedFinancing that = (ExtendedFinancing) other;

        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // value, so a null field never throws here. Double fields use Double.equals, which
        // compares bit patterns: 0.0 and -0.0 differ while NaN matches NaN. Dates compare by
        // millisecond value, and the installment lists compare element by element in order through
        // FinancingInstallment.equals. The chain stops at the first mismatch.
        return  Intrinsics.areEqual(contractCode, that.contractCode) &&
                Intrinsics.areEqual(progressiveNumber, that.progressiveNumber) &&
            Intrinsics.areEqual(outstandingCapital, that.outstandingCapital) &&
            Intrinsics.areEqual(stipulatedAmount, that.stipulatedAmount) &&
            Intrinsics.areEqual(currency, that.currency) &&
            Intrinsics.areEqual(stipulationDate, that.stipulationDate) &&
            Intrinsics.areEqual(technicalForm, that.technicalForm) &&
            Intrinsics.areEqual(currentRate, that.currentRate) &&
            Intrinsics.areEqual(periodicity, that.periodicity) &&
                Intrinsics.areEqual(duration, that.duration) &&
            Intrinsics.areEqual(taeg, that.taeg) &&
            Intrinsics.areEqual(nextDueDate, that.nextDueDate) &&
            Intrinsics.areEqual(nextDueAmount, that.nextDueAmount) &&
                Intrinsics.areEqual(residualInstallments, that.residualInstallments) &&
                Intrinsics.areEqual(residualAmount, that.residualAmount) &&
                Intrinsics.areEqual(paidInstallments, that.paidInstallments) &&
                Intrinsics.areEqual(overdueInstallments, that.overdueInstallments) &&
                Intrinsics.areEqual(overdueAmount, that.overdueAmount) &&
                Intrinsics.areEqual(installments, that.installments) &&
                Intrinsics.areEqual(totalEuro, that.totalEuro) &&
                Intrinsics.areEqual(totalInterest, that.totalInterest) &&
                Intrinsics.areEqual(residualInterest, that.residualInterest) &&
                Intrinsics.areEqual(paidInterest, that.paidInterest) &&
                Intrinsics.areEqual(totalCharges, that.totalCharges);
    }

    /**
     * Consistent with equals: every field that equals compares feeds this hash, and a null
     * contributes 0.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field's hash, so field
        // order affects the result. Example: with contractCode 5 and all else null, the result
        // starts at 5 and is multiplied by 31 on each of the 23 following steps; int arithmetic
        // wraps on overflow without error, which is acceptable for a hash.
        int result = contractCode != null ? contractCode.hashCode() : 0;
        result = 31 * result + (progressiveNumber != null ? progressiveNumber.hashCode() : 0);
        result = 31 * result + (outstandingCapital != null ? outstandingCapital.hashCode() : 0);
        result = 31 * result + (stipulatedAmount != null ? stipulatedAmount.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (stipulationDate != null ? stipulationDate.hashCode() : 0);
        result = 31 * result + (technicalForm != null ? technicalForm.hashCode() : 0);
        result = 31 * result + (currentRate != null ? currentRate.hashCode() : 0);
        result = 31 * result + (periodicity != null ? periodicity.hashCode() : 0);
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        result = 31 * result + (taeg != null ? taeg.hashCode() : 0);
        result = 31 * result + (nextDueDate != null ? nextDueDate.hashCode() : 0);
        result = 31 * result + (nextDueAmount != null ? nextDueAmount.hashCode() : 0);
        result = 31 * result + (residualInstallments != null ? residualInstallments.hashCode() : 0);
        result = 31 * result + (residualAmount != null ? residualAmount.hashCode() : 0);
        result = 31 * result + (paidInstallments != null ? paidInstallments.hashCode() : 0);
        result = 31 * result + (overdueInstallments != null ? overdueInstallments.hashCode() : 0);
        result = 31 * result + (overdueAmount != null ? overdueAmount.hashCode() : 0);
        // A list's hash is built from its elements' hashCode in order, so an empty list
        // contributes 1 rather than the 0 used for null; an empty and a null installment list
        // therefore hash differently, matching equals, which also tells them apart.
        result = 31 * result + (installments != null ? installments.hashCode() : 0);
        result = 31 * result + (totalEuro != null ? totalEuro.hashCode() : 0);
        result = 31 * result + (totalInterest != null ? totalInterest.hashCode() : 0);
        result = 31 * result + (residualInterest != null ? residualInterest.hashCode() : 0);
        result = 31 * result + (paidInterest != null ? paidInterest.hashCode() : 0);
        result = 31 * result + (totalCharges != null ? totalCharges.hashCode() : 0);
        return result;
    }

    /**
     * Text form for logs and debugging; its class label and field labels are Italian and differ
     * from the Java names, so log searches must use these labels. Nulls print as "null", Dates use
     * Date.toString in the JVM default time zone, and the installment list prints each
     * FinancingInstallment through its own toString.
     */
    @Override
    public String toString() {
        return "CDFinanziamentoEsteso(" +
            "codiceRapporto=" + contractCode + ", " +
            "progressivoRapporto=" + progressiveNumber + ", " +
            "capitaleResiduo=" + outstandingCapital + ", " +
            "importoStipula=" + stipulatedAmount + ", " +
            "divisaStipula=" + currency + ", " +
            "dataStipula=" + stipulationDate + ", " +
            "formaTecnica=" + technicalForm + ", " +
            "tassoCorrente=" + currentRate + ", " +
            "periodicita=" + periodicity + ", " +
            "durata=" + duration + ", " +
            "taeg=" + taeg + ", " +
            "dataProssimaScadenza=" + nextDueDate + ", " +
            "importoProssimaScadenza=" + nextDueAmount + ", " +
            "numeroRateResidue=" + residualInstallments + ", " +
            "importoRateResidue=" + residualAmount + ", " +
            "numeroRatePagate=" + paidInstallments + ", " +
            "numeroRateInMora=" + overdueInstallments + ", " +
            "importoRateInMora=" + overdueAmount + ", " +
            "rate=" + installments + ", " +
            "totaleEuro=" + totalEuro + ", " +
            "totaleInteressi=" + totalInterest + ", " +
            "interessiResidui=" + residualInterest + ", " +
            "interessiVersati=" + paidInterest + ", " +
            "totaleOneri=" + totalCharges +
            ")";
    }
}
