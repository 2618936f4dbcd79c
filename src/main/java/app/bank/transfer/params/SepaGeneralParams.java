package app.bank.transfer.params;

import kotlin.jvm.internal.Intrinsics;
import java.util.Date;
import java.util.List;
import shared.text.builder.support.TextHelper;

/**
 * Holds the general SEPA settings, which SepaTransferParams may carry as sepaParams. No argument
 * is checked, so every field may be null. The lists and the mutable Date objects are stored by
 * reference, and changing them later changes equality and the hash.
 */
public final class SepaGeneralParams {
    public final List<String> cancelFunction;
    public final String defaultSepaOrdering;
    public final Boolean defaultSepaAvailableBalance;
    public final Boolean defaultSepaBicInsertable;
    public final Date defaultSepaEndDate;
    public final List<String> defaultSepaExcludeReason;
    public final Boolean defaultSepaDetailOrder;
    public final Boolean defaultSepaInsertableReference;
    public final Boolean defaultSepaInvolvedAccounts;
    public final Boolean defaultSepaOnBehalfOf;
    public final Boolean defaultSepaPrintList;
    public final Boolean defaultSepaRevokeFunction;
    public final Date defaultSepaStartDate;
    public final Integer defaultSepaTransferCount;
    public final Date defaultBirEndDate;
    public final Date defaultBirStartDate;
    /**
     * function and cancelFunction are lists here, while the other parameter classes use a single
     * String for function. List equality depends on element order, so ["A","B"] and ["B","A"] are
     * unequal.
     */
    public final List<String> function;
    /**
     * suspensionServiceDate is a String, unlike the Date fields. It is compared as text, not as an
     * instant.
     */
    public final String suspensionServiceDate;
    public final Boolean sepaEnableForeignTransfer;
    public final List<String> sepaIbanNoCopyReason;
    public final Boolean sepaIbanSplit;
    public final Boolean sepaModifyDirectory;
    public final Boolean sepaNoKnownBeneficiary;
    /**
     * sepaAuthorizedTransferCount and sepaDraftCount are adjacent Integer parameters, so swapping
     * them also compiles.
     */
    public final Integer sepaAuthorizedTransferCount;
    public final Integer sepaDraftCount;
    public final Boolean sepaUrgent;
    public final Boolean sciEnablement;

    /**
     * Every one of the 27 fields is null. All such instances are equal, and each hashes to 0.
     */
    public SepaGeneralParams() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are positional in a third order, different from the field declarations. equals,
     * hashCode and toString follow this order. defaultSepaEndDate comes before
     * defaultSepaStartDate, but defaultBirStartDate comes before defaultBirEndDate. All four are
     * Date, so a swapped pair compiles and silently exchanges the range. The long runs of Boolean
     * parameters, such as defaultSepaOnBehalfOf through defaultSepaPrintList, are just as easy to
     * shift.
     */
    public SepaGeneralParams(String suspensionServiceDate, List<String> sepaIbanNoCopyReason, Boolean sepaIbanSplit, Boolean sepaModifyDirectory, Boolean sepaNoKnownBeneficiary, Integer sepaAuthorizedTransferCount, Integer sepaDraftCount, Boolean sepaUrgent, Boolean sepaEnableForeignTransfer, Boolean defaultSepaBicInsertable, Date defaultSepaEndDate, Date defaultSepaStartDate, Boolean defaultSepaDetailOrder, List<String> defaultSepaExcludeReason, Boolean defaultSepaRevokeFunction, Integer defaultSepaTransferCount, String defaultSepaOrdering, Boolean defaultSepaOnBehalfOf, Boolean defaultSepaInvolvedAccounts, Boolean defaultSepaInsertableReference, Boolean defaultSepaAvailableBalance, Boolean defaultSepaPrintList, List<String> function, List<String> cancelFunction, Boolean sciEnablement, Date defaultBirStartDate, Date defaultBirEndDate) {
        this.suspensionServiceDate = suspensionServiceDate;
        this.sepaIbanNoCopyReason = sepaIbanNoCopyReason;
        this.sepaIbanSplit = sepaIbanSplit;
        this.sepaModifyDirectory = sepaModifyDirectory;
        this.sepaNoKnownBeneficiary = sepaNoKnownBeneficiary;
        this.sepaAuthorizedTransferCount = sepaAuthorizedTransferCount;
        this.sepaDraftCount = sepaDraftCount;
        this.sepaUrgent = sepaUrgent;
        this.sepaEnableForeignTransfer = sepaEnableForeignTransfer;
        this.defaultSepaBicInsertable = defaultSepaBicInsertable;
        this.defaultSepaEndDate = defaultSepaEndDate;
        this.defaultSepaStartDate = defaultSepaStartDate;
        this.defaultSepaDetailOrder = defaultSepaDetailOrder;
        this.defaultSepaExcludeReason = defaultSepaExcludeReason;
        this.defaultSepaRevokeFunction = defaultSepaRevokeFunction;
        this.defaultSepaTransferCount = defaultSepaTransferCount;
        this.defaultSepaOrdering = defaultSepaOrdering;
        this.defaultSepaOnBehalfOf = defaultSepaOnBehalfOf;
        this.defaultSepaInvolvedAccounts = defaultSepaInvolvedAccounts;
        this.defaultSepaInsertableReference = defaultSepaInsertableReference;
        this.defaultSepaAvailableBalance = defaultSepaAvailableBalance;
        this.defaultSepaPrintList = defaultSepaPrintList;
        this.function = function;
        this.cancelFunction = cancelFunction;
        this.sciEnablement = sciEnablement;
        this.defaultBirStartDate = defaultBirStartDate;
        this.defaultBirEndDate = defaultBirEndDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SepaGeneralParams) {
                SepaGeneralParams sepaGeneralParams = (SepaGeneralParams) obj;
                // Every field must match. A new field needs a step here and in hashCode, placed in
                // the same position, or equal objects could hash differently.
                if (Intrinsics.areEqual(this.suspensionServiceDate, sepaGeneralParams.suspensionServiceDate) && Intrinsics.areEqual(this.sepaIbanNoCopyReason, sepaGeneralParams.sepaIbanNoCopyReason) && Intrinsics.areEqual(this.sepaIbanSplit, sepaGeneralParams.sepaIbanSplit) && Intrinsics.areEqual(this.sepaModifyDirectory, sepaGeneralParams.sepaModifyDirectory) && Intrinsics.areEqual(this.sepaNoKnownBeneficiary, sepaGeneralParams.sepaNoKnownBeneficiary) && Intrinsics.areEqual(this.sepaAuthorizedTransferCount, sepaGeneralParams.sepaAuthorizedTransferCount) && Intrinsics.areEqual(this.sepaDraftCount, sepaGeneralParams.sepaDraftCount) && Intrinsics.areEqual(this.sepaUrgent, sepaGeneralParams.sepaUrgent) && Intrinsics.areEqual(this.sepaEnableForeignTransfer, sepaGeneralParams.sepaEnableForeignTransfer) && Intrinsics.areEqual(this.defaultSepaBicInsertable, sepaGeneralParams.defaultSepaBicInsertable) && Intrinsics.areEqual(this.defaultSepaEndDate, sepaGeneralParams.defaultSepaEndDate) && Intrinsics.areEqual(this.defaultSepaStartDate, sepaGeneralParams.defaultSepaStartDate) && Intrinsics.areEqual(this.defaultSepaDetailOrder, sepaGeneralParams.defaultSepaDetailOrder) && Intrinsics.areEqual(this.defaultSepaExcludeReason, sepaGeneralParams.defaultSepaExcludeReason) && Intrinsics.areEqual(this.defaultSepaRevokeFunction, sepaGeneralParams.defaultSepaRevokeFunction) && Intrinsics.areEqual(this.defaultSepaTransferCount, sepaGeneralParams.defaultSepaTransferCount) && Intrinsics.areEqual(this.defaultSepaOrdering, sepaGeneralParams.defaultSepaOrdering) && Intrinsics.areEqual(this.defaultSepaOnBehalfOf, sepaGeneralParams.defaultSepaOnBehalfOf) && Intrinsics.areEqual(this.defaultSepaInvolvedAccounts, sepaGeneralParams.defaultSepaInvolvedAccounts) && Intrinsics.areEqual(this.defaultSepaInsertableReference, sepaGeneralParams.defaultSepaInsertableReference) && Intrinsics.areEqual(this.defaultSepaAvailableBalance, sepaGeneralParams.defaultSepaAvailableBalance) && Intrinsics.areEqual(this.defaultSepaPrintList, sepaGeneralParams.defaultSepaPrintList) && Intrinsics.areEqual(this.function, sepaGeneralParams.function) && Intrinsics.areEqual(this.cancelFunction, sepaGeneralParams.cancelFunction) && Intrinsics.areEqual(this.sciEnablement, sepaGeneralParams.sciEnablement) && Intrinsics.areEqual(this.defaultBirStartDate, sepaGeneralParams.defaultBirStartDate) && Intrinsics.areEqual(this.defaultBirEndDate, sepaGeneralParams.defaultBirEndDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String suspensionServiceDate = this.suspensionServiceDate;
        int i = 0;
        List<String> sepaIbanNoCopyReason = this.sepaIbanNoCopyReason;
        // This is the 31-based fold over all 27 fields, in constructor order, where null adds 0.
        // Example: only sciEnablement set to true gives 1231*31*31=1182991, because two more
        // fields follow it and each multiplies by 31.
        int result = (((suspensionServiceDate != null ? suspensionServiceDate.hashCode() : 0) * 31) + (sepaIbanNoCopyReason != null ? sepaIbanNoCopyReason.hashCode() : 0)) * 31;
        Boolean sepaIbanSplit = this.sepaIbanSplit;
        result = (result + (sepaIbanSplit != null ? sepaIbanSplit.hashCode() : 0)) * 31;
        Boolean sepaModifyDirectory = this.sepaModifyDirectory;
        result = (result + (sepaModifyDirectory != null ? sepaModifyDirectory.hashCode() : 0)) * 31;
        Boolean sepaNoKnownBeneficiary = this.sepaNoKnownBeneficiary;
        result = (result + (sepaNoKnownBeneficiary != null ? sepaNoKnownBeneficiary.hashCode() : 0)) * 31;
        Integer sepaAuthorizedTransferCount = this.sepaAuthorizedTransferCount;
        result = (result + (sepaAuthorizedTransferCount != null ? sepaAuthorizedTransferCount.hashCode() : 0)) * 31;
        Integer sepaDraftCount = this.sepaDraftCount;
        result = (result + (sepaDraftCount != null ? sepaDraftCount.hashCode() : 0)) * 31;
        Boolean sepaUrgent = this.sepaUrgent;
        result = (result + (sepaUrgent != null ? sepaUrgent.hashCode() : 0)) * 31;
        Boolean sepaEnableForeignTransfer = this.sepaEnableForeignTransfer;
        result = (result + (sepaEnableForeignTransfer != null ? sepaEnableForeignTransfer.hashCode() : 0)) * 31;
        Boolean defaultSepaBicInsertable = this.defaultSepaBicInsertable;
        result = (result + (defaultSepaBicInsertable != null ? defaultSepaBicInsertable.hashCode() : 0)) * 31;
        Date defaultSepaEndDate = this.defaultSepaEndDate;
        result = (result + (defaultSepaEndDate != null ? defaultSepaEndDate.hashCode() : 0)) * 31;
        Date defaultSepaStartDate = this.defaultSepaStartDate;
        result = (result + (defaultSepaStartDate != null ? defaultSepaStartDate.hashCode() : 0)) * 31;
        Boolean defaultSepaDetailOrder = this.defaultSepaDetailOrder;
        result = (result + (defaultSepaDetailOrder != null ? defaultSepaDetailOrder.hashCode() : 0)) * 31;
        List<String> defaultSepaExcludeReason = this.defaultSepaExcludeReason;
        result = (result + (defaultSepaExcludeReason != null ? defaultSepaExcludeReason.hashCode() : 0)) * 31;
        Boolean defaultSepaRevokeFunction = this.defaultSepaRevokeFunction;
        result = (result + (defaultSepaRevokeFunction != null ? defaultSepaRevokeFunction.hashCode() : 0)) * 31;
        Integer defaultSepaTransferCount = this.defaultSepaTransferCount;
        result = (result + (defaultSepaTransferCount != null ? defaultSepaTransferCount.hashCode() : 0)) * 31;
        String defaultSepaOrdering = this.defaultSepaOrdering;
        result = (result + (defaultSepaOrdering != null ? defaultSepaOrdering.hashCode() : 0)) * 31;
        Boolean defaultSepaOnBehalfOf = this.defaultSepaOnBehalfOf;
        result = (result + (defaultSepaOnBehalfOf != null ? defaultSepaOnBehalfOf.hashCode() : 0)) * 31;
        Boolean defaultSepaInvolvedAccounts = this.defaultSepaInvolvedAccounts;
        result = (result + (defaultSepaInvolvedAccounts != null ? defaultSepaInvolvedAccounts.hashCode() : 0)) * 31;
        Boolean defaultSepaInsertableReference = this.defaultSepaInsertableReference;
        result = (result + (defaultSepaInsertableReference != null ? defaultSepaInsertableReference.hashCode() : 0)) * 31;
        Boolean defaultSepaAvailableBalance = this.defaultSepaAvailableBalance;
        result = (result + (defaultSepaAvailableBalance != null ? defaultSepaAvailableBalance.hashCode() : 0)) * 31;
        Boolean defaultSepaPrintList = this.defaultSepaPrintList;
        result = (result + (defaultSepaPrintList != null ? defaultSepaPrintList.hashCode() : 0)) * 31;
        List<String> function = this.function;
        result = (result + (function != null ? function.hashCode() : 0)) * 31;
        List<String> cancelFunction = this.cancelFunction;
        result = (result + (cancelFunction != null ? cancelFunction.hashCode() : 0)) * 31;
        Boolean sciEnablement = this.sciEnablement;
        result = (result + (sciEnablement != null ? sciEnablement.hashCode() : 0)) * 31;
        Date defaultBirStartDate = this.defaultBirStartDate;
        result = (result + (defaultBirStartDate != null ? defaultBirStartDate.hashCode() : 0)) * 31;
        Date defaultBirEndDate = this.defaultBirEndDate;
        // The last field is added without the trailing *31, so the fold ends like a chained
        // 31*result+hash.
        if (defaultBirEndDate != null) {
            i = defaultBirEndDate.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // The labels are the Italian keys, not the Java field names. Renaming a field does not
        // change this output.
        StringBuilder builder = TextHelper.startBuilder("CDParametriSepa(bonificoDataSospensioneServizio=");
        builder.append(this.suspensionServiceDate);
        builder.append(", ixveBexIbanNoCopiaCausale=");
        builder.append(this.sepaIbanNoCopyReason);
        builder.append(", ixveBexIbanSuddiviso=");
        builder.append(this.sepaIbanSplit);
        builder.append(", ixveBexModificaRubrica=");
        builder.append(this.sepaModifyDirectory);
        builder.append(", ixveBexNopswBenConosciuto=");
        builder.append(this.sepaNoKnownBeneficiary);
        builder.append(", ixveBexNumBonificiAutorizzati=");
        builder.append(this.sepaAuthorizedTransferCount);
        builder.append(", ixveBexNumBozze=");
        builder.append(this.sepaDraftCount);
        builder.append(", ixveBexUrgente=");
        builder.append(this.sepaUrgent);
        builder.append(", ixveBexAbilitaBonEst=");
        builder.append(this.sepaEnableForeignTransfer);
        builder.append(", defaultIxveBexBicInseribile=");
        builder.append(this.defaultSepaBicInsertable);
        builder.append(", defaultIxveBexDataFinale=");
        builder.append(this.defaultSepaEndDate);
        builder.append(", defaultIxveBexDataIniziale=");
        builder.append(this.defaultSepaStartDate);
        builder.append(", defaultIxveBexDettOrdi=");
        builder.append(this.defaultSepaDetailOrder);
        builder.append(", defaultIxveBexEscludiMotivazione=");
        builder.append(this.defaultSepaExcludeReason);
        builder.append(", defaultIxveBexFunzioneRevoca=");
        builder.append(this.defaultSepaRevokeFunction);
        builder.append(", defaultIxveBexNumBon=");
        builder.append(this.defaultSepaTransferCount);
        builder.append(", defaultIxveBexOrdinamento=");
        builder.append(this.defaultSepaOrdering);
        builder.append(", defaultIxveBexPerContoDi=");
        builder.append(this.defaultSepaOnBehalfOf);
        builder.append(", defaultIxveBexRappEstinti=");
        builder.append(this.defaultSepaInvolvedAccounts);
        builder.append(", defaultIxveBexRifOrdiInseribile=");
        builder.append(this.defaultSepaInsertableReference);
        builder.append(", defaultIxveBexSaldoDisponibile=");
        builder.append(this.defaultSepaAvailableBalance);
        builder.append(", defaultIxveBexStampaElenco=");
        builder.append(this.defaultSepaPrintList);
        builder.append(", funzione=");
        builder.append(this.function);
        builder.append(", funzioneAnnullo=");
        builder.append(this.cancelFunction);
        builder.append(", sciAbilitazione=");
        builder.append(this.sciEnablement);
        builder.append(", defaultBonificobirDataIniziale=");
        builder.append(this.defaultBirStartDate);
        builder.append(", defaultBonificobirDataFinale=");
        builder.append(this.defaultBirEndDate);
        // Unlike the other classes in this package, this one appends the last field and closing
        // parenthesis itself instead of using a TextHelper finisher.
        builder.append(")");
        return builder.toString();
    }
}
