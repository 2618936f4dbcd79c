/*
 * Immutable holder pairing a currency string with a nullable balance, with value-based equality
 * and hashing over both fields; either field may be null, and the no-argument constructor produces
 * an instance where both are.
 */
package app.market.model;

import kotlin.jvm.internal.Intrinsics;

public final class AccountBalanceParams {
   public final String currency;
   public final Double balance;

   public AccountBalanceParams() {
      this(null, null);
   }

   public AccountBalanceParams(String currency, Double balance) {
      this.currency = currency;
      this.balance = balance;
   }

   /**
    * Compares null-safely field by field, so two instances with both fields null are equal; the
    * balance goes through Double.equals, so NaN matches NaN while 0.0 and -0.0 differ.
    */
   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AccountBalanceParams)) {
         return false;
      } else {
         AccountBalanceParams that = (AccountBalanceParams)other;
         if (!Intrinsics.areEqual(this.currency, that.currency)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.balance, that.balance);
         }
      }
   }

   @Override
   public int hashCode() {
      String currencyValue = this.currency;
      int balanceHash = 0;
      int currencyHash;
      if (currencyValue != null) {
         currencyHash = currencyValue.hashCode();
      } else {
         currencyHash = 0;
      }

      Double balanceValue = this.balance;
      if (balanceValue != null) {
         balanceHash = balanceValue.hashCode();
      }

      // Null fields contribute 0; for example currency "A" (hash 65) with a null balance gives
      // 65*31 = 2015.
      return currencyHash * 31 + balanceHash;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("CDOrdineParametriSaldoConto(divisa=");
      builder.append(this.currency);
      builder.append(", saldo=");
      builder.append(this.balance);
      builder.append(")");
      return builder.toString();
   }
}
