/*
 * A stateless set of converters from backend REST models to domain models: authentication
 * outcomes, account profiles, categories, trading parameters, asset rows and groups,
 * mobile-payment dispositions and account lists. Most converters fill constructors by position, so
 * the argument order must follow each constructor's parameters. Enums are matched by value or by
 * name and become null when nothing matches. toTradingParameters reads a loosely typed flag map
 * with a default for each key. An asset counts as tradable only when tradable is exactly true and
 * dispositions are enabled, so a null tradable gives false.
 */
package app.mapping

import app.correspondence.dto.AccountProfile
import app.portfolio.position.AssetElement
import app.portfolio.position.AssetGroup
import app.trading.order.CDFinanceParameters
import app.trading.order.TradingConfig
import it.torralin.hb3.achilleapi.models.AssetElementoRest
import it.torralin.hb3.achilleapi.models.ParametriBelvarix
import it.torralin.hb3.achilleapi.models.TitoliAmministrati
import app.credit.model.Categoria
import it.torralin.hb3.achilleapi.models.Category
import it.torralin.hb3.achilleapi.models.EsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.achilleapi.models.InformazioniAutenticazioneDispositivaRest
import it.torralin.hb3.achilleapi.models.ProfiloRapporto
import it.torralin.hb3.achilleapi.models.DisposizioneVirtuale
import it.torralin.hb3.achilleapi.models.SaldoRapporto
import it.torralin.hb3.domain.models.jiffy.CDDisposizioneVirtuale
import it.torralin.hb3.domain.models.jiffy.CDDisposizioneVirtualeChiave
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneRest.CDInformazioniAutenticazioneDispositivaRest

/** The backend's models as the screens' domain models (the profile's part). */
object ViewMappers {

    /**
     * Arguments go by position, so a reordered constructor would silently swap values of the same
     * type.
     */
    fun toCDInformazioniAutenticazione(info: InformazioniAutenticazioneDispositivaRest) = CDInformazioniAutenticazioneDispositivaRest(
        info.tokenSoftware, info.codiceCredenziale, info.otp, info.codiceApplicativo, info.codiceApplicativoLabel,
        info.tempoRimanente, info.tempoTotale, info.numeroDaChiamare, info.prefissoInternazionale, info.chiamataUscente,
        info.parametri, info.tipoToken, info.otpSignaturePayload
    )

    /**
     * The state is found by comparing value strings. When no entry's value equals the backend's,
     * the result is null instead of an exception.
     */
    fun toCDEsitoAutorizzazione(esito: EsitoAutorizzazioneDisposizioneRest) = CDEsitoAutorizzazioneDisposizioneRest(
        CDEsitoAutorizzazioneDisposizioneRest.Stato.values().firstOrNull { it.value == esito.stato?.getValue() },
        esito.informazioniAutenticazioneDispositiva?.let { toCDInformazioniAutenticazione(it) }
    )

    /**
     * Delegates to toAccountProfile, so this path and the extension give the same profile.
     */
    fun toCDRapporto(rapporto: ProfiloRapporto): AccountProfile = rapporto.toAccountProfile()

    /**
     * A null list gives an empty one, while null subcategories stay null.
     */
    fun toCDCategorie(categories: List<Category>?): List<Categoria> = categories.orEmpty().map { category ->
        Categoria(category.cssId, category.label, category.subcategories?.map { Categoria.Subcategory(it.cssId, it.label, it.value) }, category.type, category.value)
    }

    // --- Investments ---------------------------------------------------------------------

    /** The trading parameters (the flags of belvarix/parametri) as the trading configuration; the dossiers as the relationships. */
    fun toTradingParameters(parametri: ParametriBelvarix): CDFinanceParameters {
        // With no parametri map, every flag and list below falls back to its default or null.
        val flags = parametri.parametri.orEmpty()
        // A missing key or a non-Boolean value gives the default, e.g. the string "true" with
        // default false gives false.
        fun flag(key: String, default: Boolean) = flags[key] as? Boolean ?: default
        @Suppress("UNCHECKED_CAST")
        fun list(key: String) = (flags[key] as? List<*>)?.map { it.toString() }
        // mercatoPredefinito becomes a one-element list only when it is a String. showTitleCard
        // and showKiid are each read twice, with default true first and default false later, so an
        // absent key fills those two slots differently.
        val config = TradingConfig(
            (flags["mercatoPredefinito"] as? String)?.let { listOf(it) }, list("statiOrdine"), list("raggruppamenti"),
            flags["raggruppamentoPerTipo"] as? Boolean ?: false, list("tipiPrezzo"), flag("showTitleCard", true), flag("showKiid", true),
            flag("indici", false), flag("news", false), flag("eclass5", false), flag("showTitleCard", false), flag("showKiid", false),
            flag("tradingEnableDispo", true)
        )
        // The dossiers and the address books both become account statements through the same
        // conversion.
        return CDFinanceParameters(config, parametri.dordedex.toAccountStatements(), parametri.rubriche.toAccountStatements())
    }

    /** A security of a dossier ([rapporto], when known) as its asset row; it can be traded only when the dispositions are enabled. */
    fun toAssetElement(elem: AssetElementoRest, rapporto: String?, groupingByType: Boolean, abilitazioneDispo: Boolean): AssetElement =
        AssetElement(
            elem.description, elem.isin, elem.controvalore, elem.plusMinus, elem.grouping, groupingByType, elem.percentage,
            elem.variationPercentage, elem.externalMarket, elem.orderMarket, rapporto, abilitazioneDispo && elem.tradable == true
        )

    /** The securities of one dossier as a group of asset rows. */
    fun toAssetGroup(titoli: TitoliAmministrati, groupingByType: Boolean, abilitazioneDispo: Boolean): AssetGroup =
        AssetGroup(
            titoli.descrizione, titoli.rapporto, titoli.idrapporto, titoli.controvaloretotale,
            titoli.listaTitoli.orEmpty().map { toAssetElement(it, titoli.rapporto, groupingByType, abilitazioneDispo) }
        )

    /** A disposition of the mobile payments service, kept by the bank for its authorisation. */
    fun toCDDisposizioneVirtuale(d: DisposizioneVirtuale) = CDDisposizioneVirtuale(
        d.id?.let { CDDisposizioneVirtualeChiave(it.codiceIstituto, it.codiceUtente, null, it.codiceDisposizione) },
        d.statoDisposizione?.let { s -> CDDisposizioneVirtuale.StatoDisposizione.entries.firstOrNull { it.name == s.name } },
        d.customData, d.codiceVerifica, d.codiceConfermaRecapiti, d.dataInserimento, d.codiceIstituto, d.codiceUtente
    )

    /** The accounts of the bank's answer (their balances left out). */
    fun toDordedex(dordedex: List<SaldoRapporto>?): List<AccountProfile> = dordedex.orEmpty().map { toCDRapporto(it.rapporto) }
}
