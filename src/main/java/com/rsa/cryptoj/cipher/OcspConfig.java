package com.rsa.cryptoj.cipher;

import com.rsa.jcp.OCSPParameters;
import com.rsa.jcp.OCSPResponderConfig;
import com.rsa.jcp.OCSPWithRespondersParameters;
import com.rsa.jsafe.provider.CRLDPParameters;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Security;
import java.security.cert.CertStore;
import java.security.cert.CertStoreException;
import java.security.cert.Certificate;
import java.security.cert.PKIXParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Creates OCSPParameters and CRLDPParameters objects from the security and
 * system properties.
 * 
 * The properties read are:
 * <ul>
 * <li>com.rsa.ocsp.nextUpdateIntervalSeconds (security) - the next update interval in seconds,
 * 15 minutes if not set.
 * <li>ocsp.enable (security) - If "true", OCSP checking is enabled. 
 * <li>ocsp.responderURL (security) - Specifies the URL to use for the OCSP responder.
 * <li>ocsp.responderCertSubjectName (security) - Specifies a subject name of a certificate to use for
 * verifying the response. It is searched among the trust anchors and the CertStores.
 * <li>ocsp.responderCertIssuerName and ocsp.responderCertSerialNumber (security) - These two values are
 * used to specify the certificate to use for validating the OCSP response when
 * ocsp.responderCertSubjectName is not present. Both must be set together.
 * <li>http.proxyHost and http.proxyPort (system) - These two parameters specify an optional HTTP proxy
 * used for CRL-DP.
 * <li>com.sun.security.enableCRLDP (system) - Enables revocation checking using CRL distribution points;
 * if not set, com.ibm.security.enableCRLDP is used instead.
 * </ul>
 */
public final class OcspConfig { 

    /** Checked first; the IBM property is used when this one is not set. */
    public static final String SUN_CRLDP_PROPERTY = "com.sun.security.enableCRLDP";
    public static final String IBM_CRLDP_PROPERTY = "com.ibm.security.enableCRLDP";
    public static final String OCSP_ENABLE_PROPERTY = "ocsp.enable";
    public static final String OCSP_RESPONDER_URL_PROPERTY = "ocsp.responderURL";
    public static final String OCSP_RESPONDER_SUBJECT_PROPERTY = "ocsp.responderCertSubjectName";
    public static final String OCSP_RESPONDER_ISSUER_PROPERTY = "ocsp.responderCertIssuerName";
    public static final String OCSP_RESPONDER_SERIAL_PROPERTY = "ocsp.responderCertSerialNumber";
    /**
     * Value is in seconds; getNextUpdateIntervalMs multiplies it by 1000.
     */
    public static final String OCSP_NEXT_UPDATE_PROPERTY = "com.rsa.ocsp.nextUpdateIntervalSeconds";
    
    /**
     * 15 * 60 * 1000 = 900000 ms.
     */
    private final static long DEFAULT_NEXT_UPDATE_MS = 15 * 60 * 1000;
    /**
     * Shared static field, overwritten on every call to getNextUpdateIntervalMs.
     */
    private static long nextUpdateIntervalMs;
    private final static Pattern COLON_SPACE_PATTERN =
        Pattern.compile("[: ]");

    private OcspConfig() {
        // do nothing
    }

    /**
     * Returns the next update property.
     * If OCSP or CRL-DP is specified, but a nextUpdate was not present in the response,
     * this value is used to determine the use of the response.
     * @return the configured nextUpdate value, or the default value of 15 minutes
     */
    public static long getNextUpdateIntervalMs() {
        try {
            // The property is re-read on every call. For example, "60" gives 60000 ms. A
            // non-numeric value throws NumberFormatException, which falls back to the default.
            nextUpdateIntervalMs = Security.getProperty(OCSP_NEXT_UPDATE_PROPERTY) == null
                    ? getDefaultNextUpdateMs()
                    : 1000 * Long.parseLong(Security.getProperty(OCSP_NEXT_UPDATE_PROPERTY));
        } catch (Exception e) {
            nextUpdateIntervalMs = getDefaultNextUpdateMs();
        }
        return nextUpdateIntervalMs;
    }

    
    /**
     * Gets an OCSPParameters object using either the specified OCSPParameters object, if
     * supplied by the user, or uses the values from the security properties to create a new object.
     *  
     * @param pkixParams The PKIXParameters to fetch the certificates and certStores from
     * @param params The user-supplied OCSPParameters object, or null if none supplied.
     * @return The OCSPParameters object to use for OCSP checks or <code>null</code> if OCSP is disabled.
     * @throws InvalidAlgorithmParameterException Thrown if there is an error when searching
     * for the responder certificate.
     */
    public static OCSPParameters getOcspParameters(PKIXParameters pkixParams, 
                                                   OCSPParameters params) 
        throws InvalidAlgorithmParameterException {
        // When the caller supplies params, no security properties are read at all.
        if(params != null) {
            // User-supplied object takes precedence
            return params;
        }
    
        OCSPResponderConfig rc = buildResponderConfig(pkixParams);
        if(rc == null) {
            // OCSP disabled
            return null;
        }
        
        // The two flags are always opposite: the first is true exactly when a responder URL is
        // configured.
        boolean useProof = (rc.getOCSPResponderURL() != null);
        return new OCSPWithRespondersParameters(Arrays.asList(rc), useProof, !useProof);
    }

    /**
     * First checks if OCSP is disabled, returning null.
     * Then fetches the responder URL, subject and serial/issuer and finds the
     * responder certificate as specified. Throws an InvalidAlgorithmParameterException
     * if there was a problem finding the responder certificate, or if the properties
     * do not make sense. 
     * @param pkixParams The PKIXParameters object
     * @return an OCSPResponderConfig object, or null if OCSP is disabled.
     * @throws InvalidAlgorithmParameterException if there was an error in the properties, or
     * an exception occurred when trying to read the responder certificate.
     */
    private static OCSPResponderConfig buildResponderConfig(PKIXParameters pkixParams)
        throws InvalidAlgorithmParameterException {
        // Only "true" in any letter case enables OCSP; unset or any other value disables it.
        if(!isOcspEnabled()) {
            // OCSP Disabled
            return null;
        }
        
        String url = getResponderUrl();
        String subject = getResponderSubjectName();
        String issuer = getResponderIssuerName();
        BigInteger serial;
        
        // will throw a NumberFormatException if not a valid number
        try {
            // Parsed as hexadecimal; a value made only of colons and spaces leaves an empty string
            // and also throws here.
            serial = getResponderSerialNumber();
        } catch (NumberFormatException nfe) {
            throw new InvalidAlgorithmParameterException(
                    "Invalid value for security property: " +
                    OcspConfig.OCSP_RESPONDER_SERIAL_PROPERTY);
        }
        
        X509CertSelector responderCertSelector;
        try {
            // Precedence: the subject name wins; issuer plus serial is used only when no subject
            // is set.
            if(subject != null) {
                // If there's a subject, use that above issuer and serial
                responderCertSelector = new X509CertSelector();
                // setSubject and setIssuer parse the string as a distinguished name and throw
                // IOException if it is malformed.
                responderCertSelector.setSubject(subject);
            } else if(issuer != null && serial != null) {
                // Otherwise, if there's both an issuer and serial, use that
                responderCertSelector = new X509CertSelector();
                responderCertSelector.setIssuer(issuer);
                responderCertSelector.setSerialNumber(serial);
            } else if(issuer == null && serial == null) {
                // Otherwise, if neither is set, no responder certificate is selected.
                responderCertSelector = null;
                
            } else {
                // Only one of issuer and serial is set.
                throw new InvalidAlgorithmParameterException("Security properties: " +
                        OCSP_RESPONDER_ISSUER_PROPERTY + " and " +
                        OCSP_RESPONDER_SERIAL_PROPERTY + 
                        " should both be set.");
            }
        } catch (IOException e) {
            // Name-parsing failures are reported as a parameter error instead of an IOException.
            throw new InvalidAlgorithmParameterException(
                    "Invalid name read from OCSP security properties." + e.getMessage());
        }     

        // Try to find the certificate specified   
        X509Certificate responderCert = null;     
        // With no selector the responder certificate stays null, and the config carries only the
        // URL, which may also be null.
        if(responderCertSelector != null) {
            // Only do this if a responder certificate selector is specified
            try {
                responderCert = findResponderCertificate(pkixParams, responderCertSelector);
            } catch (CertStoreException e) {
                throw new InvalidAlgorithmParameterException(
                        "Error accessing CertStore.");
            }
            // A selector that matches nothing is an error; there is no fallback to running without
            // a responder certificate.
            if(responderCert == null) {
                throw new InvalidAlgorithmParameterException(
                        "Could not find the OCSP responder certificate specified.");
            }
        }
        
        return new OCSPResponderConfig(url, responderCert);
    }

    /** Strips quotes off string, if they are both the first and last character */
    private static String stripQuotes(String s) {
        // Quotes are stripped only when both ends are quoted. For example, "\"abc\"" becomes
        // "abc", while a lone "\"" of length 1 is returned unchanged.
        if(s.length() >= 2 && s.charAt(0) == '"' && s.charAt(s.length()-1) == '"') {
            return s.substring(1, s.length()-1);
        } else {
            return s;
        }
    }

    private static X509Certificate findResponderCertificate(PKIXParameters pkixParams, X509CertSelector s) 
        throws InvalidAlgorithmParameterException, CertStoreException {

        // First check the trust anchors
        Set<TrustAnchor> trustAnchorSet = pkixParams.getTrustAnchors();
        // Trust anchors are searched before CertStores. An anchor given only as name and key
        // aborts the whole search with an exception, even if a later anchor would match.
        for(TrustAnchor ta : trustAnchorSet) {
            X509Certificate taCert = ta.getTrustedCert();
            if(taCert == null) {
                throw new InvalidAlgorithmParameterException("Responder certificate " +
                        "which is also a TrustAnchor must be specified using a certificate.");
            }
            if(s.match(taCert)) {
                // first cert found is the return value
                return taCert;
            }
        }
        
        // Check the certStores
        List<CertStore> certStoreList = pkixParams.getCertStores();
        // Stores are tried in list order; the first store that returns anything wins, and only its
        // first certificate is used.
        for(CertStore cs : certStoreList) {
            Iterator<? extends Certificate> it = cs.getCertificates(s).iterator();
            if(it.hasNext()) {
                // The cast relies on an X509CertSelector matching only X509Certificates.
                return (X509Certificate)it.next();
            }
        }
        // if not found already
        return null;
    }

    public static long getDefaultNextUpdateMs() {
        return DEFAULT_NEXT_UPDATE_MS;
    }

    /**
     * Returns null when CRL-DP is not enabled.
     */
    public static CRLDPParameters getCrlDpParameters()
        throws InvalidAlgorithmParameterException {
        if(!isCrlDpEnabled()) {
            return null;
        }
        // Using proxy parameters, if defined
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        
        URI proxy = null;
        // A proxy is used only when both host and port are set; otherwise proxy stays null.
        if(host != null && port != null) {
            try {
                // Without "//", the URI holds just host and port; for example, host h and port
                // 8080 give //h:8080. With "//", the text is joined as host + ":" + port and
                // parsed whole.
                if(host.indexOf("//") == -1) {
                    // Doesn't already specify the scheme
                    proxy = new URI(null, null, host, Integer.parseInt(port), null, null, null);
                } else {
                    proxy = new URI(host + ":" + port);
                }
            } catch (URISyntaxException e) {
                throw new InvalidAlgorithmParameterException(e);
            } catch (NumberFormatException e) {
                // A non-numeric port is reported as a parameter error.
                throw new InvalidAlgorithmParameterException(e);
            }
            
        } 
        return new CRLDPParameters(null, false, proxy);
    }

    private static boolean isOcspEnabled() {
        return "true".equalsIgnoreCase(Security.getProperty(OCSP_ENABLE_PROPERTY));
    }

    private static boolean isCrlDpEnabled() {
        // Uses the Sun property, or the IBM equivalent if it is not set
        final String v = System.getProperty(SUN_CRLDP_PROPERTY);
        // The IBM property is consulted only when the Sun property is absent. For example, Sun
        // "false" with IBM "true" leaves CRL-DP disabled.
        final String h = (v == null ? System.getProperty(IBM_CRLDP_PROPERTY) : v);
        return "true".equalsIgnoreCase(h);
    }
    
    /** Gets the OCSP responder URL. Returns null if it does not exist */
    private static String getResponderUrl() {
        String s = Security.getProperty(OCSP_RESPONDER_URL_PROPERTY);
        // An empty value is treated the same as unset.
        return (s == null || s.length() == 0) ? null : s;
    }

    /** Gets the expected subject name of the OCSP Responder certificate. 
     * Returns null if it does not exist. */
    private static String getResponderSubjectName() {
        String s = Security.getProperty(OCSP_RESPONDER_SUBJECT_PROPERTY);
        return (s == null || s.length() == 0) ? null : stripQuotes(s);
    }
    
    /** Gets the expected DN issuer of the OCSP Responder certificate. 
     * Returns null if it does not exist. */
    private static String getResponderIssuerName() {
        String s = Security.getProperty(OCSP_RESPONDER_ISSUER_PROPERTY);
        return (s == null || s.length() == 0) ? null : stripQuotes(s);
    }

    /** Gets the expected serial number of the OCSP Responder certificate, read as
     * hexadecimal with colons and spaces ignored. Returns null if it does not exist. */
    private static BigInteger getResponderSerialNumber() {
        String s = Security.getProperty(OCSP_RESPONDER_SERIAL_PROPERTY);
        if(s == null || s.length() == 0) {
            return null;
        } else {
            // Colons and spaces are removed before parsing as base 16. For example, "01:ff"
            // becomes 0x1ff = 511, and any other non-hex character throws NumberFormatException.
            return new BigInteger(COLON_SPACE_PATTERN.matcher(s).replaceAll(""), 16);
        }
    }
    
}
