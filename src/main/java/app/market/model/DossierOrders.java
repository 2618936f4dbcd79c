/*
 * Immutable record of a dossier: a numeric code, a description, a relationship string and a list
 * of DossierOrder entries, all nullable. The no-argument constructor leaves every field null, so
 * that instance equals any other all-null instance and hashes to 0.
 */
package app.market.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DossierOrders {
   public final Long code;
   public final String description;
   public final String relationship;
   public final List<DossierOrder> orders;

   public DossierOrders() {
      this.code = null;
      this.description = null;
      this.relationship = null;
      this.orders = null;
   }

   public DossierOrders(Long code, String description, String relationship, List<DossierOrder> orders) {
      this.code = code;
      this.description = description;
      this.relationship = relationship;
      this.orders = orders;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DossierOrders)) {
         return false;
      } else {
         DossierOrders that = (DossierOrders)other;
         // Long codes compare by value through Long.equals, so two distinct Long objects holding
         // 42 are equal; the comparison stops at the first differing field.
         if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
         } else if (!Intrinsics.areEqual(this.description, that.description)) {
            return false;
         } else if (!Intrinsics.areEqual(this.relationship, that.relationship)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.orders, that.orders);
         }
      }
   }

   @Override
   public int hashCode() {
      Long codeValue = this.code;
      int ordersHash = 0;
      int codeHash;
      // Long.hashCode folds the high and low 32 bits together; for a small code such as 42 the
      // result is 42.
      if (codeValue != null) {
         codeHash = codeValue.hashCode();
      } else {
         codeHash = 0;
      }

      String text = this.description;
      int descriptionHash;
      if (text != null) {
         descriptionHash = text.hashCode();
      } else {
         descriptionHash = 0;
      }

      text = this.relationship;
      int relationshipHash;
      if (text != null) {
         relationshipHash = text.hashCode();
      } else {
         relationshipHash = 0;
      }

      List<DossierOrder> orderList = this.orders;
      if (orderList != null) {
         ordersHash = orderList.hashCode();
      }

      // For example, code 1 with every other field null yields ((1*31+0)*31+0)*31+0 = 29791.
      return ((codeHash * 31 + descriptionHash) * 31 + relationshipHash) * 31 + ordersHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("CDOrdiniDossier(codice=");
      builder.append(this.code);
      builder.append(", descrizione=");
      builder.append(this.description);
      builder.append(", rapporto=");
      builder.append(this.relationship);
      builder.append(", listaOrdini=");
      builder.append(this.orders);
      builder.append(")");
      return builder.toString();
   }
}
