package app.trading.asset.overview

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.ui.BaseViewModel
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.handleError

/**
 * Base of the position's detail screens: the app's base fragment, whose
 * view model's errors show in the error dialog.
 */
abstract class AbstractTradingAssetAssetsDetailFragment(@LayoutRes contentLayoutId: Int) : ActivationBaseFragment(contentLayoutId) {

    /** The screen's view model, whose state is observed. */
    abstract fun getUiViewModel(): BaseViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getUiViewModel().uiState().observe(viewLifecycleOwner, requireActivity().handleError())
    }
}
