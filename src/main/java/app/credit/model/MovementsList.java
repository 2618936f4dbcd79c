/*
 * Immutable result of a movements request: balance dates and amounts, an excluded string, the list
 * of CDMovimento entries, an account balance, interest and reserved-item summaries and an exchange
 * rate, each nullable. The ten-argument constructor stores its arguments. The masked constructor
 * ignores its arguments and mask and delegates with ten nulls, and the no-argument constructor
 * reaches it with mask 1023. equals, hashCode and toString each use all ten fields in declaration
 * order.
 */
package app.credit.model;

import app.correspondence.dto.AccountBalance;
import it.torralin.hb3.domain.models.widgets.CDMovimento;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class MovementsList {
    public final Date startBalanceDate; // dataInizialeSaldo
    public final Date endBalanceDate; // dataFinaleSaldo
    /**
     * These amounts are boxed Double values, so null is a possible value, and equals treats null
     * as different from 0.0.
     */
    public final Double startBalance; // saldoIniziale
    public final Double endBalance; // saldoFinale
    public final String excluded; // esclusi
    public final List<CDMovimento> movements; // movimenti
    public final AccountBalance balance; // saldo
    public final InterestSummary interestRate; // tassoInteressi
    public final PartiteSummary reservedItems; // partitePrenotate
    public final Double exchangeRate; // cambio

    public MovementsList() {
        // 1023 is the ten low bits set (1+2+...+512), one per field, and the masked constructor
        // then produces an all-null list.
        this(null, null, null, null, null, null, null, null, null, null, 1023);
    }


    public MovementsList(Date startBalanceDate,
                         Date endBalanceDate,
                         Double startBalance,
                         Double endBalance,
                         String excluded,
                         List<CDMovimento> movements,
                         AccountBalance balance,
                         InterestSummary interestRate,
                         PartiteSummary reservedItems,
                         Double exchangeRate) {
        this.startBalanceDate = startBalanceDate;
        this.endBalanceDate = endBalanceDate;
        this.startBalance = startBalance;
        this.endBalance = endBalance;
        this.excluded = excluded;
        this.movements = movements;
        this.balance = balance;
        this.interestRate = interestRate;
        this.reservedItems = reservedItems;
        this.exchangeRate = exchangeRate;
    }

    // Every field ends up null, whatever the arguments and mask.
    public MovementsList(Date startBalanceDate,
                         Date endBalanceDate,
                         Double startBalance,
                         Double endBalance,
                         String excluded,
                         List movements,
                         AccountBalance balance,
                         InterestSummary interestRate,
                         PartiteSummary reservedItems,
                         Double exchangeRate, int mask) {
        // With ten arguments only the ten-parameter constructor applies, so this stores null in
        // every field; the casts only state the type of each null.
        this((Date)null, (Date)null, (Double)null, (Double)null, (String)null, (List)null, (AccountBalance)null, (InterestSummary)null, (PartiteSummary)null, (Double)null);
        if ((mask & 1) != 0) {
        }
        if ((mask & 2) != 0) {
        }

        if ((mask & 4) != 0) {
        }

        if ((mask & 8) != 0) {
        }

        if ((mask & 16) != 0) {
        }

        if ((mask & 32) != 0) {
        }

        if ((mask & 64) != 0) {
        }

        if ((mask & 128) != 0) {
        }

        if ((mask & 256) != 0) {
        }

        if ((mask & 512) != 0) {
        }

    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MovementsList) {
                MovementsList that = (MovementsList)other;
                // Balances and the exchange rate compare by Double.equals, and movements compare
                // by List.equals with order significant. The nested balance and summaries compare
                // by their own equals.
                if (Intrinsics.areEqual(this.startBalanceDate, that.startBalanceDate) && Intrinsics.areEqual(this.endBalanceDate, that.endBalanceDate) && Intrinsics.areEqual(this.startBalance, that.startBalance) && Intrinsics.areEqual(this.endBalance, that.endBalance) && Intrinsics.areEqual(this.excluded, that.excluded) && Intrinsics.areEqual(this.movements, that.movements) && Intrinsics.areEqual(this.balance, that.balance) && Intrinsics.areEqual(this.interestRate, that.interestRate) && Intrinsics.areEqual(this.reservedItems, that.reservedItems) && Intrinsics.areEqual(this.exchangeRate, that.exchangeRate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Date date = this.startBalanceDate;
        // The hash is seeded with the start date; each later field's hash, 0 for null, is added
        // before the next multiply by 31. An instance with only exchangeRate set hashes to exactly
        // exchangeRate.hashCode().
        int result = (date != null ? date.hashCode() : 0) * 31;
        date = this.endBalanceDate;
        result = (result + (date != null ? date.hashCode() : 0)) * 31;
        Double amount = this.startBalance;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        amount = this.endBalance;
        result = (result + (amount != null ? amount.hashCode() : 0)) * 31;
        String excluded = this.excluded;
        result = (result + (excluded != null ? excluded.hashCode() : 0)) * 31;
        List<CDMovimento> movements = this.movements;
        result = (result + (movements != null ? movements.hashCode() : 0)) * 31;
        AccountBalance balance = this.balance;
        result = (result + (balance != null ? balance.hashCode() : 0)) * 31;
        InterestSummary interestRate = this.interestRate;
        result = (result + (interestRate != null ? interestRate.hashCode() : 0)) * 31;
        PartiteSummary reservedItems = this.reservedItems;
        result = (result + (reservedItems != null ? reservedItems.hashCode() : 0)) * 31;
        Double exchangeRate = this.exchangeRate;
        return result + (exchangeRate != null ? exchangeRate.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The printed form uses the CDMovementsList prefix and Italian labels such as
        // saldoIniziale and movimenti. It includes each movement's own toString, so it can be long
        // for big lists.
        return new StringBuilder("CDMovementsList(dataInizialeSaldo=").append(this.startBalanceDate).append(", dataFinaleSaldo=").append(this.endBalanceDate).append(", saldoIniziale=").append(this.startBalance).append(", saldoFinale=").append(this.endBalance).append(", esclusi=").append(this.excluded).append(", movimenti=").append(this.movements).append(", saldo=").append(this.balance).append(", tassoInteressi=").append(this.interestRate).append(", partitePrenotate=").append(this.reservedItems).append(", cambio=").append(this.exchangeRate).append(")").toString();
    }
}
