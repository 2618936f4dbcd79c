package core.cards.support

import app.portfolio.position.GlobalPositionAssetElement
import app.portfolio.position.GlobalPositionDetailElement
import app.portfolio.position.LiquidityElement
import app.portfolio.position.SecurityPosition
import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento.ItemType

/** The securities whose name or ISIN holds [text], of the class [filterType] when given. */
fun List<SecurityPosition>.filterTitles(text: String?, filterType: Int?): List<SecurityPosition> =
    AppUiHelpers.filterTitles(this, text, filterType)

/** The dossiers, mandates or policies of a section as items of [type]. */
fun List<GlobalPositionDetailElement>.toPositionDetailItems(type: ItemType) = map {
    CDSPosizioneGlobaleTOLDettagliElemento(
        type, it.saldoDisponibile, it.divisa, it.codiceRapporto, null, null, it.formattedRelationshipCode, it.saldoContabile,
        it.plusMinus, it.dataElaborazione, it.type, it.functionCode, it.descrizione, it.rendimento, null, it.varPerc
    )
}

/** The current accounts as items. */
fun List<LiquidityElement>.toLiquidityItems() = map {
    CDSPosizioneGlobaleTOLDettagliElemento(
        ItemType.LIQUIDITY, it.saldo, it.divisa, it.codiceRapporto, null, null, it.formattedRelationshipCode, it.saldoContabile,
        null, null, null, null, it.descrizione, null, null, null
    )
}

/** A class of the securities (its value, gain or loss and share) as an item of [type], its name from [names]. */
fun GlobalPositionAssetElement.toPosizioneGlobaleTolItem(names: (Int?) -> String?, type: ItemType) =
    CDSPosizioneGlobaleTOLDettagliElemento(
        type, controvalore, null, null, raggruppamento, raggruppamentoPerTipo, null, null, plusMinus, null, null, null,
        names(raggruppamento), null, perc, varPerc
    )
