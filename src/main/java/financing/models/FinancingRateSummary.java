/*
 * Value holder with final fields pairing a financing's installment list with counts of arrears and
 * remaining installments and with totals, residual amounts and arrears amounts. No value is
 * computed here; the totals are stored exactly as passed, so nothing checks them against the list.
 * Like the other models, it is built once and then read, and equals, hashCode and toString cover
 * every field in declaration order.
 */
package financing.models;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Installments of a financing with their totals
 */
public final class FinancingRateSummary {

    /**
     * Financing installments
     */
    public final List<FinancingInstallment> installments;
    /**
     * Number of installments in arrears
     */
    public final Integer arrearsInstallmentCount;

    /**
     * Number of remaining installments
     */
    public final Integer residualInstallmentCount;

    /**
     * Total in euros
     */
    public final Double totalEuro;

    /**
     * Total of the interest
     */
    public final Double totalInterest;

    /**
     * Total of the charges
     */
    public final Double totalCharges;

    /**
     * Total of the capital
     */
    public final Double totalCapital;

    /**
     * Residual capital
     */
    public final Double residualCapital;

    /**
     * Residual interest
     */
    public final Double residualInterest;

    /**
     * Residual charges
     */
    public final Double residualCharges;

    /**
     * Overall residual amount
     */
    public final Double totalResidualAmount;

    /**
     * Total amount in arrears
     */
    public final Double totalArrearsAmount;

    /**
     * Arrears amount
     */
    public final Double arrearsAmount;

    /**
     * Returned amount
     */
    public final Double refundedAmount;
    /**
     * All 14 fields null; such instances compare equal and hash to 0.
     */
    public FinancingRateSummary(){
        this(null, null, null, null, null, null, null,
                     null, null, null, null, null, null,
                     null);
    }

    /**
     * Parameters arrearsInstallments and residualInstallments fill arrearsInstallmentCount and
     * residualInstallmentCount. Order matters: ten Double parameters follow in a row, so passing
     * residualCapital where totalCapital is expected compiles without error.
     */
    public FinancingRateSummary(List<FinancingInstallment> installments, Integer arrearsInstallments, Integer residualInstallments,
                                Double totalEuro,
                                Double totalInterest,
                                Double totalCharges, Double totalCapital, Double residualCapital,
                                Double residualInterest, Double residualCharges, Double totalResidualAmount,
                                Double totalArrearsAmount,
                                Double arrearsAmount, Double refundedAmount) {
        // The list is kept by reference; changes made through it after construction show up in
        // equals, hashCode and toString.
        this.installments = installments;
        this.arrearsInstallmentCount = arrearsInstallments;
        this.residualInstallmentCount = residualInstallments;
        this.totalEuro = totalEuro;
        this.totalInterest = totalInterest;
        this.totalCharges = totalCharges;
        this.totalCapital = totalCapital;
        this.residualCapital = residualCapital;
        this.residualInterest = residualInterest;
        this.residualCharges = residualCharges;
        this.totalResidualAmount = totalResidualAmount;
        this.totalArrearsAmount = totalArrearsAmount;
        this.arrearsAmount = arrearsAmount;
        this.refundedAmount = refundedAmount;
    }

    /**
     * Equality over all 14 fields; the installment list compares in order through
     * FinancingInstallment.equals, so the same installments in a different order make two
     * summaries unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FinancingRateSummary)) return false;
        FinancingRateSummary that = (FinancingRateSummary) other;

        // Two nulls match and a null against a value does not; Double totals match only with
        // identical bit patterns, so sums that differ by rounding, such as 0.1 + 0.2 against 0.3,
        // are unequal.
        return  Intrinsics.areEqual(installments, that.installments) &&
                Intrinsics.areEqual(arrearsInstallmentCount, that.arrearsInstallmentCount) &&
                Intrinsics.areEqual(residualInstallmentCount, that.residualInstallmentCount) &&
            Intrinsics.areEqual(totalEuro, that.totalEuro) &&
            Intrinsics.areEqual(totalInterest, that.totalInterest) &&
            Intrinsics.areEqual(totalCharges, that.totalCharges) &&
            Intrinsics.areEqual(totalCapital, that.totalCapital) &&
            Intrinsics.areEqual(residualCapital, that.residualCapital) &&
            Intrinsics.areEqual(residualInterest, that.residualInterest) &&
            Intrinsics.areEqual(residualCharges, that.residualCharges) &&
            Intrinsics.areEqual(totalResidualAmount, that.totalResidualAmount) &&
            Intrinsics.areEqual(totalArrearsAmount, that.totalArrearsAmount) &&
                Intrinsics.areEqual(arrearsAmount, that.arrearsAmount) &&
                Intrinsics.areEqual(refundedAmount, that.refundedAmount);
    }

    @Override
    public int hashCode() {
        // Starts from the list's hash, where an empty list yields 1 and null yields 0; each later
        // field multiplies by 31 and adds its hash. Example: an empty list with all else null
        // gives 1 * 31^13, computed with int wrap-around.
        int result = installments != null ? installments.hashCode() : 0;
        result = 31 * result + (arrearsInstallmentCount != null ? arrearsInstallmentCount.hashCode() : 0);
        result = 31 * result + (residualInstallmentCount != null ? residualInstallmentCount.hashCode() : 0);
        result = 31 * result + (totalEuro != null ? totalEuro.hashCode() : 0);
        result = 31 * result + (totalInterest != null ? totalInterest.hashCode() : 0);
        result = 31 * result + (totalCharges != null ? totalCharges.hashCode() : 0);
        result = 31 * result + (totalCapital != null ? totalCapital.hashCode() : 0);
        result = 31 * result + (residualCapital != null ? residualCapital.hashCode() : 0);
        result = 31 * result + (residualInterest != null ? residualInterest.hashCode() : 0);
        result = 31 * result + (residualCharges != null ? residualCharges.hashCode() : 0);
        result = 31 * result + (totalResidualAmount != null ? totalResidualAmount.hashCode() : 0);
        result = 31 * result + (totalArrearsAmount != null ? totalArrearsAmount.hashCode() : 0);
        result = 31 * result + (arrearsAmount != null ? arrearsAmount.hashCode() : 0);
        result = 31 * result + (refundedAmount != null ? refundedAmount.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Log text with Italian labels; installments print in list order through
        // FinancingInstallment.toString, so the output grows with the number of installments.
        return "CDRateFinanziamento(" +
            "rate=" + installments + ", " +
            "numeroRateMora=" + arrearsInstallmentCount + ", " +
            "numeroRateResidue=" + residualInstallmentCount + ", " +
            "totaleEuro=" + totalEuro + ", " +
            "totaleInteressi=" + totalInterest + ", " +
            "totaleOneri=" + totalCharges + ", " +
            "totaleCapitale=" + totalCapital + ", " +
            "capitaleResiduo=" + residualCapital + ", " +
            "interessiResidui=" + residualInterest + ", " +
            "oneriResidui=" + residualCharges + ", " +
            "importoComplessivoResiduo=" + totalResidualAmount + ", " +
            "importoTotaleMora=" + totalArrearsAmount + ", " +
            "importoMora=" + arrearsAmount + ", " +
            "importoRestituito=" + refundedAmount +
            ")";
    }
}
