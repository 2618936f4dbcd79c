package it.torralin.hb3.evmera.ui.f24.payment;

/**
 * Declaration order fixes ordinal(), so reordering changes any ordinal-based value.
 */
public enum F24PaymentReasonField {
   TRIBUTE_CODE,
   AGENCY_CODE,
   REPENTANCE,
   DEPOSIT,
   VARIANCE,
   BALANCE,
   PROPERTIES_NUMBER,
   INSTALLMENT,
   REFERENCE_YEAR,
   DEDUCTION,
   DEBIT_AMOUNT,
   CREDIT_AMOUNT;

   private F24PaymentReasonField() {
   }
}
