/*
 * Connects the RAV payment form in FormRavFragment to its view model through navigation arguments,
 * observers and input listeners. Typed text flows into the fragment's view model as code, amount
 * and date. The loading observer writes the view model's rav back into the fields. The code
 * watcher compares against the stored value, so writing back the same code does not call
 * setDescription again. The amount is parsed, stored and validated on every change, and the date
 * comes from a picker limited to today onward.
 */
package app.ui.rav.form

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import app.data.repositories.DateUtils
import app.ui.binding.RavFormBinding
import app.ui.fragment.util.AmountFormatter
import ca.cards.support.AppUiHelpers
import it.torralin.hb3.evmera.ui.rav.FormRavFragment
import it.torralin.hb3.evmera.ui.rav.copy
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import java.util.Calendar

/** Safe Args of the RAV form (navigation_rav_form): the code read by the scanner, key "code". */
data class FormRavFragmentArgs(val codeRav: String? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("code", codeRav) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormRavFragmentArgs =
            FormRavFragmentArgs(if (bundle.containsKey("code")) bundle.getString("code") else null)
    }
}

/** The debit accounts, shown in the carousel. */
class AccountsObserver(private val fragment: FormRavFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        // When accountPicker is null, the accounts are dropped.
        fragment.accountPicker?.setCards(value)
    }
}

/** A RAV taken back (its draft, a scanned code) fills the form again. */
class LoadingObserver(private val fragment: FormRavFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val rav = fragment.viewModel.rav
        with(fragment.binding) {
            textinputCodeRav.setText(rav.billNumber)
            textinputAmountRav.setText(AmountFormatter.format(rav.amount))
            textinputExecutionDate.setText(DateUtils.formatDate(rav.dueDate))
        }
    }
}

/** The RAV code typed in the form. */
class RavCodeTextWatcher(private val fragment: FormRavFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val code = s?.toString()?.trim().orEmpty()
        // The text is trimmed and compared with the stored bill number, and only a different value
        // reaches setDescription.
        if (code != fragment.viewModel.rav.billNumber) fragment.viewModel.setDescription(code)
    }
}

/** The amount typed in the form (Italian format: 1.234,56), checked against the minimum. */
class AmountTextWatcher(private val fragment: FormRavFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString()?.trim().orEmpty()
        // Emptying the field leaves the stored amount and its validation unchanged.
        if (text.isEmpty()) return
        val amount = AppUiHelpers.toFormattedDoubleWithReplace(text)
        // The parsed amount replaces rav with a copy before validateAmount checks it, so the view
        // model holds the amount even when validation fails.
        fragment.viewModel.rav = fragment.viewModel.rav.copy(amount = amount)
        fragment.validateAmount(amount)
    }
}

/** "Done" on the amount closes the keyboard. */
class AmountEditorActionListener(private val binding: RavFormBinding) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUiHelpers.closeKeyboard(binding.root)
            v.clearFocus()
        }
        // Returning false lets the action's default handling run as well.
        return false
    }
}

/** The execution date, chosen from today on. */
class ExecutionDateClickListener(
    private val binding: RavFormBinding,
    private val fragment: FormRavFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The picker opens on the stored due date.
        val calendar = Calendar.getInstance().apply { time = fragment.viewModel.rav.dueDate }
        DatePickerDialog(v.context, { _, year, month, day ->
            val date = Calendar.getInstance().apply { clear(); set(year, month, day) }.time
            fragment.viewModel.updateDate(date)
            binding.textinputExecutionDate.setText(DateUtils.formatDate(date))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).apply {
            // Setting the minimum one second before now keeps today as the earliest day the picker
            // accepts.
            datePicker.minDate = System.currentTimeMillis() - 1000
        }.show()
    }
}
