/*
 * Hosts the offline OTP screen. It inflates the layout and sets up the toolbar with a translated
 * title and a back arrow. It sends the view model's snackbar messages and fade-out events to the
 * fading snackbar, then calls initialize. Errors that reach it as an AlbeLiaErrorListener go back
 * through the view model to that same snackbar. Touches outside a field hide the keyboard, and the
 * home item closes the activity.
 */
package it.torralin.hb3.evmera.ui.desktopdispositive.offlineotp

import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import androidx.activity.viewModels
import app.ui.fragment.util.AlbeLiaErrorListener
import app.ui.fragment.util.SnackbarMessage
import app.mobile.banking.presentation.databinding.ActivityOfflineOtpBinding
import app.lib.core.presentation.ui.desktop.BaseDesktopActivity
import it.torralin.evmera.desio.brianza.R
import common.cards.support.hideKeyboardOnOutsideTouch
import common.cards.support.observeThemeChanges

class OfflineOtpActivity : BaseDesktopActivity(), AlbeLiaErrorListener {
    private val viewModel: OfflineOtpViewModel by viewModels()
    private lateinit var binding: ActivityOfflineOtpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is assigned before the observers below are set up, because their callbacks
        // use it.
        binding = ActivityOfflineOtpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        // Enable the back button
        supportActionBar?.apply {
            // The resource string is passed through the view model's translate before it is set as
            // the title.
            title = viewModel.translate(getString(R.string.login_offline_auth_titolo_nav_label))
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_ios) // Custom back icon
        }

        // Observing with the activity as owner ties both subscriptions to its lifecycle, so
        // messages are shown only while it is active.
        viewModel.snackbarMessages().observe(this) { binding.cdsFadingSnackbar.show(it) }
        viewModel.fadeOutEvents().observe(this) { binding.cdsFadingSnackbar.fadeOut() }
        viewModel.initialize()

        observeThemeChanges(viewModel)
    }

    /**
     * Errors reported through AlbeLiaErrorListener are passed to the view model, so they reach
     * the screen through the snackbar observer set up in onCreate.
     */
    override fun showSnackbar(message: SnackbarMessage) {
        viewModel.showSnackbar(message)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The keyboard is hidden first, and the event is still passed on, so taps outside a field
        // also reach their views.
        hideKeyboardOnOutsideTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Up closes the whole activity instead of moving back through a back stack;
                // returning true marks the item as handled.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
