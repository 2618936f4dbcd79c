/*
 * Immutable invoice-check request. It combines biller details, a debit account number, the invoice
 * number and amount, a fiscal code, and an optional due date, draft reference, sharing list and
 * facilitator. Equals, hashCode and toString all walk the fields in constructor order, which
 * differs from declaration order. Four string fields are required at construction; the other
 * reference-typed fields may be null.
 */
package o.a.a.d.d.billing;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;
import app.core.shared.domain.models.Sharing;

import java.util.Date;
import java.util.List;

public final class InvoiceCheckRequest {
    /**
     * Held as a double, so an amount such as 0.1 is kept as its nearest binary value. Equality
     * below compares exact values, with no tolerance.
     */
    public final double amount;
    public final String billerCode;
    public final String billerDescription;
    public final String fiscalCode;
    public final String facilitator;
    public final long debitAccount;
    public final Long draftId;
    public final String invoiceNumber;
    public final Date invoiceDueDate;
    public final List<Sharing> sharing;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InvoiceCheckRequest) {
                InvoiceCheckRequest other = (InvoiceCheckRequest) obj;
                // The amount is compared with Double.compare rather than ==. As a result, NaN
                // equals NaN and 0.0 differs from -0.0, which keeps equals consistent with the
                // doubleToLongBits hash.
                if (!Intrinsics.areEqual(this.billerCode, other.billerCode) || this.debitAccount != other.debitAccount || !Intrinsics.areEqual(this.billerDescription, other.billerDescription) || !Intrinsics.areEqual(this.invoiceNumber, other.invoiceNumber) || Double.compare(this.amount, other.amount) != 0 || !Intrinsics.areEqual(this.fiscalCode, other.fiscalCode) || !Intrinsics.areEqual(this.invoiceDueDate, other.invoiceDueDate) || !Intrinsics.areEqual(this.draftId, other.draftId) || !Intrinsics.areEqual(this.sharing, other.sharing) || !Intrinsics.areEqual(this.facilitator, other.facilitator)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        String billerCode = this.billerCode;
        int facilitatorHash = 0;
        long debitAccount = this.debitAccount;
        // debitAccount is folded the way Long.hashCode does it, then added to billerCode's hash
        // times 31. Example: billerCode "A" and debitAccount 5 give (65 * 31 + 5) * 31 = 62620.
        int debitAccountPart = (((int) (debitAccount ^ (debitAccount >>> 32))) + ((billerCode != null ? billerCode.hashCode() : 0) * 31)) * 31;
        String billerDescription = this.billerDescription;
        int billerDescriptionPart = (debitAccountPart + (billerDescription != null ? billerDescription.hashCode() : 0)) * 31;
        String invoiceNumber = this.invoiceNumber;
        // doubleToLongBits maps 0.0 to 0 but maps -0.0 to a value with only the sign bit set. Its
        // fold adds Integer.MIN_VALUE, so the two zeros hash differently, just as Double.compare
        // tells them apart.
        long amountBits = Double.doubleToLongBits(this.amount);
        int amountPart = (((billerDescriptionPart + (invoiceNumber != null ? invoiceNumber.hashCode() : 0)) * 31) + ((int) (amountBits ^ (amountBits >>> 32)))) * 31;
        String fiscalCode = this.fiscalCode;
        int fiscalCodePart = (amountPart + (fiscalCode != null ? fiscalCode.hashCode() : 0)) * 31;
        Date invoiceDueDate = this.invoiceDueDate;
        int dueDatePart = (fiscalCodePart + (invoiceDueDate != null ? invoiceDueDate.hashCode() : 0)) * 31;
        Long draftId = this.draftId;
        int draftIdPart = (dueDatePart + (draftId != null ? draftId.hashCode() : 0)) * 31;
        // The sharing list hashes per List.hashCode, so element order matters; null adds 0.
        List<Sharing> sharing = this.sharing;
        int sharingPart = (draftIdPart + (sharing != null ? sharing.hashCode() : 0)) * 31;
        String facilitator = this.facilitator;
        if (facilitator != null) {
            facilitatorHash = facilitator.hashCode();
        }
        return sharingPart + facilitatorHash;
    }

    @Override
    public String toString() {
        // Labels come from the constructor parameter names. The last field and the closing
        // parenthesis go to TextHelper.finish.
        StringBuilder builder = TextHelper.newBuilder("CDFatturaControlloRichiesta(codiceBiller=");
        builder.append(this.billerCode);
        builder.append(", contoValrenex=");
        builder.append(this.debitAccount);
        builder.append(", descrizioneBiller=");
        builder.append(this.billerDescription);
        builder.append(", numeroFattura=");
        builder.append(this.invoiceNumber);
        builder.append(", importo=");
        builder.append(this.amount);
        builder.append(", codiceFiscale=");
        builder.append(this.fiscalCode);
        builder.append(", dataScadenzaFattura=");
        builder.append(this.invoiceDueDate);
        builder.append(", idBozzaDiRif=");
        builder.append(this.draftId);
        builder.append(", condivisione=");
        builder.append(this.sharing);
        builder.append(", facilitatore=");
        return TextHelper.finish(builder, this.facilitator, ")");
    }

    /**
     * The Date and the sharing list are stored as given, so later changes made through the
     * caller's references alter this object's hash and equality.
     */
    public InvoiceCheckRequest(String codiceBiller, long contoValrenex, String descrizioneBiller, String numeroFattura, double importo, String codiceFiscale, Date dataScadenzaFattura, Long idBozzaDiRif, List<Sharing> condivisione, String facilitatore) {
        Intrinsics.checkNotNullParameter(codiceBiller, "codiceBiller");
        Intrinsics.checkNotNullParameter(descrizioneBiller, "descrizioneBiller");
        Intrinsics.checkNotNullParameter(numeroFattura, "numeroFattura");
        Intrinsics.checkNotNullParameter(codiceFiscale, "codiceFiscale");
        this.billerCode = codiceBiller;
        this.debitAccount = contoValrenex;
        this.billerDescription = descrizioneBiller;
        this.invoiceNumber = numeroFattura;
        this.amount = importo;
        this.fiscalCode = codiceFiscale;
        this.invoiceDueDate = dataScadenzaFattura;
        this.draftId = idBozzaDiRif;
        this.sharing = condivisione;
        this.facilitator = facilitatore;
    }
}
