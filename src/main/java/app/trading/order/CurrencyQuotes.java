/*
 * Wraps a list of CurrencyQuote with a total count and a sort slot, comparing, hashing and
 * printing them by value. The four-argument constructor takes a bit mask that can force the first
 * two values to null, and stores null for sort.
 */
package app.trading.order;

import java.util.List;

public final class CurrencyQuotes {

  public final Integer totalQuotes;

  public final List<CurrencyQuote> quotes;

  public final Object sort;

  public CurrencyQuotes() {
    // Mask 7 sets bits 1, 2 and 4, so totalQuotes and quotes both end up null whatever is passed.
    this(null, null, null, 7);
  }

  // Kotlin default-arguments constructor; sort is always stored as null
  public CurrencyQuotes(Integer totalQuotes, List quotes, Object sort, int mask) {
    // Bit 1 replaces totalQuotes with null and bit 2 replaces quotes with null. Example: (5, list,
    // x, 1) stores null and list; mask 0 keeps both values.
    Integer total = (mask & 1) != 0 ? null : totalQuotes;
    List quoteList = (mask & 2) != 0 ? null : quotes;
    mask &= 4;
    this.totalQuotes = total;
    this.quotes = quoteList;
    this.sort = null;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof CurrencyQuotes) {
        CurrencyQuotes that = (CurrencyQuotes) other;
        // List equality is element by element in order, so each CurrencyQuote's own equals
        // decides; sort is null on both sides, so that test is always true.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.totalQuotes, that.totalQuotes)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.quotes, that.quotes)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.sort, that.sort)) {
          return true;
        }
      }
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    Integer total = this.totalQuotes;
    int result = (total != null ? total.hashCode() : 0) * 31;
    List list = this.quotes;
    result = (result + (list != null ? list.hashCode() : 0)) * 31;
    Object sortValue = this.sort;
    return result + (sortValue != null ? sortValue.hashCode() : 0);
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("CDQuotazioniCambi(totaleQuotazioni=")
        .append(this.totalQuotes).append(", quotazioni=").append(this.quotes)
        .append(", sort=").append(this.sort).append(")");
    return builder.toString();
  }
}
