/*
 * Supports the RAV result screen: its navigation arguments, the dictionary lookup for its failure
 * labels, sharing of the receipt PDF and its action buttons. ActionClickListener dispatches on the
 * tapped action's tooltip icon. NavigationObserver turns each receipt byte array into a PDF and
 * shares it. RetryAction forwards each key to the view model's translate.
 */
package app.core.ui.common.fragment.rav

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.core.banking.ui.feature.rav.PrintRavTask
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.shareFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.rav.BaseRavResultFragment
import it.torralin.hb3.evmera.ui.rav.FormRavViewModel
import it.torralin.hb3.evmera.ui.rav.RavNavType
import it.torralin.hb3.evmera.ui.rav.UIRav
import it.torralin.hb3.evmera.views.CDSMultipleActions
import kotlinx.coroutines.launch

/** Safe Args of the RAV result (navigation_rav_result): a revocation's result, key "isCancellation". */
data class RavResultArgs(val isRevoca: Boolean = false) : NavArgs {
    /**
     * Writes the flag under "isCancellation", the same key fromBundle reads. E.g.
     * RavResultArgs(true) gives a bundle with isCancellation set to true, and a bundle without the
     * key reads back as false.
     */
    fun toBundle(): Bundle = Bundle().apply { putBoolean("isCancellation", isRevoca) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RavResultArgs = RavResultArgs(bundle.getBoolean("isCancellation", false))
    }
}

/** The labels of the result's failure message, through the dictionary. */
class RetryAction(private val viewModel: FormRavViewModel) : (String) -> CharSequence {
    override fun invoke(key: String): CharSequence = viewModel.translate(key)
}

/** The receipt PDF, shared. */
class NavigationObserver(private val fragment: BaseRavResultFragment) : Observer<ByteArray> {
    override fun onChanged(value: ByteArray) {
        fragment.shareFile(fragment.writeBytesAsPdf(value, "rav"))
    }
}

/** The result's actions: a new RAV, the receipt, the revocation, home. */
class ActionClickListener(
    private val fragment: BaseRavResultFragment,
    @Suppress("UNUSED_PARAMETER") message: CharSequence
) : (Int, CDSMultipleActions.Action) -> Unit {
    override fun invoke(position: Int, action: CDSMultipleActions.Action) {
        val viewModel = fragment.viewModel
        // Actions are told apart by comparing tooltipIcon with the RavResultActions values; an
        // icon matching none of them goes back to the navigation root.
        when (action.tooltipIcon) {
            BaseRavResultFragment.RavResultActions.NEW.value -> {
                viewModel.rav = UIRav()
                fragment.findNavController().navigate(R.id.rav)
            }
            BaseRavResultFragment.RavResultActions.SHARE.value ->
                viewModel.viewModelScope.launch { PrintRavTask(viewModel)() }
            BaseRavResultFragment.RavResultActions.REVOKE.value -> fragment.findNavController().navigate(
                R.id.action_navigation_rav_result_to_navigation_rav_detail,
                bundleOf("navType" to RavNavType.REVOKE_FROM_RESULT)
            )
            else -> fragment.goBackToNavigationRoot()
        }
    }
}
