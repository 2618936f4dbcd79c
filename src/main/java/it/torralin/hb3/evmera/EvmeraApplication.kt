package it.torralin.hb3.evmera

import it.torralin.evmera.desio.brianza.R

import android.app.Application
import it.torralin.hb3.evmera.di.AppContainer

/** The app's Application: it holds the wiring ([AppContainer]) that the screens take their view models from. */
class EvmeraApplication : Application(), AppContainer.ContainerOwner {

    override val container: AppContainer by lazy { AppContainer(this) }

    override fun onCreate() {
        super.onCreate()
        // The error dialog's title and text when an error brings none (createErrorDialog).
        app.ui.fragment.util.DEFAULT_GENERIC_TITLE = getString(R.string.errore_generico_titolo)
        app.ui.fragment.util.DEFAULT_GENERIC_DESCRIPTION = getString(R.string.errore_generico_descrizione)
    }
}
