package app.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.ui.fragment.util.UiState
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar

/** A screen's loading and errors: an error shows its dialog over [activity]. */
fun appLoadingAlertObserver(activity: FragmentActivity): Observer<UiState> = activity.handleError()

/** The screen's title in the toolbar. */
fun Fragment.setNavTitle(title: CharSequence) = setupToolbar(title)
