package app.ui.cardrecharge

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import app.account.carousel.AccountCardViewHolder
import app.data.repositories.DateUtils
import ca.cards.support.AppUiHelpers
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import java.util.Date

/** The first commit's names of the top-up's screens: the form and the result are the card screens' bases. */
typealias AccountCardRechargeBaseFragment = AccountCardRechargeFragment
typealias AccountCardResultFragment = it.torralin.hb3.evmera.ui.card.operations.recharge.BaseAccountCardRechargeEsitoFragment

/** A contact picked from the address book ("contact-request"): its name and IBANs. */
class AgendaItem(val name: String?, val accounts: List<AgendaAccount>) : Parcelable {
    class AgendaAccount(val iban: String)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeStringList(accounts.map { it.iban })
    }

    companion object CREATOR : Parcelable.Creator<AgendaItem> {
        override fun createFromParcel(source: Parcel) =
            AgendaItem(source.readString(), source.createStringArrayList().orEmpty().map { AgendaAccount(it) })

        override fun newArray(size: Int) = arrayOfNulls<AgendaItem>(size)
    }
}

/** The archive of the form: the transfers' quick actions (One-Click, drafts, last payments) open in their screen. */
class ArchiveBonificiDialogFragment : DialogFragment() {
    override fun onStart() {
        super.onStart()
        dismiss()
        requireParentFragment().findNavController().navigate(R.id.azioni_rapide)
    }
}

/** The carousel shows [data] (the cards of the accounts). */
fun AccountCardViewHolder.updateData(data: List<Account>) = setCards(data)

/** The carousel keeps [dealId] selected when its cards are shown again. */
fun AccountCardViewHolder.scrollToCard(dealId: Long?, smooth: Boolean) {
    selectedId = dealId
    if (cards.isNotEmpty()) setCards(cards)
}

/** The account as the form's card: its own colour or, without one, the palette's by its position. */
fun Account.toCardUi(colors: List<Int>, context: Context): Account =
    if (color != null || colors.isEmpty()) this
    else copy(color = String.format("#%06X", 0xFFFFFF and colors[((id ?: 0L) % colors.size).toInt()]))

/** The top-up's date shown in [view] (dd/MM/yyyy). */
fun AppUiHelpers.setupDatePickerButton(view: TextView, date: Date?) {
    view.text = date?.let { DateUtils.formatDate(it) } ?: view.text
}

/** The amount field's text formatted as an amount (1.234,56) once typed. */
fun AppUiHelpers.formatCurrencyAtEndEditText(layout: TextInputLayout, currency: String) {
    val edit = layout.editText ?: return
    val value = toFormattedDoubleWithReplaceOrNull(edit.text.toString()) ?: return
    val text = app.ui.fragment.util.AmountFormatter.format(value, withCurrencySymbol = false) + currency
    if (text != edit.text.toString()) edit.setText(text)
}
