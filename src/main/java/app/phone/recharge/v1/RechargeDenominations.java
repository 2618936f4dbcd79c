package app.phone.recharge.v1;

import java.time.OffsetDateTime;

import java.util.List;

import common.util.text.builder.TextHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * a list of RechargeDenomination values with rrn, rrnYear and responseDateTime; the no-argument
 * constructor leaves all four null.
 */
public final class RechargeDenominations {
    /**
     * the list is held as passed, not copied, so changes made to it afterwards also change equals
     * and hashCode.
     */
    public final List<RechargeDenomination> aDenominations;
    public final String aRrn;
    public final Integer aRrnYear;
    public final OffsetDateTime aResponseDateTime;

    public RechargeDenominations() {
        aRrn = null;
        aDenominations = null;
        aRrnYear = null;
        aResponseDateTime = null;
    }

    /**
     * rrn comes first here although denominations is declared first; equals, hashCode and toString
     * all follow this constructor order, not the declaration order.
     */
    public RechargeDenominations(String rrn, List<RechargeDenomination> denominations, Integer rrnYear, OffsetDateTime responseDateTime) {
        aRrn = rrn;
        aDenominations = denominations;
        aRrnYear = rrnYear;
        aResponseDateTime = responseDateTime;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RechargeDenominations) {
                RechargeDenominations rechargeDenominations = (RechargeDenominations) obj;
                return Intrinsics.areEqual(this.aRrn, rechargeDenominations.aRrn) && Intrinsics.areEqual(this.aDenominations, rechargeDenominations.aDenominations) && Intrinsics.areEqual(this.aRrnYear, rechargeDenominations.aRrnYear) && Intrinsics.areEqual(this.aResponseDateTime, rechargeDenominations.aResponseDateTime);
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String rrn = this.aRrn;
        int hashCode = (rrn != null ? rrn.hashCode() : 0) * 31;
        List<RechargeDenomination> denominations = this.aDenominations;
        int hashCode2 = (hashCode + (denominations != null ? denominations.hashCode() : 0)) * 31;
        Integer rrnYear = this.aRrnYear;
        int hashCode3 = (hashCode2 + (rrnYear != null ? rrnYear.hashCode() : 0)) * 31;
        OffsetDateTime responseDateTime = this.aResponseDateTime;
        return hashCode3 + (responseDateTime != null ? responseDateTime.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDTagliRicaricaCellulare(");
        sb.append("rrn=");
        sb.append(this.aRrn);
        sb.append(", ");
        sb.append("tagliRicarica=");
        sb.append(this.aDenominations);
        sb.append(", ");
        sb.append("annoRrn=");
        sb.append(this.aRrnYear);
        sb.append(", ");
        sb.append("dataOraRisposta=");
        return TextHelper.finishWithDateTime(sb, this.aResponseDateTime, ")");
    }
}
