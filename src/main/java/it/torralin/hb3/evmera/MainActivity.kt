package it.torralin.hb3.evmera

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import app.ui.binding.ActivityMainBinding
import androidx.core.text.HtmlCompat
import app.usecase.session.GetSessionEventFlowUseCase
import app.banking.core.ui.actions.ContextActionProvider
import app.banking.core.ui.actions.OperationLaunchers
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import it.torralin.hb3.achilleapi.models.MessaggioBody
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.login.LoginActivity
import kotlinx.coroutines.launch

/**
 * The app's main screen after login: the toolbar that the screens set up as action bar, the
 * navigation host of the screens (main_navigation) and the bottom navigation bar over its
 * top-level screens. When the session expires it goes back to the login.
 */
class MainActivity : AppCompatActivity() {

    var binding: ActivityMainBinding? = null
        private set

    /** Shared with the screens (activityViewModels): their messages and requests to the activity. */
    val mainViewModel: MainViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(this).viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val navController = (supportFragmentManager.findFragmentById(binding.navHostFragment.id) as NavHostFragment).navController
        val topLevel = binding.navView.menu.let { menu -> (0 until menu.size()).map { menu.getItem(it).itemId }.toSet() }
        NavigationUI.setupActionBarWithNavController(this, navController, AppBarConfiguration(topLevel))
        NavigationUI.setupWithNavController(binding.navView, navController)
        // The operations that lists open (quick actions, One-Click) open their forms here.
        OperationLaunchers.register(AppContainer.from(this).get(ContextActionProvider::class.java), navController, this)

        mainViewModel.snackbar.observe(this) { message ->
            if (message != null) binding.snackbar.show(message) else binding.snackbar.fadeOut()
        }
        mainViewModel.back.observe(this) { navController.popBackStack() }
        mainViewModel.acceptanceMessages.observe(this) { messages -> messages.forEach(::showAcceptanceMessage) }

        val sessionExpired = AppContainer.from(this).get(GetSessionEventFlowUseCase::class.java).invoke()
        lifecycleScope.launch {
            sessionExpired.collect { expired -> if (expired) backToLogin() }
        }
    }

    /** A message the user is to read before using a function (its title, its text). */
    private fun showAcceptanceMessage(message: MessaggioBody) {
        MaterialAlertDialogBuilder(this)
            .setTitle(message.titolo)
            .setMessage(message.body?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) })
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun backToLogin() {
        startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        finish()
    }
}
