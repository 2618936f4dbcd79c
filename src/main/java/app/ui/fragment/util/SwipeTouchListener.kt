package app.ui.fragment.util

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

/**
 * Lets the user swipe [target] away sideways: it follows the finger, and when let go it slides out
 * if past its threshold, else it goes back. A touch that does not move is a tap (the view's click).
 */
class SwipeTouchListener(context: Context, private val target: Dismissible) : View.OnTouchListener {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var lastX = 0f
    private var startX = 0f
    private var dragging = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = event.rawX
                lastX = event.rawX
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && Math.abs(event.rawX - startX) > touchSlop) dragging = true
                if (dragging) target.dragBy(event.rawX - lastX)
                lastX = event.rawX
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!dragging) return false
                if (target.isPastThreshold()) target.animateOut() else target.resetPosition()
                dragging = false
                return true
            }
        }
        return dragging
    }
}
