package app.bank.transfer.params;

import kotlin.jvm.internal.Intrinsics;
import java.util.Date;
import shared.text.builder.support.TextHelper;

/**
 * Holds the settings for repeating transfers. No argument is checked, so any field may be null.
 * The Date objects are stored by reference, so changing one after construction changes equality
 * and the hash.
 */
public final class RepeatingTransferParams {
    public final Boolean activateImmediately;
    public final Boolean advancedSearch;
    public final Boolean bicInsertable;
    public final Date endDate;
    public final Boolean foreignIban;
    public final Integer authorizedTransferCount;
    public final String dateType;
    public final Integer draftCount;
    public final String function;
    public final String modifyFunction;
    public final String ordering;
    public final String reactivateFunction;
    public final String revokeFunction;
    public final String suspendFunction;
    public final Integer transferCount;
    public final Date startDate;
    public final Boolean noKnownBeneficiary;
    public final Boolean ibanSplit;
    public final Boolean modifyDirectory;
    public final Boolean noticeDate;
    public final Boolean printList;
    public final Boolean revokeImmediately;
    public final Boolean showFirstPaymentDate;
    public final Boolean suspendImmediately;

    /**
     * Every one of the 24 fields is null, so the instance hashes to 0 and equals every other
     * instance built this way.
     */
    public RepeatingTransferParams() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are positional, and this order differs from the field declarations. equals,
     * hashCode and toString all follow it. startDate comes before endDate here, which is the
     * opposite of ForeignTransferParams and of defaultSepaEndDate/defaultSepaStartDate in
     * SepaGeneralParams. Eight Boolean parameters run in a row, from activateImmediately through
     * printList. The five String parameters from function through modifyFunction are also
     * adjacent. A shifted argument compiles without complaint.
     */
    public RepeatingTransferParams(String ordering, Date startDate, Date endDate, Boolean activateImmediately, Boolean foreignIban, Boolean suspendImmediately, Boolean noticeDate, Boolean advancedSearch, Boolean bicInsertable, Boolean revokeImmediately, Boolean printList, String dateType, Integer transferCount, String function, String reactivateFunction, String revokeFunction, String suspendFunction, String modifyFunction, Integer authorizedTransferCount, Boolean noKnownBeneficiary, Boolean showFirstPaymentDate, Integer draftCount, Boolean ibanSplit, Boolean modifyDirectory) {
        this.ordering = ordering;
        this.startDate = startDate;
        this.endDate = endDate;
        this.activateImmediately = activateImmediately;
        this.foreignIban = foreignIban;
        this.suspendImmediately = suspendImmediately;
        this.noticeDate = noticeDate;
        this.advancedSearch = advancedSearch;
        this.bicInsertable = bicInsertable;
        this.revokeImmediately = revokeImmediately;
        this.printList = printList;
        this.dateType = dateType;
        // transferCount, authorizedTransferCount and draftCount are all Integer but not adjacent.
        // Check each by name when building an instance.
        this.transferCount = transferCount;
        this.function = function;
        this.reactivateFunction = reactivateFunction;
        this.revokeFunction = revokeFunction;
        this.suspendFunction = suspendFunction;
        this.modifyFunction = modifyFunction;
        this.authorizedTransferCount = authorizedTransferCount;
        this.noKnownBeneficiary = noKnownBeneficiary;
        this.showFirstPaymentDate = showFirstPaymentDate;
        this.draftCount = draftCount;
        this.ibanSplit = ibanSplit;
        this.modifyDirectory = modifyDirectory;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RepeatingTransferParams) {
                RepeatingTransferParams repeatingTransferParams = (RepeatingTransferParams) obj;
                // Every field must match. A new field needs a matching step here, in hashCode and
                // in toString, or equal objects could hash differently.
                if (Intrinsics.areEqual(this.ordering, repeatingTransferParams.ordering) && Intrinsics.areEqual(this.startDate, repeatingTransferParams.startDate) && Intrinsics.areEqual(this.endDate, repeatingTransferParams.endDate) && Intrinsics.areEqual(this.activateImmediately, repeatingTransferParams.activateImmediately) && Intrinsics.areEqual(this.foreignIban, repeatingTransferParams.foreignIban) && Intrinsics.areEqual(this.suspendImmediately, repeatingTransferParams.suspendImmediately) && Intrinsics.areEqual(this.noticeDate, repeatingTransferParams.noticeDate) && Intrinsics.areEqual(this.advancedSearch, repeatingTransferParams.advancedSearch) && Intrinsics.areEqual(this.bicInsertable, repeatingTransferParams.bicInsertable) && Intrinsics.areEqual(this.revokeImmediately, repeatingTransferParams.revokeImmediately) && Intrinsics.areEqual(this.printList, repeatingTransferParams.printList) && Intrinsics.areEqual(this.dateType, repeatingTransferParams.dateType) && Intrinsics.areEqual(this.transferCount, repeatingTransferParams.transferCount) && Intrinsics.areEqual(this.function, repeatingTransferParams.function) && Intrinsics.areEqual(this.reactivateFunction, repeatingTransferParams.reactivateFunction) && Intrinsics.areEqual(this.revokeFunction, repeatingTransferParams.revokeFunction) && Intrinsics.areEqual(this.suspendFunction, repeatingTransferParams.suspendFunction) && Intrinsics.areEqual(this.modifyFunction, repeatingTransferParams.modifyFunction) && Intrinsics.areEqual(this.authorizedTransferCount, repeatingTransferParams.authorizedTransferCount) && Intrinsics.areEqual(this.noKnownBeneficiary, repeatingTransferParams.noKnownBeneficiary) && Intrinsics.areEqual(this.showFirstPaymentDate, repeatingTransferParams.showFirstPaymentDate) && Intrinsics.areEqual(this.draftCount, repeatingTransferParams.draftCount) && Intrinsics.areEqual(this.ibanSplit, repeatingTransferParams.ibanSplit) && Intrinsics.areEqual(this.modifyDirectory, repeatingTransferParams.modifyDirectory)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String ordering = this.ordering;
        int i = 0;
        Date startDate = this.startDate;
        // This is the 31-based fold over all 24 fields, in constructor order, where null adds 0.
        // Example: only modifyDirectory set to true gives 1231, which is Boolean.TRUE's hash. Only
        // ibanSplit set to true gives 1231*31=38161, because one more multiply follows it.
        int result = (((ordering != null ? ordering.hashCode() : 0) * 31) + (startDate != null ? startDate.hashCode() : 0)) * 31;
        Date endDate = this.endDate;
        result = (result + (endDate != null ? endDate.hashCode() : 0)) * 31;
        Boolean activateImmediately = this.activateImmediately;
        result = (result + (activateImmediately != null ? activateImmediately.hashCode() : 0)) * 31;
        Boolean foreignIban = this.foreignIban;
        result = (result + (foreignIban != null ? foreignIban.hashCode() : 0)) * 31;
        Boolean suspendImmediately = this.suspendImmediately;
        result = (result + (suspendImmediately != null ? suspendImmediately.hashCode() : 0)) * 31;
        Boolean noticeDate = this.noticeDate;
        result = (result + (noticeDate != null ? noticeDate.hashCode() : 0)) * 31;
        Boolean advancedSearch = this.advancedSearch;
        result = (result + (advancedSearch != null ? advancedSearch.hashCode() : 0)) * 31;
        Boolean bicInsertable = this.bicInsertable;
        result = (result + (bicInsertable != null ? bicInsertable.hashCode() : 0)) * 31;
        Boolean revokeImmediately = this.revokeImmediately;
        result = (result + (revokeImmediately != null ? revokeImmediately.hashCode() : 0)) * 31;
        Boolean printList = this.printList;
        result = (result + (printList != null ? printList.hashCode() : 0)) * 31;
        String dateType = this.dateType;
        result = (result + (dateType != null ? dateType.hashCode() : 0)) * 31;
        Integer transferCount = this.transferCount;
        result = (result + (transferCount != null ? transferCount.hashCode() : 0)) * 31;
        String function = this.function;
        result = (result + (function != null ? function.hashCode() : 0)) * 31;
        String reactivateFunction = this.reactivateFunction;
        result = (result + (reactivateFunction != null ? reactivateFunction.hashCode() : 0)) * 31;
        String revokeFunction = this.revokeFunction;
        result = (result + (revokeFunction != null ? revokeFunction.hashCode() : 0)) * 31;
        String suspendFunction = this.suspendFunction;
        result = (result + (suspendFunction != null ? suspendFunction.hashCode() : 0)) * 31;
        String modifyFunction = this.modifyFunction;
        result = (result + (modifyFunction != null ? modifyFunction.hashCode() : 0)) * 31;
        Integer authorizedTransferCount = this.authorizedTransferCount;
        result = (result + (authorizedTransferCount != null ? authorizedTransferCount.hashCode() : 0)) * 31;
        Boolean noKnownBeneficiary = this.noKnownBeneficiary;
        result = (result + (noKnownBeneficiary != null ? noKnownBeneficiary.hashCode() : 0)) * 31;
        Boolean showFirstPaymentDate = this.showFirstPaymentDate;
        result = (result + (showFirstPaymentDate != null ? showFirstPaymentDate.hashCode() : 0)) * 31;
        Integer draftCount = this.draftCount;
        result = (result + (draftCount != null ? draftCount.hashCode() : 0)) * 31;
        Boolean ibanSplit = this.ibanSplit;
        result = (result + (ibanSplit != null ? ibanSplit.hashCode() : 0)) * 31;
        Boolean modifyDirectory = this.modifyDirectory;
        // The last field is added without the trailing *31, the same as the other classes in this
        // package.
        if (modifyDirectory != null) {
            i = modifyDirectory.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // The labels are the Italian keys, not the Java field names. noticeDate, for example,
        // prints as avvisoData.
        StringBuilder builder = TextHelper.startBuilder("CDParametriRipetitivo(ordinamento=");
        builder.append(this.ordering);
        builder.append(", dataIniziale=");
        builder.append(this.startDate);
        builder.append(", dataFinale=");
        builder.append(this.endDate);
        builder.append(", attivaSubito=");
        builder.append(this.activateImmediately);
        builder.append(", ibanEstero=");
        builder.append(this.foreignIban);
        builder.append(", sospendiSubito=");
        builder.append(this.suspendImmediately);
        builder.append(", avvisoData=");
        builder.append(this.noticeDate);
        builder.append(", ricercaAvanzata=");
        builder.append(this.advancedSearch);
        builder.append(", bicInseribile=");
        builder.append(this.bicInsertable);
        builder.append(", revocaSubito=");
        builder.append(this.revokeImmediately);
        builder.append(", stampaElenco=");
        builder.append(this.printList);
        builder.append(", tipoData=");
        builder.append(this.dateType);
        builder.append(", numBonifici=");
        builder.append(this.transferCount);
        builder.append(", funzione=");
        builder.append(this.function);
        builder.append(", funzioneRiattiva=");
        builder.append(this.reactivateFunction);
        builder.append(", funzioneRevoca=");
        builder.append(this.revokeFunction);
        builder.append(", funzioneSospendi=");
        builder.append(this.suspendFunction);
        builder.append(", funzioneModifica=");
        builder.append(this.modifyFunction);
        builder.append(", numBonificiAutorizzati=");
        builder.append(this.authorizedTransferCount);
        builder.append(", noPswBenConosciuto=");
        builder.append(this.noKnownBeneficiary);
        builder.append(", mostraDataPrimoPagamento=");
        builder.append(this.showFirstPaymentDate);
        builder.append(", numBozze=");
        builder.append(this.draftCount);
        builder.append(", ibanSuddiviso=");
        builder.append(this.ibanSplit);
        builder.append(", modificaRubrica=");
        // The last field and the closing parenthesis go through TextHelper.finishWithBoolean.
        return TextHelper.finishWithBoolean(builder, this.modifyDirectory, ")");
    }
}
