package com.rsa.cryptoj.cipher;

import java.math.BigInteger;
import java.security.cert.CRLException;
import java.security.cert.X509CRLEntry;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

/**
 * Maintains a set of X509 CRLEntry's and provides
 * a lookup mechanism for finding entries by name and serial
 * number.
 *
 */
public class CrlEntryIndex {

    /**
     * Map entries keyed by issuer
     */
    private final Map entriesByIssuer;

    /**
     * Issuer used when entries don't specify another one
     */
    private final X500Principal defaultIssuer;

    /**
     * Construct instance of the CrlIndex.
     *
     * This will set the default CRL issuer (use when none is specified in an entry)
     * and build the CRL entry list and associated hash map.
     *
     * @param crlVersion integer version of the CRL
     * @param crlIssuer default CRL issuer when entry value is null
     * @param entries entry value as a document
     */
    public CrlEntryIndex(int crlVersion, X500Principal crlIssuer,
            Asn1Value2 entries) throws CRLException {

        // Two-level index: issuer, then serial number, then entry.
        entriesByIssuer = new HashMap();

        defaultIssuer = crlIssuer;

        // The first entry gets a null default issuer. Without an issuer extension it is filed
        // under crlIssuer, but its own getCertificateIssuer stays null.
        X500Principal currentIssuer = null;

        for (int i = 0; i < entries.size(); i++) {

            RevokedCertEntry crlEntry = new RevokedCertEntry(
                    crlVersion, entries.getElement(i), currentIssuer);

            // An entry without an issuer extension inherits the issuer of the entry before it, as
            // in indirect CRLs.
            currentIssuer = crlEntry.getCertificateIssuer();

            if (currentIssuer == null) {
                currentIssuer = crlIssuer;
            }

            Map entryMap = (Map)entriesByIssuer.get(currentIssuer);

            if (entryMap == null) {
                entryMap = new HashMap();
                entriesByIssuer.put(currentIssuer, entryMap);
            }

            // A repeated serial under the same issuer replaces the earlier entry.
            entryMap.put(crlEntry.getSerialNumber(), crlEntry);
        }
    }

    /**
     * Get an entry by certificate serial number
     *
     * Return the CRL entry associated with a certificates serial number,
     * looked up under the default issuer, or null if there is none.
     */
    public X509CRLEntry getEntry(BigInteger serial) {

        // Entries filed under other issuers, from issuer extensions, are not found by serial
        // alone.
        return getEntry(defaultIssuer, serial);
    }

    /**
     * Get an entry by certificate Name (Principal) and serial number
     *
     * Return the CRL entry associated with a certificates name and serial number,
     * or null if there is none.
     */
    public X509CRLEntry getEntry(X500Principal issuer, BigInteger serial) {

        Map entryMap = (Map)entriesByIssuer.get(issuer);

        if (entryMap == null) {
            return null;
        }

        return (X509CRLEntry)entryMap.get(serial);
    }

    /**
     * Get all the CRL entries.
     */
    public Set getEntries() {

        // A new set is returned each time. Entries compare by encoding, so identical encodings
        // appear once.
        Set entries = new HashSet();

        for (Iterator i = entriesByIssuer.keySet().iterator(); i.hasNext(); ) {

            entries.addAll( ((Map)entriesByIssuer.get(i.next())).values() );
        }

        return entries;
    }

    /**
     * Return a string representation of the entries.
     * Each entry is enclosed in [ ].
     */
    @Override
    public String toString() {

        StringBuffer buf = new StringBuffer();

        // Output order follows hash-map iteration, not the order of entries in the CRL.
        for (Iterator i = entriesByIssuer.keySet().iterator(); i.hasNext(); ) {

            for (Iterator j = ((Map)entriesByIssuer.get(i.next())).values().iterator(); j.hasNext();) {

                buf.append("[ ");
                buf.append(ByteArrayUtil.LINE_SEPARATOR);
                buf.append(j.next().toString());
                buf.append("]");
            }
        }

        return buf.toString();
    }
}
