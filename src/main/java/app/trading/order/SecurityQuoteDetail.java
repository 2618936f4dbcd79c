/*
 * Extends a SecurityQuote with 52-week range, opening, closing, change and order-book style data
 * held in six lists, and compares, hashes and prints all fourteen fields by value. equals and
 * hashCode use the same field order, and both reach into the nested SecurityQuote's methods. The
 * constructor stores each list and the quote as given and does not relate the list lengths to each
 * other or to the volume fields.
 */
package app.trading.order;

import java.util.List;

public final class SecurityQuoteDetail {

  public final Double maxValue52Weeks;

  public final Double minValue52Weeks;

  /**
   * Nested quote; its equals and hashCode are part of this object's equality and hash.
   */
  public final SecurityQuote quote;

  public final Integer maxBidVolume;

  public final Integer maxAskVolume;

  /**
   * The six lists are compared and hashed element by element in order, so the same values in
   * another order do not match.
   */
  public final List<Integer> bidCount;

  public final List<Double> bids;

  public final List<Integer> bidVolumes;

  public final List<Integer> askCount;

  public final List<Double> asks;

  public final List<Integer> askVolumes;

  public final Double opening;

  public final Double closing;

  public final Double absoluteChange;

  public SecurityQuoteDetail() {
    // Fourteen nulls, including null lists rather than empty ones; code reading a default instance
    // must null-check before iterating.
    this(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
  }

  public SecurityQuoteDetail(Double maxValue52Weeks, Double minValue52Weeks, SecurityQuote quote,
      Integer maxBidVolume, Integer maxAskVolume, List<Integer> bidCount, List<Double> bids,
      List<Integer> bidVolumes, List<Integer> askCount, List<Double> asks, List<Integer> askVolumes,
      Double opening, Double closing, Double absoluteChange) {
    this.maxValue52Weeks = maxValue52Weeks;
    this.minValue52Weeks = minValue52Weeks;
    this.quote = quote;
    this.maxBidVolume = maxBidVolume;
    this.maxAskVolume = maxAskVolume;
    this.bidCount = bidCount;
    this.bids = bids;
    this.bidVolumes = bidVolumes;
    this.askCount = askCount;
    this.asks = asks;
    this.askVolumes = askVolumes;
    this.opening = opening;
    this.closing = closing;
    this.absoluteChange = absoluteChange;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof SecurityQuoteDetail) {
        SecurityQuoteDetail that = (SecurityQuoteDetail) other;
        // An empty list and a null list are not equal under Intrinsics.areEqual, so callers must
        // pick one form for "no entries".
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.maxValue52Weeks, that.maxValue52Weeks)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.minValue52Weeks, that.minValue52Weeks)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.quote, that.quote)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.maxBidVolume, that.maxBidVolume)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.maxAskVolume, that.maxAskVolume)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.bidCount, that.bidCount)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.bids, that.bids)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.bidVolumes, that.bidVolumes)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.askCount, that.askCount)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.asks, that.asks)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.askVolumes, that.askVolumes)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.opening, that.opening)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.closing, that.closing)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.absoluteChange, that.absoluteChange)) {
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
    Double number = this.maxValue52Weeks;
    // Each step adds one field's hash, 0 for null, then multiplies by 31. Example: maxValue52Weeks
    // 1.0 with all else null gives Double.hashCode(1.0) multiplied by 31 thirteen times, wrapping
    // on overflow.
    int result = (number != null ? number.hashCode() : 0) * 31;
    number = this.minValue52Weeks;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    SecurityQuote securityQuote = this.quote;
    // Calls SecurityQuote.hashCode, which walks its own fourteen fields.
    result = (result + (securityQuote != null ? securityQuote.hashCode() : 0)) * 31;
    Integer volume = this.maxBidVolume;
    result = (result + (volume != null ? volume.hashCode() : 0)) * 31;
    volume = this.maxAskVolume;
    result = (result + (volume != null ? volume.hashCode() : 0)) * 31;
    List list = this.bidCount;
    // List.hashCode iterates every element, so cost grows with list length; changing a stored list
    // after putting this object in a hash set or map changes its hash and can make it unfindable.
    result = (result + (list != null ? list.hashCode() : 0)) * 31;
    list = this.bids;
    result = (result + (list != null ? list.hashCode() : 0)) * 31;
    list = this.bidVolumes;
    result = (result + (list != null ? list.hashCode() : 0)) * 31;
    list = this.askCount;
    result = (result + (list != null ? list.hashCode() : 0)) * 31;
    list = this.asks;
    result = (result + (list != null ? list.hashCode() : 0)) * 31;
    list = this.askVolumes;
    result = (result + (list != null ? list.hashCode() : 0)) * 31;
    number = this.opening;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.closing;
    result = (result + (number != null ? number.hashCode() : 0)) * 31;
    number = this.absoluteChange;
    return result + (number != null ? number.hashCode() : 0);
  }

  @Override
  public String toString() {
    // The nested quote prints through its own toString inside this text; labels differ from the
    // field names.
    StringBuilder builder = new StringBuilder("CDQuotazioneDettaglioTitolo(valoreMax52Sett=")
        .append(this.maxValue52Weeks).append(", valoreMin52Sett=").append(this.minValue52Weeks)
        .append(", quotazione=").append(this.quote).append(", volumeMiglioreDenaro=")
        .append(this.maxBidVolume).append(", volumeMiglioreLettera=").append(this.maxAskVolume)
        .append(", numDenari=").append(this.bidCount).append(", denari=")
        .append(this.bids).append(", volumeDenari=").append(this.bidVolumes)
        .append(", numLettere=").append(this.askCount).append(", lettere=")
        .append(this.asks).append(", volumeLettere=").append(this.askVolumes)
        .append(", apertura=").append(this.opening).append(", chiusura=")
        .append(this.closing).append(", varAssoluta=");
    builder.append(this.absoluteChange).append(")");
    return builder.toString();
  }
}
