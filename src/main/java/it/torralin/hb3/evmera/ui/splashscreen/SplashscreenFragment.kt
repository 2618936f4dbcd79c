package it.torralin.hb3.evmera.ui.splashscreen

/** The splash of this app, the start of the login graph: all its behaviour is app.splashscreen.SplashscreenFragment's. */
class SplashscreenFragment : app.splashscreen.SplashscreenFragment()
