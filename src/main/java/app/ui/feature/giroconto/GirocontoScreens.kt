package app.ui.feature.giroconto

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentOneclickBinding
import com.google.android.material.textfield.TextInputLayout
import app.ui.fragment.util.openDP310DispositiveAuthDialogFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import it.torralin.hb3.evmera.ui.giroconto.GirocontoNavType
import it.torralin.hb3.evmera.ui.giroconto.GirocontoOneClickFragment
import it.torralin.hb3.evmera.ui.giroconto.GirocontoOneClickResult
import it.torralin.hb3.evmera.ui.giroconto.GirocontoRevocaFragment
import it.torralin.hb3.evmera.ui.giroconto.GirocontoViewModel

/** The own-account transfer's view model, shared by the screens of its graph. */
private fun Fragment.girocontoViewModel(): GirocontoViewModel =
    ViewModelProvider(findNavController().getBackStackEntry(R.id.giroconto))[GirocontoViewModel::class.java]

/**
 * The base of the own-account transfer's One-Click and revocation screens: the view models come from the app's
 * container; the DP310 token's OTP, when the bank asks for it, opens the token's dialog.
 */
abstract class GirocontoAuthFragment(@LayoutRes layout: Int) : Fragment(layout) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = girocontoViewModel()
        viewModel.authRequired.observe(viewLifecycleOwner) {
            viewModel.buildAuthMode(AuthType.DP310)?.let { openDP310DispositiveAuthDialogFragment(it) { e -> viewModel.handleError(e) } }
        }
    }
}

typealias BaseOneClickFragment = GirocontoAuthFragment

typealias BaseRevocaFragment = GirocontoAuthFragment

/** Safe Args of the own-account transfer's revocation: where it was opened from (key "origin"). */
data class RevocaArgs(val origin: GirocontoNavType = GirocontoNavType.REVOKE) : androidx.navigation.NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("origin", origin) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RevocaArgs {
            bundle.classLoader = RevocaArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return RevocaArgs(bundle.getSerializable("origin") as GirocontoNavType? ?: GirocontoNavType.REVOKE)
        }
    }
}

/** The revocation authorised: the result shows it. */
class RevocaStateObserver(private val fragment: GirocontoRevocaFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.girocontoViewModel().clearErrorState()
        fragment.findNavController().navigate(R.id.action_navigate_giroconto_revoca_to_giroconto_esito)
    }
}

/** The One-Click's authorisation: back to the transfer's result, which tells whether it was saved. */
class LoadingObserver(private val fragment: GirocontoOneClickFragment) : Observer<UIDispositiveState> {
    override fun onChanged(value: UIDispositiveState) {
        val ok = value.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK
        // The authorisation asked for is answered: the result screen does not show it again.
        fragment.girocontoViewModel().clearErrorState()
        fragment.findNavController().navigate(
            R.id.action_navigate_giroconto_oneclick_to_giroconto_esito,
            bundleOf(
                "result" to if (ok) GirocontoOneClickResult.CREATED else GirocontoOneClickResult.FAILED,
                "oneClickName" to fragment.nomeOneclick
            )
        )
    }
}

/** The transfer checked again meanwhile (its summary is the next step): the One-Click screen closes. */
class ErrorObserver(private val fragment: GirocontoOneClickFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().navigateUp()
    }
}

/** Crea: the bank checks the One-Click named as typed, then it is authorised on the PIN pad. */
class CreateClickListener(private val fragment: GirocontoOneClickFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val name = fragment.requireView().findViewById<TextInputLayout>(R.id.oneclickNomeoneclick)?.editText?.text?.toString().orEmpty().trim()
        fragment.nomeOneclick = name
        fragment.girocontoViewModel().creaOneClick(name)
        fragment.updateCreateButton()
    }
}

/** The One-Click's name: required; the create button follows it. */
class NameTextWatcher(private val fragment: GirocontoOneClickFragment, private val binding: FragmentOneclickBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        binding.oneclickNomeoneclick.error = null
        fragment.updateCreateButton()
    }
}

/** The keyboard's Done on the name closes the keyboard. */
typealias EditorActionListener = app.core.main.ui.screens.payments.NameEditorActionListener

/** The name's error shows once the field has lost the focus while empty. */
class NameFocusListener(private val fragment: GirocontoOneClickFragment, private val binding: FragmentOneclickBinding) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        binding.oneclickNomeoneclick.error = if (!hasFocus && binding.oneclickNomeoneclick.editText?.text.isNullOrBlank())
            fragment.girocontoViewModel().translate("oneclick.form.nomeoneclick.errore") else null
    }
}
