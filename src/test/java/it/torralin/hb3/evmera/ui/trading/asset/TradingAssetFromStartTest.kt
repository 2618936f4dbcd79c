package it.torralin.hb3.evmera.ui.trading.asset

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.correspondence.dto.AccountProfile
import app.portfolio.position.AssetElement
import app.portfolio.position.AssetGroup
import app.trading.asset.overview.TradingAssetDetailViewModel
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.trading.asset.assets.TradingAssetAssetsDetailFragmentViewModel
import it.torralin.hb3.evmera.ui.trading.asset.founds.TradingAssetFoundsAdapter
import it.torralin.hb3.evmera.ui.trading.asset.founds.TradingAssetFoundsOverallDetailFragment
import it.torralin.hb3.evmera.ui.trading.asset.wallet.TradingWalletSearchFragment
import it.torralin.hb3.evmera.LoggedInApp
import it.torralin.hb3.evmera.LoggedInApp.Companion.waitFor
import it.torralin.hb3.evmera.ui.trading.TradingFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import kotlin.reflect.full.callSuspend
import kotlin.reflect.full.declaredFunctions
import kotlin.reflect.jvm.isAccessible

/** The texts shown under this view group, in layout order (the position's screens' rows). */
internal fun ViewGroup.texts(): List<String> = (0 until childCount).flatMap { i ->
    when (val child = getChildAt(i)) {
        is ViewGroup -> child.texts()
        is TextView -> listOf(child.text.toString())
        else -> emptyList()
    }
}

/**
 * From the start: the Investimenti tab's pie opens the position per dossier (TradingAssetFragment) of user
 * 10000001: its total (the dossier's BTP, 10,000 at 93.10%, and ETF, 60 at 104.50, beside the accounts'
 * liquidity and the asset management mandate's 25,000 and the policy's 12,500) and the card of the administered savings with the dossier's row at its value; the row opens the
 * dossier's securities (TradingAssetFoundsOverallDetailFragment): the pie of their two classes, its first slice
 * selected, and in the bottom sheet the securities of that class (the BTP) under the dossier; with no slice
 * selected the BTP and the ETF, which the search narrows to the ETF.
 */
@RunWith(RobolectricTestRunner::class)
class TradingAssetFromStartTest {

    private val app = LoggedInApp().start()

    @After
    fun stop() = app.stop()

    private fun openPosition(): TradingAssetFragment {
        app.main.binding!!.navView.selectedItemId = R.id.navigation_trading
        val tab = waitFor { app.screen() as? TradingFragment } as TradingFragment
        waitFor { tab.requireView().findViewById<View>(R.id.trading_content)!!.takeIf { it.visibility == View.VISIBLE } }
        tab.requireView().findViewById<View>(R.id.trading_chart_root)!!.performClick()
        return waitFor { app.screen() as? TradingAssetFragment } as TradingAssetFragment
    }

    @Test
    fun theTabOpensThePositionPerDossierAndADossiersSecurities() {
        val view = openPosition().requireView()
        val cards = view.findViewById<ViewGroup>(R.id.investments_cards_layout)!!
        waitFor { cards.takeIf { it.childCount > 0 } }
        assertEquals("57.451,45 €", view.findViewById<TextView>(R.id.balance)!!.text.toString())
        val funds = (0 until cards.childCount).map { cards.getChildAt(it) as ViewGroup }
            .first { it.texts().first() == "Risparmio amministrato e fondi" }
        assertEquals(listOf("Risparmio amministrato e fondi", "Utile/perdita", "Dossier titoli", "15.580,00 EUR"),
            funds.texts().filterIndexed { i, _ -> i != 2 })

        funds.findViewById<ViewGroup>(R.id.asset_card_rows)!!.getChildAt(0).performClick()
        val detail = waitFor { app.screen() as? TradingAssetFoundsOverallDetailFragment } as TradingAssetFoundsOverallDetailFragment
        val legend = detail.binding.assetRecycler
        waitFor { legend.adapter!!.itemCount.takeIf { it == 2 } }
        assertEquals(listOf(9310f, 6270f), detail.binding.pieChart.data.dataSet.values.map { it.y })
        val products = detail.bottomSheetBinding.productList
        waitFor { products.adapter?.itemCount?.takeIf { it == 2 } }
        val adapter = products.adapter as TradingAssetFoundsAdapter
        assertEquals("BTP 3,25% 2046", (adapter.currentList[1] as AssetElement).descrizione)

        detail.binding.pieChart.highlightValue(null, true)
        waitFor { adapter.currentList.takeIf { it.size == 3 } }
        assertEquals(listOf("Dossier titoli", "BTP 3,25% 2046", "iShares Core MSCI World ETF"),
            adapter.currentList.map { (it as? AssetGroup)?.title ?: (it as AssetElement).descrizione })

        detail.bottomSheetBinding.searchInputEdit.setText("etf")
        waitFor { adapter.currentList.takeIf { it.size == 2 } }
        assertEquals("iShares Core MSCI World ETF", (adapter.currentList[1] as AssetElement).descrizione)
    }

    /**
     * The position's PDF: no screen shows the download item (TradingAssetFragment hides it), so its own handler
     * (AbstractTradingAssetFragment.onOptionsItemSelected) is called; the share intent carries the PDF with the total.
     */
    @Test
    fun theDownloadItemSharesThePositionsPdf() {
        val position = openPosition()
        waitFor { position.requireView().findViewById<ViewGroup>(R.id.investments_cards_layout)!!.takeIf { it.childCount > 0 } }
        assertTrue(position.onOptionsItemSelected(RoboMenuItem(R.id.download)))
        val share = waitFor { shadowOf(app.main).nextStartedActivity } as Intent
        assertEquals("application/pdf", share.type)
        val name = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment!!
        val pdf = String(java.io.File(app.main.cacheDir, name).readBytes(), Charsets.ISO_8859_1)
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Patrimonio complessivo: 57.451,45 EUR"))
    }

    /**
     * "Gestisci portafoglio" opens the wallet's search (TradingWalletSearchFragment over the graph's position): the
     * sections with their dossiers, mandates, policies and accounts; "etf" leaves the administered savings with the ETF alone and the
     * liquidity with no account.
     */
    @Test
    fun theWalletSearchFindsTheSecuritiesAndAccounts() {
        val position = openPosition()
        val view = position.requireView()
        (waitFor { view.findViewById<View>(R.id.manage_wallet)!!.takeIf { it.visibility == View.VISIBLE } } as View).performClick()
        val wallet = waitFor { app.screen() as? TradingWalletSearchFragment } as TradingWalletSearchFragment
        val cards = wallet.binding.investmentsCardsLayout
        waitFor { cards.takeIf { it.childCount == 4 } }
        fun section(title: String) = (0 until cards.childCount).map { cards.getChildAt(it) as ViewGroup }
            .first { it.texts().first() == title }.findViewById<ViewGroup>(R.id.asset_card_rows)!!.texts()
        assertEquals(listOf("Dossier titoli", "15.580,00 EUR", "BTP 3,25% 2046", "9.310,00 EUR", "iShares Core MSCI World ETF", "6.270,00 EUR"),
            section("Risparmio amministrato e fondi"))
        assertEquals(4, section("Liquidità").size)

        wallet.binding.searchInputEdit.setText("etf")
        waitFor { section("Risparmio amministrato e fondi").takeIf { it.size == 2 } }
        assertEquals(listOf("iShares Core MSCI World ETF", "6.270,00 EUR"), section("Risparmio amministrato e fondi"))
        assertEquals(emptyList<String>(), section("Liquidità"))
    }

    /** A position card's profile from its formatted code ("401/3000001/1 : Dossier titoli"): the dossier whose securities account is 3000001. */
    @Test
    fun aDossiersProfileIsFoundByItsCode() {
        val viewModel = AppContainer.from(app.main).get(TradingAssetAssetsDetailFragmentViewModel::class.java)
        val find = TradingAssetDetailViewModel::class.declaredFunctions.first { it.name == "getProfiloRapportoFromAccountCode" }
            .apply { isAccessible = true }
        val profile = runBlocking { find.callSuspend(viewModel, "401/3000001/1 : Dossier titoli") } as AccountProfile?
        assertEquals(1005L, profile?.id)
    }
}
