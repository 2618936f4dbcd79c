package common.cards.support

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.ui.BaseViewModel
import ca.cards.support.AppUiHelpers
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode

/** A touch outside the focused text field closes the keyboard and clears the field's focus. */
fun Activity.hideKeyboardOnOutsideTouch(ev: MotionEvent?) {
    if (ev?.action != MotionEvent.ACTION_DOWN) return
    val focused = currentFocus as? EditText ?: return
    val bounds = Rect().also { focused.getGlobalVisibleRect(it) }
    if (!bounds.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
        focused.clearFocus()
        AppUiHelpers.closeKeyboard(focused)
    }
}

/** Applies the theme the user chose, read by [viewModel], now and whenever it changes. */
fun AppCompatActivity.observeThemeChanges(viewModel: BaseViewModel) {
    viewModel.themeMode.observe(this) { mode ->
        AppUiHelpers.updateAppTheme(
            this,
            when (mode) {
                CDThemeMode.lIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                CDThemeMode.dARK -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
    viewModel.refreshThemeMode()
}
