/*
 * Shows the account-block screen. Every label is a resource string passed through the view model's
 * translate before display. The cancel button pops the navigation back stack, and confirm opens a
 * confirmation dialog whose buttons report to BlockDialogListener. UI state errors are routed
 * through handleError to BlockAuthTypeHandler. A successful logout result relaunches LoginActivity
 * and finishes the current activity.
 */
package it.torralin.hb3.evmera.ui.profile.block

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import app.core.modules.ui.databinding.FragmentAccountBlockBinding
import app.ui.list.DialogBuilder
import app.ui.fragment.BaseFragment
import app.core.modules.ui.screens.common.fragment.BlockDialogListener
import app.core.modules.ui.screens.session.LogoutCallback
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.LoginActivity
import unnamed.BlockAuthTypeHandler

/**
 * Implements LogoutCallback, so this fragment can be handed to other objects that report back
 * through onLogoutResult.
 */
class AccountBlockFragment : BaseFragment(R.layout.fragment_account_block), LogoutCallback {
    override val viewModel: AccountBlockViewModel by viewModels()

    companion object {
        private const val DEFAULT_INDEX: Int = 0
    }

    /**
     * Created once per view in onViewCreated, before the confirm click listener that shows it is
     * attached.
     */
    private lateinit var dialog : androidx.appcompat.app.AlertDialog
    private lateinit var binding: FragmentAccountBlockBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before any label or button is touched below, because the lateinit field
        // throws if it is read uninitialised.
        binding = FragmentAccountBlockBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(
            this,
            viewModel.translate(getString(R.string.blocco_utenza_header_title_label))
        )
        // The same header title string feeds both the toolbar and this title text.
        binding.titleText.text =
            viewModel.translate(getString(R.string.blocco_utenza_header_title_label))
        binding.bodyTitle.text =
            viewModel.translate(getString(R.string.blocco_utenza_body_title_label))
        binding.bodyNotice1.text =
            viewModel.translate(getString(R.string.blocco_utenza_body_first_notice_label))
        binding.bodyNotice2.text =
            viewModel.translate(getString(R.string.blocco_utenza_body_second_notice_label))
        binding.bodyNotice3.text =
            viewModel.translate(getString(R.string.blocco_utenza_body_third_notice_label))
        binding.cancelButton.text =
            viewModel.translate(getString(R.string.blocco_utenza_cancel_button))
        binding.confirmButton.text =
            viewModel.translate(getString(R.string.blocco_utenza_user_block_button))

        // The auth-required and DP310-required cases each build a new BlockAuthTypeHandler with
        // this fragment and the view model. They differ only in the first argument, and each
        // handler is invoked with the callback argument.
        viewModel.uiState().observe(
            viewLifecycleOwner,
            handleError(
                requireActivity(),
                onAuthRequired = { BlockAuthTypeHandler(0, this, viewModel).invoke(it) },
                onDP310Required = { BlockAuthTypeHandler(1, this, viewModel).invoke(it) }
            )
        )

        // Confirmation dialog shown before the account gets blocked
        dialog = DialogBuilder(requireActivity()).apply {
            setTitle(viewModel.translate(getString(R.string.blocco_utenza_popup_title_label)))
            setDescription(viewModel.translate(getString(R.string.blocco_utenza_popup_message_label)))
            setIcon(requireContext().getDrawable(R.drawable.ic_block_48dp))
            setLeftButton(viewModel.translate(getString(R.string.blocco_utenza_popup_cancel_button)))
            setRightButton(viewModel.translate(getString(R.string.blocco_utenza_popup_block_user_button)))
            setGravity(Gravity.CENTER)
            // The listener receives this fragment, which is how dialog button taps reach back to
            // the screen.
            listener = BlockDialogListener(this@AccountBlockFragment)
        }.createBuilder().create()

        binding.cancelButton.setOnClickListener {
            // Leaves without blocking, returning to the previous navigation destination.
            androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack()
        }

        binding.confirmButton.setOnClickListener {
            // Confirm never blocks directly; it only opens the dialog, so any blocking step starts
            // from the dialog listener.
            dialog.show()
        }
    }

    override fun onLogoutResult(success: Boolean) {
        // On a failed logout nothing happens, and the user stays on this screen.
        if (success) {
            val intent = Intent(requireContext(), LoginActivity::class.java).apply {
                putExtra("forced_logout", true)
            }
            startActivity(intent)
            // Finishing the host activity removes it from the task, so Back from the login screen
            // cannot return here.
            requireActivity().finish()
        }
    }
}
