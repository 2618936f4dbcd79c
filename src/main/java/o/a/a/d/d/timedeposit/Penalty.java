/*
 * Immutable pair of an optional type string and an optional rate, with value equality and a
 * matching hash over both.
 */
package o.a.a.d.d.timedeposit;

import kotlin.jvm.internal.Intrinsics;

public final class Penalty {
    public final Double rate;
    public final String type;

    public Penalty() {
        String type = null;
        Double rate = null;
        this.type = type;
        this.rate = rate;
    }

    /**
     * The fields are declared rate first, but the constructor, equals, hashCode and toString all
     * take type first.
     */
    public Penalty(String type, Double rate) {
        String str = type;
        Double d2 = rate;
        this.type = str;
        this.rate = d2;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Penalty) {
                Penalty penalty = (Penalty) other;
                if (Intrinsics.areEqual(this.type, penalty.type) && Intrinsics.areEqual((Object) this.rate, (Object) penalty.rate)) {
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
        // The result is 31 * hash(type) + hash(rate), with nulls counting as 0, so the no-argument
        // instance hashes to 0.
        int i = 0;
        if (str != null) {
            result = str.hashCode();
        } else {
            result = 0;
        }
        int i2 = result * 31;
        Double d2 = this.rate;
        if (d2 != null) {
            i = d2.hashCode();
        }
        return i2 + i;
    }

    public String toString() {
        // Prints tipo and tasso as the labels for type and rate.
        StringBuilder builder = new StringBuilder("CDPenale(tipo=");
        builder.append(this.type);
        builder.append(", tasso=");
        builder.append(this.rate);
        builder.append(")");
        return builder.toString();
    }
}
