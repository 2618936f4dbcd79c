/*
 * Immutable market-data snapshot for order entry. It holds the percent change, the last price with
 * its time as a raw string, the traded volume, the best bid and ask prices with their volumes, and
 * a security code. All nine fields are nullable, and the no-argument constructor fills them with
 * null. Equality, hashing and the printed form cover every field in declaration order.
 */
package app.market.model;

import kotlin.jvm.internal.Intrinsics;

public final class QuoteOrderParams {
   public final Double changePercent;
   public final Double lastPrice;
   /**
    * Kept as text, so equality compares the exact string, and two renderings of the same time
    * count as different.
    */
   public final String lastPriceTime;
   public final Integer tradeVolume;
   public final Double bestBidPrice;
   public final Double bestAskPrice;
   public final Integer bestBidVolume;
   public final Integer bestAskVolume;
   public final String securityCode;

   public QuoteOrderParams() {
      // Delegates to the nine-argument constructor so that field assignment happens in one place.
      this(null, null, null, null, null, null, null, null, null);
   }

   /**
    * No checks are made; for instance, a bid above the ask or a negative volume is stored as
    * given.
    */
   public QuoteOrderParams(Double changePercent, Double lastPrice, String lastPriceTime, Integer tradeVolume, Double bestBidPrice, Double bestAskPrice, Integer bestBidVolume, Integer bestAskVolume, String securityCode) {
      this.changePercent = changePercent;
      this.lastPrice = lastPrice;
      this.lastPriceTime = lastPriceTime;
      this.tradeVolume = tradeVolume;
      this.bestBidPrice = bestBidPrice;
      this.bestAskPrice = bestAskPrice;
      this.bestBidVolume = bestBidVolume;
      this.bestAskVolume = bestAskVolume;
      this.securityCode = securityCode;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof QuoteOrderParams)) {
         return false;
      } else {
         // Compares nine fields null-safely and stops at the first mismatch. Prices go through
         // Double.equals, so NaN equals NaN but 0.0 and -0.0 do not; volumes compare by integer
         // value.
         QuoteOrderParams that = (QuoteOrderParams)other;
         if (!Intrinsics.areEqual(this.changePercent, that.changePercent)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lastPrice, that.lastPrice)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lastPriceTime, that.lastPriceTime)) {
            return false;
         } else if (!Intrinsics.areEqual(this.tradeVolume, that.tradeVolume)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bestBidPrice, that.bestBidPrice)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bestAskPrice, that.bestAskPrice)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bestBidVolume, that.bestBidVolume)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bestAskVolume, that.bestAskVolume)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.securityCode, that.securityCode);
         }
      }
   }

   @Override
   public int hashCode() {
      Double price = this.changePercent;
      int securityCodeHash = 0;
      int changePercentHash;
      if (price != null) {
         changePercentHash = price.hashCode();
      } else {
         changePercentHash = 0;
      }

      price = this.lastPrice;
      int lastPriceHash;
      if (price != null) {
         lastPriceHash = price.hashCode();
      } else {
         lastPriceHash = 0;
      }

      String text = this.lastPriceTime;
      int lastPriceTimeHash;
      if (text != null) {
         lastPriceTimeHash = text.hashCode();
      } else {
         lastPriceTimeHash = 0;
      }

      Integer volume = this.tradeVolume;
      int tradeVolumeHash;
      if (volume != null) {
         tradeVolumeHash = volume.hashCode();
      } else {
         tradeVolumeHash = 0;
      }

      Double bestPrice = this.bestBidPrice;
      int bestBidPriceHash;
      if (bestPrice != null) {
         bestBidPriceHash = bestPrice.hashCode();
      } else {
         bestBidPriceHash = 0;
      }

      bestPrice = this.bestAskPrice;
      int bestAskPriceHash;
      if (bestPrice != null) {
         bestAskPriceHash = bestPrice.hashCode();
      } else {
         bestAskPriceHash = 0;
      }

      Integer bidVolume = this.bestBidVolume;
      int bestBidVolumeHash;
      if (bidVolume != null) {
         bestBidVolumeHash = bidVolume.hashCode();
      } else {
         bestBidVolumeHash = 0;
      }

      volume = this.bestAskVolume;
      int bestAskVolumeHash;
      if (volume != null) {
         bestAskVolumeHash = volume.hashCode();
      } else {
         bestAskVolumeHash = 0;
      }

      text = this.securityCode;
      if (text != null) {
         securityCodeHash = text.hashCode();
      }

      // A nine-term polynomial with multiplier 31, in which Integer volumes hash to their own
      // value. For example, bestAskVolume 5 with every other field null gives 5*31 = 155.
      return (((((((changePercentHash * 31 + lastPriceHash) * 31 + lastPriceTimeHash) * 31 + tradeVolumeHash) * 31 + bestBidPriceHash) * 31 + bestAskPriceHash) * 31 + bestBidVolumeHash) * 31 + bestAskVolumeHash) * 31 + securityCodeHash;
   }

   @Override
   public String toString() {
      // Keys printed here are the literal strings, not the Java field names, and null fields print
      // as "null".
      StringBuilder builder = new StringBuilder("CDOrdineParametriQuotazioni(varPerc=");
      builder.append(this.changePercent);
      builder.append(", ultimoPrezzo=");
      builder.append(this.lastPrice);
      builder.append(", oraUltimoPrezzo=");
      builder.append(this.lastPriceTime);
      builder.append(", volTrade=");
      builder.append(this.tradeVolume);
      builder.append(", miglioreDenaro=");
      builder.append(this.bestBidPrice);
      builder.append(", miglioreLettera=");
      builder.append(this.bestAskPrice);
      builder.append(", volumeMiglioreDenaro=");
      builder.append(this.bestBidVolume);
      builder.append(", volumeMiglioreLettera=");
      builder.append(this.bestAskVolume);
      builder.append(", codiceTitolo=");
      builder.append(this.securityCode);
      builder.append(")");
      return builder.toString();
   }
}
