package app.trading.order

import app.market.model.QuotationSortItem
import app.market.model.SecurityHolding

/** The MiFID costs of an order placed in a placement (collocamento): the cost item, its table and its detail. */
data class Placement(
    @JvmField val itemCostDetail: Int? = null,
    @JvmField val costTable: QuotationSortItem? = null,
    @JvmField val costDetailTable: SecurityHolding? = null,
)

/** The MiFID costs of an order traded on the bank's own account (negoziazione conto proprio). */
data class ProprietaryTrading(
    @JvmField val itemCostDetail: Int? = null,
    @JvmField val costTable: QuotationSortItem? = null,
    @JvmField val costDetailTable: SecurityHolding? = null,
)

/** The MiFID costs of an order traded on behalf of third parties (negoziazione conto terzi). */
data class ThirdPartyTrading(
    @JvmField val itemCostDetail: Int? = null,
    @JvmField val costTable: QuotationSortItem? = null,
    @JvmField val costDetailTable: SecurityHolding? = null,
)
