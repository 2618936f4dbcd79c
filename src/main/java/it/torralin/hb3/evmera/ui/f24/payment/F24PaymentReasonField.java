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

   // The names the reasons' screen uses: the four flags, the three texts (properties, instalment,
   // deduction), the year, the amounts and the two look-ups, in this order.
   public static final F24PaymentReasonField TaxCredit = REPENTANCE;
   public static final F24PaymentReasonField TaxRate = DEPOSIT;
   public static final F24PaymentReasonField StampDuty = VARIANCE;
   public static final F24PaymentReasonField Subventions = BALANCE;
   public static final F24PaymentReasonField TaxType = PROPERTIES_NUMBER;
   public static final F24PaymentReasonField TaxDate = INSTALLMENT;
   public static final F24PaymentReasonField Progressive = DEDUCTION;
   public static final F24PaymentReasonField TaxYear = REFERENCE_YEAR;
   public static final F24PaymentReasonField DebitAmount = DEBIT_AMOUNT;
   public static final F24PaymentReasonField CreditAmount = CREDIT_AMOUNT;
   public static final F24PaymentReasonField Tribute = TRIBUTE_CODE;
   public static final F24PaymentReasonField Agency = AGENCY_CODE;
}
