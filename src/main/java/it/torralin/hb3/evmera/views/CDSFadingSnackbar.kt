/*
 * Shows a short message bar that fades in, stays for a chosen time and then fades out, and can be
 * swiped away. show fills in the message, the optional icons and the action button, fades the view
 * in over 300 ms and schedules fadeOutAction. fadeOut hides the view and then calls the dismiss
 * listener once. The Dismissible overrides move and fling the view sideways for the
 * SwipeTouchListener set up in init. show and fadeOut share dismissAction and the posted
 * fadeOutAction, so each new show replaces both.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.fragment.util.Dismissible
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.SwipeTouchListener
import app.ui.list.DefaultDismissListener
import app.ui.list.HideOnEndAction
import androidx.core.text.HtmlCompat
import it.torralin.evmera.desio.brianza.R
import unnamed.CdsSnackbarAction
import kotlin.math.abs

class CDSFadingSnackbar @JvmOverloads constructor (context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), Dismissible {

    private var dismissAction: () -> Unit = NoOpAction;

    /** The pending fade-out of the current show; a new show takes it back before posting its own. */
    private val fadeOutAction = Runnable { fadeOut() }

    /**
     * With attachToRoot set to true, inflate returns this FrameLayout itself, so rootView and this
     * share one translationX and one width.
     */
    private var rootView: View = LayoutInflater.from(context).inflate(R.layout.cds_fading_snackbar_layout, this, true)
    private var messageIconButton: AppCompatImageButton
    private var messageText: TextView
    private var actionButton: Button
    private var actionIconButton: AppCompatImageButton
    private var container: ConstraintLayout

    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

    private object ResetAction : () -> Unit {
        override fun invoke() {
        }
    }

    private class ActionIconClickListener(private val iconId: Int?, private val actionIconClick: (() -> Unit)?, private val actionClick: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Falls back to the action click when no icon click is set
            actionIconClick?.invoke() ?: actionClick()
        }
    }

    private class ActionClickListener(text: CharSequence, private val action: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View?) {
            action()
        }
    }

    private class LayoutClickListener(private val action: () -> Unit) : View.OnClickListener {
        override fun onClick(view: View?) {
            action()
        }
    }

    init {

        rootView.setOnTouchListener(SwipeTouchListener(context, this))

        messageIconButton = rootView.requireViewById(R.id.snackbar_text_icon)
        messageText = rootView.requireViewById(R.id.snackbar_text)
        actionButton = rootView.requireViewById(R.id.snackbar_action)
        actionIconButton = rootView.requireViewById(R.id.snackbar_button_icon)
        container = rootView.requireViewById(R.id.snackbar_lay)

    }

    override fun animateOut() {
        if(visibility == View.VISIBLE) {
            // Flings the view off screen by twice its width, on the side it was already dragged
            // to. For example, with width 400 at translationX -50 the target is -800, and
            // HideOnEndAction runs after 200 ms. At translationX 0 the target is 0, so the view
            // does not move.
            animate().translationX(width.times(2).toFloat().times(Math.signum(translationX))).withEndAction(
                HideOnEndAction(this)
            ).duration = 200
        }
    }

    override fun dragBy(diffX: Float) {
        rootView.translationX = rootView.translationX.plus(diffX)
    }

    override fun isPastThreshold(): Boolean {
        // The view is past the threshold once it is dragged more than half its width either way;
        // with width 400, the absolute translationX must be above 200.
        return abs(rootView.translationX) > (rootView.width / 2)
    }

    override fun resetPosition() {
        rootView.translationX = 0f
    }

    fun fadeOut() {
        // Runs only when the view is shown and fully opaque, so a call during the 300 ms fade-in
        // does nothing.
        if(visibility == View.VISIBLE && alpha == 1f) {
            animate().alpha(0f)
                .withEndAction {
                    visibility = View.GONE
                    dismissAction()
                    // Resetting to a no-op keeps the listener from firing a second time for the
                    // same show.
                    dismissAction = ResetAction
                }.duration = 200
        }
    }

    fun show(@DrawableRes messageIconId: Int?,
             messageText: CharSequence,
             actionText: CharSequence?,
             @DrawableRes actionIconId: Int?,
             duration: CDSFadingSnackbarDuration,
             actionClick: () -> Unit,
             actionIconClick: (() -> Unit)?,
             layoutClick: () -> Unit,
             dismissListener: () -> Unit
    ) {
        // Replaces the listener of any earlier message still on screen, so that listener is never
        // called.
        dismissAction = dismissListener
        // Clears any swipe offset left over from a previous message.
        rootView.translationX = 0f

        if (messageIconId != null) {
            messageIconButton.visibility = View.VISIBLE
            messageIconButton.setImageResource(messageIconId)
        }
        else messageIconButton.visibility = View.GONE

        // The parameter shadows the field. It is turned into a String, which drops any spans, and
        // then parsed as HTML.
        this.messageText.text = HtmlCompat.fromHtml(messageText.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT)
        container.setOnClickListener(LayoutClickListener(layoutClick))

        if (actionText != null) {
            actionButton.visibility = View.VISIBLE
            actionButton.text = actionText
            actionButton.setOnClickListener(
                ActionClickListener(
                    actionText,
                    actionClick
                )
            )
        } else actionButton.visibility = View.GONE

        if (actionIconId != null) {
            actionIconButton.visibility = View.VISIBLE
            actionIconButton.setImageResource(actionIconId)
            // Icon clicks call actionIconClick, or actionClick when actionIconClick is null.
            actionIconButton.setOnClickListener(
                ActionIconClickListener(actionIconId, actionIconClick, actionClick)
            )
        } else actionIconButton.visibility = View.GONE

        // Starts from fully transparent so that every show fades in from 0 to 1 over 300 ms.
        alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f).duration = 300

        var durationMillis = 300L

        // LENGTH_SHORT posts the fade-out at 1800 ms. The fade-in ends at 300 ms, so the message
        // is fully shown for 1500 ms and is gone at 2000 ms. The 300 ms default is used only for a
        // duration that no branch names.
        when(duration) {
            CDSFadingSnackbarDuration.LENGTH_SHORT -> durationMillis = 1800
            CDSFadingSnackbarDuration.LENGTH_LONG -> durationMillis = 3050
            CDSFadingSnackbarDuration.LENGTH_INDEFINITE -> durationMillis = 300300
        }

        // Cancels the previous show's pending fade-out so that it cannot hide this message early.
        removeCallbacks(fadeOutAction)
        postDelayed(
            fadeOutAction,
            durationMillis
        )
    }

    /**
     * The defaults build both click actions and the dismiss listener from msg. actionIconClick is
     * passed as null, so the action icon falls back to actionClick.
     */
    fun show(msg: SnackbarMessage, actionClick: () -> Unit = CdsSnackbarAction(0, this, msg), layoutClick: () -> Unit = CdsSnackbarAction(1, this, msg), dismissListener: () -> Unit = DefaultDismissListener(msg)) {
        show(
            messageIconId = msg.messageIconId,
            messageText = msg.messageText,
            actionText = msg.actionText,
            actionIconId = msg.actionIconId,
            duration = msg.duration,
            actionClick = actionClick,
            actionIconClick = null,
            layoutClick = layoutClick,
            dismissListener = dismissListener
        )
    }
}
