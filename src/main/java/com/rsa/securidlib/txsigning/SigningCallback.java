package com.rsa.securidlib.txsigning;

import com.rsa.securidlib.otp.TokenCalculator;

/**
 * Takes part in signing a transaction data payload (TDP): it is given the calculator, prepared
 * and started (e.g. the data shown for confirmation), then hands the calculator the data to sign.
 */
public interface SigningCallback {
    void setCalculator(TokenCalculator calculator);

    void prepare();

    void start();

    /** The transaction data the signature covers. */
    byte[] getTransactionData();
}
