/*
 * Pairs a required list of AccountStatement entries with an optional BillParameterFilter. Its
 * equals, hashCode and toString defer to those of the two parts.
 */
package o.a.a.d.d.billing;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;
import app.correspondence.dto.AccountStatement;

import java.util.List;

public final class BillParameters {
    public final List<AccountStatement> accounts;
    public final BillParameterFilter parameters;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BillParameters) {
                BillParameters other = (BillParameters) obj;
                if (!Intrinsics.areEqual(this.accounts, other.accounts) || !Intrinsics.areEqual(this.parameters, other.parameters)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<AccountStatement> accounts = this.accounts;
        int parametersHash = 0;
        // The result is the accounts hash * 31 + the filter hash, with null counting 0. The filter
        // is mutable, so editing it changes this object's hash and equality as well.
        int accountsPart = (accounts != null ? accounts.hashCode() : 0) * 31;
        BillParameterFilter parameters = this.parameters;
        if (parameters != null) {
            parametersHash = parameters.hashCode();
        }
        return accountsPart + parametersHash;
    }

    @Override
    public String toString() {
        // This method appends the closing parenthesis itself. The filter part is printed through
        // BillParameterFilter.toString.
        StringBuilder builder = TextHelper.newBuilder("CDParametriCBill(dordedex=");
        builder.append(this.accounts);
        builder.append(", parametri=");
        builder.append(this.parameters);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Only the account list is null-checked; a null filter is accepted.
     */
    public BillParameters(List<AccountStatement> dordedex, BillParameterFilter parametri) {
        Intrinsics.checkNotNullParameter(dordedex, "dordedex");
        this.accounts = dordedex;
        this.parameters = parametri;
    }
}
