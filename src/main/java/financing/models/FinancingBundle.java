/*
 * Value holder with final fields grouping a parameter map, a list of AccountStatement contracts
 * and a list of Financing objects, with value equality over all three.
 */
package financing.models;

import kotlin.jvm.internal.Intrinsics;

import app.correspondence.dto.AccountStatement;

import java.util.List;
import java.util.Map;

/**
 * Parameters together with the contracts and their financings
 */

public final class FinancingBundle {

    /**
     * Named parameters
     */
    public final Map<String, Object> parameters;

    /**
     * Contracts
     */
    public final List<AccountStatement> contracts;

    /**
     * Financings of the contracts
     */
    public final List<Financing> financings;

    public FinancingBundle(){
        this(null, null, null);
    }

    /**
     * Accepts a map of any value type and exposes it as Map<String, Object> through an unchecked
     * cast; generics are erased, so no conversion or runtime check happens and the same map object
     * is stored.
     */
    public FinancingBundle(Map<String, ?> parameters, List<AccountStatement> contracts, List<Financing> financings) {
        this.parameters = (Map<String, Object>) parameters;
        this.contracts = contracts;
        this.financings = financings;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FinancingBundle)) return false;
        FinancingBundle that = (FinancingBundle) other;

        return  Intrinsics.areEqual(parameters, that.parameters) &&
            Intrinsics.areEqual(contracts, that.contracts) &&
            Intrinsics.areEqual(financings, that.financings);
    }

    @Override
    public int hashCode() {
        // Empty collections hash differently from null: with parameters and contracts null and an
        // empty financings list, the steps give 0, then 0, then 31 * 0 + 1 = 1, while all three
        // null give 0.
        int result = parameters != null ? parameters.hashCode() : 0;
        result = 31 * result + (contracts != null ? contracts.hashCode() : 0);
        result = 31 * result + (financings != null ? financings.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CDParametriFinanziamenti(" +
            "parametri=" + parameters + ", " +
            "dordedex=" + contracts + ", " +
            "finanziamenti=" + financings +
            ")";
    }
}
