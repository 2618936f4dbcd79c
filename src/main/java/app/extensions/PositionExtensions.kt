package app.extensions

import android.content.Context
import app.domain.position.PositionItem
import app.portfolio.position.LiquidityElement
import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento.ItemType

fun Context.isDarkTheme(): Boolean = AppUiHelpers.isDarkThemeOn(this)

/** A dossier, mandate or policy of the position as the detail screens' item of [type]. */
fun PositionItem.toDetailElement(type: ItemType, description: String? = this.description) =
    CDSPosizioneGlobaleTOLDettagliElemento(
        type, amount, currency, accountId, null, null, accountCode, bookBalance, profitLoss, null, this.type, functionCode,
        description, yield, null, change
    )

/** The same, its name through the dictionary [translate]. */
fun PositionItem.toDetailElement(translate: (String) -> CharSequence, type: ItemType) =
    toDetailElement(type, description?.let { translate(it).toString() })

fun List<PositionItem>.toDetailElements(type: ItemType) = map { it.toDetailElement(type) }

/** The current accounts of the liquidity as items: their code first, so that the IBAN opens the account's movements. */
fun List<LiquidityElement>.toAccountDetailElements() = map {
    CDSPosizioneGlobaleTOLDettagliElemento(
        ItemType.LIQUIDITY, it.saldo, it.divisa, it.codiceRapporto, null, null, it.formattedRelationshipCode, it.saldoContabile,
        null, null, null, null, it.descrizione, null, null, null
    )
}
