package com.rsa.cryptoj.cipher;

import java.security.InvalidAlgorithmParameterException;
import java.security.cert.X509Certificate;
import java.util.Date;

/**
 * Checks OCSP responses for a certificate.
 */
public interface OcspResponseChecker {

    /**
     * Consecutive status codes: GOOD 0, REVOKED 1, UNKNOWN 2. ValidationResult.status holds one of
     * these, as its class comment states.
     */
    public final static int STATUS_GOOD = 0;
    public final static int STATUS_REVOKED = STATUS_GOOD + 1;
    public final static int STATUS_UNKNOWN = STATUS_GOOD + 2;
    public final static String ERR_THIS_UPDATE_IN_FUTURE = 
        "Unreliable responder: thisUpdate was later than current time."; 
    /**
     * An unknown certificate status has both a status code and this message text.
     */
    public final static String ERR_UNKNOWN_CERT_STATUS =
        "OCSP responded with CertStatus unknown."; 
    public final static String ERR_NEXT_UPDATE_IN_PAST = 
        "Unreliable responder: nextUpdate was earlier than current time.";
    public final static String ERR_NO_CERT_STATUS = 
        "OCSP Response did not contain the status for the certificate."; 
    public final static String ERR_RESPONDER_ID_MISMATCH =
        "ResponderID in response did not match responder certificate.";
    public final static String ERR_NONCE_MISMATCH =
        "Incorrect nonce returned in response.";
    public final static String ERR_VERIFY_FAILED =
        "Could not verify OCSP response.";
    public final static String ERR_NO_RESPONDER_CERT =
        "No responder certificate available to verify OCSP response.";
    public final static String ERR_RESPONDER_NOT_AUTHORIZED =
        "Responder was not authorized for signing OCSP responses.";
    public final static String ERR_INVALID_STATUS =
        "Response contained invalid status.";
    
    /**
     * Validates the OCSP response and returns the result of the certificate
     * validation, or throws an exception if the response was invalid.
     * 
     * @param targetCert The X509Certificate for which validation checking is being done.
     * @param response The OCSP response to validate.
     * @param now The Date object to use to compare the times to.
     * @return a ValidationResult which has the results of the Certificate validation.
     * @throws InvalidAlgorithmParameterException if there was an error when parsing or
     * verifying the OCSP response.
     */
    public ValidationResult validate(X509Certificate targetCert, OcspResponse response, Date now) 
            throws InvalidAlgorithmParameterException;
    
}
