/*
 * Immutable descriptive record for a market index: market, code, description, type, a start date
 * and a start value, all nullable. The no-argument constructor sets every field to null. equals,
 * hashCode and toString all read the six fields in declaration order, so adding a field means
 * updating all three to keep equal objects hashing alike.
 */
package app.market.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class IndexProfile {
   public final String market;
   public final String code;
   public final String description;
   public final String type;
   /**
    * Stored as the caller's Date reference rather than a copy, so later mutation of that Date
    * shows up in equality and hashing.
    */
   public final Date startDate;
   public final Double startValue;

   public IndexProfile() {
      this.market = null;
      this.code = null;
      this.description = null;
      this.type = null;
      this.startDate = null;
      this.startValue = null;
   }

   public IndexProfile(String market, String code, String description, String type, Date startDate, Double startValue) {
      this.market = market;
      this.code = code;
      this.description = description;
      this.type = type;
      this.startDate = startDate;
      this.startValue = startValue;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IndexProfile)) {
         return false;
      } else {
         // Strings are compared case-sensitively by String.equals. The start date compares by its
         // millisecond value, and the start value by Double.equals.
         IndexProfile that = (IndexProfile)other;
         if (!Intrinsics.areEqual(this.market, that.market)) {
            return false;
         } else if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, that.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.type, that.type)) {
            return false;
         } else if (!Intrinsics.areEqual(this.startDate, that.startDate)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.startValue, that.startValue);
         }
      }
   }

   @Override
   public int hashCode() {
      String text = this.market;
      int startValueHash = 0;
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

      text = this.description;
      int descriptionHash;
      if (text != null) {
         descriptionHash = text.hashCode();
      } else {
         descriptionHash = 0;
      }

      text = this.type;
      int typeHash;
      if (text != null) {
         typeHash = text.hashCode();
      } else {
         typeHash = 0;
      }

      Date date = this.startDate;
      int dateHash;
      if (date != null) {
         dateHash = date.hashCode();
      } else {
         dateHash = 0;
      }

      Double value = this.startValue;
      if (value != null) {
         startValueHash = value.hashCode();
      }

      // For example, with only market "A" set the result is 65 times 31 to the fifth power:
      // 65*28629151 = 1860894815, which is still within int range. Larger string hashes wrap.
      return ((((marketHash * 31 + codeHash) * 31 + descriptionHash) * 31 + typeHash) * 31 + dateHash) * 31 + startValueHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("CDSchedaIndice(mercato=");
      builder.append(this.market);
      builder.append(", codice=");
      builder.append(this.code);
      builder.append(", desc=");
      builder.append(this.description);
      builder.append(", tipologia=");
      builder.append(this.type);
      builder.append(", dataIniziale=");
      builder.append(this.startDate);
      builder.append(", valoreIniziale=");
      builder.append(this.startValue);
      builder.append(")");
      return builder.toString();
   }
}
