package app.common

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.BaseViewModel
import app.ui.fragment.util.UiState
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import java.io.File

/** The loading and errors of a screen's view model: an error shows its dialog over this activity. */
fun FragmentActivity.createLoadingObserver(): Observer<UiState> = handleError()

fun Fragment.setupToolbarTitle(title: CharSequence) = setupToolbar(title)

/** Writes [bytes] to the file [name].pdf in the app's cache (the shared file of a screen's document). */
fun Fragment.saveToCacheFile(bytes: List<Byte>, name: String): File =
    File(requireContext().cacheDir, "$name.pdf").apply { writeBytes(bytes.toByteArray()) }

/** A balance of the investments in [viewModel]'s format, masked when [hidden]. */
fun TextView.setTradingBalance(viewModel: BaseViewModel, amount: Double?, hidden: Boolean, animate: Boolean = false) {
    text = if (hidden) "***" else viewModel.formatCurrency(amount ?: 0.0)
}
