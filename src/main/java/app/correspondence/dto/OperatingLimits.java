/*
 * Holds daily and monthly values (maximum, used and remaining for each period) together with a
 * list of strings in subjectServices. The six values are nullable Doubles stored with no checks
 * against each other, while the list is required to be non-null. Equality, hashing and toString
 * cover all seven values.
 */
package app.correspondence.dto;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * CDLimitiOperativi
 *
 */
public final class OperatingLimits {

    public final Double maxDaily;

    public final Double usedDaily;

    public final Double remainingDaily;

    public final Double maxMonthly;

    public final Double usedMonthly;

    public final Double remainingMonthly;

    public final List<String> subjectServices;

    /**
     * This type has no no-argument constructor, so every instance must supply the list.
     */
    public OperatingLimits(Double maxDaily,
                           Double usedDaily,
                           Double remainingDaily,
                           Double maxMonthly,
                           Double usedMonthly,
                           Double remainingMonthly,
                           List<String> subjectServices) {
        // Throws before any field is set when the list is null. The message names the parameter by
        // the label given here, not by the Java name.
        Intrinsics.checkNotNullParameter(subjectServices, "serviziSoggetti");
        this.maxDaily = maxDaily;
        this.usedDaily = usedDaily;
        this.remainingDaily = remainingDaily;
        this.maxMonthly = maxMonthly;
        this.usedMonthly = usedMonthly;
        this.remainingMonthly = remainingMonthly;
        this.subjectServices = subjectServices;
    }

    @Override
    public boolean equals(Object o) {
        // Double fields compare with Double.equals, which compares bit patterns. NaN matches NaN,
        // but 0.0 and -0.0 differ, so a used value of -0.0 does not equal 0.0.
        return (this == o)
                || ((o instanceof OperatingLimits)
                && Intrinsics.areEqual(this.maxDaily, ((OperatingLimits) o).maxDaily)
                && Intrinsics.areEqual(this.usedDaily, ((OperatingLimits) o).usedDaily)
                && Intrinsics.areEqual(this.remainingDaily, ((OperatingLimits) o).remainingDaily)
                && Intrinsics.areEqual(this.maxMonthly, ((OperatingLimits) o).maxMonthly)
                && Intrinsics.areEqual(this.usedMonthly, ((OperatingLimits) o).usedMonthly)
                && Intrinsics.areEqual(this.remainingMonthly, ((OperatingLimits) o).remainingMonthly)
                && Intrinsics.areEqual(this.subjectServices, ((OperatingLimits) o).subjectServices));
    }

    public int hashCode() {
        // Same 31-based chain over the fields that equals checks, with null counted as 0.
        // Double.hashCode folds the 64-bit pattern into an int, which matches the bit-wise
        // equality above.
        int result = this.maxDaily != null ? this.maxDaily.hashCode() : 0;
        result = 31 * result + (this.usedDaily != null ? this.usedDaily.hashCode() : 0);
        result = 31 * result + (this.remainingDaily != null ? this.remainingDaily.hashCode() : 0);
        result = 31 * result + (this.maxMonthly != null ? this.maxMonthly.hashCode() : 0);
        result = 31 * result + (this.usedMonthly != null ? this.usedMonthly.hashCode() : 0);
        result = 31 * result + (this.remainingMonthly != null ? this.remainingMonthly.hashCode() : 0);
        result = 31 * result + (this.subjectServices != null ? this.subjectServices.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "CDLimitiOperativi(maxGiornaliero=" + this.maxDaily + ", utilizzatoGiornaliero=" + this.usedDaily + ", residuoMaxGiornaliero=" + this.remainingDaily + ", maxMensile=" + this.maxMonthly + ", utilizzatoMensile=" + this.usedMonthly + ", residuoMaxMensile=" + this.remainingMonthly + ", serviziSoggetti=" + this.subjectServices + ')';
    }

}
