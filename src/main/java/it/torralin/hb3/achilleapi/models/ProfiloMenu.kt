package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json as q
import com.squareup.moshi.JsonClass as s

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields, including none. submenu holds the same type, so menus can nest as deep as the input
 * goes.
 */
@s(generateAdapter = true)
data class ProfiloMenu(
	@q(name = "id")
	val id:  String? = null,

	@q(name = "iconColorLight")
	val iconColorLight:  String? = null,

	@q(name = "iconColorDark")
	val iconColorDark:  String? = null,

	@q(name = "label")
	val label:  String? = null,

	@q(name = "labelTradotta")
	val labelTradotta:  String? = null,

	@q(name = "posizione")
	val posizione:  String? = null,

	@q(name = "labelDefaultValue")
	val labelDefaultValue:  String? = null,

	@q(name = "abilitato")
	val abilitato: Boolean? = null,

	@q(name = "def")
	val def:  String? = null,

	@q(name = "sso")
	val sso:  Sso? = null,

	@q(name = "ssoTargetUrl")
	val ssoTargetUrl:  String? = null,

	@q(name = "funzioneIniziale")
	val funzioneIniziale:  String? = null,

	@q(name = "funzioni")
	val funzioni:  List<String>? = null,

	@q(name = "tipoSubmenu")
	val tipoSubmenu:  String? = null,

	@q(name = "loginNecessario")
	val loginNecessario: Boolean? = null,

	@q(name = "abilitaRaggrupamentoVociMenu")
	val abilitaRaggrupamentoVociMenu: Boolean? = null,

	@q(name = "submenu")
	val submenu:  List<ProfiloMenu>? = null,

	@q(name = "filileVirtuale_categoria_id")
	val filileVirtualeCategoriaId:  String? = null,

	@q(name = "filileVirtuale_template_id")
	val filileVirtualeTemplateId:  String? = null
) {
	enum class Sso(private val value: String){
		@q(name = "HB1")
		hB1("HB1");
	}
}
