/*
 * Immutable value record for one account-level grouping: a title, a code, an account code, two
 * nullable totals and a list of SecurityPosition entries. equals and hashCode walk the same six
 * fields in the same order, so equal instances always hash alike. The list is stored by reference,
 * so mutating it after construction changes the result of both methods. toString prints a fixed
 * literal label, followed by keys that differ from the Java field names.
 */
package app.market.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class AccountGroup {
   public final String title;
   public final String code;
   public final String accountCode;
   public final Double totalMinusPlus;
   public final Double totalCounterValue;
   public final List<SecurityPosition> securities;

   public AccountGroup(String title, String code, String accountCode, Double totalMinusPlus, Double totalCounterValue, List<SecurityPosition> securities) {
      this.title = title;
      this.code = code;
      this.accountCode = accountCode;
      this.totalMinusPlus = totalMinusPlus;
      this.totalCounterValue = totalCounterValue;
      // The list reference is kept as passed, with no copy or null check; a null list hashes to 0
      // and equals only another null list.
      this.securities = securities;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AccountGroup)) {
         return false;
      } else {
         // Fields are compared in declaration order, and the first mismatch returns false. The
         // final list comparison delegates to the list's own equals, so element order matters and
         // each SecurityPosition is compared by its own equals.
         AccountGroup that = (AccountGroup)other;
         if (!Intrinsics.areEqual(this.title, that.title)) {
            return false;
         } else if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
         } else if (!Intrinsics.areEqual(this.accountCode, that.accountCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.totalMinusPlus, that.totalMinusPlus)) {
            return false;
         } else if (!Intrinsics.areEqual(this.totalCounterValue, that.totalCounterValue)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.securities, that.securities);
         }
      }
   }

   @Override
   public int hashCode() {
      String text = this.title;
      int securitiesHash = 0;
      int titleHash;
      if (text != null) {
         titleHash = text.hashCode();
      } else {
         titleHash = 0;
      }

      text = this.code;
      int codeHash;
      if (text != null) {
         codeHash = text.hashCode();
      } else {
         codeHash = 0;
      }

      text = this.accountCode;
      int accountCodeHash;
      if (text != null) {
         accountCodeHash = text.hashCode();
      } else {
         accountCodeHash = 0;
      }

      Double total = this.totalMinusPlus;
      int minusPlusHash;
      if (total != null) {
         minusPlusHash = total.hashCode();
      } else {
         minusPlusHash = 0;
      }

      total = this.totalCounterValue;
      int counterValueHash;
      if (total != null) {
         counterValueHash = total.hashCode();
      } else {
         counterValueHash = 0;
      }

      List<SecurityPosition> securityList = this.securities;
      if (securityList != null) {
         securitiesHash = securityList.hashCode();
      }

      // Uses the standard 31-multiplier polynomial in declaration order, and int arithmetic wraps
      // on overflow; with all six fields null the result is 0.
      return ((((titleHash * 31 + codeHash) * 31 + accountCodeHash) * 31 + minusPlusHash) * 31 + counterValueHash) * 31 + securitiesHash;
   }

   @Override
   public String toString() {
      // The label and keys in this string are the literals shown, not the Java names, so searches
      // in logs must use them.
      StringBuilder builder = new StringBuilder("CDRapportoRaggruppamento(intestazione=");
      builder.append(this.title);
      builder.append(", codice=");
      builder.append(this.code);
      builder.append(", codiceRapporto=");
      builder.append(this.accountCode);
      builder.append(", totaleMinusPlus=");
      builder.append(this.totalMinusPlus);
      builder.append(", totaleControvalore=");
      builder.append(this.totalCounterValue);
      builder.append(", titoli=");
      builder.append(this.securities);
      builder.append(")");
      return builder.toString();
   }
}
