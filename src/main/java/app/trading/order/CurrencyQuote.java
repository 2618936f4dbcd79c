/*
 * Holds one currency quote as twelve nullable fields set once by the constructor, and gives it
 * value-based equals, hashCode and toString over all of them. equals and hashCode walk the fields
 * in the same order and treat null as a value of its own, so two quotes with nulls in the same
 * places are equal and hash alike. The no-argument constructor yields a quote whose every field is
 * null.
 */
package app.trading.order;

import java.util.Date;

public final class CurrencyQuote {

  public final String market;

  public final String code;

  public final String description;

  public final Date date;

  /**
   * The price fields are boxed Double so that an absent value is null rather than 0.0; unboxing
   * one for arithmetic without a null check throws NullPointerException.
   */
  public final Double maxValue;

  public final Double minValue;

  public final Double opening;

  public final Double closing;

  public final Double bestAsk;

  public final Double bestBid;

  public final Double fixing;

  public final Date fixingDate;

  public CurrencyQuote() {
    // Passes twelve nulls, so every field of a default instance reads as null.
    this(null, null, null, null, null, null, null, null, null, null, null, null);
  }

  public CurrencyQuote(String market, String code, String description, Date date,
      Double maxValue, Double minValue, Double opening, Double closing,
      Double bestAsk, Double bestBid, Double fixing, Date fixingDate) {
    this.market = market;
    this.code = code;
    this.description = description;
    this.date = date;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.opening = opening;
    this.closing = closing;
    this.bestAsk = bestAsk;
    this.bestBid = bestBid;
    this.fixing = fixing;
    this.fixingDate = fixingDate;
  }

  @Override
  public boolean equals(Object other) {
    // The identity check returns true at once; otherwise the argument must be a CurrencyQuote
    // (null fails instanceof) and every field must match.
    if (this != other) {
      if (other instanceof CurrencyQuote) {
        CurrencyQuote that = (CurrencyQuote) other;
        // Intrinsics.areEqual is true when both sides are null or a.equals(b) holds, so for Double
        // NaN equals NaN while 0.0 and -0.0 differ, and Dates match on their millisecond time.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.market, that.market)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.code, that.code)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.description, that.description)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.date, that.date)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.maxValue, that.maxValue)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.minValue, that.minValue)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.opening, that.opening)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.closing, that.closing)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.bestAsk, that.bestAsk)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.bestBid, that.bestBid)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.fixing, that.fixing)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.fixingDate, that.fixingDate)) {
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
    String text = this.market;
    // Each step adds one field's hash (0 for null) and multiplies by 31, wrapping on int overflow.
    // Example: market "A" (hash 65) with all else null gives 65 multiplied by 31 eleven times; an
    // all-null quote hashes to 0.
    int result = (text != null ? text.hashCode() : 0) * 31;
    text = this.code;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    text = this.description;
    result = (result + (text != null ? text.hashCode() : 0)) * 31;
    Date day = this.date;
    result = (result + (day != null ? day.hashCode() : 0)) * 31;
    Double number = this.maxValue;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.minValue;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.opening;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.closing;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.bestAsk;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.bestBid;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.fixing;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    day = this.fixingDate;
    return result + (day != null ? day.hashCode() : 0);
  }

  @Override
  public String toString() {
    // The labels written here are not the Java field names, so anything searching logs must match
    // these labels; null fields print as "null".
    StringBuilder builder = new StringBuilder("CDQuotazioneCambio(mercato=")
        .append(this.market).append(", codice=").append(this.code).append(", desc=")
        .append(this.description).append(", data=").append(this.date).append(", valoreMax=")
        .append(this.maxValue).append(", valoreMin=").append(this.minValue)
        .append(", apertura=").append(this.opening).append(", chiusura=")
        .append(this.closing).append(", miglioreLettera=").append(this.bestAsk)
        .append(", miglioreDenaro=").append(this.bestBid).append(", fixing=")
        .append(this.fixing).append(", fixingDate=").append(this.fixingDate).append(")");
    return builder.toString();
  }
}
