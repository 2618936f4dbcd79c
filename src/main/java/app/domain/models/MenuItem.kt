package app.domain.models

/** An entry of the app's menu (the backend's ProfiloMenu): shown when [visible] (enabled for the user). */
data class MenuItem(
    val id: String? = null,
    val iconColorLight: String? = null,
    val iconColorDark: String? = null,
    val label: String? = null,
    val posizione: String? = null,
    val labelDefaultValue: String? = null,
    val visible: Boolean? = null,
    val tipoSubmenu: String? = null,
    val loginNecessario: Boolean? = null,
    val abilitaRaggrupamentoVociMenu: Boolean? = null,
    val submenu: List<MenuItem>? = null,
)
