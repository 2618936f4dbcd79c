/*
 * Turns a menu entry into a navigation call: its id is looked up in DESTINATIONS, and the
 * destination is accepted only if the current screen's parent graph or the root graph can find it.
 * isEnabled and open share that lookup and check, so an entry without a sub-menu is shown enabled
 * exactly when open would navigate for it. An entry with a non-empty sub-menu counts as enabled
 * whatever its id, but open does not handle sub-menus; the click listener routes those elsewhere.
 * Only the help entry gets start arguments.
 */
package app.ui.screens.menu

import android.os.Bundle
import androidx.navigation.NavController
import app.ui.feature.help.HelpPaginaArgs
import app.ui.BaseViewModel
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.help.UiFaqWcm
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem

/**
 * What a menu entry opens: its feature's graph (by the entry's id, a function code of the bank). An
 * entry whose feature is not in the app's graph is shown locked and opens nothing.
 */
open class MenuItemActions(val viewModel: BaseViewModel) {

    /**
     * The lookup is by exact, case-sensitive id, so an id missing from DESTINATIONS gives null and
     * the entry stays locked.
     */
    fun destinationOf(item: UiMenuItem): Int? = DESTINATIONS[item.id]

    /**
     * Example: an entry with sub-menu ["A"] is enabled even with an unknown id; "GIROCONTO" with
     * no sub-menu is enabled only if R.id.giroconto is found; an unknown id gives null, and null
     * == true is false.
     */
    fun isEnabled(navController: NavController, item: UiMenuItem): Boolean =
        !item.submenu.isNullOrEmpty() || destinationOf(item)?.let { reachable(navController, it) } == true

    /** Opens the entry's feature; false when it has none in the graph. */
    fun open(navController: NavController, item: UiMenuItem): Boolean {
        // takeIf turns an unreachable destination into null, and the elvis returns false before
        // navigate is called, so navigate never gets an id that the graphs don't hold.
        val destination = destinationOf(item)?.takeIf { reachable(navController, it) } ?: return false
        // argumentsOf gives null for every id except "HELP", so most features start with no
        // arguments.
        navController.navigate(destination, argumentsOf(item))
        return true
    }

    /** Whether [destination] is in the main graph or in the graph of the screen shown (the profile's). */
    private fun reachable(navController: NavController, destination: Int): Boolean =
        (navController.currentDestination?.parent?.findNode(destination) ?: navController.graph.findNode(destination)) != null

    /** The arguments of the entry's start screen: the general help page for the help. */
    fun argumentsOf(item: UiMenuItem): Bundle? = when (item.id) {
        "HELP" -> HelpPaginaArgs(UiFaqWcm(GENERAL_HELP, null, null, null, null, null, null, null, null, null, null)).toBundle()
        else -> null
    }

    /**
     * Several ids share one graph: "CARTE" and "CARTACONTO" both lead to carta_e_conto_navigation,
     * and "RISPARMIO" and "DEPOSITORISPARMIO" both lead to libretti_risparmio_navigation. The
     * profile's keys are lower case with a "profilo." prefix.
     */
    companion object {
        /** The function whose help page the menu's help opens. */
        const val GENERAL_HELP = "GENERALE"

        /** The graph of each function code of the menu. */
        val DESTINATIONS: Map<String, Int> = mapOf(
            "SALDOMOVIMENTI" to R.id.saldo_e_movimenti_navigation,
            "CARTE" to R.id.carta_e_conto_navigation,
            "CARTACONTO" to R.id.carta_e_conto_navigation,
            "CARTEECOMMERCE" to R.id.cartaecommerce_navigation,
            "CARTARICARICABILEMOVIMENTI" to R.id.selsaza_navigation,
            "CARTEAMEX" to R.id.amex_navigation,
            "RISPARMIO" to R.id.libretti_risparmio_navigation,
            "BILANCIO" to R.id.bilancio_navigation,
            "DEPOSITORISPARMIO" to R.id.libretti_risparmio_navigation,
            "TIMEDEPOSITACQUISTO" to R.id.timedeposit,
            "TIMEDEPOSITINFO" to R.id.navigation_elenco_time_deposit,
            "FINANZIAMENTIINFO" to R.id.piano_mutui_navigation,
            "IXVEBEX" to R.id.ixvebex,
            "GIROCONTO" to R.id.giroconto,
            "BONIFICOBIR" to R.id.bonificobir,
            "BELVERA" to R.id.belvera,
            "BONIFICORIPETITIVOELENCO" to R.id.elencobonificiripetitivi,
            "BONIFICOFISCALE" to R.id.bonificoagfiscale,
            "TALBELOR" to R.id.talbelor,
            "BONIFICODEPOSITO" to R.id.bonificodeposito,
            "PAGMAVSP" to R.id.mav,
            "PAGRAVSP" to R.id.rav,
            "RICARICACELLULARE" to R.id.ricarica_cellulare_navigation,
            "PAGACI" to R.id.bolloaci,
            "PRELIEVOCARDLESS" to R.id.prelievo_cardless_navigation,
            "CYTENIX" to R.id.cytenix,
            "EBILLING" to R.id.cbillpagopa,
            "PAGEFFETTI" to R.id.riba_navigation,
            "MANDATISDDINFO" to R.id.navigation_valrenex_sdd,
            "ELENCOPAGAMENTI" to R.id.payments_history_navigation,
            "JIFFYP2BACCOUNT" to R.id.bancomat_pay_activation_navigation,
            "JIFFYACCOUNT" to R.id.bancomat_pay_navigation,
            "BOLLETTINOPOSTALESSB" to R.id.bollettino,
            "BOLLETTINOBANCARIO" to R.id.bollettino_freccia,
            "ASSEGNIITALIA" to R.id.assegniitalia,
            "F24SEMPLIFICATO" to R.id.f24_navigation,
            "DOSSIER" to R.id.navigation_trading,
            "POSIZIONETITOLI" to R.id.posizione_fiscale_navigation,
            "ORDINITITOLI" to R.id.ordini_titoli_navigation,
            "TITOLISCADENZA" to R.id.titoli_in_scadenza,
            "CREDENZIALI" to R.id.navigation_profile_menu,
            "PROFILOLIMITI" to R.id.massimali_dordedex,
            "PROFILORAPPORTI" to R.id.personalizza_dordedex,
            "ADEGUATAVERIFICA" to R.id.controllo_adeguata_verifica,
            "PROFILOREGOLE" to R.id.categorie_movimenti_navigation,
            "AZIONIRAPIDE" to R.id.azioni_rapide,
            "BRIBERO" to R.id.bribero,
            "ONECLICK" to R.id.elenco_one_click,
            "NOTIFICHE" to R.id.listanotifiche,
            "NEWS" to R.id.news_navigation,
            "WATCHLIST" to R.id.watchlist_navigation,
            "HELP" to R.id.help_pagina_navigation,
            "ASSISTENZA" to R.id.navigation_contacts_call_center,
            "PERSONALIZZA" to R.id.navigation_personalizza_app,
            "TUTORIAL" to R.id.navigation_tutorial,
            "ARCHIVIODOCUMENTI" to R.id.navigation_archivio_documenti,
            "ARCHIVIOCOMUNICAZIONI" to R.id.navigation_archivio_comunicazioni,
            "RICERCAATM" to R.id.ricerca_atm_navigation,
            "RICERCANLP" to R.id.nlp_navigation,
            // the profile menu's entries
            "profilo.datipersonali" to R.id.navigation_profile_detail,
            "profilo.lingua" to R.id.navigation_language_change,
            "profilo.rubrica" to R.id.contacts_navigation,
            "profilo.tema" to R.id.theme_navigation,
            "profilo.blocco" to R.id.navigation_account_block,
            "profilo.cambio_password" to R.id.navigation_password_change,
            "profilo.gestione_pin" to R.id.navigation_pin_change,
            "profilo.gestione_permessi" to R.id.navigation_permissions,
            "profilo.informazioni" to R.id.navigation_information,
            "profilo.notifiche.smsemail" to R.id.navigation_notifiche_sms_email,
            "profilo.notifiche.comunicazioni" to R.id.notifiche_comunicazioni_navigation,
        )
    }
}
