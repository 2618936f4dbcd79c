package com.rsa.cryptoj.cipher;

/**
 * Contains the status information (or an error) about the result of the 
 * validation. The status values are the constants defined in the
 * OcspResponseChecker interface.
 */
public class ValidationResult {

    /**
     * Holds the numerical status of the message
     */
    public final int status;
    
    /**
     * Holds a message about why the response contained the <code>status</code>.
     */
    public final String message;
    
    public final AlgorithmId keyInfo;
    
    /**
     * Stores the values as given with no checks, so message and keyInfo may be null.
     */
    public ValidationResult(int status, String message, AlgorithmId keyInfo) {
        this.status = status;
        this.message = message;
        this.keyInfo = keyInfo;
    }
}
