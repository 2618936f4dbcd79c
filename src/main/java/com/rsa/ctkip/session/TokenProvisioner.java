/*
 * Runs one CT-KIP provisioning exchange over the injected HttpConnection and stores the token it
 * produces. provision posts the client hello and lets CtkipClient turn the reply into the client
 * nonce message. It then posts that message and has CtkipClient parse the final reply, with
 * SoapExchange carrying both posts to the same URL with the same auth. A TokenRecord is built and
 * saved only when the client ends in phase 0 with a session key and a key ID set, and the expiry
 * has not passed.
 */
package com.rsa.ctkip.session;

import com.rsa.ctkip.exceptions.CTKIPException;
import com.rsa.securidlib.android.xml.XmlDocumentReader;
import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.exceptions.ExpiredTokenException;
import com.rsa.securidlib.exceptions.TokenImportFailureException;
import com.rsa.securidlib.tokenstorage.TokenRecord;
import com.rsa.securidlib.tokenstorage.TokenStore;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Provisions a token over CT-KIP: ClientHello, ServerHello answered by ClientNonce, then the
 * ServerFinished whose MAC CtkipClient checks. The token (seed = K_TOKEN, serial = KeyID, digits,
 * interval, key expiry) goes to the token store as a PIN-pad (type 33), algorithm-1 token.
 */
public final class TokenProvisioner {
    private final HttpConnection connection;
    private final TokenStore tokenStore;

    public TokenProvisioner(HttpConnection connection, TokenStore tokenStore) {
        this.connection = connection;
        this.tokenStore = tokenStore;
    }

    public TokenRecord provision(String url, String auth) throws CTKIPException {
        CryptoSuite suite = new CryptoSuite(new SecureRandom());
        CtkipClient client = new CtkipClient(suite);
        SoapExchange soap = new SoapExchange(connection, suite, new XmlDocumentReader());
        String serverHello = soap.sendRequest(url, auth, "", client.buildClientHello(null));
        String clientNonce = client.parseServerMessage(serverHello);
        String serverFinished = soap.sendRequest(url, auth, "", clientNonce);
        client.parseServerMessage(serverFinished);
        // Any other outcome of the exchange throws a bare CTKIPException, and nothing is stored.
        if (client.phase != 0 || client.sessionKey == null || client.keyId == null) {
            throw new CTKIPException();
        }
        long expiry = parseDate(client.keyExpiryDate);
        // An expiry of 0 means no date was sent, so the token is accepted. A past expiry zeroizes
        // the session key before throwing, so the key is not left behind.
        if (expiry != 0 && System.currentTimeMillis() > expiry) {
            ByteZeroizer.zeroize(client.sessionKey);
            throw new ExpiredTokenException();
        }
        // The key ID bytes are read as ASCII for the serial, and the import time is taken from the
        // current clock.
        TokenRecord record = new TokenRecord(new ByteZeroizer(client.sessionKey), "",
                new String(client.keyId, StandardCharsets.US_ASCII), System.currentTimeMillis(), expiry,
                client.otpLength, client.timeInterval, 0, 33, "", 1, 0, 0, 0L);
        // Zeroizes the client's session key array on this path as well, just as the expiry path
        // does.
        ByteZeroizer.zeroize(client.sessionKey);
        tokenStore.store(record);
        return record;
    }

    /** xsd:dateTime in UTC (yyyy-MM-ddTHH:mm:ssZ) as epoch milliseconds; absent gives 0. */
    private static long parseDate(String text) {
        // Null or blank text gives 0, which provision treats as no expiry.
        if (text == null || text.trim().isEmpty()) {
            return 0L;
        }
        // Only the literal Z suffix parses. A timestamp ending in an offset such as +01:00, or one
        // with fractional seconds, fails here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The Z in the pattern is literal text and carries no zone, so the zone must be set to UTC
        // for the time to be read as UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text.trim()).getTime();
        } catch (ParseException e) {
            // This exception is unchecked, since parseDate declares nothing, so it passes through
            // provision unwrapped.
            throw new TokenImportFailureException("bad KeyExpiryDate");
        }
    }
}
