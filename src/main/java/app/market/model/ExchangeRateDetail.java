/*
 * Immutable snapshot of an exchange rate's detail: the 52-week high and low, a CurrencyQuote
 * quotation, and previous-fixing figures (percent change, value, date and absolute change). Every
 * field is nullable, and the no-argument constructor leaves all of them null. equals and hashCode
 * cover all seven fields in declaration order and delegate the quotation to CurrencyQuote's own
 * pair. The two methods therefore stay consistent only while that type's equals and hashCode are.
 */
package app.market.model;

import app.trading.order.CurrencyQuote;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class ExchangeRateDetail {
   public final Double max52WeekValue;
   public final Double min52WeekValue;
   public final CurrencyQuote quotation;
   public final Double fixingChangePercent;
   public final Double previousFixing;
   /**
    * Date is mutable and is stored by reference, so changing it through another reference alters
    * this object's equals and hashCode.
    */
   public final Date previousFixingDate;
   public final Double fixingAbsoluteChange;

   public ExchangeRateDetail() {
      this.max52WeekValue = null;
      this.min52WeekValue = null;
      this.quotation = null;
      this.fixingChangePercent = null;
      this.previousFixing = null;
      this.previousFixingDate = null;
      this.fixingAbsoluteChange = null;
   }

   public ExchangeRateDetail(Double max52WeekValue, Double min52WeekValue, CurrencyQuote quotation, Double fixingChangePercent, Double previousFixing, Date previousFixingDate, Double fixingAbsoluteChange) {
      this.max52WeekValue = max52WeekValue;
      this.min52WeekValue = min52WeekValue;
      this.quotation = quotation;
      this.fixingChangePercent = fixingChangePercent;
      this.previousFixing = previousFixing;
      this.previousFixingDate = previousFixingDate;
      this.fixingAbsoluteChange = fixingAbsoluteChange;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ExchangeRateDetail)) {
         return false;
      } else {
         // Each pair is compared null-safely: both null counts as equal, and one null as
         // different. Doubles compare by bit pattern through Double.equals, so 0.0 and -0.0 differ
         // while NaN equals NaN. Dates compare by their millisecond time.
         ExchangeRateDetail that = (ExchangeRateDetail)other;
         if (!Intrinsics.areEqual(this.max52WeekValue, that.max52WeekValue)) {
            return false;
         } else if (!Intrinsics.areEqual(this.min52WeekValue, that.min52WeekValue)) {
            return false;
         } else if (!Intrinsics.areEqual(this.quotation, that.quotation)) {
            return false;
         } else if (!Intrinsics.areEqual(this.fixingChangePercent, that.fixingChangePercent)) {
            return false;
         } else if (!Intrinsics.areEqual(this.previousFixing, that.previousFixing)) {
            return false;
         } else if (!Intrinsics.areEqual(this.previousFixingDate, that.previousFixingDate)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.fixingAbsoluteChange, that.fixingAbsoluteChange);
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

      CurrencyQuote quote = this.quotation;
      int quotationHash;
      if (quote != null) {
         quotationHash = quote.hashCode();
      } else {
         quotationHash = 0;
      }

      value = this.fixingChangePercent;
      int changePercentHash;
      if (value != null) {
         changePercentHash = value.hashCode();
      } else {
         changePercentHash = 0;
      }

      value = this.previousFixing;
      int previousFixingHash;
      if (value != null) {
         previousFixingHash = value.hashCode();
      } else {
         previousFixingHash = 0;
      }

      Date date = this.previousFixingDate;
      int dateHash;
      if (date != null) {
         dateHash = date.hashCode();
      } else {
         dateHash = 0;
      }

      value = this.fixingAbsoluteChange;
      if (value != null) {
         absoluteChangeHash = value.hashCode();
      }

      // Accumulates with multiplier 31 over seven fields in declaration order, and null
      // contributes 0. An all-null instance hashes to 0, and swapping the 52-week max and min
      // values generally changes the result.
      return (((((maxHash * 31 + minHash) * 31 + quotationHash) * 31 + changePercentHash) * 31 + previousFixingHash) * 31 + dateHash) * 31 + absoluteChangeHash;
   }

   @Override
   public String toString() {
      // Output keys are the literal strings here, not the Java field names; the quotation and the
      // date appear through their own toString.
      StringBuilder builder = new StringBuilder("CDQuotazioneDettaglioCambio(valoreMax52Sett=");
      builder.append(this.max52WeekValue);
      builder.append(", valoreMin52Sett=");
      builder.append(this.min52WeekValue);
      builder.append(", quotazione=");
      builder.append(this.quotation);
      builder.append(", fixingVarPerc=");
      builder.append(this.fixingChangePercent);
      builder.append(", fixingPrec=");
      builder.append(this.previousFixing);
      builder.append(", fixingDatePrec=");
      builder.append(this.previousFixingDate);
      builder.append(", fixingVarAssoluta=");
      builder.append(this.fixingAbsoluteChange);
      builder.append(")");
      return builder.toString();
   }
}
