/*
 * Immutable quote for one market index at a point in time. It holds identifiers (market, code,
 * description), an OffsetDateTime, the high and low, an integer trend, a percent change, and the
 * last, open and close prices. Every field is nullable. IndexQuoteDetail and IndexQuotes embed
 * this type, so its equals and hashCode drive theirs.
 */
package app.market.model;

import kotlin.jvm.internal.Intrinsics;
import java.time.OffsetDateTime;

public final class IndexQuote {
   public final String market;
   public final String code;
   public final String description;
   public final OffsetDateTime date;
   public final Double maxValue;
   public final Double minValue;
   /**
    * Kept as a raw Integer; this class gives its values no meaning and hashes it as the integer
    * itself.
    */
   public final Integer trend;
   public final Double changePercent;
   public final Double lastPrice;
   public final Double openPrice;
   public final Double closePrice;

   public IndexQuote() {
      // Delegates eleven nulls to the full constructor, so fields are assigned in one place only;
      // the result equals any other all-null IndexQuote.
      this(null, null, null, null, null, null, null, null, null, null, null);
   }

   /**
    * No validation is done; values such as a min above the max are stored as given.
    */
   public IndexQuote(String market, String code, String description, OffsetDateTime date, Double maxValue, Double minValue, Integer trend, Double changePercent, Double lastPrice, Double openPrice, Double closePrice) {
      this.market = market;
      this.code = code;
      this.description = description;
      this.date = date;
      this.maxValue = maxValue;
      this.minValue = minValue;
      this.trend = trend;
      this.changePercent = changePercent;
      this.lastPrice = lastPrice;
      this.openPrice = openPrice;
      this.closePrice = closePrice;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IndexQuote)) {
         return false;
      } else {
         // Runs eleven null-safe comparisons in declaration order and returns false at the first
         // mismatch. The date uses OffsetDateTime.equals, which needs the same local date-time and
         // the same offset, so 10:00+01:00 and 09:00Z describe the same instant yet are unequal
         // here.
         IndexQuote that = (IndexQuote)other;
         if (!Intrinsics.areEqual(this.market, that.market)) {
            return false;
         } else if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, that.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.date, that.date)) {
            return false;
         } else if (!Intrinsics.areEqual(this.maxValue, that.maxValue)) {
            return false;
         } else if (!Intrinsics.areEqual(this.minValue, that.minValue)) {
            return false;
         } else if (!Intrinsics.areEqual(this.trend, that.trend)) {
            return false;
         } else if (!Intrinsics.areEqual(this.changePercent, that.changePercent)) {
            return false;
         } else if (!Intrinsics.areEqual(this.lastPrice, that.lastPrice)) {
            return false;
         } else if (!Intrinsics.areEqual(this.openPrice, that.openPrice)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.closePrice, that.closePrice);
         }
      }
   }

   @Override
   public int hashCode() {
      String text = this.market;
      int closePriceHash = 0;
      int marketHash;
      if (text != null) {
         marketHash = text.hashCode();
      } else {
         marketHash = 0;
      }

      text = this.code;
      int codeHash;
      if (text != null) {
         codeHash = text.hashCode();
      } else {
         codeHash = 0;
      }

      String descriptionValue = this.description;
      int descriptionHash;
      if (descriptionValue != null) {
         descriptionHash = descriptionValue.hashCode();
      } else {
         descriptionHash = 0;
      }

      // OffsetDateTime.hashCode combines the local date-time and the offset, which matches the
      // offset-sensitive equality above.
      OffsetDateTime dateValue = this.date;
      int dateHash;
      if (dateValue != null) {
         dateHash = dateValue.hashCode();
      } else {
         dateHash = 0;
      }

      Double value = this.maxValue;
      int maxHash;
      if (value != null) {
         maxHash = value.hashCode();
      } else {
         maxHash = 0;
      }

      value = this.minValue;
      int minHash;
      if (value != null) {
         minHash = value.hashCode();
      } else {
         minHash = 0;
      }

      Integer trendValue = this.trend;
      int trendHash;
      if (trendValue != null) {
         trendHash = trendValue.hashCode();
      } else {
         trendHash = 0;
      }

      value = this.changePercent;
      int changePercentHash;
      if (value != null) {
         changePercentHash = value.hashCode();
      } else {
         changePercentHash = 0;
      }

      value = this.lastPrice;
      int lastPriceHash;
      if (value != null) {
         lastPriceHash = value.hashCode();
      } else {
         lastPriceHash = 0;
      }

      value = this.openPrice;
      int openPriceHash;
      if (value != null) {
         openPriceHash = value.hashCode();
      } else {
         openPriceHash = 0;
      }

      value = this.closePrice;
      if (value != null) {
         closePriceHash = value.hashCode();
      }

      // An eleven-term polynomial with multiplier 31 in declaration order. Nulls add 0, and int
      // overflow wraps silently, so large results can be negative.
      return (((((((((marketHash * 31 + codeHash) * 31 + descriptionHash) * 31 + dateHash) * 31 + maxHash) * 31 + minHash) * 31 + trendHash) * 31 + changePercentHash) * 31 + lastPriceHash) * 31 + openPriceHash) * 31 + closePriceHash;
   }

   @Override
   public String toString() {
      // Printed keys are the literal strings here and differ from the field names; the date prints
      // in ISO-8601 form through OffsetDateTime.toString.
      StringBuilder builder = new StringBuilder("CDQuotazioneIndice(mercato=");
      builder.append(this.market);
      builder.append(", codice=");
      builder.append(this.code);
      builder.append(", desc=");
      builder.append(this.description);
      builder.append(", data=");
      builder.append(this.date);
      builder.append(", valoreMax=");
      builder.append(this.maxValue);
      builder.append(", valoreMin=");
      builder.append(this.minValue);
      builder.append(", trend=");
      builder.append(this.trend);
      builder.append(", varPerc=");
      builder.append(this.changePercent);
      builder.append(", ultimoPrezzo=");
      builder.append(this.lastPrice);
      builder.append(", apertura=");
      builder.append(this.openPrice);
      builder.append(", chiusura=");
      builder.append(this.closePrice);
      builder.append(")");
      return builder.toString();
   }
}
