/*
 * Immutable extended view of an index quote: it wraps an IndexQuote and adds the 52-week high and
 * low, an index type string and an absolute change. All fields are nullable, and the no-argument
 * constructor sets each one to null. Equality and hashing nest, so comparing two details compares
 * their embedded IndexQuote field by field.
 */
package app.market.model;

import kotlin.jvm.internal.Intrinsics;

public final class IndexQuoteDetail {
   public final Double max52WeekValue;
   public final Double min52WeekValue;
   /**
    * Held by reference; IndexQuote has only final fields of immutable types, so one instance can
    * be shared between several details without one detail affecting another.
    */
   public final IndexQuote indexQuote;
   public final String indexType;
   public final Double absoluteChange;

   public IndexQuoteDetail() {
      this.max52WeekValue = null;
      this.min52WeekValue = null;
      this.indexQuote = null;
      this.indexType = null;
      this.absoluteChange = null;
   }

   public IndexQuoteDetail(Double max52WeekValue, Double min52WeekValue, IndexQuote indexQuote, String indexType, Double absoluteChange) {
      this.max52WeekValue = max52WeekValue;
      this.min52WeekValue = min52WeekValue;
      this.indexQuote = indexQuote;
      this.indexType = indexType;
      this.absoluteChange = absoluteChange;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IndexQuoteDetail)) {
         return false;
      } else {
         // Null-safe comparisons run in declaration order. The embedded quote is checked third, so
         // a detail whose highs or lows differ returns before the quote's eleven fields are
         // examined.
         IndexQuoteDetail that = (IndexQuoteDetail)other;
         if (!Intrinsics.areEqual(this.max52WeekValue, that.max52WeekValue)) {
            return false;
         } else if (!Intrinsics.areEqual(this.min52WeekValue, that.min52WeekValue)) {
            return false;
         } else if (!Intrinsics.areEqual(this.indexQuote, that.indexQuote)) {
            return false;
         } else if (!Intrinsics.areEqual(this.indexType, that.indexType)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.absoluteChange, that.absoluteChange);
         }
      }
   }

   @Override
   public int hashCode() {
      Double value = this.max52WeekValue;
      int absoluteChangeHash = 0;
      int maxHash;
      if (value != null) {
         maxHash = value.hashCode();
      } else {
         maxHash = 0;
      }

      value = this.min52WeekValue;
      int minHash;
      if (value != null) {
         minHash = value.hashCode();
      } else {
         minHash = 0;
      }

      IndexQuote quote = this.indexQuote;
      int quoteHash;
      if (quote != null) {
         quoteHash = quote.hashCode();
      } else {
         quoteHash = 0;
      }

      String type = this.indexType;
      int typeHash;
      if (type != null) {
         typeHash = type.hashCode();
      } else {
         typeHash = 0;
      }

      value = this.absoluteChange;
      if (value != null) {
         absoluteChangeHash = value.hashCode();
      }

      // With only absoluteChange set, the result is just that Double's hash, because every earlier
      // term is 0 and it is the last one added without a multiplier.
      return (((maxHash * 31 + minHash) * 31 + quoteHash) * 31 + typeHash) * 31 + absoluteChangeHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("CDQuotazioneDettaglioIndice(valoreMax52Sett=");
      builder.append(this.max52WeekValue);
      builder.append(", valoreMin52Sett=");
      builder.append(this.min52WeekValue);
      builder.append(", quotazione=");
      builder.append(this.indexQuote);
      builder.append(", tipologiaIndice=");
      builder.append(this.indexType);
      builder.append(", varAssoluta=");
      builder.append(this.absoluteChange);
      builder.append(")");
      return builder.toString();
   }
}
