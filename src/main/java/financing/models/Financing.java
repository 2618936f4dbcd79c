/*
 * Value holder with final fields for a financing's current state: contract identity, stipulated
 * amount and currency, rates, the next due installment, and counts and amounts of remaining and
 * overdue installments. It carries no installment list or totals; those appear in
 * ExtendedFinancing and FinancingRateSummary. The object is filled once through a constructor and
 * then only read, and equals, hashCode and toString each cover every field in declaration order.
 */
package financing.models;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

/**
 * Financing of a contract with its current state
 */
public final class Financing {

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
     * Number of installments in arrears
     */
    public final Integer overdueInstallments;

    /**
     * Amount of the installments in arrears
     */
    public final Double overdueAmount;

    /**
     * Delegates 16 nulls to the full constructor, so every field is null; such an instance equals
     * any other all-null Financing and hashes to 0.
     */
    public Financing(){
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameter order follows the field declarations; the last two parameters are named
     * arrearsInstallments and arrearsAmount and land in overdueInstallments and overdueAmount.
     * Several neighbouring parameters share a type, so a swapped argument compiles unnoticed.
     * Nothing is validated and null is accepted for every parameter.
     */
    public Financing(Long contractCode, Integer progressiveNumber, Double outstandingCapital,
                     Double stipulatedAmount, String currency, Date stipulationDate, String technicalForm,
                     Double currentRate, String periodicity, Double taeg, Date nextDueDate,
                     Double nextDueAmount,
                     Integer residualInstallments, Double residualAmount, Integer arrearsInstallments,
                     Double arrearsAmount) {
        this.contractCode = contractCode;
        this.progressiveNumber = progressiveNumber;
        this.outstandingCapital = outstandingCapital;
        this.stipulatedAmount = stipulatedAmount;
        this.currency = currency;
        // The Date reference is kept as given; calling setTime on it afterwards changes this
        // object's equality and hash.
        this.stipulationDate = stipulationDate;
        this.technicalForm = technicalForm;
        this.currentRate = currentRate;
        this.periodicity = periodicity;
        this.taeg = taeg;
        this.nextDueDate = nextDueDate;
        this.nextDueAmount = nextDueAmount;
        this.residualInstallments = residualInstallments;
        this.residualAmount = residualAmount;
        // The arrears-named parameters fill the overdue-named fields; both names refer to the same
        // value.
        this.overdueInstallments = arrearsInstallments;
        this.overdueAmount = arrearsAmount;
    }
    /**
     * Field-by-field equality; the class being final keeps the instanceof test symmetric, and an
     * ExtendedFinancing never equals a Financing even when their shared fields match.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Financing)) return false;
        Financing that = (Financing) other;

        // Each comparison tolerates null: two nulls count as equal, and a null against a value
        // counts as different. Double fields use Double.equals, so NaN matches NaN but 0.0 and
        // -0.0 do not.
        return  Intrinsics.areEqual(contractCode, that.contractCode) &&
                Intrinsics.areEqual(progressiveNumber, that.progressiveNumber) &&
            Intrinsics.areEqual(outstandingCapital, that.outstandingCapital) &&
            Intrinsics.areEqual(stipulatedAmount, that.stipulatedAmount) &&
            Intrinsics.areEqual(currency, that.currency) &&
            Intrinsics.areEqual(stipulationDate, that.stipulationDate) &&
            Intrinsics.areEqual(technicalForm, that.technicalForm) &&
            Intrinsics.areEqual(currentRate, that.currentRate) &&
            Intrinsics.areEqual(periodicity, that.periodicity) &&
            Intrinsics.areEqual(taeg, that.taeg) &&
            Intrinsics.areEqual(nextDueDate, that.nextDueDate) &&
            Intrinsics.areEqual(nextDueAmount, that.nextDueAmount) &&
                Intrinsics.areEqual(residualInstallments, that.residualInstallments) &&
                Intrinsics.areEqual(residualAmount, that.residualAmount) &&
                Intrinsics.areEqual(overdueInstallments, that.overdueInstallments) &&
                Intrinsics.areEqual(overdueAmount, that.overdueAmount);
    }

    /**
     * Mirrors equals over the same 16 fields in the same order, each null counting as 0, combined
     * as result = 31 * result + fieldHash. Example: with only taeg set to a value whose hash is h,
     * the six later fields each multiply by 31, giving h * 31^6 in wrapping int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = contractCode != null ? contractCode.hashCode() : 0;
        result = 31 * result + (progressiveNumber != null ? progressiveNumber.hashCode() : 0);
        result = 31 * result + (outstandingCapital != null ? outstandingCapital.hashCode() : 0);
        result = 31 * result + (stipulatedAmount != null ? stipulatedAmount.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (stipulationDate != null ? stipulationDate.hashCode() : 0);
        result = 31 * result + (technicalForm != null ? technicalForm.hashCode() : 0);
        result = 31 * result + (currentRate != null ? currentRate.hashCode() : 0);
        result = 31 * result + (periodicity != null ? periodicity.hashCode() : 0);
        result = 31 * result + (taeg != null ? taeg.hashCode() : 0);
        result = 31 * result + (nextDueDate != null ? nextDueDate.hashCode() : 0);
        result = 31 * result + (nextDueAmount != null ? nextDueAmount.hashCode() : 0);
        result = 31 * result + (residualInstallments != null ? residualInstallments.hashCode() : 0);
        result = 31 * result + (residualAmount != null ? residualAmount.hashCode() : 0);
        result = 31 * result + (overdueInstallments != null ? overdueInstallments.hashCode() : 0);
        result = 31 * result + (overdueAmount != null ? overdueAmount.hashCode() : 0);
        return result;
    }

    /**
     * Log text with Italian labels that differ from the field names; Dates print through
     * Date.toString in the default time zone and nulls print as "null".
     */
    @Override
    public String toString() {
        return "CDFinanziamento(" +
            "codiceRapporto=" + contractCode + ", " +
            "progressivoRapporto=" + progressiveNumber + ", " +
            "capitaleResiduo=" + outstandingCapital + ", " +
            "importoStipula=" + stipulatedAmount + ", " +
            "divisaStipula=" + currency + ", " +
            "dataStipula=" + stipulationDate + ", " +
            "formaTecnica=" + technicalForm + ", " +
            "tassoCorrente=" + currentRate + ", " +
            "periodicita=" + periodicity + ", " +
            "taeg=" + taeg + ", " +
            "dataProssimaScadenza=" + nextDueDate + ", " +
            "importoProssimaScadenza=" + nextDueAmount + ", " +
            "numeroRateResidue=" + residualInstallments + ", " +
            "importoRateResidue=" + residualAmount + ", " +
            "numeroRateInMora=" + overdueInstallments + ", " +
            "importoRateInMora=" + overdueAmount +
            ")";
    }
}
