package it.torralin.hb3.evmera

import android.app.Application
import app.shared.core.ui.calls.privator.PrivatorManagerClient
import it.torralin.hb3.evmera.di.AppContainer

/** The app's Application: it holds the wiring ([AppContainer]) that the screens take their view models from. */
class EvmeraApplication : Application(), AppContainer.ContainerOwner {

    override val container: AppContainer by lazy { AppContainer(this) }

    override fun onCreate() {
        super.onCreate()
        PrivatorManagerClient.setUp(this)
    }
}
