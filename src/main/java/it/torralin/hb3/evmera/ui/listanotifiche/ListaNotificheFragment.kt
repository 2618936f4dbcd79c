package it.torralin.hb3.evmera.ui.listanotifiche

import app.bank.mobile.presentation.ui.notifiche.NotificheFragment

/**
 * Adds no behaviour of its own; everything comes from NotificheFragment.
 */
class ListaNotificheFragment : NotificheFragment()
