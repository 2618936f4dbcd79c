/*
 * Holds one bill-payment record as a mutable value object whose properties are all nullable except
 * debitAccount, so an instance can be built from partial data. equals and hashCode both cover the
 * same 45 properties, keeping the two consistent, and toString prints all of them. The nested
 * CDStato enum pairs each constant with the exact upper-case text kept in its value.
 */
package it.torralin.hb3.domain.models.cbill

import app.domain.models.DataModel
import app.core.shared.domain.models.Sharing
import o.a.a.d.d.billing.KeyValue
import app.core.shared.domain.models.bozza.BozzaInfo
import app.core.shared.domain.models.f24.F24Sent
import java.time.OffsetDateTime

/**
 * debitAccount is the only constructor parameter without a default, so every construction must
 * pass it, while the other 44 properties start as null. Because every property is a var used by
 * hashCode, changing any of them changes the hash; an instance kept in a HashSet or used as a
 * HashMap key must not be modified while it is stored there, or lookups will miss it.
 */
class CDFattura(
    var invoiceId: Long? = null,
    var billerCode: String? = null,
    var debitAccountIban: String? = null,
    var debitAccount: Long,
    var invoiceNumber: String? = null,
    var taxCode: String? = null,
    var dueDate: OffsetDateTime? = null,
    var status: CDStato? = null,
    var amount: Double? = null,
    var totalAmount: Double? = null,
    var channel: String? = null,
    var transactionId: Long? = null,
    var currency: String? = null,
    var billReference: String? = null,
    var billerFee: Double? = null,
    var bankFee: Double? = null,
    var beneficiaryIban: String? = null,
    var info: String? = null,
    var billerDescription: String? = null,
    var link: String? = null,
    var paymentDate: OffsetDateTime? = null,
    var paymentId: String? = null,
    var additionalInfo: String? = null,
    var draft: BozzaInfo? = null,
    var sent: F24Sent? = null,
    var linkedDraftId: Long? = null,
    var reference: String? = null,
    var sharing: List<Sharing>? = null,
    var insertionYear: Int? = null,
    var customerName: String? = null,
    var customerAddress: String? = null,
    var postalCode: Int? = null,
    var city: String? = null,
    var billerHeader: String? = null,
    var billIdentifier: String? = null,
    var billNumber: String? = null,
    var extraIndications: String? = null,
    var extraInformation: String? = null,
    var valueDate: OffsetDateTime? = null,
    var moreInfoList: List<KeyValue>? = null,
    var insertionDate: OffsetDateTime? = null,
    var facilitator: String? = null,
    var vehiclePlate: String? = null,
    var vehicleTypeCode: String? = null,
    var vehicleTypeDescription: String? = null
) : DataModel {

    // Constant names start with a lower-case letter and have no underscores, while value holds the
    // upper-case, underscore-separated text. Code that maps these states to or from strings has to
    // use value, because name returns the constant name instead: for example, dAPAGARE.name is
    // "dAPAGARE" but its value is "DA_PAGARE".
    enum class CDStato(val value: String) {
        dAPAGARE("DA_PAGARE"),
        pAGATA("PAGATA"),
        nONPAGABILE("NON_PAGABILE"),
        iNPAGAMENTO("IN_PAGAMENTO")
    }

    // Two instances are equal only when all 45 properties match. The order of the checks differs
    // from the constructor order but covers the same set, and && stops at the first property that
    // differs.
    override fun equals(other: Any?): Boolean {
        // Same reference: returns true without comparing any property.
        if (this === other) return true
        // Also rejects null, because null is not an instance of CDFattura.
        if (other !is CDFattura) return false

        // Nullable properties compare with ==, so two nulls count as equal. The lists sharing and
        // moreInfoList match element by element, in order, and draft, sent and the KeyValue
        // elements rely on their own equals.
        return invoiceId == other.invoiceId &&
                channel == other.channel &&
                debitAccountIban == other.debitAccountIban &&
                debitAccount == other.debitAccount &&
                billReference == other.billReference &&
                reference == other.reference &&
                taxCode == other.taxCode &&
                beneficiaryIban == other.beneficiaryIban &&
                status == other.status &&
                dueDate == other.dueDate &&
                valueDate == other.valueDate &&
                paymentDate == other.paymentDate &&
                insertionDate == other.insertionDate &&
                amount == other.amount &&
                billerFee == other.billerFee &&
                bankFee == other.bankFee &&
                totalAmount == other.totalAmount &&
                billerDescription == other.billerDescription &&
                billerCode == other.billerCode &&
                facilitator == other.facilitator &&
                customerName == other.customerName &&
                customerAddress == other.customerAddress &&
                postalCode == other.postalCode &&
                city == other.city &&
                info == other.info &&
                link == other.link &&
                invoiceNumber == other.invoiceNumber &&
                transactionId == other.transactionId &&
                sent == other.sent &&
                linkedDraftId == other.linkedDraftId &&
                draft == other.draft &&
                currency == other.currency &&
                paymentId == other.paymentId &&
                additionalInfo == other.additionalInfo &&
                billerHeader == other.billerHeader &&
                billIdentifier == other.billIdentifier &&
                billNumber == other.billNumber &&
                extraIndications == other.extraIndications &&
                extraInformation == other.extraInformation &&
                insertionYear == other.insertionYear &&
                vehiclePlate == other.vehiclePlate &&
                vehicleTypeCode == other.vehicleTypeCode &&
                vehicleTypeDescription == other.vehicleTypeDescription &&
                sharing == other.sharing &&
                moreInfoList == other.moreInfoList
    }


    // Uses the usual 31-multiplier fold over the properties in constructor order, so swapping two
    // property values gives a different hash. Int arithmetic wraps silently when it overflows.
    override fun hashCode(): Int {
        // A null property adds 0. Worked example: invoiceId 5 gives 5, because Long.hashCode of a
        // small positive value is the value itself. A null billerCode then gives 31*5+0 = 155, and
        // the fold continues from 155.
        var result = invoiceId?.hashCode() ?: 0
        result = 31 * result + (billerCode?.hashCode() ?: 0)
        result = 31 * result + (debitAccountIban?.hashCode() ?: 0)
        // debitAccount cannot be null, so its hash is used directly, without the ?: 0 fallback.
        result = 31 * result + debitAccount.hashCode()
        result = 31 * result + (invoiceNumber?.hashCode() ?: 0)
        result = 31 * result + (taxCode?.hashCode() ?: 0)
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (amount?.hashCode() ?: 0)
        result = 31 * result + (totalAmount?.hashCode() ?: 0)
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (transactionId?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (billReference?.hashCode() ?: 0)
        result = 31 * result + (billerFee?.hashCode() ?: 0)
        result = 31 * result + (bankFee?.hashCode() ?: 0)
        result = 31 * result + (beneficiaryIban?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        result = 31 * result + (billerDescription?.hashCode() ?: 0)
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (paymentDate?.hashCode() ?: 0)
        result = 31 * result + (paymentId?.hashCode() ?: 0)
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        result = 31 * result + (draft?.hashCode() ?: 0)
        result = 31 * result + (sent?.hashCode() ?: 0)
        result = 31 * result + (linkedDraftId?.hashCode() ?: 0)
        result = 31 * result + (reference?.hashCode() ?: 0)
        result = 31 * result + (sharing?.hashCode() ?: 0)
        result = 31 * result + (insertionYear?.hashCode() ?: 0)
        result = 31 * result + (customerName?.hashCode() ?: 0)
        result = 31 * result + (customerAddress?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (billerHeader?.hashCode() ?: 0)
        result = 31 * result + (billIdentifier?.hashCode() ?: 0)
        result = 31 * result + (billNumber?.hashCode() ?: 0)
        result = 31 * result + (extraIndications?.hashCode() ?: 0)
        result = 31 * result + (extraInformation?.hashCode() ?: 0)
        result = 31 * result + (valueDate?.hashCode() ?: 0)
        result = 31 * result + (moreInfoList?.hashCode() ?: 0)
        result = 31 * result + (insertionDate?.hashCode() ?: 0)
        result = 31 * result + (facilitator?.hashCode() ?: 0)
        result = 31 * result + (vehiclePlate?.hashCode() ?: 0)
        result = 31 * result + (vehicleTypeCode?.hashCode() ?: 0)
        result = 31 * result + (vehicleTypeDescription?.hashCode() ?: 0)
        return result
    }


    // The labels are Italian and do not match the property names; for example, invoiceId prints as
    // id and sharing prints as condivisione. A search of output text by property name will
    // therefore not find the field. Nested values such as draft, sent and the lists appear through
    // their own toString.
    override fun toString(): String {
        // Every property is printed in full, including the IBANs, the tax code and the customer's
        // name and address. A null property appears as the text null.
        return "CDFattura(id=$invoiceId, codiceBiller=$billerCode, contoValrenexIban=$debitAccountIban, contoValrenex=$debitAccount, numeroFattura=$invoiceNumber, codiceFiscale=$taxCode, dataScadenza=$dueDate, stato=$status, importo=$amount, importoTotale=$totalAmount, canale=$channel, idTransazione=$transactionId, divisa=$currency, riferimentoBolleta=$billReference, commissioniBiller=$billerFee, commissioniBanca=$bankFee, ibanBeneficiario=$beneficiaryIban, info=$info, descrizioneBiller=$billerDescription, link=$link, dataPagamento=$paymentDate, idPagamento=$paymentId, infoAggiuntive=$additionalInfo, bozza=$draft, inviato=$sent, idBozzaCollegata=$linkedDraftId, riferimento=$reference, condivisione=$sharing, annoInserimento=$insertionYear, nominativoCliente=$customerName, indirizzoCliente=$customerAddress, cap=$postalCode, citta=$city, intestazioneBiller=$billerHeader, identificativoBolletta=$billIdentifier, numeroBolletta=$billNumber, indicazioniAggiuntive=$extraIndications, informazioniAggiuntive=$extraInformation, dataValuta=$valueDate, listaMoreInfo=$moreInfoList, dataInserimento=$insertionDate, facilitatore=$facilitator, targaVeicolo=$vehiclePlate, tipoVeicoloCodice=$vehicleTypeCode, tipoVeicoloDescrizione=$vehicleTypeDescription)"
    }
}
