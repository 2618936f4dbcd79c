/*
 * Value holder with final fields for one installment of a financing: its number, status, date and
 * currency, the split into interest, capital and charges, the amount, the debt left after it and
 * any arrears. Lists of these are held by ExtendedFinancing and FinancingRateSummary, whose equals
 * and hashCode rely on this class's equals and hashCode.
 */
package financing.models;

import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.domain.models.financing.CDRataFinanziamentoStato;

import java.util.Date;

/**
 * Financing installment
 */
public final class FinancingInstallment {
    /**
     * Installment number
     */
    public final Integer installmentNumber;

    /**
     * Installment status
     */
    public final CDRataFinanziamentoStato status;

    /**
     * Progressive number of the installment
     */
    public final Integer progressive;

    /**
     * Installment date
     */
    public final Date date;

    /**
     * Currency of the installment
     */
    public final String currency;

    /**
     * Installment interest
     */
    public final Double interest;

    /**
     * Installment capital
     */
    public final Double capital;

    /**
     * Installment charges
     */
    public final Double installmentCharges;

    /**
     * Installment amount
     */
    public final Double amount;

    /**
     * Residual debt
     */
    public final Double residualDebt;

    /**
     * Arrears
     */
    public final Double arrears;

    public FinancingInstallment(){
        this(null, null, null, null, null, null,
                     null, null, null, null, null);
    }

    /**
     * No check ties amount to interest + capital + installmentCharges; whatever the caller passes
     * is stored, nulls included.
     */
    public FinancingInstallment(Integer installmentNumber, CDRataFinanziamentoStato status, Integer progressive,
                                Date date, String currency, Double interest, Double capital, Double installmentCharges,
                                Double amount, Double residualDebt, Double arrears) {
        this.installmentNumber = installmentNumber;
        this.status = status;
        this.progressive = progressive;
        this.date = date;
        this.currency = currency;
        this.interest = interest;
        this.capital = capital;
        this.installmentCharges = installmentCharges;
        this.amount = amount;
        this.residualDebt = residualDebt;
        this.arrears = arrears;
    }

    /**
     * Value equality over all eleven fields; two installments with the same number but a different
     * date or amount are distinct, so list comparisons in the holding classes notice any changed
     * installment.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FinancingInstallment)) return false;
        FinancingInstallment that = (FinancingInstallment) other;

        // Comparisons tolerate null; Double fields compare by bit pattern, so an arrears of 0.0
        // and one of -0.0 are unequal, and a null arrears differs from 0.0.
        return  Intrinsics.areEqual(installmentNumber, that.installmentNumber) &&
                Intrinsics.areEqual(status, that.status) &&
                Intrinsics.areEqual(progressive, that.progressive) &&
            Intrinsics.areEqual(date, that.date) &&
            Intrinsics.areEqual(currency, that.currency) &&
            Intrinsics.areEqual(interest, that.interest) &&
            Intrinsics.areEqual(capital, that.capital) &&
            Intrinsics.areEqual(installmentCharges, that.installmentCharges) &&
            Intrinsics.areEqual(amount, that.amount) &&
            Intrinsics.areEqual(residualDebt, that.residualDebt) &&
            Intrinsics.areEqual(arrears, that.arrears);
    }

    @Override
    public int hashCode() {
        // Example: installmentNumber 3 (Integer hash 3) with all else null gives 3 * 31^10,
        // computed in wrapping int arithmetic, since each of the ten later fields multiplies by 31
        // and adds 0.
        int result = installmentNumber != null ? installmentNumber.hashCode() : 0;
        result = 31 * result + (status != null ? status.hashCode() : 0);
        result = 31 * result + (progressive != null ? progressive.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        result = 31 * result + (interest != null ? interest.hashCode() : 0);
        result = 31 * result + (capital != null ? capital.hashCode() : 0);
        result = 31 * result + (installmentCharges != null ? installmentCharges.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (residualDebt != null ? residualDebt.hashCode() : 0);
        result = 31 * result + (arrears != null ? arrears.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Text nested inside the holding classes' toString when their installment lists print; the
        // labels are Italian and differ from the field names.
        return "CDRataFinanziamento(" +
            "numeroRata=" + installmentNumber + ", " +
            "stato=" + status + ", " +
            "progressivo=" + progressive + ", " +
            "data=" + date + ", " +
            "divisa=" + currency + ", " +
            "interessi=" + interest + ", " +
            "capitale=" + capital + ", " +
            "oneriRata=" + installmentCharges + ", " +
            "importo=" + amount + ", " +
            "debitoResiduo=" + residualDebt + ", " +
            "mora=" + arrears +
            ")";
    }
}
