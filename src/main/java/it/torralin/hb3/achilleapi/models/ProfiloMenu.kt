/*
 * Describes one menu entry as read from and written to JSON. Every property is nullable and
 * defaults to null, so any key may be missing. Entries nest through submenu, which holds more
 * ProfiloMenu values, so a whole menu forms a tree that Moshi parses and writes with the generated
 * ProfiloMenuJsonAdapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfiloMenu(
	@Json(name = "id")
	val id:  String? = null,

	@Json(name = "iconColorLight")
	val iconColorLight:  String? = null,

	@Json(name = "iconColorDark")
	val iconColorDark:  String? = null,

	@Json(name = "label")
	val label:  String? = null,

	@Json(name = "labelTradotta")
	val labelTradotta:  String? = null,

	@Json(name = "posizione")
	val posizione:  String? = null,

	@Json(name = "labelDefaultValue")
	val labelDefaultValue:  String? = null,

	@Json(name = "abilitato")
	val abilitato: Boolean? = null,

	@Json(name = "def")
	val def:  String? = null,

	@Json(name = "sso")
	val sso:  Sso? = null,

	@Json(name = "ssoTargetUrl")
	val ssoTargetUrl:  String? = null,

	@Json(name = "funzioneIniziale")
	val funzioneIniziale:  String? = null,

	@Json(name = "funzioni")
	val funzioni:  List<String>? = null,

	@Json(name = "tipoSubmenu")
	val tipoSubmenu:  String? = null,

	@Json(name = "loginNecessario")
	val loginNecessario: Boolean? = null,

	@Json(name = "abilitaRaggrupamentoVociMenu")
	val abilitaRaggrupamentoVociMenu: Boolean? = null,

	@Json(name = "submenu")
	val submenu:  List<ProfiloMenu>? = null,

	@Json(name = "filileVirtuale_categoria_id")
	val filileVirtualeCategoriaId:  String? = null,

	@Json(name = "filileVirtuale_template_id")
	val filileVirtualeTemplateId:  String? = null
) {
	enum class Sso(private val value: String){
		@Json(name = "HB1")
		hB1("HB1");
	}
}
