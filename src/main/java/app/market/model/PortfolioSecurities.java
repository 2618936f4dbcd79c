/*
 * Top of a portfolio tree: a list of SecurityGroup entries, each holding AccountGroup entries that
 * in turn hold SecurityPosition items, plus an overall total. equals and hashCode recurse through
 * that whole tree, so their cost grows with the number of positions.
 */
package app.market.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PortfolioSecurities {
   public final List<SecurityGroup> securityGroups;
   public final Double total;

   public PortfolioSecurities(List<SecurityGroup> securityGroups, Double total) {
      this.securityGroups = securityGroups;
      this.total = total;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PortfolioSecurities)) {
         return false;
      } else {
         PortfolioSecurities that = (PortfolioSecurities)other;
         if (!Intrinsics.areEqual(this.securityGroups, that.securityGroups)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.total, that.total);
         }
      }
   }

   @Override
   public int hashCode() {
      List<SecurityGroup> groups = this.securityGroups;
      int totalHash = 0;
      int groupsHash;
      if (groups != null) {
         groupsHash = groups.hashCode();
      } else {
         groupsHash = 0;
      }

      Double totalValue = this.total;
      if (totalValue != null) {
         totalHash = totalValue.hashCode();
      }

      // A null list and a null total give 0; the list hash depends on the order of the groups.
      return groupsHash * 31 + totalHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("CDPortafoglioTitoli(raggruppamenti=");
      builder.append(this.securityGroups);
      builder.append(", totale=");
      builder.append(this.total);
      builder.append(")");
      return builder.toString();
   }
}
