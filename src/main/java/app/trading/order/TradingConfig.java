/*
 * Holds trading and document settings: four nullable string lists, three nullable Booleans and six
 * primitive booleans, with value-based equals, hashCode and toString. Boxed fields may be null and
 * are compared with Intrinsics.areEqual, while the primitive flags cannot be null and are compared
 * with ==. The no-argument constructor gives a fixed set of defaults instead of all nulls.
 */
package app.trading.order;

import java.util.List;

public final class TradingConfig {

  public final List<String> defaultMarkets;

  public final List<String> defaultOrderStatuses;

  public final List<String> defaultGroupingByTitle;

  /**
   * The three boxed Boolean fields can be null; unboxing one without a null check throws
   * NullPointerException.
   */
  public final Boolean defaultGroupingsByType;

  public final List<String> defaultPrice;

  public final Boolean showTitleCard;

  public final Boolean showKiid;

  /**
   * Primitive flags default to false unless a constructor sets them.
   */
  public final boolean enableIndices;

  public final boolean enableNews;

  public final boolean enableEclass5;

  public final boolean documentShowTitleCard;

  public final boolean documentShowKiid;

  public final boolean tradingEnableDispo;

  public TradingConfig() {
    // Defaults: all lists null, defaultGroupingsByType false, showTitleCard and showKiid true,
    // enableIndices through documentShowKiid false, and tradingEnableDispo true.
    this(null, null, null, false, null, true, true, false, false, false, false, false, true);
  }

  public TradingConfig(List<String> defaultMarkets, List<String> defaultOrderStatuses, List<String> defaultGroupingByTitle,
      Boolean defaultGroupingsByType, List<String> defaultPrice, Boolean showTitleCard, Boolean showKiid,
      boolean enableIndices, boolean enableNews, boolean enableEclass5, boolean documentShowTitleCard,
      boolean documentShowKiid, boolean tradingEnableDispo) {
    this.defaultMarkets = defaultMarkets;
    this.defaultOrderStatuses = defaultOrderStatuses;
    this.defaultGroupingByTitle = defaultGroupingByTitle;
    this.defaultGroupingsByType = defaultGroupingsByType;
    this.defaultPrice = defaultPrice;
    this.showTitleCard = showTitleCard;
    this.showKiid = showKiid;
    this.enableIndices = enableIndices;
    this.enableNews = enableNews;
    this.enableEclass5 = enableEclass5;
    this.documentShowTitleCard = documentShowTitleCard;
    this.documentShowKiid = documentShowKiid;
    this.tradingEnableDispo = tradingEnableDispo;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof TradingConfig) {
        TradingConfig that = (TradingConfig) other;
        // Lists must hold equal strings in the same order; boxed Booleans match on value or both
        // null, and the six primitives compare with ==.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.defaultMarkets, that.defaultMarkets)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.defaultOrderStatuses, that.defaultOrderStatuses)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.defaultGroupingByTitle, that.defaultGroupingByTitle)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.defaultGroupingsByType, that.defaultGroupingsByType)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.defaultPrice, that.defaultPrice)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.showTitleCard, that.showTitleCard)
            && kotlin.jvm.internal.Intrinsics.areEqual(this.showKiid, that.showKiid)
            && this.enableIndices == that.enableIndices
            && this.enableNews == that.enableNews
            && this.enableEclass5 == that.enableEclass5
            && this.documentShowTitleCard == that.documentShowTitleCard
            && this.documentShowKiid == that.documentShowKiid
            && this.tradingEnableDispo == that.tradingEnableDispo) {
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
    List<String> markets = this.defaultMarkets;
    int result = (markets != null ? markets.hashCode() : 0) * 31;
    List<String> list = this.defaultOrderStatuses;
    result = (result + (list != null ? list.hashCode() : 0)) * 31;
    list = this.defaultGroupingByTitle;
    result = (result + (list != null ? list.hashCode() : 0)) * 31;
    Boolean flag = this.defaultGroupingsByType;
    // Boxed Boolean hashes as 1231 for true and 1237 for false, and 0 for null.
    result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
    list = this.defaultPrice;
    result = (result + (list != null ? list.hashCode() : 0)) * 31;
    flag = this.showTitleCard;
    result = (result + (flag != null ? flag.hashCode() : 0)) * 31;
    Boolean kiid = this.showKiid;
    result = (result + (kiid != null ? kiid.hashCode() : 0)) * 31;
    boolean enabled = this.enableIndices;
    // Primitive flags add 1 for true and 0 for false, unlike the boxed fields above.
    int bit = enabled ? 1 : 0;
    // Example from the default instance: lists contribute 0, defaultGroupingsByType false adds
    // 1237, showTitleCard and showKiid add 1231 each, the next five flags add 0, and
    // tradingEnableDispo adds 1 at the end.
    result = (result + bit) * 31;
    enabled = this.enableNews;
    bit = enabled ? 1 : 0;
    result = (result + bit) * 31;
    enabled = this.enableEclass5;
    bit = enabled ? 1 : 0;
    result = (result + bit) * 31;
    enabled = this.documentShowTitleCard;
    bit = enabled ? 1 : 0;
    result = (result + bit) * 31;
    enabled = this.documentShowKiid;
    bit = enabled ? 1 : 0;
    result = (result + bit) * 31;
    enabled = this.tradingEnableDispo;
    bit = enabled ? 1 : 0;
    return result + bit;
  }

  @Override
  public String toString() {
    // Labels differ from the Java field names, so log searches must use these labels; null lists
    // and Booleans print as "null".
    StringBuilder builder = new StringBuilder("CDParametriBelvarixConfig(defaultTradingMercati=")
        .append(this.defaultMarkets).append(", defaultTradingStatiOrdini=").append(this.defaultOrderStatuses)
        .append(", defaultTradingRaggruppamentoTitolo=").append(this.defaultGroupingByTitle)
        .append(", defaultTradingRaggruppamentiPerTipo=").append(this.defaultGroupingsByType)
        .append(", defaultTradingPrezzo=").append(this.defaultPrice)
        .append(", tradingVisualizzaSchedaTitolo=").append(this.showTitleCard)
        .append(", tradingVisualizzaKiid=").append(this.showKiid).append(", tradingAbilitaIndici=")
        .append(this.enableIndices).append(", tradingAbilitaNews=").append(this.enableNews)
        .append(", tradingAbilitaEclass5=").append(this.enableEclass5)
        .append(", documentiVisualizzaSchedaTitolo=").append(this.documentShowTitleCard)
        .append(", documentiVisualizzaKiid=").append(this.documentShowKiid)
        .append(", tradingAbilitazioneDispo=");
    builder.append(this.tradingEnableDispo).append(")");
    return builder.toString();
  }
}
