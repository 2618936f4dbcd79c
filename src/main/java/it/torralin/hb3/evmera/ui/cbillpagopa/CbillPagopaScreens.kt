package it.torralin.hb3.evmera.ui.cbillpagopa

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayout
import it.torralin.evmera.desio.brianza.R

/* The CBILL/pagoPA screens' navigation (in navigation's generated form) and listeners. */

typealias BaseCbillPagopaFragment = app.cbill.viewmodel.BaseCbillPagopaFragment

/** The CBILL/pagoPA result (graph cbillpagopa). */
class CbillPagopaEsitoFragment : BaseCbillPagopaEsitoFragment()

/** What the summary shows: the ordering party only, the summary to confirm, or the new payment to confirm. */
enum class CbillPagopaRiepilogoStep { Ordinante, Riepilogo, Esito }

/** The summary's argument: the [CbillNavType] it was opened with ("navType"), as its step. */
data class CbillPagopaRiepilogoArgs(val step: CbillPagopaRiepilogoStep = CbillPagopaRiepilogoStep.Esito) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CbillPagopaRiepilogoArgs(
            (bundle.getSerializable("navType") as? CbillNavType)?.let { CbillPagopaRiepilogoStep.values()[it.ordinal] }
                ?: CbillPagopaRiepilogoStep.Esito
        )
    }
}

/** The biller search's argument: 0 = by name (and the favourites), else by code. */
data class CbillPagopaRicercaFragmentArgs(val searchType: Int = 0) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = CbillPagopaRicercaFragmentArgs(bundle.getInt("searchType", 0))
    }
}

class CbillPagopaStartFragmentDirections private constructor() {
    private class Action(private val id: Int, private val args: Bundle) : NavDirections {
        override val actionId: Int get() = id
        override val arguments: Bundle get() = args
    }

    companion object {
        fun actionNavigationCbillpagopaStartToNavigationCbillpagopaRiepilogo(navType: CbillNavType): NavDirections =
            Action(R.id.action_navigation_cbillpagopa_start_to_navigation_cbillpagopa_riepilogo, bundleOf("navType" to navType))

        fun actionNavigationCbillpagopaStartToNavigationCbillpagopaForm(code: String?, navType: CbillNavType): NavDirections =
            Action(R.id.action_navigation_cbillpagopa_start_to_navigation_cbillpagopa_form, bundleOf("code" to code, "navType" to navType))
    }
}

/** The code search's tabs: by the biller's interbank code or by its fiscal code. */
class CbillPagopaTabListener(private val fragment: CbillPagopaRicercaFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) =
        fragment.getVM().setResearchMode(if (tab.position == 0) ResearchMode.CODICE_ENTE else ResearchMode.CODICE_FISCALE)

    override fun onTabUnselected(tab: TabLayout.Tab) = Unit

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}

/** 0: the search field's icon searches; 1: the search by code opens. */
class CbillPagopaClickListener(private val kind: Int, private val fragment: CbillPagopaRicercaFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> searchTyped(fragment)
            else -> fragment.findNavController().navigate(R.id.navigation_cbillpagopa_ricerca, bundleOf("searchType" to 1))
        }
    }
}

/** Searches the text typed in the search field. */
private fun searchTyped(fragment: CbillPagopaRicercaFragment) =
    fragment.getVM().search(CbillPagopaRicercaFragment.bindingOf(fragment).cbillpagopaRicercaEnte.editText?.text?.toString().orEmpty(), false)

/** The keyboard's search key searches. */
class EditorActionListener(private val fragment: CbillPagopaRicercaFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        searchTyped(fragment)
        return true
    }
}

/** Leaving the search field empty shows the favourites again. */
class FocusChangeListener(private val fragment: CbillPagopaRicercaFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus && (v as? TextView)?.text.isNullOrEmpty()) fragment.getVM().searchFavorites()
    }
}

/** The summary's confirmation: the bank is asked how to authorise the bill. */
class ConfirmClickListener(private val fragment: CbillPagopaRiepilogoFragment) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.getVM().authorize()
}

/** The authorisation's outcome: the result. */
class ConfirmEventObserver(private val fragment: CbillPagopaRiepilogoFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) =
        fragment.findNavController().navigate(R.id.action_navigation_cbillpagopa_riepilogo_to_navigation_cbillpagopa_esito)
}
