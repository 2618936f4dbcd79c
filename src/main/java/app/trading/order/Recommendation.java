/*
 * Bundles a cost detail item number with two objects from the market model and compares, hashes
 * and prints them by value. The two nested objects are held by reference as given.
 */
package app.trading.order;

import app.market.model.QuotationSortItem;
import app.market.model.SecurityHolding;

public final class Recommendation {

  public final Integer itemCostDetail;

  public final QuotationSortItem costTable;

  public final SecurityHolding costDetailTable;

  public Recommendation() {
    // Default instance has all three fields null.
    this(null, null, null);
  }

  public Recommendation(Integer itemCostDetail, QuotationSortItem costTable,
      SecurityHolding costDetailTable) {
    this.itemCostDetail = itemCostDetail;
    this.costTable = costTable;
    this.costDetailTable = costDetailTable;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Recommendation) {
        Recommendation that = (Recommendation) other;
        // For costTable and costDetailTable, equality defers to the equals of QuotationSortItem
        // and SecurityHolding, so those types' rules decide whether two recommendations match.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.itemCostDetail, that.itemCostDetail)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.costTable, that.costTable)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.costDetailTable, that.costDetailTable)) {
          return true;
        }
      }
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    Integer item = this.itemCostDetail;
    int result = (item != null ? item.hashCode() : 0) * 31;
    QuotationSortItem table = this.costTable;
    // The nested objects' hashCode is called on every call here, with 0 standing for null.
    result = (result + (table != null ? table.hashCode() : 0)) * 31;
    SecurityHolding detailTable = this.costDetailTable;
    return result + (detailTable != null ? detailTable.hashCode() : 0);
  }

  @Override
  public String toString() {
    // Printing calls the nested objects' toString, so the output depends on those types.
    StringBuilder builder = new StringBuilder("CDRaccomandazione(itemDettaglioCosti=")
        .append(this.itemCostDetail).append(", tabellaCosti=").append(this.costTable)
        .append(", tabellaDettaglioCosti=").append(this.costDetailTable).append(")");
    return builder.toString();
  }
}
