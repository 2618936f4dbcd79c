package it.torralin.hb3.evmera.ui.menu

import app.domain.models.MenuItem

/** The outcome of loading the menu. */
sealed class MenuState {
    data class Success(val result: List<MenuItem>) : MenuState()
    data class Error(val throwable: Exception) : MenuState()
}
