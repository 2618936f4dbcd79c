package app.ui.fragment.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import it.torralin.hb3.evmera.di.AppContainer
import kotlin.reflect.KProperty0
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import ca.cards.support.AppUiHelpers

/**
 * Base of the app's screens: the screen's view model (overridden by each screen), its labels
 * through the dictionary, observing with the view's lifecycle, toolbar title, keyboard and links.
 */
open class ActivationBaseFragment : Fragment {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)

    /** The view models of viewModels()/activityViewModels()/navGraphViewModels() come from the app's container. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    /** The screen's view model; null for screens without one. */
    open val viewModel: BaseViewModel? get() = null

    /** The label [res] translated through the dictionary. */
    fun getLocalizedText(@StringRes res: Int): CharSequence = translate(getString(res))

    /** The label of [key] in the user's language (through the screen's view model, else the dictionary). */
    fun translate(key: String): CharSequence =
        viewModel?.translate(key) ?: AppContainer.from(requireContext()).get(TranslateUseCase::class.java).execute(key)

    fun translate(@StringRes res: Int): CharSequence = getLocalizedText(res)

    fun resolveText(@StringRes res: Int): CharSequence = getLocalizedText(res)

    fun toDisplayText(key: String): CharSequence = translate(key)

    fun localizedText(@StringRes res: Int): CharSequence = getLocalizedText(res)

    fun localizedString(@StringRes res: Int): String = getLocalizedText(res).toString()

    fun getLabel(@StringRes res: Int): CharSequence = getLocalizedText(res)

    fun getTextResource(@StringRes res: Int): CharSequence = getLocalizedText(res)

    fun loadText(@StringRes res: Int): CharSequence = getLocalizedText(res)

    fun getResourceText(@StringRes res: Int): CharSequence = getLocalizedText(res)

    /** Observes [data] for as long as the screen's view exists. */
    fun <T> observeData(data: LiveData<T>, observer: Observer<in T>) {
        data.observe(viewLifecycleOwner, observer)
    }

    fun <T> observeState(data: LiveData<T>, observer: Observer<in T>) = observeData(data, observer)

    /** Observes a view-model property declared `by ObservableProperty(...)`. */
    fun <T> observeProperty(property: KProperty0<T>, observer: Observer<in T>) =
        observeData(ObservableProperty.observe(property), observer)

    fun <T> observeState(property: KProperty0<T>, onChange: (T) -> Unit) =
        observeProperty(property) { onChange(it) }

    fun <T> observe(property: KProperty0<T>, onChange: (T) -> Unit) =
        observeProperty(property) { onChange(it) }

    /** Observes the view-model property that [source] names. */
    fun <T> observeFlow(source: () -> KProperty0<T>, observer: (T) -> Unit) = observe(source(), observer)

    /** The screen's context, for the views it makes. */
    val contextWrapper: Context get() = requireContext()

    /** The same for a property reference written out as a class (its values read as the observer's type). */
    @Suppress("UNCHECKED_CAST")
    fun <T> observe(property: KProperty0<*>, observer: Observer<in T>) = observeProperty(property as KProperty0<T>, observer)

    fun setToolbarTitle(title: CharSequence) {
        (activity as? AppCompatActivity)?.supportActionBar?.title = title
    }

    fun hideKeyboard() {
        view?.let { AppUiHelpers.closeKeyboard(it) }
    }

    /** Opens [url] in the browser. */
    open fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
