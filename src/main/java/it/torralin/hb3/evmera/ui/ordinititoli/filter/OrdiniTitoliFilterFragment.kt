/*
 * Builds a filter screen: it looks up each required view by ID, wraps the views in a binding,
 * seeds the view model with the default and current filter from the navigation arguments, and
 * fills a states dropdown, one tab per period, two date fields and clear and apply buttons. Click
 * handling goes to separate listener classes that receive this fragment and reach its views and
 * period selection through the companion's static helpers. Choosing a period writes a date range
 * into the view model and into both date fields. The view model's filter LiveData is observed
 * through FilterObserver once all views and listeners are set up.
 */
package it.torralin.hb3.evmera.ui.ordinititoli.filter

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.forEachIndexed
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.data.repositories.DateUtils
import app.ui.fragment.BaseFragmentVM
import app.screens.ordinititoli.filter.FilterObserver
import app.screens.ordinititoli.filter.FromDateClickListener
import app.screens.ordinititoli.filter.OrdiniTitoliFilterArgs
import app.screens.ordinititoli.filter.PeriodSelectorCallback
import app.screens.ordinititoli.filter.PeriodTabClickListener
import app.screens.ordinititoli.filter.StateItemClickListener
import app.screens.ordinititoli.filter.StatesDropdownClickListener
import app.screens.ordinititoli.filter.ToDateClickListener
import app.ui.binding.FragmentOrdiniTitoliFilterBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setSameSizeFilterButtons
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import it.torralin.evmera.desio.brianza.R
import java.util.Date
import unnamed.OrdiniFilterClickListener

class OrdiniTitoliFilterFragment :
    BaseFragmentVM<OrdiniTitoliFilterViewModel>(R.layout.fragment_ordini_titoli_filter) {

    /**
     * Obtained with viewModels(), so the view model is scoped to this fragment.
     */
    override val viewModel: OrdiniTitoliFilterViewModel by viewModels()
    /**
     * Assigned only in onViewCreated, so reading it earlier, including through getBinding, throws.
     */
    private lateinit var binding: FragmentOrdiniTitoliFilterBinding

    val args: OrdiniTitoliFilterArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each lookup below throws this exception with the missing resource's name instead of
        // continuing with a null view.
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(id))
        )

        val applyFilter = view.findViewById<MaterialButton>(R.id.applyFilter)
            ?: throw missingView(R.id.applyFilter)
        val buttonBox = view.findViewById<ConstraintLayout>(R.id.buttonBox)
            ?: throw missingView(R.id.buttonBox)
        val clearFilter = view.findViewById<MaterialButton>(R.id.clearFilter)
            ?: throw missingView(R.id.clearFilter)
        // This ID comes from another module's R class, not from this app's.
        val content = view.findViewById<ScrollView>(com.privator.core_av.R.id.content)
            ?: throw missingView(com.privator.core_av.R.id.content)
        val dateBarrier = view.findViewById<Barrier>(R.id.dateBarrier)
            ?: throw missingView(R.id.dateBarrier)
        val fromDate = view.findViewById<TextInputEditText>(R.id.fromDate)
            ?: throw missingView(R.id.fromDate)
        val fromDateLayout = view.findViewById<TextInputLayout>(R.id.fromDateLayout)
            ?: throw missingView(R.id.fromDateLayout)
        val ordiniStatesDropDown =
            view.findViewById<MaterialAutoCompleteTextView>(R.id.ordiniStatesDropDown)
                ?: throw missingView(R.id.ordiniStatesDropDown)
        val ordiniStatesLayout = view.findViewById<TextInputLayout>(R.id.ordiniStatesLayout)
            ?: throw missingView(R.id.ordiniStatesLayout)
        val periodContainer = view.findViewById<LinearLayout>(R.id.periodContainer)
            ?: throw missingView(R.id.periodContainer)
        val periodLabel = view.findViewById<MaterialTextView>(R.id.periodLabel)
            ?: throw missingView(R.id.periodLabel)
        val toDate = view.findViewById<TextInputEditText>(R.id.toDate)
            ?: throw missingView(R.id.toDate)
        val toDateLayout = view.findViewById<TextInputLayout>(R.id.toDateLayout)
            ?: throw missingView(R.id.toDateLayout)

        // Casting the root means a layout whose root is not a ConstraintLayout fails here with
        // ClassCastException.
        binding = FragmentOrdiniTitoliFilterBinding(
            view as ConstraintLayout,
            applyFilter,
            buttonBox,
            clearFilter,
            content,
            dateBarrier,
            fromDate,
            fromDateLayout,
            ordiniStatesDropDown,
            ordiniStatesLayout,
            periodContainer,
            periodLabel,
            toDate,
            toDateLayout
        )

        // The current filter is optional and falls back to the default, so both view model calls
        // always receive a filter.
        val default = args.defaultOrdiniTitoliFilter
        val filter = args.ordiniTitoliFilter ?: default
        viewModel.setDefault(default)
        viewModel.setFilter(filter)

        setupToolbarAndSystemBackWithDefaultAction(getLocalizedText(R.string.ordini_titoli_filter_navbar_title))

        binding.ordiniStatesLayout.hint = getLocalizedText(R.string.ordini_titoli_filter_state_title)
        binding.periodLabel.text = getLocalizedText(R.string.ordini_titoli_filter_dates_buttons_title)
        binding.fromDateLayout.hint = getLocalizedText(R.string.ordini_titoli_filter_start_date)
        binding.toDateLayout.hint = getLocalizedText(R.string.ordini_titoli_filter_final_date)
        binding.clearFilter.text = getLocalizedText(R.string.ordini_titoli_filter_button_clear)
        binding.applyFilter.text = getLocalizedText(R.string.ordini_titoli_filter_button_apply)

        val statesDropDow = binding.ordiniStatesDropDown
        // The first entry is the "all" option, so the state at list index i ends up at adapter
        // position i + 1.
        val adapterItems =
            mutableListOf<CharSequence>(getLocalizedText(R.string.ordini_titoli_filter_all_options))
        // States come from the default filter, not the current one, so the dropdown lists every
        // state the default offers; null states leave only the "all" entry.
        viewModel.defaultFilter.states?.let { statesNames ->
            statesNames.map { state ->
                adapterItems.add(translateState(state))
            }
        }
        statesDropDow.setAdapter(
            ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, adapterItems)
        )

        statesDropDow.setOnClickListener(StatesDropdownClickListener(statesDropDow))
        statesDropDow.setOnItemClickListener(StateItemClickListener(this))

        // Tabs are added in enum declaration order, so each tab's child index equals its period's
        // ordinal, which selectPeriod relies on.
        Period.values().forEach { period ->
            with(binding.periodContainer) {
                val label = getLocalizedText(
                    when (period) {
                        Period.ONE_MONTH -> R.string.ordini_titoli_filter_dates_buttons_1_month
                        Period.TWO_MONTH -> R.string.ordini_titoli_filter_dates_buttons_2_month
                        Period.THREE_MONTH -> R.string.ordini_titoli_filter_dates_buttons_3_month
                    }
                )

                // A new callback is built for each tab.
                val periodSelectorCallback =
                    PeriodSelectorCallback(this@OrdiniTitoliFilterFragment)

                // Each tab is a centred label inside an equally weighted container
                val tabContainer = FrameLayout(requireContext())
                // With attachToRoot set, the inflated root becomes child 0 of the container, and
                // the cast below assumes that root is a TextView.
                layoutInflater.inflate(R.layout.filter_selectable_tab_item, tabContainer, true)
                val tabText = tabContainer.getChildAt(0) as TextView
                tabText.text = label
                val tabTextParams = tabText.layoutParams as FrameLayout.LayoutParams
                tabTextParams.gravity = Gravity.CENTER
                tabText.layoutParams = tabTextParams
                tabText.setOnClickListener(
                    PeriodTabClickListener(
                        this@OrdiniTitoliFilterFragment,
                        R.layout.filter_selectable_tab_item,
                        null,
                        label,
                        periodSelectorCallback,
                        period
                    )
                )
                // These padding values are raw pixels, not dp.
                tabContainer.setPadding(16, 0, 16, 0)
                // Zero width with weight 1 makes each tab take an equal share of the container's
                // width.
                tabContainer.layoutParams =
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f)

                addView(tabContainer)
            }
        }

        binding.fromDateLayout.editText?.setOnClickListener(
            FromDateClickListener(this)
        )

        binding.toDateLayout.editText?.setOnClickListener(
            ToDateClickListener(this)
        )

        // The same listener class handles both buttons, told apart by the integer: 0 here for
        // clear, 1 below for apply.
        binding.clearFilter.setOnClickListener(
            OrdiniFilterClickListener(
                0,
                this
            )
        )

        binding.applyFilter.setOnClickListener(
            OrdiniFilterClickListener(
                1,
                this
            )
        )

        setSameSizeFilterButtons(binding.clearFilter, binding.applyFilter)

        observeData(viewModel.filter, FilterObserver(this))
        // Error states are handed to the activity's handler and follow the view lifecycle.
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())
    }

    /**
     * Builds a translation key by prefixing the raw state name, so a state "S" is looked up as
     * "trading.statoOrdini.S".
     */
    fun translateState(state: String): CharSequence =
        viewModel.translate("trading.statoOrdini.".plus(state))

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun getBinding(otf: OrdiniTitoliFilterFragment) = otf.binding

        @JvmStatic
        fun selectPeriod(otf: OrdiniTitoliFilterFragment, period: Period?) {
            with(getBinding(otf).periodContainer) {
                forEachIndexed { index, view ->
                    view.isSelected = period != null && index == period.ordinal
                }
            }

            if (period != null) {
                // The range ends now and starts the selected number of months back
                val viewModel = otf.viewModel
                // The range ends at the current moment, converted by DateUtils into an
                // OffsetDateTime.
                val nowLocalDateTime = DateUtils.toLocalDateTime(Date())
                val nowOffsetDateTime = DateUtils.toOffsetDateTime(nowLocalDateTime)
                viewModel.toDate = nowOffsetDateTime

                // The month counts match each constant's value field. TWO_MONTH, for example,
                // starts the range two months before now.
                val substractMonths = when (period) {
                    Period.ONE_MONTH -> 1L
                    Period.TWO_MONTH -> 2L
                    Period.THREE_MONTH -> 3L
                }
                // minusMonths clamps to the last valid day when the target month is shorter than
                // the current day of month.
                val fromDate = nowOffsetDateTime.minusMonths(substractMonths)
                viewModel.fromDate = fromDate
                // Both fields show the formatted dates, and a null date yields empty text.
                otf.binding.fromDate.setText(fromDate?.let { DateUtils.format(it) } ?: "")
                otf.binding.toDate.setText(viewModel.toDate?.let {DateUtils.format(it)} ?: "")
            }
        }
    }

    /**
     * Constant order fixes both the tab order and the ordinal lookup in selectPeriod.
     */
    enum class Period(val value: Int) {
        ONE_MONTH(1),
        TWO_MONTH(2),
        THREE_MONTH(3)
    }
}
