/*
 * Shows the form for the "per conto di" data of a transfer: holder, address, town, postcode,
 * province and country. onViewCreated builds a CDDatiDettOrdiPerContoDi from the navigation
 * argument, fills the fields from it, and only then attaches text watchers, focus listeners and
 * info tooltips. The watchers and the next-button listener receive the fragment itself, and
 * through it the binding, the view model and the public fields. refreshNextButtonState decides
 * whether the next button is enabled; it runs after setup and whenever the postcode, province or
 * country field loses focus.
 */
package it.torralin.hb3.evmera.ui.bonificopercontodi

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import it.torralin.hb3.evmera.ui.common.UIDatiDettOrdiPerContoDi
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.bonifico.percontodi.BaseBonificoFragment
import app.bonifico.percontodi.BonificoPerContoDiArgs
import app.bonifico.percontodi.ComuneTextWatcher
import app.bonifico.percontodi.CapTextWatcher
import app.bonifico.percontodi.CountryTextWatcher
import app.bonifico.percontodi.IndirizzoTextWatcher
import app.bonifico.percontodi.IntestatarioTextWatcher
import app.bonifico.percontodi.ProvinceTextWatcher
import app.ui.binding.FragmentBonificoPerContoDiBinding
import app.ui.fragment.util.setupToolbar
import app.ui.list.InfoTooltip
import ca.cards.support.setupEndIconClick
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.domain.models.bonifici.CDDatiDettOrdiPerContoDi

class BonificoPerContoDiFragment: BaseBonificoFragment(R.layout.fragment_bonifico_per_conto_di) {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Assigned only in onViewCreated, so refreshNextButtonState or any watcher that touches it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBonificoPerContoDiBinding
    /**
     * Scoped to the hosting activity, so every label key below is resolved by the same model
     * instance the activity and its other fragments use.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    private val args: BonificoPerContoDiArgs by navArgs()

    @JvmField var indirizzo: String? = null
    @JvmField var comune: String? = null
    @JvmField var cap: String? = null

    /**
     * Replaced in onViewCreated from the navigation argument; edits made in the text fields are
     * not copied back into it by this class.
     */
    @JvmField var cdModel: CDDatiDettOrdiPerContoDi = CDDatiDettOrdiPerContoDi()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rebuilt from the argument on every view creation, so a recreated view starts again from
        // the values the caller passed in.
        cdModel = CDDatiDettOrdiPerContoDi(intestazione = args.uiDatiDettOrdiPerContoDi.intestazione,
            indirizzo = args.uiDatiDettOrdiPerContoDi.indirizzo,
            comune = args.uiDatiDettOrdiPerContoDi.comune,
            cap = args.uiDatiDettOrdiPerContoDi.cap,
            provincia = args.uiDatiDettOrdiPerContoDi.provincia,
            paese = args.uiDatiDettOrdiPerContoDi.paese)


        // Binds to the view already inflated from the layout given to the base constructor; it
        // must come before any label, listener or button-state call below.
        binding = FragmentBonificoPerContoDiBinding.bind(view)

        setupToolbar(getViewModel().getLabel("bonificoeseguitopercontodi.titolo_nav"))

        binding.perContoDiDescrizione.text = getViewModel().getLabel("bonificoeseguitopercontodi.description.label")
        binding.perContoDiIntestatario.hint = getViewModel().getLabel("bonificoeseguitopercontodi.form.itestatario.label")
        binding.perContoDiIndirizzo.hint = getViewModel().getLabel("bonificoeseguitopercontodi.form.indirizzo.label")
        binding.perContoDiComune.hint = getViewModel().getLabel("bonificoeseguitopercontodi.form.comune.label")
        binding.perContoDiCap.hint = getViewModel().getLabel("bonificoeseguitopercontodi.form.cap.label")
        binding.perContoDiProvincia.hint = getViewModel().getLabel("bonificoeseguitopercontodi.form.provincia.label")
        binding.perContoDiPaese.hint = getViewModel().getLabel("bonificoeseguitopercontodi.form.paese.label")
        binding.backButton.text = getViewModel().getLabel("bonificoeseguitopercontodi.form.ripristina.btn")
        binding.nextButton.text = getViewModel().getLabel("bonificoeseguitopercontodi.form.applica.btn")

        // Replaces each non-empty field with a fresh copy of its value
        if ( !cdModel.intestazione.isNullOrEmpty()){
            cdModel = cdModel.copy(intestazione = cdModel.intestazione.toString())
        }

        if ( !cdModel.indirizzo.isNullOrEmpty()){
            cdModel = cdModel.copy(indirizzo = cdModel.indirizzo.toString())
        }

        if ( !cdModel.comune.isNullOrEmpty()){
            cdModel = cdModel.copy(comune = cdModel.comune.toString())
        }
        if ( !cdModel.provincia.isNullOrEmpty()){
            cdModel = cdModel.copy(provincia = cdModel.provincia.toString())
        }
        if ( !cdModel.cap.isNullOrEmpty()){
            cdModel = cdModel.copy(cap = cdModel.cap.toString())
        }


        if ( !cdModel.paese.isNullOrEmpty()){
            cdModel = cdModel.copy(paese = cdModel.paese.toString())
        }

        // Filled before any watcher is attached at the lines below, so these initial setText calls
        // do not trigger the watchers.
        binding.perContoDiIntestatario.editText?.setText(cdModel.intestazione)
        binding.perContoDiIndirizzo.editText?.setText(cdModel.indirizzo)
        binding.perContoDiComune.editText?.setText(cdModel.comune)
        binding.perContoDiProvincia.editText?.setText(cdModel.provincia)
        binding.perContoDiCap.editText?.setText(cdModel.cap)
        binding.perContoDiPaese.editText?.setText(cdModel.paese)

        // Each watcher gets the fragment; postcode, province and country also get the binding so
        // they can work on the layout directly.
        binding.perContoDiIntestatario.editText?.addTextChangedListener(IntestatarioTextWatcher(this))
        binding.perContoDiIndirizzo.editText?.addTextChangedListener(IndirizzoTextWatcher(this))
        binding.perContoDiComune.editText?.addTextChangedListener(ComuneTextWatcher(this))

        binding.perContoDiCap.editText?.addTextChangedListener(CapTextWatcher(this, binding))
        // Losing focus re-evaluates the next button. Only postcode, province and country have this
        // hook; the other three fields rely on their watchers.
        binding.perContoDiCap.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) refreshNextButtonState()
        }


        binding.perContoDiProvincia.editText?.addTextChangedListener( ProvinceTextWatcher(this, binding))
        binding.perContoDiProvincia.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) refreshNextButtonState()
        }

        binding.perContoDiPaese.editText?.addTextChangedListener(CountryTextWatcher(this, binding))
        binding.perContoDiPaese.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) refreshNextButtonState()
        }




        // Each field's end icon opens a tooltip whose text is looked up by its own label key.
        setupEndIconClick(
                InfoTooltip(requireContext(), getViewModel().getLabel("bonificoeseguitopercontodi.form.itestatario.tooltip")),
                binding.perContoDiIntestatario
            )

        setupEndIconClick(
            InfoTooltip(requireContext(), getViewModel().getLabel("bonificoeseguitopercontodi.form.indirizzo.tooltip")),
            binding.perContoDiIndirizzo
        )

        setupEndIconClick(
            InfoTooltip(requireContext(), getViewModel().getLabel("bonificoeseguitopercontodi.form.comune.tooltip")),
            binding.perContoDiComune
        )


        setupEndIconClick(
            InfoTooltip(requireContext(), getViewModel().getLabel("bonificoeseguitopercontodi.form.cap.tooltip")),
            binding.perContoDiCap
        )

        setupEndIconClick(
            InfoTooltip(requireContext(), getViewModel().getLabel("bonificoeseguitopercontodi.form.provincia.tooltip")),
            binding.perContoDiProvincia
        )

        setupEndIconClick(
            InfoTooltip(requireContext(), getViewModel().getLabel("bonificoeseguitopercontodi.form.paese.tooltip")),
            binding.perContoDiPaese
        )

        // On a fresh fragment the three public fields are still null here, because no watcher has
        // run yet; the result then depends only on the holder text. Example: an argument with
        // intestazione "Rossi" leaves the button enabled, while an empty one leaves it disabled.
        refreshNextButtonState()

        // Clears the form
        binding.backButton.setOnClickListener {
            // These setText(null) calls do fire the watchers attached above. Focus does not
            // change, so the focus hooks do not refresh the button directly.
            binding.perContoDiIntestatario.editText?.setText(null)
            binding.perContoDiIndirizzo.editText?.setText(null)
            binding.perContoDiComune.editText?.setText(null)
            binding.perContoDiProvincia.editText?.setText(null)
            binding.perContoDiCap.editText?.setText(null)
            binding.perContoDiPaese.editText?.setText(null)
        }

        // The data goes back to the transfer's form, which listens for "percontodi".
        binding.nextButton.setOnClickListener(unnamed.BonificoContoDiClickListener(1, this))
    }

    /**
     * Public so the watchers and click listener that hold the fragment can reach the
     * activity-scoped model and its labels.
     */
    fun getViewModel(): MainViewModel {
        return mainViewModel
    }

    fun refreshNextButtonState() {
        // Reads the holder text straight from the view, while the other three conditions come from
        // the public fields and not from the text fields. A missing EditText counts as empty
        // through the ?: false fallback.
        binding.nextButton.isEnabled = (binding.perContoDiIntestatario.editText?.text?.isNotBlank() ?: false) && (comune.isNullOrBlank() && indirizzo.isNullOrBlank() && cap.isNullOrBlank())
    }
}
