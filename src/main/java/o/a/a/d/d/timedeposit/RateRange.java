/*
 * Immutable value holder for six optional Double rates, shaped like AmountRange with one more
 * slot. Equality requires all six slots to match pairwise, and hashCode folds the same slots in
 * the same order, so equal instances hash alike and the type works as a hash key.
 */
package o.a.a.d.d.timedeposit;

import kotlin.jvm.internal.Intrinsics;

public final class RateRange {
    public final Double value1;
    public final Double value2;
    public final Double value3;
    public final Double value4;
    public final Double value5;
    public final Double value6;

    /**
     * All six slots start null, so this equals the six-argument constructor called with nulls and
     * hashes to 0.
     */
    public RateRange() {
        Double value12 = null;
        Double value22 = null;
        Double value32 = null;
        Double value42 = null;
        Double value52 = null;
        Double value62 = null;
        this.value1 = value12;
        this.value2 = value22;
        this.value3 = value32;
        this.value4 = value42;
        this.value5 = value52;
        this.value6 = value62;
    }

    /**
     * Values are stored as given, nulls included; nothing checks their order or range against each
     * other.
     */
    public RateRange(Double value1, Double value2, Double value3, Double value4, Double value5, Double value6) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RateRange) {
                RateRange rateRange = (RateRange) other;
                // Each pair is compared null-safely: two nulls match, and otherwise Double.equals
                // decides, so NaN equals NaN and 0.0 differs from -0.0.
                if (Intrinsics.areEqual((Object) this.value1, (Object) rateRange.value1) && Intrinsics.areEqual((Object) this.value2, (Object) rateRange.value2) && Intrinsics.areEqual((Object) this.value3, (Object) rateRange.value3) && Intrinsics.areEqual((Object) this.value4, (Object) rateRange.value4) && Intrinsics.areEqual((Object) this.value5, (Object) rateRange.value5) && Intrinsics.areEqual((Object) this.value6, (Object) rateRange.value6)) {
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
        int result5;
        Double d2 = this.value1;
        // Running total: each slot's hash, 0 when null, is added and then multiplied by 31 before
        // the next slot, with int overflow wrapping. For example, if only value6 is set, the
        // result is just value6's Double hash, because every earlier step is (0 + 0) * 31.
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
            result5 = d6.hashCode();
        } else {
            result5 = 0;
        }
        int i6 = (i5 + result5) * 31;
        Double d7 = this.value6;
        if (d7 != null) {
            i = d7.hashCode();
        }
        return i6 + i;
    }

    public String toString() {
        // The labels tasso1 to tasso6 correspond to value1 to value6, in order.
        StringBuilder builder = new StringBuilder("CDRangeTassi(tasso1=");
        builder.append(this.value1);
        builder.append(", tasso2=");
        builder.append(this.value2);
        builder.append(", tasso3=");
        builder.append(this.value3);
        builder.append(", tasso4=");
        builder.append(this.value4);
        builder.append(", tasso5=");
        builder.append(this.value5);
        builder.append(", tasso6=");
        builder.append(this.value6);
        builder.append(")");
        return builder.toString();
    }
}
