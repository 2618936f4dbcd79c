/*
 * Pairs the liquidity section's total balance with its list of LiquidityElement relationships,
 * both nullable and set once; GlobalPositionTOL holds one of these as its liquidity field.
 */
package app.portfolio.position;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LiquidityTotal {
    public final Double totalBalance;
    public final List<LiquidityElement> relationships;

    public LiquidityTotal(Double totalBalance, List<LiquidityElement> relationships) {
        this.totalBalance = totalBalance;
        // Keeps the given list reference, so later changes to that list alter equality and hash.
        this.relationships = relationships;
    }

    /**
     * Computes 31*h(totalBalance) + h(relationships), with null as 0; an empty list adds 1.
     */
    public int hashCode() {
        Double totalBalance = this.totalBalance;
        int i = 0;
        int hashCode = (totalBalance != null ? totalBalance.hashCode() : 0) * 31;
        List<LiquidityElement> relationships = this.relationships;
        if (relationships != null) {
            i = relationships.hashCode();
        }
        return hashCode + i;
    }

    /**
     * Prints the list under the label dordedex, not relationships, after the saldoTotale total.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDLiquiditaTOLRest(saldoTotale=");
        sb.append(this.totalBalance);
        sb.append(", dordedex=");
        sb.append(this.relationships);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LiquidityTotal) {
                LiquidityTotal liquidityTotal = (LiquidityTotal) obj;
                if (Intrinsics.areEqual(this.totalBalance, liquidityTotal.totalBalance) && Intrinsics.areEqual(this.relationships, liquidityTotal.relationships)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
