/*
 * Holds one security quote as fourteen nullable fields (prices, trend, ISIN, currency) with
 * value-based equals, hashCode and toString. equals and hashCode visit the fields in the same
 * order, so objects that are equal always get the same hash. SecurityQuoteDetail embeds one of
 * these and relies on these methods for its own equality and hash.
 */
package app.trading.order;

import java.util.Date;

public final class SecurityQuote {

  public final String market;

  public final String code;

  public final String description;

  public final Date date;

  public final Double maxValue;

  public final Double minValue;

  /**
   * A boxed Integer with no range check; null means absent.
   */
  public final Integer trend;

  public final Double percentChange;

  public final Double lastPrice;

  /**
   * Stored as given with no format or length check.
   */
  public final String isin;

  public final Double bestAsk;

  public final Double bestBid;

  public final Double referencePrice;

  public final String currency;

  public SecurityQuote() {
    // Fourteen nulls, one per field, so a default quote prints every field as "null".
    this(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
  }

  public SecurityQuote(String market, String code, String description, Date date, Double maxValue,
      Double minValue, Integer trend, Double percentChange, Double lastPrice, String isin,
      Double bestAsk, Double bestBid, Double referencePrice, String currency) {
    this.market = market;
    this.code = code;
    this.description = description;
    this.date = date;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.trend = trend;
    this.percentChange = percentChange;
    this.lastPrice = lastPrice;
    this.isin = isin;
    this.bestAsk = bestAsk;
    this.bestBid = bestBid;
    this.referencePrice = referencePrice;
    this.currency = currency;
  }

  @Override
  public boolean equals(Object other) {
    // Identity returns true at once; null or any other type returns false.
    if (this != other) {
      if (other instanceof SecurityQuote) {
        SecurityQuote that = (SecurityQuote) other;
        // Intrinsics.areEqual treats two nulls as equal; Double NaN equals NaN but 0.0 differs
        // from -0.0, Dates match on millisecond time, and isin and currency compare exactly and
        // case-sensitively.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.market, that.market)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.code, that.code)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.description, that.description)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.date, that.date)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.maxValue, that.maxValue)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.minValue, that.minValue)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.trend, that.trend)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.percentChange, that.percentChange)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.lastPrice, that.lastPrice)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.isin, that.isin)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.bestAsk, that.bestAsk)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.bestBid, that.bestBid)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.referencePrice, that.referencePrice)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.currency, that.currency)) {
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
    // The order of fields matters: swapping two values, such as bestAsk and bestBid, generally
    // changes the hash. Example: market "A" (65) with all else null gives 65 multiplied by 31
    // thirteen times, wrapping on overflow.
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
    Integer trendValue = this.trend;
    // Integer.hashCode is the value itself, so trend 2 adds 2 before the next multiply.
    result = (result + (trendValue != null ? trendValue.hashCode() : 0)) * 31;
    number = this.percentChange;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.lastPrice;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    String code2 = this.isin;
    // isin and currency share this local, each adding its String hash or 0 for null.
    result = (result + (code2 != null ? code2.hashCode() : 0)) * 31;
    number = this.bestAsk;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.bestBid;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.referencePrice;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    code2 = this.currency;
    return result + (code2 != null ? code2.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Labels differ from the field names; log searches must use the labels written here.
    StringBuilder builder = new StringBuilder("CDQuotazioneTitolo(mercato=")
        .append(this.market).append(", codice=").append(this.code).append(", desc=")
        .append(this.description).append(", data=").append(this.date).append(", valoreMax=")
        .append(this.maxValue).append(", valoreMin=").append(this.minValue)
        .append(", trend=").append(this.trend).append(", varPerc=").append(this.percentChange)
        .append(", ultimoPrezzo=").append(this.lastPrice).append(", codiceIsin=")
        .append(this.isin).append(", miglioreLettera=").append(this.bestAsk)
        .append(", miglioreDenaro=").append(this.bestBid).append(", prezzoRiferim=")
        .append(this.referencePrice).append(", valuta=").append(this.currency).append(")");
    return builder.toString();
  }
}
