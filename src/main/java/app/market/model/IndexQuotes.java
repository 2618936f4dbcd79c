/*
 * Immutable page of index quotes: a reported total, a list of IndexQuote items and a
 * CDQuotazioniSort value, each nullable. Equality and hashing cover all three, and the list is
 * compared element by element in order.
 */
package app.market.model;

import it.torralin.hb3.domain.models.finanzamobile.CDQuotazioniSort;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class IndexQuotes {
   /**
    * Kept separately from the list, and nothing here ties it to quotes.size(), so the two can
    * disagree.
    */
   public final Integer totalQuotes;
   public final List<IndexQuote> quotes;
   public final CDQuotazioniSort sort;

   public IndexQuotes() {
      this.totalQuotes = null;
      this.quotes = null;
      this.sort = null;
   }

   public IndexQuotes(Integer totalQuotes, List<IndexQuote> quotes, CDQuotazioniSort sort) {
      this.totalQuotes = totalQuotes;
      this.quotes = quotes;
      this.sort = sort;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IndexQuotes)) {
         return false;
      } else {
         IndexQuotes that = (IndexQuotes)other;
         if (!Intrinsics.areEqual(this.totalQuotes, that.totalQuotes)) {
            return false;
         } else if (!Intrinsics.areEqual(this.quotes, that.quotes)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.sort, that.sort);
         }
      }
   }

   @Override
   public int hashCode() {
      Integer total = this.totalQuotes;
      int sortHash = 0;
      int totalHash;
      if (total != null) {
         totalHash = total.hashCode();
      } else {
         totalHash = 0;
      }

      List<IndexQuote> quoteList = this.quotes;
      int quotesHash;
      if (quoteList != null) {
         quotesHash = quoteList.hashCode();
      } else {
         quotesHash = 0;
      }

      CDQuotazioniSort sortValue = this.sort;
      if (sortValue != null) {
         sortHash = sortValue.hashCode();
      }

      // For example, total 3 with a null list and a null sort gives (3*31+0)*31+0 = 2883.
      return (totalHash * 31 + quotesHash) * 31 + sortHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("CDQuotazioniIndici(totaleQuotazioni=");
      builder.append(this.totalQuotes);
      builder.append(", quotazioni=");
      builder.append(this.quotes);
      builder.append(", sort=");
      builder.append(this.sort);
      builder.append(")");
      return builder.toString();
   }
}
