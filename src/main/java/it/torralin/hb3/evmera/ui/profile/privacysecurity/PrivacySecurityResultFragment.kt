/*
 * Shows the outcome of a privacy and security operation from the result object received as a
 * navigation argument. The success flag picks which pair of title and subtitle fields of the
 * result view is filled. The toolbar back action, the system back action and the single action
 * item all return to the navigation root rather than to the form.
 */
package it.torralin.hb3.evmera.ui.profile.privacysecurity

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.core.ui.common.binding.FragmentPrivacySecurityResultBinding
import app.core.ui.common.screens.profile.privacysecurity.PrivacySecurityResultArgs
import app.core.ui.common.screens.profile.privacysecurity.ResultLayoutFragment
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R

class PrivacySecurityResultFragment : ResultLayoutFragment(R.layout.fragment_privacy_security_result) {

    private lateinit var binding: FragmentPrivacySecurityResultBinding

    /**
     * Read lazily from the navigation arguments, so result must be present by the time
     * onViewCreated runs.
     */
    private val args: PrivacySecurityResultArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentPrivacySecurityResultBinding.bind(view)

        val result = args.result
        setupToolbarAndSystemBackWithAction(this, result.navBarLabel) {
            goBackToNavigationRoot(this)}
        // Only the OK or the KO pair of texts is set, matching the flag set here.
        binding.resultView.success = result.isSuccessful
        if (result.isSuccessful) {
            binding.resultView.titleTextOk = result.resultTitle
            binding.resultView.subTitleTextOk = result.resultContent
        } else {
            binding.resultView.titleTextKo = result.resultTitle
            binding.resultView.subTitleTextKo = result.resultContent
        }

        binding.actions.setTitle(result.resultActionTitle)
        binding.actions.setActions(listOf(
                getBackToHomeActionItem(this, result.actionsSectionLabel, 0)
        ))

        // Both listener arguments are ignored, so any click in the actions section goes to the
        // navigation root, as the toolbar does.
        binding.actions.setActionClickListener { _, _ ->
            goBackToNavigationRoot(this)

        }
    }

}
