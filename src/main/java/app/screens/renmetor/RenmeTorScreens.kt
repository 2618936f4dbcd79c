/*
 * Bridges the mobile payments settings screen to its view model. Each Action returns one LiveData
 * of RenmeTorViewModel, and BaseRenmeTorFragment.observe calls it and subscribes the paired
 * Observer under viewLifecycleOwner. Because of that, observe may only run while the fragment has
 * a view. The Observers write the emitted values into RenmeTorFragment's binding. The listeners
 * send the user's choices back through getViewModel(), then refresh the affected list or move to
 * the summary screen.
 */
package app.screens.renmetor

import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.domain.models.bancomatpay.SliderValues
import app.domain.usecase.language.TranslateUseCase
import app.profilo.model.CDProfiloDatiPersonali
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorFragment
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorFragment.RangeType
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorSummaryFragment
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorViewModel
import it.torralin.hb3.evmera.ui.renmetor.list.SelectCardItem

/**
 * Base of the mobile payments service's settings: its view model comes from the subclass
 * ([getViewModel]), the others from the app's container; labels through the dictionary.
 */
abstract class BaseRenmeTorFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * The listeners reach the view model only through this method, so each subclass decides which
     * instance they act on.
     */
    abstract fun getViewModel(): RenmeTorViewModel

    /**
     * A view model lookup on this fragment that names no factory gets its instance from the app
     * container's factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    /**
     * Resolves the resource to its text in the current locale, then returns TranslateUseCase's
     * result for that text. It needs an attached fragment, because requireContext throws
     * otherwise.
     */
    fun getLabel(@StringRes res: Int): CharSequence =
        AppContainer.from(requireContext()).get(TranslateUseCase::class.java).execute(getString(res))

    /** [observer] follows what [source] names, while the view lives. */
    fun <T> observe(source: () -> LiveData<T>, observer: Observer<in T>) = source().observe(viewLifecycleOwner, observer)
}

/** The user's personal data. */
class StatusAction(private val viewModel: RenmeTorViewModel) : () -> LiveData<CDProfiloDatiPersonali?> {
    override fun invoke() = viewModel.personalData
}

/**
 * A null value, meaning no personal data, sets all three fields to null text, so they show empty.
 */
class StatusObserver(private val fragment: RenmeTorFragment) : Observer<CDProfiloDatiPersonali?> {
    override fun onChanged(value: CDProfiloDatiPersonali?) {
        fragment.binding.emailValue.text = value?.email
        fragment.binding.accountholderValue.text = value?.descrizione
        fragment.binding.phoneNumberValue.text = value?.cellulare
    }
}

/** The accounts: to choose from (enrolment) or the linked one. */
class ResultAction(private val viewModel: RenmeTorViewModel) : () -> LiveData<List<SelectCardItem>> {
    override fun invoke() = viewModel.cardsState
}

/**
 * Both the single-choice and the multi-choice lists get the same items, so they stay in step.
 */
class ResultObserver(private val fragment: RenmeTorFragment) : Observer<List<SelectCardItem>> {
    override fun onChanged(value: List<SelectCardItem>) {
        fragment.binding.cardListSingle.setItems(value)
        fragment.binding.cardListMulti.setItems(value)
    }
}

/** Whether the user is enrolled. */
class CardsAction(private val viewModel: RenmeTorViewModel) : () -> LiveData<Boolean> {
    override fun invoke() = viewModel.active
}

/** The limits' sliders. */
class LimitsAction(private val viewModel: RenmeTorViewModel) : () -> LiveData<Map<RangeType, SliderValues>> {
    override fun invoke() = viewModel.limits
}

/**
 * A range missing from the map passes null to setSliderValues for that slider.
 */
class LimitsObserver(private val fragment: RenmeTorFragment) : Observer<Map<RangeType, SliderValues>> {
    override fun onChanged(value: Map<RangeType, SliderValues>) {
        fragment.setSliderValues(fragment.binding.dailySlider, value[RangeType.DAILY])
        fragment.setSliderValues(fragment.binding.monthlySlider, value[RangeType.MONTHLY])
        fragment.setSliderValues(fragment.binding.singleTransactionSlider, value[RangeType.SINGLE_TRANSACTION])
    }
}

/** Enrolment needs an account chosen. */
class SaveAction(private val viewModel: RenmeTorViewModel) : () -> LiveData<List<SelectCardItem>> {
    override fun invoke() = viewModel.cardsState
}

/**
 * Reads viewModel.cards instead of the emitted list. The button is enabled only when at least one
 * card is selected, so an empty list disables it.
 */
class SaveObserver(private val viewModel: RenmeTorViewModel, private val fragment: RenmeTorFragment) : Observer<List<SelectCardItem>> {
    override fun onChanged(value: List<SelectCardItem>) {
        fragment.binding.continueButton.isEnabled = viewModel.cards.any { it.selected }
    }
}

/** Whether the limits are being edited. */
class ActivationAction(private val viewModel: RenmeTorViewModel) : () -> LiveData<Boolean> {
    override fun invoke() = viewModel.editing
}

/**
 * Keeps the switch equal to the view model's editing flag. Setting isChecked also fires any
 * checked-change listener on the switch.
 */
class ActivationObserver(private val fragment: RenmeTorFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.binding.editSettings.isChecked = value
    }
}

/**
 * Returns the same editing LiveData as ActivationAction, so it emits in the same moments; the
 * caller chooses the observer.
 */
class CancelAction(private val viewModel: RenmeTorViewModel) : () -> LiveData<Boolean> {
    override fun invoke() = viewModel.editing
}

/** An account chosen for the enrolment. */
class CardSingleSelectListener(private val fragment: RenmeTorFragment) : (SelectCardItem) -> Unit {
    /**
     * selectCard runs before refresh so the redrawn list shows the view model's new selection. The
     * continue button is then enabled whatever that selection is.
     */
    override fun invoke(item: SelectCardItem) {
        fragment.getViewModel().selectCard(item)
        fragment.binding.cardListSingle.refresh()
        fragment.binding.continueButton.isEnabled = true
    }
}

/**
 * Same order as the single-choice listener, but the continue button is left unchanged.
 */
class CardMultiSelectListener(private val fragment: RenmeTorFragment) : (SelectCardItem) -> Unit {
    override fun invoke(item: SelectCardItem) {
        fragment.getViewModel().selectCard(item)
        fragment.binding.cardListMulti.refresh()
    }
}

/** "Disattiva servizio": the bank checks the deactivation, the summary confirms it. */
class DeactivateClickListener(private val fragment: RenmeTorFragment) : View.OnClickListener {
    /**
     * Navigation follows the deactivate call at once. DEACTIVATE tells the summary which action it
     * is confirming.
     */
    override fun onClick(v: View?) {
        fragment.getViewModel().deactivate()
        fragment.navigateToSummary(RenmeTorSummaryFragment.Actions.DEACTIVATE)
    }
}
