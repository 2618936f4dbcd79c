/*
 * Immutable named grouping within a portfolio: a name, two nullable totals and a list of
 * AccountGroup entries. It sits between PortfolioSecurities and AccountGroup, and its equals and
 * hashCode descend into every account and, through them, every position.
 */
package app.market.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SecurityGroup {
   public final String name;
   public final Double totalMinusPlus;
   public final Double totalCounterValue;
   /**
    * The list is stored as passed, and nothing here relates the two totals to the accounts' own
    * totals.
    */
   public final List<AccountGroup> accounts;

   public SecurityGroup(String name, Double totalMinusPlus, Double totalCounterValue, List<AccountGroup> accounts) {
      this.name = name;
      this.totalMinusPlus = totalMinusPlus;
      this.totalCounterValue = totalCounterValue;
      this.accounts = accounts;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SecurityGroup)) {
         return false;
      } else {
         SecurityGroup that = (SecurityGroup)other;
         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.totalMinusPlus, that.totalMinusPlus)) {
            return false;
         } else if (!Intrinsics.areEqual(this.totalCounterValue, that.totalCounterValue)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.accounts, that.accounts);
         }
      }
   }

   @Override
   public int hashCode() {
      String nameValue = this.name;
      int accountsHash = 0;
      int nameHash;
      if (nameValue != null) {
         nameHash = nameValue.hashCode();
      } else {
         nameHash = 0;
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

      List<AccountGroup> accountList = this.accounts;
      if (accountList != null) {
         accountsHash = accountList.hashCode();
      }

      // For example, name "A" alone gives 65*31*31*31 = 1936415; a null list adds 0.
      return ((nameHash * 31 + minusPlusHash) * 31 + counterValueHash) * 31 + accountsHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("CDRaggruppamento(nome=");
      builder.append(this.name);
      builder.append(", totaleMinusPlus=");
      builder.append(this.totalMinusPlus);
      builder.append(", totaleControvalore=");
      builder.append(this.totalCounterValue);
      // The key printed before the accounts list is the literal shown and does not match the field
      // name, so searches in logs must use the literal.
      builder.append(", dordedex=");
      builder.append(this.accounts);
      builder.append(")");
      return builder.toString();
   }
}
