package app.core.base.presentation.screens.amex

import androidx.annotation.LayoutRes

/** Base of the request form of amex_navigation (the account list and Avanti). */
abstract class AmexFormBaseFragment(@LayoutRes contentLayoutId: Int) : AmexBaseFragment(contentLayoutId)
