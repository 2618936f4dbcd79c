/*
 * Immutable summary of reserved items: a heading, a currency, a highlights balance, an other
 * amount, a table of EvidenceRow entries and an account balance. Its single full constructor takes
 * a bit mask that sets chosen arguments to null. The no-argument constructor passes 63, so every
 * field starts null. equals, hashCode and toString each use the six fields in declaration order.
 */
package app.credit.model;

import app.correspondence.dto.AccountBalance;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ReservedList {
    public final String heading; // intestazione
    public final String currency; // divisa
    public final Double highlightsBalance; // saldo evidenze
    public final Double other; // altro
    public final List<EvidenceRow> highlightsTable; // tabella evidenze
    public final AccountBalance balance; // saldo


    public ReservedList()
    { this(null, null, null, null, null, null, 63);}

    // Each set bit of mask replaces the matching argument with null.
    public ReservedList(String heading, String currency, Double highlightsBalance, Double other, List highlightsTable, AccountBalance balance, int mask) {
        // Example: mask 5 is bits 1 and 4, so heading and highlightsBalance become null while
        // currency, other, highlightsTable and balance keep their arguments. Mask 0 keeps all six.
        heading = (mask & 1) != 0 ? null : heading;
        currency = (mask & 2) != 0 ? null : currency;
        highlightsBalance = (mask & 4) != 0 ? null : highlightsBalance;
        other = (mask & 8) != 0 ? null : other;
        highlightsTable = (mask & 16) != 0 ? null : highlightsTable;
        balance = (mask & 32) != 0 ? null : balance;
        // Fields are assigned from the parameters after masking, so a set bit wins over any
        // argument value.
        this.heading = heading;
        this.currency = currency;
        this.highlightsBalance = highlightsBalance;
        this.other = other;
        this.highlightsTable = highlightsTable;
        this.balance = balance;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ReservedList) {
                ReservedList that = (ReservedList) other;
                // The parameter named other shadows the field of that name, so the field is read
                // here only through this.other and that.other.
                if (Intrinsics.areEqual(this.heading, that.heading) && Intrinsics.areEqual(this.currency, that.currency) && Intrinsics.areEqual(this.highlightsBalance, that.highlightsBalance) && Intrinsics.areEqual(this.other, that.other) && Intrinsics.areEqual(this.highlightsTable, that.highlightsTable) && Intrinsics.areEqual(this.balance, that.balance)) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String heading = this.heading;
        int result = (heading != null ? heading.hashCode() : 0) * 31;
        String currency = this.currency;
        result = (result + (currency != null ? currency.hashCode() : 0)) * 31;
        Double highlightsBalance = this.highlightsBalance;
        result = (result + (highlightsBalance != null ? highlightsBalance.hashCode() : 0)) * 31;
        Double other = this.other;
        result = (result + (other != null ? other.hashCode() : 0)) * 31;
        List<EvidenceRow> highlightsTable = this.highlightsTable;
        result = (result + (highlightsTable != null ? highlightsTable.hashCode() : 0)) * 31;
        // balance may be null, in which case this term adds 0.
        AccountBalance balance = this.balance;
        return result + (balance != null ? balance.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Printed as CDElencoPrenotate with labels such as saldoEvidenze and tabellaEvidenze.
        return "CDElencoPrenotate(intestazione=" + this.heading + ", divisa=" + this.currency + ", saldoEvidenze=" + this.highlightsBalance + ", altro=" + this.other + ", tabellaEvidenze=" + this.highlightsTable + ", saldo=" + this.balance + ")";
    }

}
