/*
 * Pairs an insurance section's total balance with its list of GlobalPositionDetailElement lines,
 * both nullable and set once. Equality and hashing go through the list's own equals and hashCode,
 * so order and every detail field count.
 */
package app.portfolio.position;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GlobalPositionInsurances {
    public final Double totalBalance;
    public final List<GlobalPositionDetailElement> details;

    public GlobalPositionInsurances(Double totalBalance, List<GlobalPositionDetailElement> details) {
        this.totalBalance = totalBalance;
        // Keeps the caller's list reference as given; changing that list afterwards changes this
        // object's hashCode and equals results.
        this.details = details;
    }

    /**
     * Computes 31*h(totalBalance) + h(details); an empty list contributes List's hash of 1, while
     * a null list contributes 0.
     */
    public int hashCode() {
        Double totalBalance = this.totalBalance;
        int i = 0;
        int hashCode = (totalBalance != null ? totalBalance.hashCode() : 0) * 31;
        List<GlobalPositionDetailElement> details = this.details;
        if (details != null) {
            i = details.hashCode();
        }
        return hashCode + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDPosizioneGlobaleTOLAssicurazioniMultibanca(saldoTotale=");
        sb.append(this.totalBalance);
        sb.append(", dettagli=");
        sb.append(this.details);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GlobalPositionInsurances) {
                GlobalPositionInsurances globalPositionInsurances = (GlobalPositionInsurances) obj;
                if (Intrinsics.areEqual(this.totalBalance, globalPositionInsurances.totalBalance) && Intrinsics.areEqual(this.details, globalPositionInsurances.details)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
