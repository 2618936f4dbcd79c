package app.bank.transfer.params;

import kotlin.jvm.internal.Intrinsics;
import java.util.Date;
import java.util.List;
import shared.text.builder.support.TextHelper;

/**
 * Holds the foreign transfer settings. No argument is checked, so every field may be null. The
 * lists and the mutable Date objects are stored by reference. Changing a Date after construction
 * changes equality and the hash of this object.
 */
public final class ForeignTransferParams {
    public final String defaultForeignBeneficiaryCountry;
    public final Integer defaultForeignControl;
    public final Date defaultForeignEndDate;
    public final List<String> defaultForeignExpenseType;
    public final String defaultForeignMaxAmount;
    public final String defaultForeignOrdering;
    public final String defaultForeignProcessingType;
    public final String defaultForeignProcessingTypeEuro;
    public final Date defaultForeignStartDate;
    public final String defaultForeignSepa;
    public final Integer defaultForeignTransferCount;
    public final Boolean defaultForeignAvailableBalance;
    public final Boolean defaultForeignInvolvedAccounts;
    public final Boolean defaultForeignPrintList;
    public final Boolean foreignModifyDirectory;
    public final Boolean foreignNoKnownBeneficiary;
    public final List<String> foreignCountriesWithAddress;
    public final String function;

    /**
     * Every one of the 18 fields is null. All such instances are equal to each other, and each
     * hashes to 0.
     */
    public ForeignTransferParams() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Arguments are positional, and this order differs from the field declarations. equals,
     * hashCode and toString all follow this order. defaultForeignEndDate comes before
     * defaultForeignStartDate, and both are Date, so a swapped call still compiles.
     * RepeatingTransferParams takes the start date first. Runs of adjacent Boolean and String
     * parameters are just as easy to swap.
     */
    public ForeignTransferParams(Boolean foreignModifyDirectory, Boolean foreignNoKnownBeneficiary, List<String> foreignCountriesWithAddress, Integer defaultForeignControl, Date defaultForeignEndDate, Date defaultForeignStartDate, String defaultForeignMaxAmount, Integer defaultForeignTransferCount, String defaultForeignOrdering, String defaultForeignBeneficiaryCountry, Boolean defaultForeignInvolvedAccounts, Boolean defaultForeignAvailableBalance, String defaultForeignSepa, Boolean defaultForeignPrintList, List<String> defaultForeignExpenseType, String defaultForeignProcessingType, String defaultForeignProcessingTypeEuro, String function) {
        this.foreignModifyDirectory = foreignModifyDirectory;
        this.foreignNoKnownBeneficiary = foreignNoKnownBeneficiary;
        this.foreignCountriesWithAddress = foreignCountriesWithAddress;
        this.defaultForeignControl = defaultForeignControl;
        this.defaultForeignEndDate = defaultForeignEndDate;
        this.defaultForeignStartDate = defaultForeignStartDate;
        // The maximum amount is kept as text, so equality is textual. "1.0" and "1.00" do not
        // match.
        this.defaultForeignMaxAmount = defaultForeignMaxAmount;
        this.defaultForeignTransferCount = defaultForeignTransferCount;
        this.defaultForeignOrdering = defaultForeignOrdering;
        this.defaultForeignBeneficiaryCountry = defaultForeignBeneficiaryCountry;
        this.defaultForeignInvolvedAccounts = defaultForeignInvolvedAccounts;
        this.defaultForeignAvailableBalance = defaultForeignAvailableBalance;
        this.defaultForeignSepa = defaultForeignSepa;
        this.defaultForeignPrintList = defaultForeignPrintList;
        this.defaultForeignExpenseType = defaultForeignExpenseType;
        this.defaultForeignProcessingType = defaultForeignProcessingType;
        this.defaultForeignProcessingTypeEuro = defaultForeignProcessingTypeEuro;
        this.function = function;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ForeignTransferParams) {
                ForeignTransferParams foreignTransferParams = (ForeignTransferParams) obj;
                // This compares all 18 fields, so two instances match only if every setting, null
                // included, matches.
                if (Intrinsics.areEqual(this.foreignModifyDirectory, foreignTransferParams.foreignModifyDirectory) && Intrinsics.areEqual(this.foreignNoKnownBeneficiary, foreignTransferParams.foreignNoKnownBeneficiary) && Intrinsics.areEqual(this.foreignCountriesWithAddress, foreignTransferParams.foreignCountriesWithAddress) && Intrinsics.areEqual(this.defaultForeignControl, foreignTransferParams.defaultForeignControl) && Intrinsics.areEqual(this.defaultForeignEndDate, foreignTransferParams.defaultForeignEndDate) && Intrinsics.areEqual(this.defaultForeignStartDate, foreignTransferParams.defaultForeignStartDate) && Intrinsics.areEqual(this.defaultForeignMaxAmount, foreignTransferParams.defaultForeignMaxAmount) && Intrinsics.areEqual(this.defaultForeignTransferCount, foreignTransferParams.defaultForeignTransferCount) && Intrinsics.areEqual(this.defaultForeignOrdering, foreignTransferParams.defaultForeignOrdering) && Intrinsics.areEqual(this.defaultForeignBeneficiaryCountry, foreignTransferParams.defaultForeignBeneficiaryCountry) && Intrinsics.areEqual(this.defaultForeignInvolvedAccounts, foreignTransferParams.defaultForeignInvolvedAccounts) && Intrinsics.areEqual(this.defaultForeignAvailableBalance, foreignTransferParams.defaultForeignAvailableBalance) && Intrinsics.areEqual(this.defaultForeignSepa, foreignTransferParams.defaultForeignSepa) && Intrinsics.areEqual(this.defaultForeignPrintList, foreignTransferParams.defaultForeignPrintList) && Intrinsics.areEqual(this.defaultForeignExpenseType, foreignTransferParams.defaultForeignExpenseType) && Intrinsics.areEqual(this.defaultForeignProcessingType, foreignTransferParams.defaultForeignProcessingType) && Intrinsics.areEqual(this.defaultForeignProcessingTypeEuro, foreignTransferParams.defaultForeignProcessingTypeEuro) && Intrinsics.areEqual(this.function, foreignTransferParams.function)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean foreignModifyDirectory = this.foreignModifyDirectory;
        int i = 0;
        // This is the same 31-based fold, in constructor order, where null adds 0. Example: only
        // function set, to a string hashing to h, gives a result of exactly h. Products wrap on
        // int overflow, which is allowed for a hash.
        int result = (((foreignModifyDirectory != null ? foreignModifyDirectory.hashCode() : 0) * 31) + (this.foreignNoKnownBeneficiary != null ? this.foreignNoKnownBeneficiary.hashCode() : 0)) * 31;
        List<String> foreignCountriesWithAddress = this.foreignCountriesWithAddress;
        result = (result + (foreignCountriesWithAddress != null ? foreignCountriesWithAddress.hashCode() : 0)) * 31;
        Integer defaultForeignControl = this.defaultForeignControl;
        result = (result + (defaultForeignControl != null ? defaultForeignControl.hashCode() : 0)) * 31;
        Date defaultForeignEndDate = this.defaultForeignEndDate;
        result = (result + (defaultForeignEndDate != null ? defaultForeignEndDate.hashCode() : 0)) * 31;
        Date defaultForeignStartDate = this.defaultForeignStartDate;
        result = (result + (defaultForeignStartDate != null ? defaultForeignStartDate.hashCode() : 0)) * 31;
        String defaultForeignMaxAmount = this.defaultForeignMaxAmount;
        result = (result + (defaultForeignMaxAmount != null ? defaultForeignMaxAmount.hashCode() : 0)) * 31;
        Integer defaultForeignTransferCount = this.defaultForeignTransferCount;
        result = (result + (defaultForeignTransferCount != null ? defaultForeignTransferCount.hashCode() : 0)) * 31;
        String defaultForeignOrdering = this.defaultForeignOrdering;
        result = (result + (defaultForeignOrdering != null ? defaultForeignOrdering.hashCode() : 0)) * 31;
        String defaultForeignBeneficiaryCountry = this.defaultForeignBeneficiaryCountry;
        result = (result + (defaultForeignBeneficiaryCountry != null ? defaultForeignBeneficiaryCountry.hashCode() : 0)) * 31;
        Boolean defaultForeignInvolvedAccounts = this.defaultForeignInvolvedAccounts;
        result = (result + (defaultForeignInvolvedAccounts != null ? defaultForeignInvolvedAccounts.hashCode() : 0)) * 31;
        Boolean defaultForeignAvailableBalance = this.defaultForeignAvailableBalance;
        result = (result + (defaultForeignAvailableBalance != null ? defaultForeignAvailableBalance.hashCode() : 0)) * 31;
        String defaultForeignSepa = this.defaultForeignSepa;
        result = (result + (defaultForeignSepa != null ? defaultForeignSepa.hashCode() : 0)) * 31;
        Boolean defaultForeignPrintList = this.defaultForeignPrintList;
        result = (result + (defaultForeignPrintList != null ? defaultForeignPrintList.hashCode() : 0)) * 31;
        List<String> defaultForeignExpenseType = this.defaultForeignExpenseType;
        result = (result + (defaultForeignExpenseType != null ? defaultForeignExpenseType.hashCode() : 0)) * 31;
        String defaultForeignProcessingType = this.defaultForeignProcessingType;
        result = (result + (defaultForeignProcessingType != null ? defaultForeignProcessingType.hashCode() : 0)) * 31;
        String defaultForeignProcessingTypeEuro = this.defaultForeignProcessingTypeEuro;
        result = (result + (defaultForeignProcessingTypeEuro != null ? defaultForeignProcessingTypeEuro.hashCode() : 0)) * 31;
        String function = this.function;
        // The last field is added without the trailing *31. This keeps the fold identical to a
        // chained 31*result+hash.
        if (function != null) {
            i = function.hashCode();
        }
        return result + i;
    }

    @Override
    public String toString() {
        // The labels are the Italian keys, not the Java field names. Keep them if anything reads
        // this text.
        StringBuilder builder = TextHelper.startBuilder("CDParametriEstero(talbeLorModificaRubrica=");
        builder.append(this.foreignModifyDirectory);
        builder.append(", talbeLorNopswBenConosciuto=");
        builder.append(this.foreignNoKnownBeneficiary);
        builder.append(", bonificEesteroPaesiConIndirizzo=");
        builder.append(this.foreignCountriesWithAddress);
        builder.append(", defaultTalbeLorControllo=");
        builder.append(this.defaultForeignControl);
        builder.append(", defaultTalbeLorDataFinale=");
        builder.append(this.defaultForeignEndDate);
        builder.append(", defaultTalbeLorDataIniziale=");
        builder.append(this.defaultForeignStartDate);
        builder.append(", defaultTalbeLorMAXIMPORTOAMMESSO=");
        builder.append(this.defaultForeignMaxAmount);
        builder.append(", defaultTalbeLorNUMBON=");
        builder.append(this.defaultForeignTransferCount);
        builder.append(", defaultTalbeLorORDINAMENTO=");
        builder.append(this.defaultForeignOrdering);
        builder.append(", defaultTalbeLorPAESEBENEFICIARIO=");
        builder.append(this.defaultForeignBeneficiaryCountry);
        builder.append(", defaultTalbeLorRAPPESTINTI=");
        builder.append(this.defaultForeignInvolvedAccounts);
        builder.append(", defaultTalbeLorSALDODISPONIBILE=");
        builder.append(this.defaultForeignAvailableBalance);
        builder.append(", defaultTalbeLorSEPA=");
        builder.append(this.defaultForeignSepa);
        builder.append(", defaultTalbeLorStampaElenco=");
        builder.append(this.defaultForeignPrintList);
        builder.append(", defaultTalbeLorTipoSpese=");
        builder.append(this.defaultForeignExpenseType);
        builder.append(", defaultTalbeLorTipoElaborazione=");
        builder.append(this.defaultForeignProcessingType);
        builder.append(", defaultTalbeLorTipoElaborazioneEuro=");
        builder.append(this.defaultForeignProcessingTypeEuro);
        builder.append(", funzione=");
        // The last field and the closing parenthesis go through TextHelper.finishWithString
        // instead of being appended here.
        return TextHelper.finishWithString(builder, this.function, ")");
    }
}
