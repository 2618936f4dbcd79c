/*
 * Groups a watchlist's code, name and type with its list of WatchlistQuote entries and a total
 * count. There is only the five-argument constructor, so callers must supply every value, though
 * any of them may be null. equals, hashCode and toString visit the fields in declaration order.
 */
package app.market.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WatchlistQuotes {

    public final String watchlistCode;

    public final String watchlistName;

    public final String watchlistType;

    public final List<WatchlistQuote> quotes;

    public final Integer totalQuotes;

    /**
     * totalQuotes is kept as passed rather than derived from quotes, so it can differ from
     * quotes.size().
     */
    public WatchlistQuotes(String watchlistCode, String watchlistName, String watchlistType, List<WatchlistQuote> quotes, Integer totalQuotes) {
        this.watchlistCode = watchlistCode;
        this.watchlistName = watchlistName;
        this.watchlistType = watchlistType;
        this.quotes = quotes;
        this.totalQuotes = totalQuotes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WatchlistQuotes)) {
            return false;
        }
        WatchlistQuotes watchlistQuotes = (WatchlistQuotes) obj;
        // quotes compares through the list's own equals, element by element in order, so the same
        // quotes in another order make the objects unequal.
        return Intrinsics.areEqual(this.watchlistCode, watchlistQuotes.watchlistCode) && Intrinsics.areEqual(this.watchlistName, watchlistQuotes.watchlistName) && Intrinsics.areEqual(this.watchlistType, watchlistQuotes.watchlistType) && Intrinsics.areEqual(this.quotes, watchlistQuotes.quotes) && Intrinsics.areEqual(this.totalQuotes, watchlistQuotes.totalQuotes);
    }

    @Override
    public int hashCode() {
        String watchlistCode = this.watchlistCode;
        // Four multiplies by 31 run across the five fields, and totalQuotes is added last. With
        // only totalQuotes 7 set the hash is 7; with only watchlistCode "A" set it is 65 * 31^4,
        // wrapping on int overflow.
        int result = (watchlistCode != null ? watchlistCode.hashCode() : 0) * 31;
        String watchlistName = this.watchlistName;
        result = (result + (watchlistName != null ? watchlistName.hashCode() : 0)) * 31;
        String watchlistType = this.watchlistType;
        result = (result + (watchlistType != null ? watchlistType.hashCode() : 0)) * 31;
        List<WatchlistQuote> quotes = this.quotes;
        result = (result + (quotes != null ? quotes.hashCode() : 0)) * 31;
        Integer totalQuotes = this.totalQuotes;
        return result + (totalQuotes != null ? totalQuotes.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // These labels are fixed literals that differ from the Java class and field names.
        sb.append("CDWatchlistQuotazioni(codiceWatchlist=");
        sb.append(this.watchlistCode);
        sb.append(", nomeWatchlist=");
        sb.append(this.watchlistName);
        sb.append(", tipoWatchlist=");
        sb.append(this.watchlistType);
        sb.append(", quotazioni=");
        sb.append(this.quotes);
        sb.append(", totaleQuotazioni=");
        sb.append(this.totalQuotes);
        sb.append(")");
        return sb.toString();
    }
}
