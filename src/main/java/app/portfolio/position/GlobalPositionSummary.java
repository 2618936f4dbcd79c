/*
 * Holds the summary that GlobalPositionTOL keeps as managedEstate: a total balance, detail lines
 * and a total yield. All three are nullable and fixed at construction. equals and hashCode compare
 * the detail list element by element, in order, through List's own methods.
 */
package app.portfolio.position;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GlobalPositionSummary {
    public final Double totalBalance;
    public final List<GlobalPositionDetailElement> details;
    public final Double totalYield;

    public GlobalPositionSummary(Double totalBalance, List<GlobalPositionDetailElement> details, Double totalYield) {
        this.totalBalance = totalBalance;
        // Stores the list reference as passed, so later changes to that list show up here.
        this.details = details;
        this.totalYield = totalYield;
    }

    /**
     * Computes 31*(31*h(totalBalance) + h(details)) + h(totalYield), with null as 0. A null list
     * and an empty list differ, because an empty List hashes to 1: (null, null, null) hashes to 0,
     * but (null, empty, null) hashes to 31.
     */
    public int hashCode() {
        Double totalBalance = this.totalBalance;
        int i = 0;
        int hashCode = (totalBalance != null ? totalBalance.hashCode() : 0) * 31;
        List<GlobalPositionDetailElement> details = this.details;
        int hashCode2 = (hashCode + (details != null ? details.hashCode() : 0)) * 31;
        Double totalYield = this.totalYield;
        if (totalYield != null) {
            i = totalYield.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDPosizioneGlobaleTOLDatiRiepilogativi(saldoTotale=");
        sb.append(this.totalBalance);
        sb.append(", dettagli=");
        sb.append(this.details);
        sb.append(", rendimentoTotale=");
        sb.append(this.totalYield);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof GlobalPositionSummary) {
                GlobalPositionSummary globalPositionSummary = (GlobalPositionSummary) obj;
                if (Intrinsics.areEqual(this.totalBalance, globalPositionSummary.totalBalance) && Intrinsics.areEqual(this.details, globalPositionSummary.details) && Intrinsics.areEqual(this.totalYield, globalPositionSummary.totalYield)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
