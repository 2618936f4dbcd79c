package it.torralin.hb3.evmera

import android.app.Application
import android.content.Context
import app.ui.fragment.util.DEFAULT_GENERIC_DESCRIPTION
import app.ui.fragment.util.DEFAULT_GENERIC_TITLE
import it.torralin.evmera.desio.brianza.R
import app.shared.core.ui.calls.privator.PrivatorManagerClient
import it.torralin.hb3.evmera.di.AppContainer

/** The app's Application: it holds the wiring ([AppContainer]) that the screens take their view models from. */
class EvmeraApplication : Application(), AppContainer.ContainerOwner {

    override val container: AppContainer by lazy { AppContainer(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // The error dialogs' title and text when an error brings none (createErrorDialog).
        DEFAULT_GENERIC_TITLE = getString(R.string.evmera_error_generic_title_label)
        DEFAULT_GENERIC_DESCRIPTION = getString(R.string.evmera_error_generic_description_label)
        PrivatorManagerClient.setUp(this)
    }

    companion object {
        private lateinit var instance: EvmeraApplication

        /** The application's context, for the code that holds none (a view model's colours). */
        @JvmStatic
        fun getContext(): Context = instance
    }
}
