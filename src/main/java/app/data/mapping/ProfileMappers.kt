/*
 * Converts profile data between the backend's models and the app's. The menu mapping calls itself
 * on each submenu, so the whole tree is copied down to its leaves. An SSO type with no constant of
 * exactly the same name becomes null. The registry profile is copied field by field, and an app
 * address is turned back into the backend's IndirizzoAnagrafe by renaming each field.
 */
package app.data.mapping

import app.profilo.model.CDProfiloAnagrafe
import app.profilo.model.RegistryAddress
import it.torralin.hb3.achilleapi.models.IndirizzoAnagrafe
import it.torralin.hb3.achilleapi.models.ProfiloAnagrafe
import it.torralin.hb3.achilleapi.models.ProfiloMenu
import it.torralin.hb3.domain.models.profili.CDMenuProfilo

/** A profile menu entry (and its sub-menu) as the screens show it; the label is the translated one when there is one. */
fun toCDMenuProfilo(menu: ProfiloMenu): CDMenuProfilo = CDMenuProfilo(
    id = menu.id, iconColorLight = menu.iconColorLight, iconColorDark = menu.iconColorDark,
    label = menu.labelTradotta ?: menu.label, posizione = menu.posizione, labelDefaultValue = menu.labelDefaultValue,
    abilitato = menu.abilitato, def = menu.def, sso = menu.sso?.let { sso -> CDMenuProfilo.Sso.values().firstOrNull { it.name == sso.name } },
    ssoTargetUrl = menu.ssoTargetUrl, funzioneIniziale = menu.funzioneIniziale, funzioni = menu.funzioni,
    tipoSubmenu = menu.tipoSubmenu, loginNecessario = menu.loginNecessario,
    abilitaRaggrupamentoVociMenu = menu.abilitaRaggrupamentoVociMenu, submenu = menu.submenu?.map { toCDMenuProfilo(it) },
    filileVirtualeCategoriaId = menu.filileVirtualeCategoriaId, filileVirtualeTemplateId = menu.filileVirtualeTemplateId
)

/**
 * The arguments are positional, so their order (name, surname, street type, street name, number,
 * postcode, municipality, province, agency code, agency description) must follow
 * CDProfiloAnagrafe's constructor. Each value passes unchanged.
 */
fun toCDProfiloAnagrafe(anagrafe: ProfiloAnagrafe): CDProfiloAnagrafe = CDProfiloAnagrafe(
    anagrafe.nomeIntestazione, anagrafe.cognomeIntestazione, anagrafe.tipoVia, anagrafe.nomeVia, anagrafe.numeroVia,
    anagrafe.cap, anagrafe.comune, anagrafe.provincia, anagrafe.codiceAgenzia, anagrafe.descrizioneAgenzia
)

/** An address of the personal data as the backend takes it. */
fun toRestIndirizzo(address: RegistryAddress): IndirizzoAnagrafe = IndirizzoAnagrafe(
    tipoVia = address.addressType, nomeVia = address.streetName, numeroVia = address.streetNumber, localita = address.locality,
    cap = address.postalCode, comune = address.municipality, provincia = address.province, tipoIndirizzo = address.addressKind,
    presso = address.care, filiale = address.branch, codiceCasellario = address.mailboxCode,
    descrizioneCasellario = address.mailboxDescription, codiceCasellaPostale = address.postOfficeBoxCode,
    descrizioneCasellaPostale = address.postOfficeBoxDescription, infoAggiuntive = address.extraInfo
)
