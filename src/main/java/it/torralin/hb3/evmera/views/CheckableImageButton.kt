/*
 * Adds a checked state to an image button so that state-list drawables can show it, and lets
 * callers block checking or the pressed look. setChecked stores the flag and asks for a fresh
 * drawable state. onCreateDrawableState then builds that state, appending state_checked when the
 * button is checked.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

import androidx.appcompat.widget.AppCompatImageButton

class CheckableImageButton(context: Context, set: AttributeSet?) : AppCompatImageButton(context, set, 0), Checkable {

    private var checked = false
    private var checkable = true
    private var pressable = true

    companion object {
        private val checkedState = intArrayOf(android.R.attr.state_checked)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val state = if (checked) {
            // One extra slot is reserved so mergeDrawableStates has room to append state_checked.
            val drawableState = super.onCreateDrawableState(extraSpace + checkedState.size)
            View.mergeDrawableStates(drawableState, checkedState)
            drawableState
        } else {
            super.onCreateDrawableState(extraSpace)
        }
        return state
    }

    override fun toggle() {
        isChecked = !checked
    }

    override fun isChecked(): Boolean {
        return checked
    }

    /**
     * Turning checking off keeps the current value. Later setChecked and toggle calls are ignored
     * until checking is turned back on.
     */
    fun setCheckable(checkable: Boolean) {
        if (this.checkable != checkable) {
            this.checkable = checkable
        }
    }

    override fun setChecked(checked: Boolean) {
        if (checkable && this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    fun setPressable(pressable: Boolean) {
        this.pressable = pressable
    }

    /**
     * With pressable false, pressed changes never reach the base class, so no pressed drawable
     * state appears.
     */
    override fun setPressed(pressed: Boolean) {
        if (pressable) {
            super.setPressed(pressed)
        }
    }
}
