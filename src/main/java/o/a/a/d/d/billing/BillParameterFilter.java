/*
 * Mutable search filter holding twelve optional criteria (lists, counts, flags, dates and
 * strings), with value-based equals, hashCode and toString over every field. The constructor
 * rejects null for the three list parameters, but the fields stay public and writable, so any of
 * them may become null later, and each method null-guards every field. BillParameters embeds an
 * instance and folds this filter's hash and string form into its own.
 */
package o.a.a.d.d.billing;

import common.util.text.helper.TextHelper;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

/**
 * Fields are public and non-final. Changing one after an instance is placed in a hash-based
 * collection changes its hashCode, and the entry can then no longer be found by lookup.
 */
public final class BillParameterFilter {
    public List<String> facilitators;
    public Integer invoiceCount;
    public String function;
    public List<String> searchCharacters;
    public Boolean availableBalance;
    public Integer draftCount;
    public String billerAci;
    public Date endDate;
    public List<String> vehicleType;
    public String newPaymentPage;
    public Date startDate;
    public Boolean favoritesOnly;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof BillParameterFilter) {
                BillParameterFilter other = (BillParameterFilter) obj;
                // Fields are compared in constructor order with Intrinsics.areEqual, which treats
                // two nulls as equal and otherwise calls equals. The first mismatch returns false.
                // Lists compare element by element and in order; Dates compare by their
                // millisecond value.
                if (!Intrinsics.areEqual(this.vehicleType, other.vehicleType) || !Intrinsics.areEqual(this.searchCharacters, other.searchCharacters) || !Intrinsics.areEqual(this.invoiceCount, other.invoiceCount) || !Intrinsics.areEqual(this.favoritesOnly, other.favoritesOnly) || !Intrinsics.areEqual(this.draftCount, other.draftCount) || !Intrinsics.areEqual(this.newPaymentPage, other.newPaymentPage) || !Intrinsics.areEqual(this.billerAci, other.billerAci) || !Intrinsics.areEqual(this.startDate, other.startDate) || !Intrinsics.areEqual(this.endDate, other.endDate) || !Intrinsics.areEqual(this.function, other.function) || !Intrinsics.areEqual(this.availableBalance, other.availableBalance) || !Intrinsics.areEqual(this.facilitators, other.facilitators)) {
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
        List<String> vehicleType = this.vehicleType;
        int facilitatorsHash = 0;
        // The hash follows the same field order as equals. The running total is multiplied by 31
        // before each next field is added, and null contributes 0. Example: with the three lists
        // empty (hash 1 each) and all else null, the result is 31^11 + 31^10 + 1, computed in int
        // arithmetic that wraps around.
        int vehicleTypePart = (vehicleType != null ? vehicleType.hashCode() : 0) * 31;
        List<String> searchCharacters = this.searchCharacters;
        int searchCharactersPart = (vehicleTypePart + (searchCharacters != null ? searchCharacters.hashCode() : 0)) * 31;
        Integer invoiceCount = this.invoiceCount;
        int invoiceCountPart = (searchCharactersPart + (invoiceCount != null ? invoiceCount.hashCode() : 0)) * 31;
        Boolean favoritesOnly = this.favoritesOnly;
        int favoritesOnlyPart = (invoiceCountPart + (favoritesOnly != null ? favoritesOnly.hashCode() : 0)) * 31;
        Integer draftCount = this.draftCount;
        int draftCountPart = (favoritesOnlyPart + (draftCount != null ? draftCount.hashCode() : 0)) * 31;
        String newPaymentPage = this.newPaymentPage;
        int newPaymentPagePart = (draftCountPart + (newPaymentPage != null ? newPaymentPage.hashCode() : 0)) * 31;
        String billerAci = this.billerAci;
        int billerAciPart = (newPaymentPagePart + (billerAci != null ? billerAci.hashCode() : 0)) * 31;
        Date startDate = this.startDate;
        int startDatePart = (billerAciPart + (startDate != null ? startDate.hashCode() : 0)) * 31;
        Date endDate = this.endDate;
        int endDatePart = (startDatePart + (endDate != null ? endDate.hashCode() : 0)) * 31;
        String function = this.function;
        int functionPart = (endDatePart + (function != null ? function.hashCode() : 0)) * 31;
        Boolean availableBalance = this.availableBalance;
        int availableBalancePart = (functionPart + (availableBalance != null ? availableBalance.hashCode() : 0)) * 31;
        List<String> facilitators = this.facilitators;
        if (facilitators != null) {
            facilitatorsHash = facilitators.hashCode();
        }
        return availableBalancePart + facilitatorsHash;
    }

    @Override
    public String toString() {
        // Labels in the output come from the constructor parameter names, not the field names. The
        // last field and the closing parenthesis go to TextHelper.finish, whose result is
        // returned.
        StringBuilder builder = TextHelper.newBuilder("CDParametriCBillParm(tipoVeicolo=");
        builder.append(this.vehicleType);
        builder.append(", caratteriRicerca=");
        builder.append(this.searchCharacters);
        builder.append(", numFatt=");
        builder.append(this.invoiceCount);
        builder.append(", ricercaSoloPreferiti=");
        builder.append(this.favoritesOnly);
        builder.append(", numBozze=");
        builder.append(this.draftCount);
        builder.append(", nuovoPag=");
        builder.append(this.newPaymentPage);
        builder.append(", billerACI=");
        builder.append(this.billerAci);
        builder.append(", dataIniziale=");
        builder.append(this.startDate);
        builder.append(", dataFinale=");
        builder.append(this.endDate);
        builder.append(", funzione=");
        builder.append(this.function);
        builder.append(", saldoDisponibile=");
        builder.append(this.availableBalance);
        builder.append(", facilitatori=");
        return TextHelper.finish(builder, this.facilitators, ")");
    }

    /**
     * The three list parameters must not be null: Intrinsics.checkNotNullParameter throws before
     * any field is set. Every other argument may be null. Lists and Dates are stored as given, so
     * later changes made through the caller's references show up in this object's equals and
     * hashCode.
     */
    public BillParameterFilter(List<String> tipoVeicolo, List<String> caratteriRicerca, Integer numFatt, Boolean ricercaSoloPreferiti, Integer numBozze, String nuovoPag, String billerACI, Date dataIniziale, Date dataFinale, String funzione, Boolean saldoDisponibile, List<String> facilitatori) {
        Intrinsics.checkNotNullParameter(tipoVeicolo, "tipoVeicolo");
        Intrinsics.checkNotNullParameter(caratteriRicerca, "caratteriRicerca");
        Intrinsics.checkNotNullParameter(facilitatori, "facilitatori");
        this.vehicleType = tipoVeicolo;
        this.searchCharacters = caratteriRicerca;
        this.invoiceCount = numFatt;
        this.favoritesOnly = ricercaSoloPreferiti;
        this.draftCount = numBozze;
        this.newPaymentPage = nuovoPag;
        this.billerAci = billerACI;
        this.startDate = dataIniziale;
        this.endDate = dataFinale;
        this.function = funzione;
        this.availableBalance = saldoDisponibile;
        this.facilitators = facilitatori;
    }
}
