/*
 * Describes one menu entry as Moshi reads it from JSON. Each property maps to the JSON key named
 * in its @Json annotation. Every property is nullable with a null default, so any key may be
 * missing from the input. Entries nest through submenu, which holds further MenuItem values and so
 * forms a tree of any depth.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi use MenuItemJsonAdapter instead of reflection. The order and
 * types of these constructor parameters must stay in step with that adapter's constructor lookup.
 */
@JsonClass(generateAdapter = true)
data class MenuItem(@Json(name = "id") val id: String? = null,
                    @Json(name = "label") val label: String? = null,
                    @Json(name = "label_default_value") val labelDefaultValue: String? = null,
                    @Json(name = "visibile") val visibile: Boolean? = null,
                    @Json(name = "def") val def: String? = null,
                    @Json(name = "sso") val sso: Sso? = null,
                    @Json(name = "ssoTargetUrl") val ssoTargetUrl: String? = null,
                    @Json(name = "funzioneIniziale") val funzioneIniziale: String? = null,
                    @Json(name = "tipoSubmenu") val tipoSubmenu: String? = null,
                    @Json(name = "abilitaRaggrupamentoVociMenu") val abilitaRaggrupamentoVociMenu: Boolean? = null,
                    @Json(name = "loginNecessario") val loginNecessario: Boolean? = null,
                    @Json(name = "submenu") val submenu: List<MenuItem>? = null,
                    @Json(name = "funAblt") val funAblt: List<String>? = null,
                    @Json(name = "funTutteAblt") val funTutteAblt: List<String>? = null,
                    @Json(name = "filileVirtuale_categoria_id")
                    val filileVirtualeCategoriaId: String? = null,
                    @Json(name = "filileVirtuale_template_id")
                    val filileVirtualeTemplateId: String? = null,
                    @Json(name = "posizione") val posizione: String? = null,
                    @Json(name = "idOperazioniFrequenti")
                    val idOperazioniFrequenti: String? = null,
                    @Json(name = "ignoraOperazioniFrequenti")
                    val ignoraOperazioniFrequenti: Boolean? = null) {

    // The JSON string HB1 maps to hB1 through its @Json name. hB1 is the only constant, so a
    // parsed sso is either null or hB1.
    enum class Sso(private val value: String) {
        @Json(name = "HB1") hB1("HB1")
    }


}
