/*
 * Shows the F24 payment reasons as an editable list and carries each edit back to the screen.
 * F24PaymentReasonAdapter draws one row per F24ReasonItem and attaches a row's listeners once,
 * when its holder is created. Each listener reads the holder's current item at event time and
 * reports through Callbacks with that item's id. A binding_ flag on each holder mutes the
 * listeners while onBindViewHolder writes the item into the row, so only user edits reach the
 * callbacks. ChannelSyncListenerWatcher writes the typed operation id into the view model's
 * payment draft.
 */
package app.core.shared.main.screens.forms.payment

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemF24PaymentReasonBinding
import app.ui.fragment.BaseFragment
import com.google.android.material.textfield.TextInputLayout
import it.torralin.hb3.evmera.ui.f24.payment.F24PaymentFragment
import it.torralin.hb3.evmera.ui.f24.payment.F24PaymentReasonField

/* The F24 reasons' screen's parts: its base, the reasons' list and the operation id's watcher. */

typealias F24ReasonItem = app.main.modules.presentation.ui.f24.payment.F24ReasonItem
typealias F24Section = app.main.modules.presentation.ui.f24.payment.TributeOption
typealias PaymentDraft = app.main.modules.presentation.ui.f24.payment.F24PaymentDraft

/** Base of the payment forms: a screen of the app with its layout. */
open class BasePaymentFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)

/** The payment reasons, one editable row each; every edit goes to [callbacks] with the row's id. */
class F24PaymentReasonAdapter(private val callbacks: Callbacks, private val sections: List<F24Section>) :
    RecyclerView.Adapter<F24PaymentReasonAdapter.Holder>() {

    /**
     * Every method gets the id of the row's item, or null if the holder fires before any item has
     * been bound to it.
     */
    interface Callbacks {
        fun onFieldTextChanged(id: Long?, field: F24PaymentReasonField, text: String)
        fun onSectionSelected(id: Long?, section: F24Section?)
        fun onFieldCheckedChanged(id: Long?, field: F24PaymentReasonField, isChecked: Boolean)
        fun onExpandChanged(id: Long?, isExpanded: Boolean)
        fun onDeleteReason(id: Long?)
        fun onReasonAction(id: Long?, field: F24PaymentReasonField)
    }

    private var items: List<F24ReasonItem> = emptyList()

    /**
     * Replaces the whole list and redraws every row; there is no per-row diffing, so each call
     * rebinds all visible holders.
     */
    fun updateData(items: List<F24ReasonItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    class Holder(val binding: ItemF24PaymentReasonBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
        /**
         * Set on each bind, so the listeners, created once, report the row the holder shows now,
         * not the one it first showed.
         */
        var item: F24ReasonItem? = null
        /**
         * True only while onBindViewHolder fills the row: the listeners check it so that setText
         * and isChecked called by the code are not sent back as user edits.
         */
        var binding_ = false
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val holder = Holder(ItemF24PaymentReasonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        val b = holder.binding
        // Wires a text field to onFieldTextChanged under its field key; only afterTextChanged
        // reports, and it sends the whole text.
        fun text(layout: TextInputLayout, field: F24PaymentReasonField) = layout.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!holder.binding_) callbacks.onFieldTextChanged(holder.item?.id, field, s.toString())
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        fun check(box: CheckBox, field: F24PaymentReasonField) = box.setOnCheckedChangeListener { _, checked ->
            if (!holder.binding_) callbacks.onFieldCheckedChanged(holder.item?.id, field, checked)
        }
        text(b.taxTypeInput, F24PaymentReasonField.TaxType)
        text(b.taxDateInput, F24PaymentReasonField.TaxDate)
        text(b.taxYearInput, F24PaymentReasonField.TaxYear)
        text(b.progressiveInput, F24PaymentReasonField.Progressive)
        text(b.debitAmountInput, F24PaymentReasonField.DebitAmount)
        text(b.creditAmountInput, F24PaymentReasonField.CreditAmount)
        check(b.taxCreditCheckbox, F24PaymentReasonField.TaxCredit)
        check(b.taxRateCheckbox, F24PaymentReasonField.TaxRate)
        check(b.stampDutyCheckbox, F24PaymentReasonField.StampDuty)
        check(b.subventionsCheckbox, F24PaymentReasonField.Subventions)
        // Tribute and agency are not watched for text: a tap on them is reported through
        // onReasonAction instead.
        b.tributeInput.editText?.setOnClickListener { callbacks.onReasonAction(holder.item?.id, F24PaymentReasonField.Tribute) }
        b.agencyInput.editText?.setOnClickListener { callbacks.onReasonAction(holder.item?.id, F24PaymentReasonField.Agency) }
        b.deleteButton.setOnClickListener { callbacks.onDeleteReason(holder.item?.id) }
        // The dialog lists the section labels in the same order as sections, so the chosen index
        // maps straight back to its F24Section.
        b.sectionInput.editText?.setOnClickListener { view ->
            AlertDialog.Builder(view.context)
                .setItems(sections.map { it.label }.toTypedArray()) { _, which -> callbacks.onSectionSelected(holder.item?.id, sections[which]) }
                .show()
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.item = item
        holder.binding_ = true
        with(holder.binding) {
            title.text = item.title
            sectionInput.hint = item.comboTranslation
            tributeInput.hint = item.tributeCodeTranslation
            agencyInput.hint = item.entityCodeTranslation
            taxCreditCheckbox.text = item.ravvedimentoLabel
            taxRateCheckbox.text = item.accontoLabel
            stampDutyCheckbox.text = item.variazioneLabel
            subventionsCheckbox.text = item.saldoLabel
            taxTypeInput.hint = item.realEstateRateLabel
            taxDateInput.hint = item.rateationLabel
            taxYearInput.hint = item.referenceYearLabel
            progressiveInput.hint = item.refoundDeductionLabel
            debitAmountInput.hint = item.amountDueLabel
            creditAmountInput.hint = item.amountCreditLabel
            deleteButton.text = item.removeButtonLabel
            // Each field is rewritten only when its text differs from the item's value, with null
            // counted as empty, so a rebind after the user's own keystroke leaves the text and
            // caret alone. E.g. text "2023" with value "2023" is skipped, while text "2023" with
            // value null clears the field.
            listOf(sectionInput to item.section?.label, tributeInput to item.tribute, agencyInput to item.agency,
                taxTypeInput to item.taxType, taxDateInput to item.taxDate, taxYearInput to item.taxYear,
                progressiveInput to item.progressive, debitAmountInput to item.debitAmount, creditAmountInput to item.creditAmount
            ).forEach { (input, value) -> if (input.editText?.text?.toString().orEmpty() != value.orEmpty()) input.editText?.setText(value) }
            // Checkboxes are set on every bind; with binding_ raised, these changes reach no
            // callback.
            taxCreditCheckbox.isChecked = item.taxCredit
            taxRateCheckbox.isChecked = item.taxRate
            stampDutyCheckbox.isChecked = item.stampDuty
            subventionsCheckbox.isChecked = item.subventions
        }
        holder.binding_ = false
    }
}

/** The operation id typed: kept in the screen's content. */
class ChannelSyncListenerWatcher(private val fragment: F24PaymentFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Empty text is stored as null and anything else as typed, e.g. "" gives null and "A1"
        // gives "A1"; the draft is replaced by a copy with only operationId changed.
        fragment.viewModel.paymentDraft = fragment.viewModel.paymentDraft.copy(operationId = s?.toString()?.ifEmpty { null })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
