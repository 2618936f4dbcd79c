/*
 * Identifies one watchlist entry by a market and a code. Its only constructor refuses null for
 * either argument, so both fields are non-null on every instance. Equality and hashing combine the
 * two strings in that order.
 */
package app.market.model;

import kotlin.jvm.internal.Intrinsics;

public final class StaticWatchlistItem {
    public final String market;
    public final String code;

    public StaticWatchlistItem(String market, String code) {
        // These checks run before any assignment, so a null argument throws and no object is
        // built. The strings "mercato" and "codice" are the names reported in that error.
        Intrinsics.checkNotNullParameter(market, "mercato");
        Intrinsics.checkNotNullParameter(code, "codice");
        this.market = market;
        this.code = code;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaticWatchlistItem)) {
            return false;
        }
        StaticWatchlistItem staticWatchlistItem = (StaticWatchlistItem) obj;
        return Intrinsics.areEqual(this.market, staticWatchlistItem.market) && Intrinsics.areEqual(this.code, staticWatchlistItem.code);
    }

    @Override
    public int hashCode() {
        String market = this.market;
        // With market "A" (hash 65) and code "B" (hash 66), the result is 65 * 31 + 66 = 2081.
        int result = (market != null ? market.hashCode() : 0) * 31;
        String code = this.code;
        return result + (code != null ? code.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CDWatchlistStaticItem(mercato=");
        sb.append(this.market);
        sb.append(", codice=");
        sb.append(this.code);
        sb.append(")");
        return sb.toString();
    }
}
