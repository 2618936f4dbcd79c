/*
 * Imports one token from a password-protected XML token file and stores it as a TokenRecord. The
 * steps run parse, field collection, PBKDF2 key derivation, MAC check, CBC decryption of the seed,
 * death-date and device checks, record construction and finally tokenStore.store, so a record is
 * stored only when every earlier step passes. The seed is decrypted only after the MAC over all
 * fields has matched. It relies on the context, cryptoProvider and tokenStore fields inherited
 * from TokenImporter.
 */
package com.rsa.securidlib.sdtid;

import com.rsa.securidlib.DeviceIdProvider;
import com.rsa.securidlib.android.xml.XmlDocumentReader;
import com.rsa.securidlib.common.crypto.CtfCryptoContext;
import com.rsa.securidlib.crypto.ByteZeroizer;
import com.rsa.securidlib.ctf.CtfUtils;
import com.rsa.securidlib.ctf.TokenImporter;
import com.rsa.securidlib.exceptions.DecryptFailException;
import com.rsa.securidlib.exceptions.ExpiredTokenException;
import com.rsa.securidlib.exceptions.InvalidDeviceBindingException;
import com.rsa.securidlib.exceptions.InvalidParameterException;
import com.rsa.securidlib.exceptions.InvalidPasswordException;
import com.rsa.securidlib.exceptions.TokenImportFailureException;
import com.rsa.securidlib.exceptions.UnsupportedTokenFormatException;
import com.rsa.securidlib.tokenstorage.TokenRecord;
import com.rsa.securidlib.tokenstorage.TokenStore;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.macs.CMac;
import org.bouncycastle.crypto.params.KeyParameter;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.TimeZone;
import java.util.Vector;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Imports a token from the bank's XML token file (deployContent) protected by a password:
 * <pre>
 * &lt;TKNBatch&gt;
 *   &lt;TKNHeader&gt;&lt;Version&gt;1&lt;/Version&gt;&lt;Salt&gt;b64 16 bytes&lt;/Salt&gt;&lt;/TKNHeader&gt;
 *   &lt;TKN&gt;&lt;SN/&gt;&lt;UserLogin/&gt;&lt;Birth&gt;yyyy/MM/dd&lt;/Birth&gt;&lt;Death&gt;yyyy/MM/dd&lt;/Death&gt;
 *     &lt;Digits/&gt;&lt;Interval/&gt;&lt;PinType/&gt;&lt;Alg/&gt;[&lt;DeviceID/&gt;]&lt;Seed&gt;b64&lt;/Seed&gt;&lt;TKNMAC&gt;b64&lt;/TKNMAC&gt;&lt;/TKN&gt;
 * &lt;/TKNBatch&gt;
 * </pre>
 * PBKDF2-HMAC-SHA256(password, Salt, 10000) gives 32 bytes: the AES-128 seed key, then the
 * AES-CMAC key. TKNMAC is the CMAC of every other field, "path.name=value\n" in document order;
 * Seed is the 16-byte seed, AES-128-CBC with the salt as IV. A wrong password or an altered file
 * fails the MAC; a passed death date or another device is refused.
 */
public final class SdtidImporter extends TokenImporter {
    /**
     * The sections whose fields feed the MAC; changing them or their order changes the MAC input
     * and makes existing files fail to verify.
     */
    private static final String[] SECTIONS = { "TKNHeader", "TKN" };
    /**
     * Must equal the iteration count used by whoever wrote the file, or every password derives the
     * wrong keys.
     */
    private static final int ITERATIONS = 10000;

    public SdtidImporter(DeviceIdProvider ctx, CtfCryptoContext cp, TokenStore ts) throws InvalidParameterException {
        super(ctx, cp, ts);
    }

    @Override
    public TokenRecord importToken(String tokenString, ByteZeroizer zeroizer) {
        if (tokenString == null || zeroizer == null) {
            throw new InvalidParameterException();
        }
        XmlDocument doc = new XmlDocumentReader();
        doc.parse2(tokenString.getBytes(StandardCharsets.UTF_8));
        // A missing SN marks the input as some other format, rejected before any decoding or key
        // derivation.
        if (doc.getTrimmedText("SN") == null) {
            throw new UnsupportedTokenFormatException();
        }
        // Field order here is the order the MAC consumes them, so it must follow document order.
        Vector fields = doc.collectElements("", SECTIONS, false);
        byte[] salt = decode(doc.getTrimmedText("Salt"));
        byte[] encryptedSeed = decode(doc.getTrimmedText("Seed"));
        byte[] mac = decode(doc.getTrimmedText("TKNMAC"));
        // Wrong lengths are refused before the 10000-iteration derivation, so malformed files cost
        // no key stretching.
        if (salt.length != 16 || encryptedSeed.length != 16) {
            throw new UnsupportedTokenFormatException();
        }
        byte[] password = zeroizer.getBytes();
        // An empty password is refused outright rather than being run through PBKDF2.
        if (password == null || password.length == 0) {
            throw new InvalidPasswordException();
        }
        byte[] keys = deriveKeys(password, salt);
        // The password copy is wiped as soon as the keys exist; only the derived block is needed
        // from here on.
        ByteZeroizer.zeroize(password);
        byte[] seed = null;
        try {
            byte[] macKey = Arrays.copyOfRange(keys, 16, 32);
            // MessageDigest.isEqual compares the whole arrays without stopping at the first
            // differing byte; a MAC of another length simply fails.
            if (!MessageDigest.isEqual(mac, cmac(macKey, fields))) {
                throw new TokenImportFailureException("token file MAC mismatch");
            }
            ByteZeroizer.zeroize(macKey);
            byte[] seedKey = Arrays.copyOfRange(keys, 0, 16);
            // The salt doubles as the CBC IV; the seed is plain from here on, so each later
            // refusal must wipe it, as the death-date and device checks do.
            seed = ((CipherFactory) cryptoProvider.getCipherProvider()).createCbcCipher(seedKey, salt)
                    .decrypt(encryptedSeed);
            ByteZeroizer.zeroize(seedKey);
        } finally {
            // The 32-byte key block is wiped whether or not the MAC matched.
            ByteZeroizer.zeroize(keys);
        }

        long death = date(doc.getTrimmedText("Death"));
        // A death of 0 means no Death element, so the token never expires here; a Death of day D
        // parses to 00:00 UTC and is refused from that instant on.
        if (death != 0 && System.currentTimeMillis() > death) {
            ByteZeroizer.zeroize(seed);
            throw new ExpiredTokenException();
        }
        String binding = doc.getTrimmedText("DeviceID");
        // An absent DeviceID means an unbound token, stored below with an empty binding string.
        if (binding != null && !matchesDevice(binding)) {
            ByteZeroizer.zeroize(seed);
            throw new InvalidDeviceBindingException();
        }
        String label = doc.getTrimmedText("UserLogin");
        // UserLogin is cut to its first 32 characters before becoming the record label.
        if (label != null && label.length() > 32) {
            label = label.substring(0, 32);
        }
        // number() throws UnsupportedTokenFormatException if Digits, Interval, PinType or Alg is
        // missing or not an integer; a missing Birth becomes 0.
        TokenRecord record = new TokenRecord(new ByteZeroizer(seed), label, doc.getTrimmedText("SN"),
                date(doc.getTrimmedText("Birth")), death, number(doc, "Digits"), number(doc, "Interval"), 0,
                number(doc, "PinType"), binding == null ? "" : binding, number(doc, "Alg"), 0, 0, 0L);
        ByteZeroizer.zeroize(seed);
        // Storing is the last step, so any earlier exception leaves the store untouched.
        tokenStore.store(record);
        return record;
    }

    private boolean matchesDevice(String binding) {
        // Both sides go through CtfUtils.normalizeDeviceId, null identifiers are skipped, and a
        // match with any one of the three accepts the binding.
        byte[] bound = CtfUtils.normalizeDeviceId(binding);
        String[] ids = { context.getPrimaryDeviceId(), context.getSecondaryDeviceId(), context.getTertiaryDeviceId() };
        for (String id : ids) {
            if (id != null && Arrays.equals(bound, CtfUtils.normalizeDeviceId(id))) {
                return true;
            }
        }
        return false;
    }

    private static byte[] deriveKeys(byte[] password, byte[] salt) {
        char[] chars = new String(password, StandardCharsets.UTF_8).toCharArray();
        try {
            // 256 bits gives 32 bytes: bytes 0 to 15 key the seed decryption, bytes 16 to 31 key
            // the CMAC.
            PBEKeySpec spec = new PBEKeySpec(chars, salt, ITERATIONS, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new DecryptFailException(e.getMessage());
        } finally {
            // The char copy of the password is cleared whether or not derivation succeeded.
            Arrays.fill(chars, '\0');
        }
    }

    private static byte[] cmac(byte[] key, Vector fields) {
        CMac mac = new CMac(AESEngine.newInstance());
        mac.init(new KeyParameter(key));
        for (Object o : fields) {
            XmlField field = (XmlField) o;
            // Each field contributes one line; a Version field under path TKNHeader with value 1
            // adds "TKNHeader.Version=1\n".
            byte[] line = (field.getPrefix() + "." + field.getName() + "=" + field.getValue() + "\n")
                    .getBytes(StandardCharsets.UTF_8);
            mac.update(line, 0, line.length);
        }
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }

    private static byte[] decode(String text) {
        // A missing element arrives here as null and is treated as a format error rather than an
        // empty array.
        if (text == null) {
            throw new UnsupportedTokenFormatException();
        }
        try {
            // The basic decoder rejects line breaks and any character outside the Base64 alphabet,
            // so wrapped values fail as unsupported format.
            return Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new UnsupportedTokenFormatException();
        }
    }

    private static int number(XmlDocument doc, String tag) {
        try {
            // A missing tag yields null, which parseInt also rejects with NumberFormatException;
            // negative values are accepted.
            return Integer.parseInt(doc.getTrimmedText(tag));
        } catch (NumberFormatException e) {
            throw new UnsupportedTokenFormatException();
        }
    }

    /** yyyy/MM/dd in UTC as epoch milliseconds; absent gives 0. */
    private static long date(String text) {
        // Callers read 0 as "no date"; the death check skips it.
        if (text == null || text.isEmpty()) {
            return 0L;
        }
        // A new formatter on each call avoids sharing SimpleDateFormat, which is not thread-safe;
        // it is lenient by default and ignores text after a leading valid date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        // UTC keeps the parsed instant independent of the device's time zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            throw new UnsupportedTokenFormatException();
        }
    }
}
