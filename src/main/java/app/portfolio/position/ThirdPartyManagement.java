/*
 * Pairs the third-party management section's total balance with its GlobalPositionDetailElement
 * lines. It has the same shape, equality and hashing as GlobalPositionInsurances, but it is a
 * separate type, so an instance of one never equals an instance of the other, even with identical
 * fields.
 */
package app.portfolio.position;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ThirdPartyManagement {
    public final Double totalBalance;
    public final List<GlobalPositionDetailElement> details;

    public ThirdPartyManagement(Double totalBalance, List<GlobalPositionDetailElement> details) {
        this.totalBalance = totalBalance;
        // Stores the caller's list without copying it.
        this.details = details;
    }

    /**
     * Computes 31*h(totalBalance) + h(details); e.g. a null totalBalance with an empty list gives
     * 1.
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

    /**
     * Prints under the label CDPosizioneGlobaleTOLGestionePatrimonialeDatiTerzi.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDPosizioneGlobaleTOLGestionePatrimonialeDatiTerzi(saldoTotale=");
        sb.append(this.totalBalance);
        sb.append(", dettagli=");
        sb.append(this.details);
        sb.append(")");
        return sb.toString();
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ThirdPartyManagement) {
                ThirdPartyManagement thirdPartyManagement = (ThirdPartyManagement) obj;
                if (Intrinsics.areEqual(this.totalBalance, thirdPartyManagement.totalBalance) && Intrinsics.areEqual(this.details, thirdPartyManagement.details)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
