package app.core.base.ui.fragment.cardless

import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import app.ui.fragment.BaseFragment
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessCamFragment

/** Base of the cardless withdrawal's QR code reader. */
abstract class CardlessBaseFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    companion object {
        /** The request of the camera's permission. */
        const val REQUEST_CODE = 10
    }
}

/** The bank refused the code read: the reader goes on. */
class ResultObserver(private val fragment: PrelievoCardlessCamFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (!value) fragment.viewModel.scanAllowed = false
    }
}

/** While the bank checks a code the reader waits. */
class StatusObserver(private val fragment: PrelievoCardlessCamFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.viewModel.scanningPaused = value
    }
}
