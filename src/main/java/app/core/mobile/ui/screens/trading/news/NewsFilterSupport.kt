/*
 * Controls of the news filter screen, each working through the filter fragment's view model: one
 * clears every filter value, one opens a date picker for the start of the period, one stores the
 * search text. Each reads the current parameters from the view model's params and writes changes
 * back with updateParams.
 */
package app.core.mobile.ui.screens.trading.news

import android.view.View
import androidx.annotation.LayoutRes
import app.core.mobile.ui.databinding.FragmentFilterNewsBinding
import app.data.repositories.DateUtils
import app.ui.fragment.BaseFragment
import it.torralin.hb3.evmera.ui.trading.news.NewsFilterFragment
import it.torralin.hb3.evmera.views.CDSDatePicker
import java.util.Date

/** Base of the news' filter screen. */
open class BaseFilterFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)

/** Clears the filter: no text, no dates. */
class ClearFilterClickListener(private val fragment: NewsFilterFragment) : View.OnClickListener {
    /**
     * All three filter values go back to null in one call, so the text and both dates are cleared
     * together.
     */
    override fun onClick(view: View?) {
        fragment.viewModel.updateParams(null, null, null)
    }
}

/** Picks the period's start, not after its end (or today). */
class FromDateClickListener(private val binding: FragmentFilterNewsBinding, private val fragment: NewsFilterFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Clearing the focus first lets a focus-loss handler on the search field, if one is
        // attached, store the typed text before the date changes.
        if (binding.searchTitleBy.hasFocus()) binding.searchTitleBy.clearFocus()
        val params = fragment.viewModel.params.value
        val picker = CDSDatePicker()
        // No lower limit is passed. The upper limit is the saved end date, or now when there is
        // none. For example, an end of 10 March means no later start can be picked. The third
        // argument is the current start, if any.
        picker.setDateLimits(null, params?.endDate?.let { DateUtils.toDate(it) } ?: Date(), params?.startDate?.let { DateUtils.toDate(it) })
        picker.setOnDateSelectedListener(object : CDSDatePicker.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                // Only the start date is passed by name.
                fragment.viewModel.updateParams(startDate = DateUtils.toOffsetDateTime(date))
            }
        })
        picker.show(fragment.parentFragmentManager)
    }
}

/** Keeps the text searched once the field loses the focus. */
class SearchFocusListener(private val binding: FragmentFilterNewsBinding, private val fragment: NewsFilterFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // The text is stored only when focus leaves the field, not on every keystroke; a null text
        // is passed on as null.
        if (!hasFocus) fragment.viewModel.updateParams(search = binding.searchTitleBy.text?.toString())
    }
}
