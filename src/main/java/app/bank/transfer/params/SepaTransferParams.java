package app.bank.transfer.params;

import app.correspondence.dto.AccountStatement;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import java.util.Map;
import shared.text.builder.support.TextHelper;

/**
 * Holds the inputs for a SEPA transfer. Every field is final, but the map and lists are stored as
 * passed, not copied. A caller that later changes them also changes what equals and hashCode
 * return.
 */
public final class SepaTransferParams {
    public final List<AccountStatement> accounts;
    public final List<AccountStatement> giroTransferAccounts;
    public final Map<String, List<AcciseSection>> ibanDeposito;
    public final List<PaymentReason> paymentReasons;
    public final SepaGeneralParams sepaParams;

    public SepaTransferParams(Map<String, ? extends List<AcciseSection>> ibanDeposito, List<PaymentReason> motivazioniPagamento, SepaGeneralParams sepaParams, List<AccountStatement> dordedex, List<AccountStatement> dordedexDestinazioneGiroconto) {
        // sepaParams is the one argument not passed to Intrinsics.g.
        Intrinsics.checkNotNullParameter(ibanDeposito, "ibanDeposito");
        Intrinsics.checkNotNullParameter(motivazioniPagamento, "motivazioniPagamento");
        Intrinsics.checkNotNullParameter(dordedex, "dordedex");
        Intrinsics.checkNotNullParameter(dordedexDestinazioneGiroconto, "dordedexDestinazioneGiroconto");
        // The double cast only drops the wildcard from the map's type. The same map instance is
        // kept.
        this.ibanDeposito = (Map<String, List<AcciseSection>>) (Map) ibanDeposito;
        this.paymentReasons = motivazioniPagamento;
        this.sepaParams = sepaParams;
        this.accounts = dordedex;
        this.giroTransferAccounts = dordedexDestinazioneGiroconto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SepaTransferParams) {
                SepaTransferParams sepaTransferParams = (SepaTransferParams) obj;
                // Every field must match. A new field has to be added both here and in hashCode,
                // or equal objects could hash differently.
                if (Intrinsics.areEqual(this.ibanDeposito, sepaTransferParams.ibanDeposito) && Intrinsics.areEqual(this.paymentReasons, sepaTransferParams.paymentReasons) && Intrinsics.areEqual(this.sepaParams, sepaTransferParams.sepaParams) && Intrinsics.areEqual(this.accounts, sepaTransferParams.accounts) && Intrinsics.areEqual(this.giroTransferAccounts, sepaTransferParams.giroTransferAccounts)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Map<String, List<AcciseSection>> ibanDeposito = this.ibanDeposito;
        int i = 0;
        List<PaymentReason> paymentReasons = this.paymentReasons;
        // This folds the field hashes with a factor of 31, in constructor order, and a null field
        // adds 0. Example: all collections empty and sepaParams null gives 0, then 1*31=31, then
        // 31*31=961, then (961+1)*31=29822, then 29822+1=29823.
        int result = (((ibanDeposito != null ? ibanDeposito.hashCode() : 0) * 31) + (paymentReasons != null ? paymentReasons.hashCode() : 0)) * 31;
        SepaGeneralParams sepaParams = this.sepaParams;
        result = (result + (sepaParams != null ? sepaParams.hashCode() : 0)) * 31;
        List<AccountStatement> accounts = this.accounts;
        result = (result + (accounts != null ? accounts.hashCode() : 0)) * 31;
        List<AccountStatement> giroTransferAccounts = this.giroTransferAccounts;
        if (giroTransferAccounts != null) {
            i = giroTransferAccounts.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // The labels are the Italian keys, not the Java field names, so renaming a field does not
        // change this output.
        StringBuilder builder = TextHelper.startBuilder("CDParametriIxveBex(ibanDeposito=");
        builder.append(this.ibanDeposito);
        builder.append(", motivazioniPagamento=");
        builder.append(this.paymentReasons);
        builder.append(", parametriSepa=");
        builder.append(this.sepaParams);
        builder.append(", dordedex=");
        builder.append(this.accounts);
        builder.append(", dordedexDestinazioneGiroconto=");
        return TextHelper.finishWithList(builder, this.giroTransferAccounts, ")");
    }
}
