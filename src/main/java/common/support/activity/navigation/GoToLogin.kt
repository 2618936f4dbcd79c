package common.support.activity.navigation

import androidx.fragment.app.FragmentActivity
import shared.view.support.returnToLoginDefault

/** Starts again from the login, closing this activity. */
fun FragmentActivity.goToLogin() = returnToLoginDefault()
