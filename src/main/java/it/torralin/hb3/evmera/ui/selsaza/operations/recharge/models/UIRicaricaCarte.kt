package it.torralin.hb3.evmera.ui.selsaza.operations.recharge.models

import app.core.shared.domain.models.Sharing
import app.core.shared.domain.models.bozza.BozzaInfo
import app.core.shared.domain.models.f24.F24Sent
import android.os.Parcel
import android.os.Parcelable
import app.domain.models.DataModel
import it.torralin.hb3.evmera.ui.common.UIDispositiveState
import java.util.Date

/**
 * A prepaid card's top-up as its screens hold it: id (-1 for a new one), amount, the One-Click flag, the account
 * that pays, the dispositive state, then the bank's fields of the top-up (CDRicaricaCarte's, in their order), the
 * card topped up; last, what the form and the summary set: the beneficiary type (PERSONALE: one of the user's cards,
 * TERZI: another card), the paying account's IBAN, the fees and the total.
 * As an argument of the form (a top-up opened again) it carries what the form and the bank's check need.
 */
data class UIRicaricaCarte(
    val id: Long = -1L,
    val amount: Double = 0.0,
    val addOneClick: Boolean = false,
    val accountId: Long? = null,
    val dispositive: UIDispositiveState = UIDispositiveState(),
    val debitAccount: Long? = null,
    val debitAccountIban: String? = null,
    val orderer: String? = null,
    val pan: String? = null,
    val cardType: String? = null,
    val currency: String? = null,
    val sharing: List<Sharing?>? = null,
    val orderStatus: String? = null,
    val compilationDate: Date? = null,
    val responseDate: Date? = null,
    val rrn: String? = null,
    val rrnYear: Int? = null,
    val operationFee: Double? = null,
    val serviceFee: Double? = null,
    val totalDebit: Double? = null,
    val remainingAmount: Double? = null,
    val remainingCurrency: String? = null,
    val cardStatus: String? = null,
    val rrnCheck: String? = null,
    val requestId: String? = null,
    val authorizationDate: Date? = null,
    val status: String? = null,
    val outcome: String? = null,
    val holderName: String? = null,
    val draft: BozzaInfo? = null,
    val sent: F24Sent? = null,
    val linkedDraftId: Long? = null,
    val linkedOneClickId: Long? = null,
    val addToAddressBook: Boolean? = null,
    val cardNumber: String? = null,
    val beneficiaryType: String? = null,
    val iban: String? = null,
    val commission: Double? = null,
    val extraCommission: Double? = null,
    val totalAmount: Double? = null,
) : DataModel, Parcelable {
    /** What the PIN pad authorises: the bank's id of the checked top-up. */
    val payload: Long get() = id

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeDouble(amount)
        dest.writeValue(accountId)
        dest.writeString(cardNumber ?: pan)
        dest.writeString(beneficiaryType)
        dest.writeString(iban)
        dest.writeString(holderName)
        dest.writeString(currency)
    }

    companion object CREATOR : Parcelable.Creator<UIRicaricaCarte> {
        override fun createFromParcel(source: Parcel): UIRicaricaCarte {
            val id = source.readLong()
            val amount = source.readDouble()
            val accountId = source.readValue(Long::class.java.classLoader) as Long?
            val card = source.readString()
            return UIRicaricaCarte(
                id = id, amount = amount, accountId = accountId, pan = card, cardNumber = card,
                beneficiaryType = source.readString(), iban = source.readString(), holderName = source.readString(),
                currency = source.readString(),
            )
        }

        override fun newArray(size: Int): Array<UIRicaricaCarte?> = arrayOfNulls(size)
    }
}
