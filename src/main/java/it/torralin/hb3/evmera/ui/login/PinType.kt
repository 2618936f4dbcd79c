package it.torralin.hb3.evmera.ui.login

/** The PIN the user sets on this device: the soft token's (RSA) or the app's. */
enum class PinType { RSA, PIN }
