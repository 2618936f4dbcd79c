/*
 * Shows a form for filtering card transactions by search text, amount range and date range, and
 * passes the result on through validateInputAndGoToResult. The field contents come from the
 * ViewModel's LiveData: observers registered here write each value into its field, and the
 * fragment arguments seed the ViewModel when the view is created. Dates are not typed. Tapping a
 * date field opens a picker screen, whose answer comes back as a fragment result and is stored in
 * the ViewModel. Apply builds a TransactionsFilter from the ViewModel's current values, and clear
 * resets them all to null.
 */
package it.torralin.hb3.evmera.ui.card.details.filter

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ca.cards.support.AppUiHelpers
import app.cards.support.toFormattedDoubleWithReplaceOrNull
import app.ui.binding.TransactionsFilterBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.setSameSizeFilterButtons
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import it.torralin.evmera.desio.brianza.R
import java.time.OffsetDateTime

class TransactionsFilterFragment : BaseFragment(R.layout.fragment_account_card_transactions_filter) {


    override val viewModel: TransactionsFilterViewModel by viewModels()

    /**
     * Assigned at the top of onViewCreated, before any listener or observer that uses it is set
     * up; as a lateinit it throws if read before that.
     */
    private lateinit var binding: TransactionsFilterBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding = TransactionsFilterBinding.bind(view)
        binding.apply {
            setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.carta_conto_filtra_movimenti_titolo)))


            cercaLayout.setHint(getStringRes(R.string.saldoemoviment_filtra_descrizione_placeholder))
            fromAmountLayout.setHint(getStringRes(R.string.carta_conto_filtra_movimenti_form_da))
            toAmountLayout.setHint(getStringRes(R.string.carta_conto_filtra_movimenti_form_a))
            // The date hints set here are replaced by the fromDate and toDate observers below,
            // which remove the hint once a date is shown.
            fromDateLayout.setHint(getStringRes(R.string.carta_conto_filtra_movimenti_form_da))
            toDateLayout.setHint(getStringRes(R.string.carta_conto_filtra_movimenti_form_a))

            clearFilter.text = getStringRes(R.string.carta_conto_filtra_movimenti_form_pulisci)
            applyFilter.text = getStringRes(R.string.carta_conto_filtra_movimenti_form_applica)

            cercaLayout.editText?.setOnEditorActionListener { textView, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // The keyboard's search action clicks the apply button, found from the
                        // root view. The comparison with null makes the action count as handled
                        // whenever that button exists, whatever performClick returns.
                        textView.rootView.findViewById<MaterialButton>(R.id.applyFilter)?.performClick() != null
                    }
                    else -> false
                }
            }
            // Clearing from the end icon re-applies the filter. The watcher is attached before
            // setText("") and counts every change that leaves the field empty. On the first such
            // change it detaches itself, resets its count and clicks apply.
            cercaLayout.setEndIconOnClickListener {
                binding.cercaLayout.editText?.addTextChangedListener(
                    object : TextWatcher {
                        private var emptyCount = 0

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(text: Editable?) {
                            if (text?.isEmpty() == true) emptyCount++
                            if (emptyCount > 0) {
                                binding.cercaLayout.editText?.removeTextChangedListener(this)
                                emptyCount = 0
                                binding.applyFilter.performClick()
                            }
                        }
                    })
                // This setText("") is the first empty change the watcher above sees, so it
                // triggers apply.
                binding.cercaLayout.editText?.setText("")
            }
            binding.cercaLayout.editText?.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus)
                {
                    // When the search field gains focus, the scroll view moves 200 ms later so
                    // that the bottom edge of fromDate sits at the top of the visible area.
                    binding.content.let { parent ->
                        parent.postDelayed(
                            {
                                parent.smoothScrollTo(0, binding.fromDate.bottom)

                            }, 200L
                        )
                    }
                }
               }

            // The picker gets a title and the current start date, which may be null. The same
            // title comes back in the result, and the listener at the end compares it with the
            // start title to decide which end of the period to set, so the two titles must stay
            // distinct.
            fromDateLayout.editText?.setOnClickListener {
                val date = viewModel.fromDate.value
                findNavController().navigate(
                    TransactionsFilterFragmentDirections.actionTransactionFilterToTime(
                        getStringRes(R.string.saldoemoviment_filtra_data_title_da),
                        date
                    )
                )
            }
            toDateLayout.editText?.setOnClickListener {
                val date = viewModel.toDate.value
                findNavController().navigate(
                    TransactionsFilterFragmentDirections.actionTransactionFilterToTime(
                        getStringRes(R.string.saldoemoviment_filtra_data_title_a),
                        date
                    )
                )
            }
            // A currency-formatting watcher is attached to each amount field, using the
            // ViewModel's currency symbol.
            AppUiHelpers.addCurrencyFormatterTextWatcher(fromAmount, viewModel.getCurrencySymbol())
            AppUiHelpers.addCurrencyFormatterTextWatcher(toAmount, viewModel.getCurrencySymbol())


            // When focus leaves the start amount, a non-blank entry that parses to null, or to a
            // value not above zero, is flagged. For example, "0" parses to 0.0 and is flagged,
            // while a blank field is accepted.
            fromAmount.setOnFocusChangeListener { _, hasFocus ->

                if (!hasFocus && !binding.fromAmount.text.isNullOrBlank() && (binding.fromAmount.parseAmount()?.let { amount -> amount > 0.0 } != true)) {
                    handleError(
                        R.string.saldoemoviment_filtra_errore_importo,
                        R.id.fromAmount,
                        arrayOf("it")
                    )
                }
            }

            // The checks run only when focus leaves the end amount and that field parses. The
            // start field is then read as raw trimmed text, and the two checks report on the start
            // field and the end field respectively.
            toAmount.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val fromText = binding.fromAmount.text?.trim()?.toString()
                    val toAmount = binding.toAmount.parseAmount()
                    if (toAmount != null) {

                        val fromAmount = fromText?.toDoubleOrNull()

                        if (fromAmount != null && (!fromText.isNullOrEmpty() && !fromText.isValidDigitOrDots())) handleError(
                            R.string.saldoemoviment_filtra_errore_importo,
                            R.id.fromAmount,
                            arrayOf("it")
                        )

                        if (fromText.isNullOrEmpty() && !toAmount.toString().isValidDigitOrDots()) handleError(
                            R.string.saldoemoviment_filtra_errore_importo,
                            R.id.toAmount,
                            arrayOf("it")
                        )
                    }
                }
            }
            toAmountLayout.editText?.setOnEditorActionListener { textView, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        // Same behaviour as the search field: the keyboard's search action clicks
                        // apply and counts as handled whenever that button is found.
                        textView.rootView.findViewById<MaterialButton>(R.id.applyFilter)?.performClick() != null
                    }
                    else -> false
                }
            }

            clearFilter.setOnClickListener {
                // Passing null posts null to every LiveData and clears filterId. The observers
                // then empty the amount and search fields and restore the date hints; nothing is
                // applied.
                viewModel.populateFilter(null)
            }

            applyFilter.setOnClickListener {
                // The filter is taken from the ViewModel's LiveData values at click time, not from
                // the fields' text. Validation and navigation run 200 ms later on the scroll
                // view's queue.
                val filter = viewModel.buildFilter()

                binding.content.let { parent ->
                    parent.postDelayed(
                        {
                            validateInputAndGoToResult(parent, binding, filter)

                        }, 200L
                    )
                }

               }

            setSameSizeFilterButtons(binding.clearFilter, binding.applyFilter)

            viewModel.apply {
                // A null amount empties the field; any other value is shown as its
                // formatCurrency("it") text.
                fromAmount.observe { v ->
                    val text = when (v) {
                        is Double -> v.formatCurrency("it")
                        else -> ""
                    }
                    binding.fromAmount.setText(text, TextView.BufferType.EDITABLE)
                }
                toAmount.observe { v ->
                    val text = when (v) {
                        is Double -> v.formatCurrency("it")
                        else -> ""
                    }
                    binding.toAmount.setText(text, TextView.BufferType.EDITABLE)
                }
                fromDate.observe { v ->
                    val text = when (v) {
                        is OffsetDateTime -> v.display()
                        else -> R.string.carta_conto_filtra_movimenti_form_da
                    }
                    // The when yields either the display string or a resource id, and the Int
                    // check tells them apart. With no date, the field is emptied and the label
                    // returns as its hint; with a date, the hint is removed so it does not overlap
                    // the text.
                    if (text is Int) {
                        binding.fromDateLayout.hint = getStringRes(text)
                        binding.fromDate.text = null
                    } else {
                        binding.fromDateLayout.hint = null
                        binding.fromDate.setText(text.toString())
                    }
                }
                toDate.observe { v ->
                    val text = when (v) {
                        is OffsetDateTime -> v.display()
                        else -> R.string.carta_conto_filtra_movimenti_form_a
                    }
                    if (text is Int) {
                        binding.toDateLayout.hint = getStringRes(text)
                        binding.toDate.text = null
                    } else {
                        binding.toDateLayout.hint = null
                        binding.toDate.setText(text.toString())
                    }
                }
                // A null description becomes an empty search field.
                description.observe { v ->
                    binding.cercaLayout.editText?.setText(
                        when (v) {
                            is String -> v
                            else -> ""
                        }, TextView.BufferType.EDITABLE
                    )
                }
            }

            val savedFilter =
                arguments?.getParcelable<TransactionsFilter>("defaultTransactionsFilter")
            val outerFilter = arguments?.getParcelable<TransactionsFilter>("transactionsFilter")

            // An explicit transactionsFilter argument takes precedence over
            // defaultTransactionsFilter for what is shown. defaultFilter, however, is always set
            // from defaultTransactionsFilter, even when transactionsFilter is present.
            val filter = outerFilter ?: savedFilter

            viewModel.apply {
                defaultFilter = savedFilter
                populateFilter(filter)
            }
            // The day chosen on the period's picker.
            setFragmentResultListener("transactions_filter_date_key") { _, result ->
                viewModel.setPeriodDate(result.getString("title") == getStringRes(R.string.saldoemoviment_filtra_data_title_da), result.getSerializable("date") as? OffsetDateTime)
            }
        }
    }

    /**
     * Reads the field's whole text and returns null when toFormattedDoubleWithReplaceOrNull cannot
     * turn it into a Double.
     */
    private fun TextInputEditText.parseAmount(): Double? = text.toString().toFormattedDoubleWithReplaceOrNull()

}
