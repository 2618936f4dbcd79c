/*
 * Immutable pair of an optional type string and an optional amount, compared and hashed by both
 * values together.
 */
package o.a.a.d.d.timedeposit;

import kotlin.jvm.internal.Intrinsics;

public final class Commission {
    public final String type;
    public final Double amount;

    public Commission() {
        String type = null;
        Double amount = null;
        this.type = type;
        this.amount = amount;
    }

    public Commission(String type, Double amount) {
        String str = type;
        Double d2 = amount;
        this.type = str;
        this.amount = d2;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Commission) {
                Commission commission = (Commission) other;
                // Null-safe comparison: two null types or two null amounts count as equal, and
                // Double amounts compare by bit pattern, so 0.0 and -0.0 differ.
                if (Intrinsics.areEqual(this.type, commission.type) && Intrinsics.areEqual((Object) this.amount, (Object) commission.amount)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result;
        String str = this.type;
        // Computes 31 * hash(type) + hash(amount), with a null in either slot counting as 0; both
        // null gives 0, matching the no-argument instance.
        int i = 0;
        if (str != null) {
            result = str.hashCode();
        } else {
            result = 0;
        }
        int i2 = result * 31;
        Double d2 = this.amount;
        if (d2 != null) {
            i = d2.hashCode();
        }
        return i2 + i;
    }

    public String toString() {
        // The labels read tipo and importo rather than the field names.
        StringBuilder builder = new StringBuilder("CDCommissione(tipo=");
        builder.append(this.type);
        builder.append(", importo=");
        builder.append(this.amount);
        builder.append(")");
        return builder.toString();
    }
}
