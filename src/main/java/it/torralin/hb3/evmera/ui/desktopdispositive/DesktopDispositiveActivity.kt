/*
 * Hosts a navigation host under a toolbar and acts as the call-center navigator and screen
 * callback target for its fragments. onCreate reads whether the launch came from a notification,
 * inflates the layout, sets the toolbar with an empty title and a back arrow, and then starts the
 * view model and the theme observation. The back arrow and closeScreen both finish the activity.
 * When the launch came from a notification, they first open LoginActivity.
 */
package it.torralin.hb3.evmera.ui.desktopdispositive

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.viewModels
import androidx.navigation.Navigation
import app.lib.core.presentation.databinding.ActivityDesktopDispositiveBinding
import app.lib.core.presentation.ui.contacts.callcenter.CallCenterNavigator
import app.lib.core.presentation.ui.desktop.BaseDesktopActivity
import app.lib.core.presentation.ui.desktop.ScreenCallbacks
import common.cards.support.hideKeyboardOnOutsideTouch
import common.cards.support.observeThemeChanges
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.LoginActivity

class DesktopDispositiveActivity : BaseDesktopActivity(), CallCenterNavigator, ScreenCallbacks {

    private var fromNotification = false

    override fun navigateToCallCenter() {
        Navigation.findNavController(this, R.id.nav_host_fragment)
            .navigate(R.id.navigation_contacts_call_center)
    }

    lateinit var binding: ActivityDesktopDispositiveBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra reads as false, so a normal launch only finishes on close.
        fromNotification = intent.getBooleanExtra("from_notification", false)
        binding = ActivityDesktopDispositiveBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)

        supportActionBar?.run {
            title = ""
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_ios)
        }

        // The view model is first touched here, after super.onCreate, so it is created and begins
        // its loading at this point.
        viewModel.initialize()
        observeThemeChanges(viewModel)
    }

    override fun closeScreen() {
        if (fromNotification) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        finish()
    }

    /**
     * The helper sees the touch first, and the event is still dispatched so views receive it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        hideKeyboardOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    private val viewModel: DesktopDispositiveViewModel by viewModels()

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Reuses closeScreen so the back arrow follows the same notification rule as every
                // other way of closing.
                closeScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun hideAppBar() {
        // GONE also removes the bar's space from the layout.
        binding.appBarLayout.visibility = View.GONE
    }
}
