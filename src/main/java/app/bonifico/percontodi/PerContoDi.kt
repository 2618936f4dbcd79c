/*
 * Carries the "on behalf of" data between screens and keeps it updated as each field changes. The
 * argument class moves the data as one Parcelable under a single key. Each watcher copies the
 * field's text into the fragment's cdModel, stores any error message in a fragment field and then
 * calls refreshNextButtonState, in that order, so the button check always sees the new model and
 * the new error.
 */
package app.bonifico.percontodi

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import app.ui.binding.FragmentBonificoPerContoDiBinding
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.bonificopercontodi.BonificoPerContoDiFragment
import it.torralin.hb3.evmera.ui.common.UIDatiDettOrdiPerContoDi

/** The base of the "on behalf of" screen: its layout, and the app's [MainViewModel] for its labels. */
abstract class BaseBonificoFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    val viewModel: MainViewModel
        /**
         * The view model is scoped to the activity, so every fragment of that activity gets the
         * same instance. The JvmName changes the getter's name as Java sees it.
         */
        @JvmName("perContoDiViewModel") get() = ViewModelProvider(requireActivity())[MainViewModel::class.java]
}

/** Safe Args of the "on behalf of" screen: the data already given, key "uiDatiDettOrdiPerContoDi". */
data class BonificoPerContoDiArgs(val uiDatiDettOrdiPerContoDi: UIDatiDettOrdiPerContoDi = UIDatiDettOrdiPerContoDi()) : NavArgs {
    /**
     * Stores the data as a Parcelable under KEY, the same key that fromBundle reads.
     */
    fun toBundle(): Bundle = Bundle().apply { putParcelable(KEY, uiDatiDettOrdiPerContoDi) }

    companion object {
        const val KEY = "uiDatiDettOrdiPerContoDi"

        @JvmStatic
        fun fromBundle(bundle: Bundle): BonificoPerContoDiArgs {
            bundle.classLoader = BonificoPerContoDiArgs::class.java.classLoader
            // A missing value gives empty data rather than null.
            @Suppress("DEPRECATION")
            return BonificoPerContoDiArgs(bundle.getParcelable(KEY) ?: UIDatiDettOrdiPerContoDi())
        }
    }
}

/** A field of the "on behalf of" data, once changed. */
abstract class PerContoDiWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The holder (required). */
class IntestatarioTextWatcher(private val fragment: BonificoPerContoDiFragment) : PerContoDiWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        // The holder is stored as typed, with no length check, and a null Editable stores null.
        fragment.cdModel = fragment.cdModel.copy(intestazione = editable?.toString())
        fragment.refreshNextButtonState()
    }
}

/** The address: at most 70 characters. */
class IndirizzoTextWatcher(private val fragment: BonificoPerContoDiFragment) : PerContoDiWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        // With 71 characters the error label's text is stored, while 70 or fewer clear it; the
        // model keeps the text either way.
        fragment.indirizzo = if ((editable?.length ?: 0) > 70)
            fragment.viewModel.getLabel("bonificoeseguitopercontodi.indirizzononvalido.error").toString() else null
        fragment.cdModel = fragment.cdModel.copy(indirizzo = editable?.toString())
        fragment.refreshNextButtonState()
    }
}

/** The town: at most 35 characters. */
class ComuneTextWatcher(private val fragment: BonificoPerContoDiFragment) : PerContoDiWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        // The limit is 35 characters: 36 stores the error label, while 35 or fewer store null.
        fragment.comune = if ((editable?.length ?: 0) > 35)
            fragment.viewModel.getLabel("bonificoeseguitopercontodi.comunenonvalido.error").toString() else null
        fragment.cdModel = fragment.cdModel.copy(comune = editable?.toString())
        fragment.refreshNextButtonState()
    }
}

/** The postcode: five digits when given. */
class CapTextWatcher(private val fragment: BonificoPerContoDiFragment, private val binding: FragmentBonificoPerContoDiBinding) : PerContoDiWatcher() {
    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString().orEmpty()
        // An empty field is allowed, and matches needs the whole text to be five digits: "20100"
        // passes, while "2010" and "20100a" do not.
        fragment.cap = if (text.isNotEmpty() && !Regex("[0-9]{5}").matches(text))
            fragment.viewModel.getLabel("bonificoeseguitopercontodi.capnonvalido.error").toString() else null
        // Unlike the address and town watchers, this one also shows the error on the field itself.
        binding.perContoDiCap.error = fragment.cap
        // The text is stored even when it is invalid, so the error field is what marks it as bad.
        fragment.cdModel = fragment.cdModel.copy(cap = text)
        fragment.refreshNextButtonState()
    }
}
