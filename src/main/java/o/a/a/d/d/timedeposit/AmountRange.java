/*
 * Immutable value holder for five optional Double amounts, any of which may be null. Two instances
 * are equal exactly when all five slots match pairwise, and hashCode folds the same five slots in
 * the same order, so equal ranges hash alike and can serve as keys in hash-based collections.
 */
package o.a.a.d.d.timedeposit;

import kotlin.jvm.internal.Intrinsics;

public final class AmountRange {
    public final Double value1;
    public final Double value2;
    public final Double value3;
    public final Double value4;
    public final Double value5;

    /**
     * Leaves every slot null, so the result equals new AmountRange(null, null, null, null, null)
     * and hashes to 0.
     */
    public AmountRange() {
        Double value12 = null;
        Double value22 = null;
        Double value32 = null;
        Double value42 = null;
        Double value52 = null;
        this.value1 = value12;
        this.value2 = value22;
        this.value3 = value32;
        this.value4 = value42;
        this.value5 = value52;
    }

    /**
     * Values are stored as given, nulls included; nothing checks their order or range against each
     * other.
     */
    public AmountRange(Double value1, Double value2, Double value3, Double value4, Double value5) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AmountRange) {
                AmountRange amountRange = (AmountRange) other;
                // Intrinsics.areEqual treats two nulls as equal and otherwise defers to
                // Double.equals, which compares bit patterns: NaN matches NaN, while 0.0 and -0.0
                // differ.
                if (Intrinsics.areEqual((Object) this.value1, (Object) amountRange.value1) && Intrinsics.areEqual((Object) this.value2, (Object) amountRange.value2) && Intrinsics.areEqual((Object) this.value3, (Object) amountRange.value3) && Intrinsics.areEqual((Object) this.value4, (Object) amountRange.value4) && Intrinsics.areEqual((Object) this.value5, (Object) amountRange.value5)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result;
        int result2;
        int result3;
        int result4;
        Double d2 = this.value1;
        // A null slot contributes 0, and each step multiplies the running total by 31 before
        // adding the next slot, with int overflow wrapping; with all five slots null every step is
        // (0 + 0) * 31, so the result is 0.
        int i = 0;
        if (d2 != null) {
            result = d2.hashCode();
        } else {
            result = 0;
        }
        int i2 = result * 31;
        Double d3 = this.value2;
        if (d3 != null) {
            result2 = d3.hashCode();
        } else {
            result2 = 0;
        }
        int i3 = (i2 + result2) * 31;
        Double d4 = this.value3;
        if (d4 != null) {
            result3 = d4.hashCode();
        } else {
            result3 = 0;
        }
        int i4 = (i3 + result3) * 31;
        Double d5 = this.value4;
        if (d5 != null) {
            result4 = d5.hashCode();
        } else {
            result4 = 0;
        }
        int i5 = (i4 + result4) * 31;
        Double d6 = this.value5;
        if (d6 != null) {
            i = d6.hashCode();
        }
        return i5 + i;
    }

    public String toString() {
        // The printed labels are importo1 to importo5 rather than the field names, in field order.
        StringBuilder builder = new StringBuilder("CDRangeImporti(importo1=");
        builder.append(this.value1);
        builder.append(", importo2=");
        builder.append(this.value2);
        builder.append(", importo3=");
        builder.append(this.value3);
        builder.append(", importo4=");
        builder.append(this.value4);
        builder.append(", importo5=");
        builder.append(this.value5);
        builder.append(")");
        return builder.toString();
    }
}
