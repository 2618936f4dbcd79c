/*
 * Immutable snapshot of one payment record with 26 nullable fields: identifiers and progressives,
 * user, institute and report codes, six OffsetDateTime dates, state, two outflow amounts, type,
 * currency, a nested PaymentDetail, origin, transaction and tax codes, and send data. The
 * constructor is the single place that assigns them. Equality, hash and the text form all visit
 * the fields in constructor parameter order, which is not the order of declaration. Comparing,
 * hashing and printing the detail recurse into PaymentDetail.
 */
package payments.models;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

import java.time.OffsetDateTime;

public final class PaymentsData {
    /**
     * Declared first, but it is the last constructor argument and the last field in equals, hash
     * and text.
     */
    public final String beneficiary;
    public final String channel;
    public final Integer instituteCode;
    /**
     * This progressive is held as a String, while sendProgressive is a Long and
     * sendDelegateProgressive an Integer, so values from different progressives are not
     * interchangeable.
     */
    public final String insertionProgressive;
    public final Integer insertionYear;
    /**
     * The nested detail is part of this object's equality, hash and text.
     */
    public final PaymentDetail detail;
    public final String currency;
    /**
     * OffsetDateTime.equals compares both the local date-time and the offset, so two dates naming
     * the same instant with different offsets make instances unequal.
     */
    public final OffsetDateTime accountingDate;
    public final OffsetDateTime bookingDate;
    public final OffsetDateTime dueDate;
    public final String movementOrigin;
    /**
     * Amounts are compared with Double.equals, so 0.0 and -0.0 differ and NaN equals NaN.
     */
    public final Double outflows;
    public final Double outflowsEuro;
    /**
     * progressiveId is the first value folded into the hash, so it is multiplied by 31 twenty-five
     * times before the end.
     */
    public final Integer progressiveId;
    public final String paymentId;
    public final OffsetDateTime searchDate;
    public final String state;
    public final OffsetDateTime sendDate;
    public final Long sendProgressive;
    public final Integer sendDelegateProgressive;
    public final Long reportCode;
    public final String transactionCode;
    public final String taxCode;
    public final String type;
    public final OffsetDateTime valueDate;
    public final String userCode;

    /**
     * All 26 fields are null, so any two such instances are equal and hash to 0.
     */
    public PaymentsData() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are stored as given, and the PaymentDetail is shared with the caller. Several of
     * the 26 positional parameters share a type (six OffsetDateTime, many String), so swapping two
     * in a call still compiles; check the order against the parameter names.
     */
    public PaymentsData(Integer progressiveId, String channel, String paymentId, String insertionProgressive, String userCode, Integer instituteCode, Long reportCode, OffsetDateTime accountingDate, OffsetDateTime bookingDate, OffsetDateTime dueDate, OffsetDateTime valueDate, OffsetDateTime searchDate, String state, Double outflows, Double outflowsEuro, Integer insertionYear, String type, String currency, PaymentDetail detail, String movementOrigin, String transactionCode, String taxCode, OffsetDateTime sendDate, Integer sendDelegateProgressive, Long sendProgressive, String beneficiary) {
        this.progressiveId = progressiveId;
        this.channel = channel;
        this.paymentId = paymentId;
        this.insertionProgressive = insertionProgressive;
        this.userCode = userCode;
        this.instituteCode = instituteCode;
        this.reportCode = reportCode;
        this.accountingDate = accountingDate;
        this.bookingDate = bookingDate;
        this.dueDate = dueDate;
        this.valueDate = valueDate;
        this.searchDate = searchDate;
        this.state = state;
        this.outflows = outflows;
        this.outflowsEuro = outflowsEuro;
        this.insertionYear = insertionYear;
        this.type = type;
        this.currency = currency;
        this.detail = detail;
        this.movementOrigin = movementOrigin;
        this.transactionCode = transactionCode;
        this.taxCode = taxCode;
        this.sendDate = sendDate;
        this.sendDelegateProgressive = sendDelegateProgressive;
        this.sendProgressive = sendProgressive;
        this.beneficiary = beneficiary;
    }

    /**
     * Returns true at once for the same reference; otherwise the object must be a PaymentsData and
     * all 26 fields must match null-safely, checked in constructor order and stopping at the first
     * mismatch.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaymentsData) {
                PaymentsData other = (PaymentsData) obj;
                if (Intrinsics.areEqual(this.progressiveId, other.progressiveId) && Intrinsics.areEqual(this.channel, other.channel) && Intrinsics.areEqual(this.paymentId, other.paymentId) && Intrinsics.areEqual(this.insertionProgressive, other.insertionProgressive) && Intrinsics.areEqual(this.userCode, other.userCode) && Intrinsics.areEqual(this.instituteCode, other.instituteCode) && Intrinsics.areEqual(this.reportCode, other.reportCode) && Intrinsics.areEqual(this.accountingDate, other.accountingDate) && Intrinsics.areEqual(this.bookingDate, other.bookingDate) && Intrinsics.areEqual(this.dueDate, other.dueDate) && Intrinsics.areEqual(this.valueDate, other.valueDate) && Intrinsics.areEqual(this.searchDate, other.searchDate) && Intrinsics.areEqual(this.state, other.state) && Intrinsics.areEqual(this.outflows, other.outflows) && Intrinsics.areEqual(this.outflowsEuro, other.outflowsEuro) && Intrinsics.areEqual(this.insertionYear, other.insertionYear) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.currency, other.currency) && Intrinsics.areEqual(this.detail, other.detail) && Intrinsics.areEqual(this.movementOrigin, other.movementOrigin) && Intrinsics.areEqual(this.transactionCode, other.transactionCode) && Intrinsics.areEqual(this.taxCode, other.taxCode) && Intrinsics.areEqual(this.sendDate, other.sendDate) && Intrinsics.areEqual(this.sendDelegateProgressive, other.sendDelegateProgressive) && Intrinsics.areEqual(this.sendProgressive, other.sendProgressive) && Intrinsics.areEqual(this.beneficiary, other.beneficiary)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Integer progressiveId = this.progressiveId;
        int i = 0;
        // Each of the 26 steps adds a field's hash to the running value and multiplies by 31,
        // wrapping silently on int overflow, so large and negative results are both normal.
        int result = (progressiveId != null ? progressiveId.hashCode() : 0) * 31;
        String channel = this.channel;
        int result2 = (result + (channel != null ? channel.hashCode() : 0)) * 31;
        String paymentId = this.paymentId;
        int result3 = (result2 + (paymentId != null ? paymentId.hashCode() : 0)) * 31;
        String insertionProgressive = this.insertionProgressive;
        int result4 = (result3 + (insertionProgressive != null ? insertionProgressive.hashCode() : 0)) * 31;
        String userCode = this.userCode;
        int result5 = (result4 + (userCode != null ? userCode.hashCode() : 0)) * 31;
        Integer instituteCode = this.instituteCode;
        int result6 = (result5 + (instituteCode != null ? instituteCode.hashCode() : 0)) * 31;
        Long reportCode = this.reportCode;
        int result7 = (result6 + (reportCode != null ? reportCode.hashCode() : 0)) * 31;
        OffsetDateTime accountingDate = this.accountingDate;
        int result8 = (result7 + (accountingDate != null ? accountingDate.hashCode() : 0)) * 31;
        OffsetDateTime bookingDate = this.bookingDate;
        int result9 = (result8 + (bookingDate != null ? bookingDate.hashCode() : 0)) * 31;
        OffsetDateTime dueDate = this.dueDate;
        int result10 = (result9 + (dueDate != null ? dueDate.hashCode() : 0)) * 31;
        OffsetDateTime valueDate = this.valueDate;
        int result11 = (result10 + (valueDate != null ? valueDate.hashCode() : 0)) * 31;
        OffsetDateTime searchDate = this.searchDate;
        int result12 = (result11 + (searchDate != null ? searchDate.hashCode() : 0)) * 31;
        String state = this.state;
        int result13 = (result12 + (state != null ? state.hashCode() : 0)) * 31;
        Double outflows = this.outflows;
        // Double.hashCode xors the high and low halves of the bit pattern, so an amount of 0.0
        // hashes to 0 like null, while -0.0 does not.
        int result14 = (result13 + (outflows != null ? outflows.hashCode() : 0)) * 31;
        Double outflowsEuro = this.outflowsEuro;
        int result15 = (result14 + (outflowsEuro != null ? outflowsEuro.hashCode() : 0)) * 31;
        Integer insertionYear = this.insertionYear;
        int result16 = (result15 + (insertionYear != null ? insertionYear.hashCode() : 0)) * 31;
        String type = this.type;
        int result17 = (result16 + (type != null ? type.hashCode() : 0)) * 31;
        String currency = this.currency;
        int result18 = (result17 + (currency != null ? currency.hashCode() : 0)) * 31;
        PaymentDetail detail = this.detail;
        // The detail contributes PaymentDetail.hashCode, so any change in the nested object
        // changes this hash too.
        int result19 = (result18 + (detail != null ? detail.hashCode() : 0)) * 31;
        String movementOrigin = this.movementOrigin;
        int result20 = (result19 + (movementOrigin != null ? movementOrigin.hashCode() : 0)) * 31;
        String transactionCode = this.transactionCode;
        int result21 = (result20 + (transactionCode != null ? transactionCode.hashCode() : 0)) * 31;
        String taxCode = this.taxCode;
        int result22 = (result21 + (taxCode != null ? taxCode.hashCode() : 0)) * 31;
        OffsetDateTime sendDate = this.sendDate;
        // OffsetDateTime.hashCode combines the date-time and offset, which keeps it consistent
        // with the equals above.
        int result23 = (result22 + (sendDate != null ? sendDate.hashCode() : 0)) * 31;
        Integer sendDelegateProgressive = this.sendDelegateProgressive;
        int result24 = (result23 + (sendDelegateProgressive != null ? sendDelegateProgressive.hashCode() : 0)) * 31;
        Long sendProgressive = this.sendProgressive;
        // sendProgressive is a Long, so Long.hashCode folds its high and low 32 bits by xor before
        // the value enters the sum.
        int result25 = (result24 + (sendProgressive != null ? sendProgressive.hashCode() : 0)) * 31;
        String beneficiary = this.beneficiary;
        // The last field is added without a multiply; e.g. with only sendProgressive = 1 the fold
        // gives (0 + 1) * 31 = 31 at this point and 31 is returned, while with only beneficiary
        // "A" the result is 65.
        if (beneficiary != null) {
            i = beneficiary.hashCode();
        }
        return result25 + i;
    }

    @Override
    public String toString() {
        // Most labels differ from the field names; reportCode, state and type are printed under
        // their own names.
        StringBuilder builder = TextHelper.newBuilder("PaymentsData(idProgressivo=");
        builder.append(this.progressiveId);
        builder.append(", canale=");
        builder.append(this.channel);
        builder.append(", identificativoPagamento=");
        builder.append(this.paymentId);
        builder.append(", progressivoInserimento=");
        builder.append(this.insertionProgressive);
        builder.append(", codiceUtente=");
        builder.append(this.userCode);
        builder.append(", codiceIstituto=");
        builder.append(this.instituteCode);
        builder.append(", reportCode=");
        builder.append(this.reportCode);
        // Dates appear in OffsetDateTime's ISO-8601 text, including the offset.
        builder.append(", dataContabile=");
        builder.append(this.accountingDate);
        builder.append(", dataPrenotazione=");
        builder.append(this.bookingDate);
        builder.append(", dataScadenza=");
        builder.append(this.dueDate);
        builder.append(", dataValuta=");
        builder.append(this.valueDate);
        builder.append(", dataRicerca=");
        builder.append(this.searchDate);
        builder.append(", state=");
        builder.append(this.state);
        builder.append(", uscite=");
        builder.append(this.outflows);
        builder.append(", usciteEuro=");
        builder.append(this.outflowsEuro);
        builder.append(", annoInserimento=");
        builder.append(this.insertionYear);
        builder.append(", type=");
        builder.append(this.type);
        builder.append(", divisa=");
        builder.append(this.currency);
        // Expands the nested PaymentDetail through its toString, so the output embeds a
        // PaymentDetail(...) block.
        builder.append(", dettaglio=");
        builder.append(this.detail);
        builder.append(", provenienzaMovimento=");
        builder.append(this.movementOrigin);
        builder.append(", codiceTransazione=");
        builder.append(this.transactionCode);
        builder.append(", codiceFiscale=");
        builder.append(this.taxCode);
        builder.append(", dataInvio=");
        builder.append(this.sendDate);
        builder.append(", progressivoDelegaInvio=");
        builder.append(this.sendDelegateProgressive);
        builder.append(", progressivoInvio=");
        builder.append(this.sendProgressive);
        builder.append(", beneficiario=");
        return TextHelper.finish(builder, this.beneficiary, ")");
    }
}
