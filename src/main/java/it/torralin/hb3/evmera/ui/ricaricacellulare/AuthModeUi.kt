package it.torralin.hb3.evmera.ui.ricaricacellulare

/** How a top-up reached its summary is authorised: in the app, by the bank's strong authentication, by polling, in store. */
enum class AuthModeUi { INSTANCE, SCA, POLLING, INSTORE }
