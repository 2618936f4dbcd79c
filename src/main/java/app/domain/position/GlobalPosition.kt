package app.domain.position

import app.portfolio.position.GlobalPositionDetailElement
import app.portfolio.position.GlobalPositionTOL
import app.portfolio.position.LiquidityElement

/** The position as the overview's screens read it: its sections, each with its total and its dossiers or accounts. */
data class GlobalPosition(
    val total: Double?,
    /** The securities' classes (raggruppamento codes) of the holdings, null when there are none. */
    val groups: List<PositionGroup>?,
    /** Administered savings and funds: one item a dossier. */
    val investments: PositionSection?,
    val assetManagement: PositionSection?,
    val insurances: PositionSection?,
    val liquidity: LiquiditySection?,
    /** The dossiers of the funds' section, also when their value is nil. */
    val funds: List<PositionItem>?,
)

data class PositionGroup(val groupCode: Int?)

data class PositionSection(
    val total: Double?,
    val items: List<PositionItem>?,
    val profitLoss: Double? = null,
    val annualYield: Double? = null,
)

data class LiquiditySection(val total: Double?, val accounts: List<LiquidityElement>?)

/** A dossier, policy or mandate of the position. */
data class PositionItem(
    val amount: Double?,
    val currency: String?,
    val accountId: Long?,
    val accountCode: String?,
    val bookBalance: Double?,
    val profitLoss: Double?,
    val type: String?,
    val functionCode: String?,
    val description: String?,
    val yield: Double?,
    val change: Double?,
)

fun GlobalPositionDetailElement.toPositionItem() = PositionItem(
    saldoDisponibile, divisa, codiceRapporto, formattedRelationshipCode, saldoContabile, plusMinus, type, functionCode,
    descrizione, rendimento, varPerc
)

/** The position of the bank's answer [data] in the overview's shape. */
fun GlobalPosition(data: GlobalPositionTOL): GlobalPosition {
    val funds = data.fundsSecurities?.details?.map { it.toPositionItem() }
    return GlobalPosition(
        total = data.totalBalance,
        groups = data.cards?.map { PositionGroup(it.raggruppamento) }?.takeIf { it.isNotEmpty() },
        investments = data.fundsSecurities?.let { PositionSection(it.saldoTotale, funds, profitLoss = it.plusMinusTotale) },
        assetManagement = data.managedEstate?.let { m ->
            PositionSection(m.totalBalance, m.details?.map { it.toPositionItem() }, annualYield = m.totalYield)
        },
        insurances = data.insurances?.let { i -> PositionSection(i.totalBalance, i.details?.map { it.toPositionItem() }) },
        liquidity = data.liquidity?.let { LiquiditySection(it.totalBalance, it.relationships) },
        funds = funds,
    )
}
