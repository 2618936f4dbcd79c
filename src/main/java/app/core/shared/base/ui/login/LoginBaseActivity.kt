package app.core.shared.base.ui.login

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer

/**
 * The app's first activity (the launcher): the navigation host of the login graph
 * (res/navigation/login_navigation: the splash, then the login). Its view models come from the
 * app's container.
 */
open class LoginBaseActivity : AppCompatActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(this).viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
    }
}
