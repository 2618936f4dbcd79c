package com.privator.android_sdk.activities

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import com.privator.android_common.RoundedView
import com.privator.android_sdk.R
import com.privator.android_sdk.utils.provider.UserDetails
import com.privator.sdk_design.extensions.cancelPulse
import com.privator.sdk_design.extensions.createTouch
import com.privator.sdk_design.extensions.dp2px
import com.privator.sdk_design.extensions.pulse

/**
 * Base activity handling focus highlighting, error dialogs and input method leak cleanup
 */
abstract class BaseActivity : AppCompatActivity() {
    /**
     * Base view implementing [RoundedView]
     */
    abstract class BaseRoundedView(context: Context) : View(context), RoundedView
    var lastFocusedView: View? = null
    internal val requestCode: Int = 144
    var finishRequested: Boolean = false
    private var errorDialog: AlertDialog? = null
    /**
     * True only between onResume and onPause.
     */
    internal var resumed: Boolean = false

    companion object {
        const val TIMEOUT_MS: Long = 3000
        const val ACTION_PRIVATOR_EXCEPTION = "com.privator.android_sdk.PRIVATOR_EXCEPTION"
        internal var touchHandlingEnabled = false
    }

    /**
     * Whether touch handling is enabled
     */
    val isTouchHandlingEnabled: Boolean get() = touchHandlingEnabled

    /**
     * Finish
     *
     * @param reason reason for finishing
     */
    open fun finishWithReason(reason: String) {
        finishRequested = true
        finish()
    }

    /**
     * Show a generic error dialog
     *
     * @param errorMessage error message, not shown in the dialog
     */
    open fun showErrorDialog(errorMessage: String?) {
        // At most one error dialog is kept; the old one is dismissed first, and none is shown
        // while finishing.
        errorDialog?.dismiss()
        if (isFinishing) return
        val dialog = AlertDialog.Builder(this).apply {
            setTitle(R.string.privator_unexpected_error)
            setMessage(R.string.privator_ok_text)
            setPositiveButton(R.string.privator_confirm_message, DismissClickListener)
        }.create()
        errorDialog = dialog
        dialog.show()
    }

    /**
     * Close screen
     */
    internal open fun closeScreen() {
        finish()
    }

    /**
     * Highlight focus
     */
    internal open fun highlightFocus() {
        val view = window.decorView.findFocus() ?: null
        // The previous highlight is always removed first, even when focus has not moved.
        unHighlightView(lastFocusedView)
        when {
            // On API 23+ the highlight is drawn as a foreground: a RoundedView gets a 3 dp red
            // stroke that follows its corner radius, and other views get the shared highlight
            // drawable. Older versions pulse instead. unHighlightView mirrors this split, so the
            // two must change together.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> view?.foreground = when (view) {
                is RoundedView -> {
                    val shape = GradientDrawable()
                    shape.shape = GradientDrawable.RECTANGLE
                    shape.setColor(Color.TRANSPARENT)
                    // A null radius or -1 leaves the corners square.
                    view.radius<BaseRoundedView>()?.let { if (it != -1f) shape.cornerRadius = it.toFloat() }
                    shape.setStroke(dp2px(3f), Color.RED)
                    shape
                }
                else -> getDrawable(R.drawable.privator_highlight_foreground)
            }
            view != null -> view.pulse()
            else -> {
            }
        }

        lastFocusedView = view
        // On API 26+ the system focus highlight is turned off so it does not draw over the custom
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) view?.defaultFocusHighlightEnabled = false
    }

    /**
     * Reset focus
     */
    fun resetFocus() {
        touchHandlingEnabled = false
        lastFocusedView?.createTouch(0f, 0f)
        lastFocusedView?.clearFocus()
        unHighlightView(lastFocusedView)
        lastFocusedView = null
    }

    /**
     * Any touch that is not from a D-pad leaves focus-highlight mode for every activity, since the
     * flag lives in the companion. D-pad events pass through unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?) = if (ev?.source != InputDevice.SOURCE_DPAD) {
        resetFocus()
        super.dispatchTouchEvent(ev)
    } else super.dispatchTouchEvent(ev)

    /**
     * Update users in a view
     *
     * @param users to update
     */
    abstract fun updateUsers(users: Iterable<UserDetails>)

    /**
     * On destroy
     */
    override fun onDestroy() {
        // The dialog is dismissed before destruction so its window does not outlive the activity.
        errorDialog?.dismiss()
        clearInputMethodLeaks(this@BaseActivity)
        super.onDestroy()
    }

    /**
     * On pause
     */
    override fun onPause() {
        resumed = false
        super.onPause()
    }

    /**
     * On resume
     */
    override fun onResume() {
        resumed = true
        super.onResume()
    }

    /**
     * Whether there is active network
     *
     * @return `true` if the active network is connected, `false` otherwise
     */
    private fun hasActiveNetwork(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or it is not connected.
        return connectivityManager.activeNetworkInfo?.isConnected ?: false
    }

    /**
     * Get if Context is connected or not
     *
     * @return `true` if connected, `false` otherwise
     */
    val isConnected: Boolean get() = hasActiveNetwork()

    /**
     * Clear input method leaks
     *
     * @param context Context to clear
     */
    private fun clearInputMethodLeaks(context: Context?) {
        if (context == null) return
        // Every InputMethodManager field that holds a View from this context is nulled by
        // reflection, so the manager stops referencing the destroyed activity. Failures are
        // ignored per field and overall, so this cleanup is best effort.
        try {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val inputMethodManagerFields = inputMethodManager::class.java.declaredFields
            for (field in inputMethodManagerFields) {
                try {
                    if (!field.isAccessible) field.isAccessible = true
                    val obj = field.get(inputMethodManager)
                    if (obj != null && obj is View && obj.context === context) field.set(inputMethodManager, null)
                } catch (t: Throwable) {
                }
            }
        } catch (t: Throwable) {
        }
    }

    /**
     * Remove highlight from a view
     *
     * @param view view to un-highlight
     */
    fun unHighlightView(view: View?) {
        if (view == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) view.foreground = null else view.cancelPulse()
    }

    object DismissClickListener : DialogInterface.OnClickListener {
        /**
         * On click
         *
         * @param di    dialog to dismiss
         * @param which clicked button
         */
        override fun onClick(di: DialogInterface?, which: Int) {
            di?.dismiss()
        }
    }

}
