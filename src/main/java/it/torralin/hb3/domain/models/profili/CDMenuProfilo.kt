/*
 * Describes one profile menu entry as a data class whose fields are all nullable and default to
 * null. Since submenu holds entries of the same type, menus nest as a tree of any depth.
 */
package it.torralin.hb3.domain.models.profili

data class CDMenuProfilo (
	val id: String? = null,
	val iconColorLight: String? = null,
	val iconColorDark: String? = null,
	val label: String? = null,
	val posizione: String? = null,
	val labelDefaultValue: String? = null,
	val abilitato: Boolean? = null,
	val def: String? = null,
	val sso: Sso? = null,
	val ssoTargetUrl: String? = null,
	val funzioneIniziale: String? = null,
	val funzioni: List<String>? = null,
	val tipoSubmenu: String? = null,
	val loginNecessario: Boolean? = null,
	val abilitaRaggrupamentoVociMenu: Boolean? = null,
	val submenu: List<CDMenuProfilo>? = null,
	val filileVirtualeCategoriaId: String? = null,
	val filileVirtualeTemplateId: String? = null,

){
	/**
	 * The string sits in a private value, so code outside the enum can read only the constant's
	 * name, HB1, and not its string.
	 */
	enum class Sso(private val value: String) {
		HB1("HB1"),
	
	}
	
}
