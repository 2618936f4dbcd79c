package it.torralin.hb3.evmera.ui.listanotifiche

import app.notifiche.ui.NotificheListFragment

/**
 * Adds no behaviour of its own; everything comes from NotificheListFragment (the notification centre,
 * NotificheListFragment).
 */
class ListaNotificheFragment : NotificheListFragment()
