/*
 * Pairs an optional list of account statements with an optional string-keyed parameter map as a
 * value, with equals, hashCode and toString over both.
 */
package f24.model;

import app.correspondence.dto.AccountStatement;

import java.util.List;
import java.util.Map;

public final class F24ModelParams {
    public final List<AccountStatement> dordedex;
    public final Map<String, Object> parametri;

    /**
     * Leaves both fields null; two such instances are equal and both hash to 0.
     */
    public F24ModelParams() {
        this.dordedex = null;
        this.parametri = null;
    }

    public F24ModelParams(List<AccountStatement> dordedex, Map<String, ? extends Object> parametri) {
        this.dordedex = dordedex;
        // The unchecked cast only widens the static type: the same map instance is stored, not a
        // copy.
        this.parametri = (Map<String, Object>) parametri;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof F24ModelParams)) {
            return false;
        }
        F24ModelParams f24ModelParams = (F24ModelParams)other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.dordedex, f24ModelParams.dordedex) && kotlin.jvm.internal.Intrinsics.areEqual(this.parametri, f24ModelParams.parametri);
    }

    @Override
    public int hashCode() {
        List<AccountStatement> dordedex = this.dordedex;
        int result = (dordedex != null ? dordedex.hashCode() : 0) * 31;
        Map<String, Object> parametri = this.parametri;
        return result + (parametri != null ? parametri.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Labelled CDParametriModelloF24 rather than with the class name.
        return "CDParametriModelloF24(dordedex=" + this.dordedex + ", parametri=" + this.parametri + ")";
    }
}
