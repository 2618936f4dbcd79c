/*
 * Pairs a description with a code in two nullable final fields. equals compares both with
 * null-safe equality, and hashCode folds them with a multiplier of 31.
 */
package app.market.model;

import kotlin.jvm.internal.Intrinsics;

public final class Market {

    public final String description;

    public final String code;

    /**
     * Leaves both fields null, so the result equals any other such Market and hashes to 0.
     */
    public Market() {
        this.description = null;
        this.code = null;
    }

    public Market(String description, String code) {
        this.description = description;
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Market)) {
            return false;
        }
        Market market = (Market) obj;
        return Intrinsics.areEqual(this.description, market.description) && Intrinsics.areEqual(this.code, market.code);
    }

    @Override
    public int hashCode() {
        String description = this.description;
        int result = (description != null ? description.hashCode() : 0) * 31;
        String code = this.code;
        // With description null and code "A" (hash 65), the result is 0 * 31 + 65 = 65.
        return result + (code != null ? code.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDMercato(desc=");
        sb.append(this.description);
        sb.append(", codice=");
        sb.append(this.code);
        sb.append(")");
        return sb.toString();
    }
}
