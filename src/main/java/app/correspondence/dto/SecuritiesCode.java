/*
 * Holds a triple of nullable integers (branch, account and a progressive number) in final fields,
 * with value-based equality, hashing and toString.
 */
package app.correspondence.dto;

import kotlin.jvm.internal.Intrinsics;

/**
 * CDCodiceTitoli
 *
 * Data elementi: filiale(nullable), conto(nullable), progressivo(nullable)
 *
 */
public final class SecuritiesCode {

    public final Integer branch;

    public final Integer account;

    public final Integer progressive;

    /**
     * Leaves all three parts null. Such an instance equals any other all-null SecuritiesCode and
     * hashes to 0.
     */
    public SecuritiesCode() {
        this.branch = null;
        this.account = null;
        this.progressive = null;
    }

    public SecuritiesCode(Integer branch,
                          Integer account,
                          Integer progressive) {
        this.branch = branch;
        this.account = account;
        this.progressive = progressive;
    }

    @Override
    public boolean equals(Object o) {
        return (this == o)
                || ((o instanceof SecuritiesCode)
                && Intrinsics.areEqual(this.branch, ((SecuritiesCode) o).branch)
                && Intrinsics.areEqual(this.account, ((SecuritiesCode) o).account)
                && Intrinsics.areEqual(this.progressive, ((SecuritiesCode) o).progressive));
    }

    public int hashCode() {
        // 31-based hash with null counted as 0. For branch=1, account=2 and progressive=3 it is
        // (1*31+2)*31+3 = 1026.
        int result = this.branch != null ? this.branch.hashCode() : 0;
        result = 31 * result + (this.account != null ? this.account.hashCode() : 0);
        result = 31 * result + (this.progressive != null ? this.progressive.hashCode() : 0);
        return result;
    }

    public String toString() {
        // The labels in this output differ from the field names.
        return "CDCodiceTitoli(filiale=" + this.branch + ", conto=" + this.account + ", progressivo=" + this.progressive + ')';
    }

}
