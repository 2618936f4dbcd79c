package app.phone.recharge.v1;

import java.util.List;
import java.util.Map;

import app.correspondence.dto.AccountStatement;

import common.util.text.builder.TextHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * accounts and parameters may both be null, as the no-argument constructor leaves them.
 */
public final class RechargeParameters {
    public final List<AccountStatement> accounts;
    public final Map<String, Object> parameters;

    public RechargeParameters() {
        accounts = null;
        parameters = null;
    }

    public RechargeParameters(List<AccountStatement> accounts, Map<String, ? extends Object> parameters) {
        this.accounts = accounts;
        // the list and map are kept by reference, not copied, so later changes by the caller also
        // change equals and hashCode; mutating them after this object is used as a hash key breaks
        // lookups.
        this.parameters = (Map<String, Object>) parameters;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RechargeParameters) {
                RechargeParameters rechargeParameters = (RechargeParameters) obj;
                return Intrinsics.areEqual(this.accounts, rechargeParameters.accounts) && Intrinsics.areEqual(this.parameters, rechargeParameters.parameters);
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        List<AccountStatement> accounts = this.accounts;
        // same 31-based combination as the other models here, with null counting as 0.
        int hashCode = (accounts != null ? accounts.hashCode() : 0) * 31;
        Map<String, Object> parameters = this.parameters;
        return hashCode + (parameters != null ? parameters.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDParametriRicaricaCellulare(");
        sb.append("dordedex=");
        sb.append(this.accounts);
        sb.append(", ");
        sb.append("parametri=");
        return TextHelper.finishWithMap(sb, this.parameters, ")");
    }
}
