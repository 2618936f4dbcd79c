package unnamed

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.asset.wallet.TradingWalletSearchFragment
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento

private typealias Items = List<CDSPosizioneGlobaleTOLDettagliElemento>

/** Opens what the wallet's section of [kind] shows: 0 an account's movements, 1-2 the mandates, 3 the policies. */
private fun TradingWalletSearchFragment.open(kind: Int, items: Items, index: Int) {
    val item = items.getOrNull(if (index == -1) 0 else index) ?: return
    when (kind) {
        0 -> findNavController().navigate(
            R.id.saldo_e_movimenti_navigation, bundleOf("selectedIban" to item.codiceRapportoFormattatoPerTipo?.split(':')?.first())
        )
        1, 2 -> findNavController().navigate(R.id.navigation_asset_assets_detail, bundleOf("items" to items.toTypedArray(), "index" to index))
        else -> findNavController().navigate(
            R.id.navigation_asset_insurance_detail, bundleOf("detailName" to item.descrizione, "detailId" to item.codiceRapporto.toString())
        )
    }
}

/** A section's title in the wallet's search: [kind] 0 liquidity, 1 mandates, 2 third parties' mandates, 3 policies. */
class ItemClickHandler(private val kind: Int, private val fragment: TradingWalletSearchFragment, private val query: String) :
    (Items, Int) -> Unit {
    override fun invoke(items: Items, index: Int) = fragment.open(kind, items, index)
}

/** A section's row in the wallet's search: [kind] 0 mandates, 1 third parties' mandates, 2 policies, 3 liquidity. */
class ItemTapHandler(private val kind: Int, private val fragment: TradingWalletSearchFragment, private val query: String) :
    (Items, Int) -> Unit {
    override fun invoke(items: Items, index: Int) = fragment.open(if (kind == 3) 0 else kind + 1, items, index)
}
