/*
 * Immutable bundle of two lists of AccountStatement and a Parameters object, compared and hashed
 * as one value. The constructor takes the info list, then the purchase list, then parameters, and
 * equals, hashCode and toString use that same order rather than the field declaration order.
 */
package o.a.a.d.d.timedeposit;

import java.util.List;

import app.correspondence.dto.AccountStatement;
import kotlin.jvm.internal.Intrinsics;

public final class TimeDepositParameters {
    public final Parameters parameters;
    public final List<AccountStatement> purchaseRelationships;
    public final List<AccountStatement> infoRelationships;

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof TimeDepositParameters) {
                TimeDepositParameters timeDepositParameters = (TimeDepositParameters) other;
                // The lists compare with their own equals, which under the List contract means the
                // same size and equal elements in the same order; whether two elements are equal
                // is decided by AccountStatement.
                if (Intrinsics.areEqual((Object) this.infoRelationships, (Object) timeDepositParameters.infoRelationships) && Intrinsics.areEqual((Object) this.purchaseRelationships, (Object) timeDepositParameters.purchaseRelationships) && Intrinsics.areEqual(this.parameters, timeDepositParameters.parameters)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        List<AccountStatement> list = this.infoRelationships;
        int i = 0;
        // Any null part contributes 0, so the result is (31 * hash(info) + hash(purchase)) * 31 +
        // hash(parameters).
        int result = (list != null ? list.hashCode() : 0) * 31;
        List<AccountStatement> list2 = this.purchaseRelationships;
        int result2 = (result + (list2 != null ? list2.hashCode() : 0)) * 31;
        Parameters parameters2 = this.parameters;
        if (parameters2 != null) {
            i = parameters2.hashCode();
        }
        return result2 + i;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("CDParametriTimeDeposit(dordedexInfo=");
        builder.append(this.infoRelationships);
        builder.append(", dordedexAcquisto=");
        builder.append(this.purchaseRelationships);
        builder.append(", parametri=");
        builder.append(this.parameters);
        builder.append(")");
        return builder.toString();
    }

    /**
     * The lists are stored as passed, not copied, so later changes made to them through another
     * reference alter equals and hashCode.
     */
    public TimeDepositParameters(List<AccountStatement> infoRelationships2, List<AccountStatement> purchaseRelationships2, Parameters parameters2) {
        this.infoRelationships = infoRelationships2;
        this.purchaseRelationships = purchaseRelationships2;
        this.parameters = parameters2;
    }
}
