/*
 * Runs a service enrollment and settings screen: it binds the layout, fills every visible text
 * from getLabel, wires click and selection listeners, then registers observers on the view model
 * and calls loadSettings. The view model is scoped to the bancomat_pay_navigation graph, so other
 * destinations in that graph share its state. Authorization outcomes arrive through
 * ActivationResultListener and are handed to viewModel.onResult. setSliderValues applies limit
 * values to a slider, and navigateToSummary opens the summary destination with an action in its
 * arguments.
 */
package it.torralin.hb3.evmera.ui.renmetor

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.domain.models.bancomatpay.SliderValues
import app.screens.authorization.ActivationResultListener
import app.screens.renmetor.ActivationAction
import app.screens.renmetor.ActivationObserver
import app.screens.renmetor.BaseRenmeTorFragment
import app.screens.renmetor.CancelAction
import app.screens.renmetor.CardMultiSelectListener
import app.screens.renmetor.CardSingleSelectListener
import app.screens.renmetor.CardsAction
import app.screens.renmetor.DeactivateClickListener
import app.screens.renmetor.LimitsAction
import app.screens.renmetor.LimitsObserver
import app.screens.renmetor.ResultAction
import app.screens.renmetor.ResultObserver
import app.screens.renmetor.SaveAction
import app.screens.renmetor.SaveObserver
import app.screens.renmetor.StatusAction
import app.screens.renmetor.StatusObserver
import app.ui.binding.FragmentRenmeTorBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.isFromMenu
import app.ui.fragment.util.setupToolbar
import ca.cards.support.AppUiHelpers
import androidx.appcompat.app.AlertDialog
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.amountslider.CDSAmountSlider
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import java.io.Serializable
import unnamed.RenmeTorAuthLambda
import unnamed.RenmeTorClickListener
import unnamed.RenmeTorStateObserver

class RenmeTorFragment : BaseRenmeTorFragment(R.layout.fragment_bancomat_pay), ActivationResultListener {

    /**
     * The getter is renamed because its default JVM name, getViewModel, would clash with the
     * getViewModel override below.
     */
    @get:JvmName("renmeTorViewModel")
    private val viewModel : RenmeTorViewModel by navGraphViewModels(R.id.bancomat_pay_navigation) { defaultViewModelProviderFactory }
    /**
     * Activity-scoped, so it is shared with every fragment of the host activity.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRenmeTorBinding
    private lateinit var helper: AlertDialog

    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate, so it runs once per fragment instance rather than on every view
        // recreation.
        mainViewModel.loadAcceptanceMessage(this.isFromMenu(), CDMessaggiFunctionType.JIFFYACCOUNT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first, since every step below reads binding.
        binding = FragmentRenmeTorBinding.bind(view)
        setupToolbar(this,getLabel(R.string.renmetor_adesioneservizio_nav_adesionebancomatpay))

        with(binding) {
            // The same listener class serves four buttons, told apart by the integer tags 0 to 3.
            continueButton.setOnClickListener(RenmeTorClickListener(0, this@RenmeTorFragment))
            deactivateButton.setOnClickListener(DeactivateClickListener(this@RenmeTorFragment))
            // All three sliders receive the same language code from the view model.
            dailySlider.setLanguageCode(viewModel.languageCode())
            monthlySlider.setLanguageCode(viewModel.languageCode())
            singleTransactionSlider.setLanguageCode(viewModel.languageCode())
            editSettings.setOnClickListener(RenmeTorClickListener(1, this@RenmeTorFragment))
            cancelSettings.setOnClickListener(RenmeTorClickListener(2, this@RenmeTorFragment))
            saveSettings.setOnClickListener(RenmeTorClickListener(3, this@RenmeTorFragment))
        }
        // Single and multi card lists get separate listener types.
        binding.cardListSingle.setSelectItemListener(CardSingleSelectListener(this))
        binding.cardListMulti.setSelectItemListener(CardMultiSelectListener(this))

        // Every caption is set here at runtime from getLabel rather than from the layout.
        binding.continueButton.text = getLabel(R.string.renmetor_adesioneservizio_info_avanti_btn)
        binding.emailLabel.text = getLabel(R.string.renmetor_adesioneservizio_info_email_label)
        binding.accountholderLabel.text = getLabel(R.string.renmetor_adesioneservizio_info_intestatario_label)
        binding.phoneNumberLabel.text = getLabel(R.string.renmetor_adesioneservizio_info_numerocellulare_label)
        binding.statusLabel.text = getLabel(R.string.renmetor_info_stato_label)
        binding.titleDescription.text = getLabel(R.string.renmetor_adesioneservizio_info_testoinalto_text)
        binding.personalDataTitle.text = getLabel(R.string.renmetor_adesioneservizio_info_datipersonali_sectiontitle)
        binding.personalAccountsTitle.text = getLabel(R.string.renmetor_adesioneservizio_info_contipersonali_sectiontitle)
        binding.personalAccountsDesc.text = getLabel(R.string.renmetor_adesioneservizio_info_contipersonali_sectioninfo)
        binding.cardListMulti.setTitle(getLabel(R.string.renmetor_adesioneservizio_info_contipersonali_sectiontitle))
        binding.maximumTitle.text = getLabel(R.string.renmetor_info_massimali_sectiontitle)
        binding.statusValue.text = getLabel(R.string.renmetor_info_stato_attivo)
        binding.maximumDesc.text = getLabel(R.string.renmetor_info_massimali_sectioninfo)
        binding.deactivateButton.text = getLabel(R.string.renmetor_info_disattivaservizio_btn)
        // Slider titles are passed through toString(), unlike the text assignments above.
        binding.dailySlider.setTitle(  getLabel(R.string.renmetor_info_massimali_giornaliero_label).toString())
        binding.monthlySlider.setTitle( getLabel(R.string.renmetor_info_massimali_mensile_label).toString())
        binding.singleTransactionSlider.setTitle( getLabel(R.string.renmetor_info_massimali_singolatransazione_label).toString())

        binding.cardListMulti.setSaveButtonText(getLabel(R.string.renmetor_info_salva_btn))
        binding.cardListMulti.setCancelButtonText(getLabel(R.string.renmetor_info_annulla_btn))
        binding.cardListMulti.setDescription(getLabel(R.string.renmetor_adesioneservizio_info_contipersonali_sectioninfo))

        binding.cancelSettings.text = getLabel(R.string.renmetor_info_annulla_btn)
        binding.saveSettings.text = getLabel(R.string.renmetor_info_salva_btn)

        // All observers are registered before loadSettings, so the state it produces is handled.
        with(viewModel) {
            observe(StatusAction(this), StatusObserver(this@RenmeTorFragment))
            observe(ResultAction(this), ResultObserver(this@RenmeTorFragment))
            // CardsAction and CancelAction share RenmeTorStateObserver, told apart by tags 0 and
            // 1.
            observe(CardsAction(this), RenmeTorStateObserver<Boolean>(0, this@RenmeTorFragment))
            observe(LimitsAction(this), LimitsObserver(this@RenmeTorFragment))
            observe(SaveAction(this), SaveObserver(this, this@RenmeTorFragment))
            // uiState is tied to viewLifecycleOwner; handleError takes a general error handler
            // (tag 0) and a separate handler for the unauthorized case (tag 1).
            uiState.observe(viewLifecycleOwner, requireActivity().handleError(RenmeTorAuthLambda(0, this, this@RenmeTorFragment), onUnauthorized = RenmeTorAuthLambda(1, this, this@RenmeTorFragment)))
            observe(
                ActivationAction(this),
                ActivationObserver(this@RenmeTorFragment)
            )
            observe(CancelAction(this), RenmeTorStateObserver<Boolean>(1, this@RenmeTorFragment))
            // Last in the block, after every observer is in place.
            loadSettings()
        }
        // Read from the current context each time the view is created.
        viewModel.isDarkTheme = AppUiHelpers.isDarkThemeOn(requireContext())
    }

    /**
     * Each constant carries a short string code in value.
     */
    enum class RangeType(val value: String) {
        DAILY("G"), MONTHLY("M"), SINGLE_TRANSACTION("SP");

        companion object
    }

    /**
     * The action travels in the arguments Bundle under the key "action".
     */
    fun navigateToSummary(actions: RenmeTorSummaryFragment.Actions) =
        findNavController()
            .navigate(R.id.action_fragment_bancomat_pay_to_fragment_bancomat_pay_summary,
                Bundle().apply {
                    // The action is passed as Parcelable when possible, otherwise as Serializable
                    if (Parcelable::class.java.isAssignableFrom(RenmeTorSummaryFragment.Actions::class.java)) {
                        // The check is made on the declared class, so the same branch is taken on
                        // every call.
                        putParcelable("action", actions as Parcelable)
                    } else {
                        // Enums implement Serializable, so an enum Actions reaches
                        // putSerializable; any type that is neither Parcelable nor Serializable
                        // throws UnsupportedOperationException here.
                        if (!Serializable::class.java.isAssignableFrom(RenmeTorSummaryFragment.Actions::class.java)) {
                            throw UnsupportedOperationException(RenmeTorSummaryFragment.Actions::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        putSerializable("action", actions)
                    }
                })

    // Applies the limits to the slider; missing values fall back to a 0..1 range starting at 0
    fun setSliderValues(slider: CDSAmountSlider, values: SliderValues?) {
        // A null values object leaves the slider unchanged. Example: maxValue 500, minValue null,
        // currentValue null gives max 500.0, min 0.0, value 0.0.
        if (values != null) {
            slider.setMaxValue(values.maxValue ?: 1.0)
            slider.setMinValue(values.minValue ?: 0.0)
            slider.setValue(values.currentValue ?: 0.0)
        }
    }

    override fun onError(e: Exception) {
        // Turns the exception into a kO outcome carrying e.message, which may be null, so failures
        // reach viewModel.onResult by the same path as real outcomes.
        viewModel.onResult(CDEsitoAutorizzazioneDisposizioneTipizzata(CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO, e.message, null, null))
    }

    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        // A null result is passed on unchanged.
        viewModel.onResult(result)
    }
}
