package it.torralin.hb3.evmera.ui.listanotifiche

import app.notifiche.ui.NotificheListFragment as NotificheFragment

/**
 * Adds no behaviour of its own; everything comes from NotificheFragment (the notification centre,
 * NotificheListFragment).
 */
class ListaNotificheFragment : NotificheFragment()
