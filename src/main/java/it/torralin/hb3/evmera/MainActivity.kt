package it.torralin.hb3.evmera

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ActivityMainBinding
import it.torralin.hb3.evmera.di.AppContainer

/**
 * The app's main screen after login: the toolbar that the screens set up as action bar, the
 * navigation host of the screens and the bottom navigation bar.
 */
class MainActivity : AppCompatActivity() {

    var binding: ActivityMainBinding? = null
        private set

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(this).viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
    }
}
