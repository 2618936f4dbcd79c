package it.torralin.hb3.evmera.ui.nlp

import app.domain.models.MenuItem
import it.torralin.hb3.domain.models.profili.CDMenuProfilo
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem

// The names NlpViewModel reads a menu entry by: its function code, colours, label, group and entries.

val CDMenuProfilo.code get() = id
val CDMenuProfilo.icon get() = iconColorLight
val CDMenuProfilo.color get() = iconColorDark
val CDMenuProfilo.description get() = label
val CDMenuProfilo.group get() = tipoSubmenu
val CDMenuProfilo.children get() = submenu

val MenuItem.code get() = id
val MenuItem.icon get() = iconColorLight
val MenuItem.color get() = iconColorDark
val MenuItem.description get() = label
val MenuItem.group get() = tipoSubmenu
val MenuItem.children get() = submenu

/** An entry with a group holds entries of its own; one without is a leaf. */
val UiMenuItem.groupId: String? get() = tipoSubmenu
val UiMenuItem.children: List<UiMenuItem>? get() = submenu

/** An entry as the menu shows it: function code, colours, label, group and its entries. */
fun UiMenuItem(id: String?, light: String?, dark: String?, label: CharSequence?, group: String?, children: List<UiMenuItem>?) =
    UiMenuItem(id, light, dark, label, group, children, null, false, null, null)
