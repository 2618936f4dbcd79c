package app.lib.core.presentation.ui.desktop

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import it.torralin.hb3.evmera.di.AppContainer

/**
 * Base of the activities opened outside the logged-in app (the desktop dispositive screen): its view
 * models come from the app's container.
 */
abstract class BaseDesktopActivity : AppCompatActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(this).viewModelFactory
}
