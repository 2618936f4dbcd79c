/*
 * Exercises RsaManager on the token library's real database inside Robolectric. It covers
 * importing CTF and XML token files, provisioning over CTKIP against a local server, computing
 * passcodes and transaction signatures, and listing and deleting tokens. setUp must run before
 * every test, and its order matters: it clears the library's cached singletons and database key,
 * writes the ANDROID_ID that device-bound CTF files are checked against, and only then builds
 * RsaManager. Token files come from RsaTokenFiles, so their seed is one the test controls.
 */
package app.mobile.banking.data.rsa

import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import com.rsa.securidlib.android.database.DataKeySettings
import com.rsa.securidlib.android.database.DatabaseKeyManager
import com.rsa.securidlib.android.database.TokenDatabaseHelper
import com.rsa.securidlib.ctf.exceptions.CtfExpiredDeathDateException
import com.rsa.securidlib.ctf.exceptions.CtfPasswordIncorrectException
import com.rsa.securidlib.ctf.exceptions.CtfTypoChecksumException
import com.rsa.securidlib.exceptions.ExpiredTokenException
import com.rsa.securidlib.exceptions.TokenImportFailureException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.ctkip.CtkipServer
import stubs.ctkip.SoftTokenVerifier
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64

/** The soft-token jobs as the app calls them, through RsaManager on the library's token database. */
@RunWith(RobolectricTestRunner::class)
class RsaManagerTest {
    /**
     * The same value is written as ANDROID_ID in setUp and passed to ctfV3, so a bound CTF matches
     * this device; getDeviceId is expected to hand it back unchanged.
     */
    private val device = "a1b2c3d4e5f60718"
    private lateinit var rsa: RsaManager

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // The library keeps process-wide singletons; each test gets a fresh application.
        listOf(TokenDatabaseHelper::class.java, DataKeySettings::class.java).forEach {
            // Reflection clears each class's private static instance field, so the next access
            // builds a new one against this test's application instead of reusing an earlier
            // test's.
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        // Drops the database key held in memory as well, since it belongs to the previous test's
        // database.
        DatabaseKeyManager.clearCachedKey()
        val context = RuntimeEnvironment.getApplication()
        // Must be in place before any import, because device-bound CTF files are checked against
        // this id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, device)
        rsa = RsaManager(context)
    }

    /**
     * One day ahead (86,400,000 ms), an expiry that has not yet passed when the tests import.
     */
    private val future = System.currentTimeMillis() + 86_400_000L

    @Test
    fun importsCtfBoundToThisDeviceAndRefusesWrongPasswordOrTampering() {
        val ctf = RsaTokenFiles.ctfV3("000123456789", "secret1", device, future)
        // The wrong password is tried on an untouched file first, so this failure can come only
        // from the password.
        assertThrows(CtfPasswordIncorrectException::class.java) { rsa.importToken(ctf, "secret2") }
        val bytes = Base64.getDecoder().decode(URLDecoder.decode(ctf, "UTF-8"))
        // One byte of the decoded file is raised by one, so with the right password the import
        // must fail on the file's checksum instead.
        bytes[120] = (bytes[120] + 1).toByte()
        val tampered = URLEncoder.encode(Base64.getEncoder().encodeToString(bytes), "UTF-8")
        assertThrows(CtfTypoChecksumException::class.java) { rsa.importToken(tampered, "secret1") }
        // Neither failed import may leave a token behind.
        assertEquals(listOf<String>(), rsa.getTokenSerials())

        // importToken returns the serial of the token it stored.
        assertEquals("000123456789", rsa.importToken(ctf, "secret1"))
        assertEquals(60, rsa.getTokenInterval())
    }

    @Test
    fun importsBankXmlWithPasswordAndRefusesWrongPasswordOrTampering() {
        val xml = RsaTokenFiles.xml("000987654321", "pw-2024")
        // For XML files, a wrong password and an edited field both surface as the same
        // TokenImportFailureException.
        assertThrows(TokenImportFailureException::class.java) { rsa.importToken(xml, "pw-2025") }
        val tampered = xml.replace("<Digits>8</Digits>", "<Digits>6</Digits>")
        assertThrows(TokenImportFailureException::class.java) { rsa.importToken(tampered, "pw-2024") }

        assertEquals("000987654321", rsa.importToken(xml, "pw-2024"))
        assertEquals(listOf("000987654321"), rsa.getTokenSerials())
    }

    @Test
    fun provisionsATokenOverCtkip() {
        val server = CtkipServer().start()
        try {
            val serial = rsa.provisionToken(server.url, "Basic YWN0aXZhdGlvbg==")
            // The server keys the seeds it issued by serial, so exactly one token was provisioned,
            // and it is the one now stored on the device.
            assertEquals(setOf(serial), server.tokens.keys)
            assertEquals(listOf(serial), rsa.getTokenSerials())
            assertEquals(60, rsa.getTokenInterval())
            // The bank checks the passcode with the seed the server provisioned.
            val passcode = rsa.generateOtp(serial, "2468")!!.otp
            // On the server's own seeds the same passcode passes with PIN 2468 and fails with
            // 2469, so the PIN is part of the passcode.
            assertTrue(SoftTokenVerifier(server.tokens).verify(serial, passcode, "2468"))
            assertFalse(SoftTokenVerifier(server.tokens).verify(serial, passcode, "2469"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun otpAtAGivenTimeWithAndWithoutPin() {
        val serial = rsa.importToken(RsaTokenFiles.xml("000111222333", "pw"), "pw")
        // 1,759,999,995,000 mod 60,000 is 15,000, so the step has 45 s left.
        val t = 1_759_999_995_000L // 15 s into a 60 s step
        val plain = rsa.generateOtp(serial, "", t)!!
        assertEquals(45, plain.timeRemaining)
        assertTrue(plain.otp.matches(Regex("\\d{8}")))
        // t + 40 s lands 55 s into the same step, so the code is unchanged, and a null PIN gives
        // the same code as an empty one; t + 60 s starts the next step.
        assertEquals(plain.otp, rsa.generateOtp(serial, null, t + 40_000)!!.otp)
        assertNotEquals(plain.otp, rsa.generateOtp(serial, "", t + 60_000)!!.otp)
        // PIN-pad token: the PIN is added digit by digit (mod 10) into the right of the code.
        val withPin = rsa.generateOtp(serial, "1999", t)!!.otp
        // The first four digits are kept and the last four are summed without carry, so a code
        // digit 7 under PIN digit 9 becomes (7 + 9) mod 10 = 6.
        val expected = plain.otp.mapIndexed { i, c -> if (i < 4) c else '0' + (c - '0' + "1999"[i - 4].code - '0'.code) % 10 }
        assertEquals(String(expected.toCharArray()), withPin)
        // A signing (algorithm 4) token computes its code with the PIN inside the MAC.
        val signing = rsa.importToken(RsaTokenFiles.xml("000111222444", "pw", alg = 4), "pw")
        // With an empty PIN the algorithm-4 code still has 8 digits and holds for the whole step,
        // while PIN 1999 gives a different code.
        val short = rsa.generateOtp(signing, "", t)!!.otp
        assertTrue(short.matches(Regex("\\d{8}")))
        assertEquals(short, rsa.generateOtp(signing, "", t + 40_000)!!.otp)
        assertNotEquals(short, rsa.generateOtp(signing, "1999", t)!!.otp)
    }

    @Test
    fun signsTransactionData() {
        rsa.importToken(RsaTokenFiles.xml("000444555666", "pw", alg = 4), "pw")
        val tdp = "<TDP><Importo>100,00 EUR</Importo><Beneficiario>IT60X0542811101000000123456</Beneficiario></TDP>"
        // Each element of the TDP becomes a "name: value" line in the order given, and the lines
        // are joined by newlines.
        assertEquals("Importo: 100,00 EUR\nBeneficiario: IT60X0542811101000000123456", rsa.extractTdpDataFromXml(tdp))
        // The signature repeats for the same PIN and data and changes when either the amount or
        // the PIN changes.
        val signature = rsa.generateSignatureFromTdp("4321", tdp)
        assertTrue(signature.matches(Regex("\\d{8}")))
        assertEquals(signature, rsa.generateSignatureFromTdp("4321", tdp))
        assertNotEquals(signature, rsa.generateSignatureFromTdp("4321", tdp.replace("100,00", "900,00")))
        assertNotEquals(signature, rsa.generateSignatureFromTdp("9999", tdp))
    }

    @Test
    fun listsAndDeletesTokensAndGivesTheDeviceId() {
        rsa.importToken(RsaTokenFiles.xml("000000000001", "pw"), "pw")
        // A null device id writes an unbound CTF, so this import needs no device match.
        rsa.importToken(RsaTokenFiles.ctfV3("000000000002", "pw", null, future), "pw")
        assertEquals(setOf("000000000001", "000000000002"), rsa.getTokenSerials().toSet())
        rsa.deleteAllTokens()
        assertEquals(listOf<String>(), rsa.getTokenSerials())
        // getDeviceId returns the ANDROID_ID written in setUp.
        assertEquals(device, rsa.getDeviceId())
    }

    @Test
    fun expiredTokenIsRefused() {
        assertThrows(ExpiredTokenException::class.java) {
            // An XML death date in the past makes the import fail before anything is stored.
            rsa.importToken(RsaTokenFiles.xml("000777888999", "pw", death = "2020/01/01"), "pw")
        }
        // One second in the past, so the CTF expiry has already passed at import.
        val past = System.currentTimeMillis() - 1000
        assertThrows(CtfExpiredDeathDateException::class.java) {
            rsa.importToken(RsaTokenFiles.ctfV3("000777888999", "pw", device, past), "pw")
        }
        // Neither refused file left a token.
        assertEquals(listOf<String>(), rsa.getTokenSerials())
    }
}
