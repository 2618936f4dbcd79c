package app.screens.ordinititoli.filter

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import app.data.repositories.DateUtils
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.ordinititoli.filter.OrdiniTitoliFilter
import it.torralin.hb3.evmera.ui.ordinititoli.filter.OrdiniTitoliFilterFragment
import java.time.OffsetDateTime
import java.time.ZoneId

/** Safe Args of the orders' filter: the default filter (its states are the choices) and the one applied. */
data class OrdiniTitoliFilterArgs(
    val defaultOrdiniTitoliFilter: OrdiniTitoliFilter,
    val ordiniTitoliFilter: OrdiniTitoliFilter? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("defaultOrdiniTitoliFilter", defaultOrdiniTitoliFilter)
        putParcelable("ordiniTitoliFilter", ordiniTitoliFilter)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrdiniTitoliFilterArgs {
            bundle.classLoader = OrdiniTitoliFilterArgs::class.java.classLoader
            val default = bundle.getParcelable<OrdiniTitoliFilter>("defaultOrdiniTitoliFilter")
                ?: throw IllegalArgumentException("Argument \"defaultOrdiniTitoliFilter\" is missing and does not have an android:defaultValue")
            return OrdiniTitoliFilterArgs(default, bundle.getParcelable("ordiniTitoliFilter"))
        }
    }
}

/** The filter in the form: its state (or all) and its dates. */
class FilterObserver(private val fragment: OrdiniTitoliFilterFragment) : Observer<OrdiniTitoliFilter> {
    override fun onChanged(value: OrdiniTitoliFilter) {
        val binding = OrdiniTitoliFilterFragment.getBinding(fragment)
        val all = fragment.viewModel.defaultFilter.states
        val state = value.states?.singleOrNull()?.takeIf { value.states != all }
        binding.ordiniStatesDropDown.setText(
            state?.let { fragment.translateState(it) } ?: fragment.getLocalizedText(R.string.ordini_titoli_filter_all_options), false
        )
        binding.fromDate.setText(value.fromDate?.let { DateUtils.formatDate(it) } ?: "")
        binding.toDate.setText(value.toDate?.let { DateUtils.formatDate(it) } ?: "")
    }
}

/** Picks a date and hands it, at the start of its day, to [onPicked]. */
private fun pickDate(fragment: OrdiniTitoliFilterFragment, current: OffsetDateTime?, onPicked: (OffsetDateTime) -> Unit) {
    val day = (current ?: OffsetDateTime.now()).toLocalDate()
    DatePickerDialog(fragment.requireContext(), { _, year, month, dayOfMonth ->
        onPicked(java.time.LocalDate.of(year, month + 1, dayOfMonth).atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime())
    }, day.year, day.monthValue - 1, day.dayOfMonth).show()
}

/** The period's start, picked on the calendar. */
class FromDateClickListener(private val fragment: OrdiniTitoliFilterFragment) : View.OnClickListener {
    override fun onClick(v: View?) = pickDate(fragment, fragment.viewModel.fromDate) {
        fragment.viewModel.fromDate = it
        OrdiniTitoliFilterFragment.selectPeriod(fragment, null)
        OrdiniTitoliFilterFragment.getBinding(fragment).fromDate.setText(DateUtils.formatDate(it))
    }
}

/** The period's end (to the end of its day), picked on the calendar. */
class ToDateClickListener(private val fragment: OrdiniTitoliFilterFragment) : View.OnClickListener {
    override fun onClick(v: View?) = pickDate(fragment, fragment.viewModel.toDate) {
        fragment.viewModel.toDate = it.plusDays(1).minusNanos(1)
        OrdiniTitoliFilterFragment.selectPeriod(fragment, null)
        OrdiniTitoliFilterFragment.getBinding(fragment).toDate.setText(DateUtils.formatDate(it))
    }
}

/** Selects a period tab: the last one, two or three months. */
class PeriodSelectorCallback(private val fragment: OrdiniTitoliFilterFragment) : (OrdiniTitoliFilterFragment.Period) -> Unit {
    override fun invoke(period: OrdiniTitoliFilterFragment.Period) = OrdiniTitoliFilterFragment.selectPeriod(fragment, period)
}

/** A period tab (its layout, label and period) tells the selector when tapped. */
@Suppress("UNUSED_PARAMETER")
class PeriodTabClickListener(
    private val fragment: OrdiniTitoliFilterFragment,
    layoutRes: Int,
    tag: Any?,
    private val label: CharSequence,
    private val callback: (OrdiniTitoliFilterFragment.Period) -> Unit,
    private val period: OrdiniTitoliFilterFragment.Period,
) : View.OnClickListener {
    override fun onClick(v: View?) = callback(period)
}

/** The state picked in the list: the first entry is every state of the default filter. */
class StateItemClickListener(private val fragment: OrdiniTitoliFilterFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val all = fragment.viewModel.defaultFilter.states
        fragment.viewModel.states = if (position == 0) all else all?.getOrNull(position - 1)?.let { listOf(it) }
    }
}

/** Opens the states' list. */
class StatesDropdownClickListener(private val dropDown: MaterialAutoCompleteTextView) : View.OnClickListener {
    override fun onClick(v: View?) = dropDown.showDropDown()
}
