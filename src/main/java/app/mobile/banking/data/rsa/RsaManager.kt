/*
 * Wraps the SecurID library for the app around one lazily built token database, shared by import,
 * provisioning, listing, deletion, OTP and signing. A single crypto context and an
 * ANDROID_ID-based device id provider are handed to the importers. The first use of the database
 * initializes the library's crypto engine and registers the database as SecurIdManager's token
 * store, so calls that go through SecurIdManager must touch it first. Methods that need one token
 * take the first in the database's list. TDP parsing and the AES helper stand alone and never
 * touch the database.
 */
package app.mobile.banking.data.rsa

import android.content.Context
import android.provider.Settings
import android.util.Base64
import com.rsa.ctkip.session.TokenProvisioner
import com.rsa.securidlib.DeviceIdProvider
import com.rsa.securidlib.Otp
import com.rsa.securidlib.SecurIdManager
import com.rsa.securidlib.android.cipher.AesCipherFactory
import com.rsa.securidlib.android.database.TokenDatabase
import com.rsa.securidlib.android.http.HttpConnection
import com.rsa.securidlib.android.xml.XmlDocumentReader
import com.rsa.securidlib.common.crypto.CtfCryptoContext
import com.rsa.securidlib.crypto.ByteZeroizer
import com.rsa.securidlib.crypto.engine.CryptoEngine
import com.rsa.securidlib.ctf.CtfFactory
import com.rsa.securidlib.exceptions.TokenNotFoundException
import com.rsa.securidlib.otp.TokenCalculator
import com.rsa.securidlib.sdtid.SdtidImporter
import com.rsa.securidlib.sdtid.XmlField
import com.rsa.securidlib.tokenstorage.TokenMetadata
import com.rsa.securidlib.txsigning.SigningCallback
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's door to the SecurID soft-token library (com.rsa.securidlib): the token database,
 * importing the token, its OTP, transaction signing and the device id.
 */
class RsaManager(private val context: Context) {

    /**
     * One crypto context, used both to initialize the engine and by both importers.
     */
    private val cryptoContext = CtfCryptoContext(AesCipherFactory())

    /**
     * Only the primary id is given, the device's ANDROID_ID; the secondary and tertiary ids are
     * always null.
     */
    private val deviceIds = object : DeviceIdProvider {
        override fun getPrimaryDeviceId(): String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        override fun getSecondaryDeviceId(): String? = null

        override fun getTertiaryDeviceId(): String? = null
    }

    /**
     * Built on first access: it initializes the shared engine unless it already is, then registers
     * the new database as SecurIdManager's token store.
     */
    private val tokenDatabase: TokenDatabase by lazy {
        val engine = CryptoEngine.getInstance()
        if (!engine.isInitialized) {
            engine.initialize(cryptoContext)
        }
        TokenDatabase(context).also { SecurIdManager.getInstance().tokenStore = it }
    }

    /**
     * Copies the metadata into a list, so callers can delete records while walking it; an element
     * of another type throws ClassCastException.
     */
    private fun tokens(): List<TokenMetadata> =
        tokenDatabase.allTokenMetadata.toList().map { it as TokenMetadata }

    /**
     * The first token's serial; with no token it throws TokenNotFoundException.
     */
    private fun firstSerial(): String =
        tokens().firstOrNull()?.serialNumber ?: throw TokenNotFoundException()

    fun getDeviceId(): String? = deviceIds.primaryDeviceId

    /** Imports the token file (the bank's XML, or a CTF string) and returns its serial. */
    fun importToken(xml: String, password: String): String {
        val content = xml.trim()
        val importer = if (content.startsWith("<")) {
            SdtidImporter(deviceIds, cryptoContext, tokenDatabase)
        } else {
            CtfFactory.createToken(content, deviceIds, cryptoContext, tokenDatabase)
        }
        val record = importer.importToken(content, ByteZeroizer(password.toByteArray()))
        record.rootSeed.wipe()
        return record.metadata.serialNumber
    }

    /** Provisions a token over CT-KIP from the server at [url]; returns its serial. */
    fun provisionToken(url: String, auth: String): String {
        // The provisioned token is stored in the same database, so it is then found by tokens()
        // and getTokenSerials().
        val record = TokenProvisioner(HttpConnection(false), tokenDatabase).provision(url, auth)
        record.rootSeed.wipe()
        return record.metadata.serialNumber
    }

    /**
     * The interval of the first token only; it throws TokenNotFoundException when the database is
     * empty.
     */
    fun getTokenInterval(): Int =
        tokens().firstOrNull()?.interval ?: throw TokenNotFoundException()

    fun getTokenSerials(): List<String> = tokens().map { it.serialNumber }

    fun deleteAllTokens() {
        // Deletes each record by serial; with no tokens it does nothing.
        tokens().forEach { tokenDatabase.deleteTokenRecord(it.serialNumber) }
    }

    fun generateOtp(serial: String, pin: String?, timeMillis: Long = System.currentTimeMillis()): Otp? {
        // Touching the lazy database makes sure the engine is initialized and SecurIdManager has
        // its token store before getOtp runs. A null PIN is sent as empty bytes.
        tokenDatabase
        return SecurIdManager.getInstance()
            .getOtp(serial, ByteZeroizer(pin.orEmpty().toByteArray()), timeMillis, false)
    }

    /** Signs the transaction data payload (TDP XML) with the stored token; the 8-digit signature. */
    fun generateSignatureFromTdp(pin: String, payload: String): String {
        val data = payload.toByteArray(Charsets.UTF_8)
        val callback = object : SigningCallback {
            override fun setCalculator(calculator: TokenCalculator) {}
            override fun prepare() {}
            override fun start() {}
            override fun getTransactionData(): ByteArray = data
        }
        // firstSerial() is evaluated before the library call, so the lazy database is ready by
        // then. The callback hands over the raw payload bytes, while the data argument is the
        // extracted "name: value" text.
        val signature = SecurIdManager.getInstance().generateSignatureForTdp(
            firstSerial(), ByteZeroizer(pin.toByteArray()),
            extractTdpDataFromXml(payload).toByteArray(Charsets.UTF_8), callback
        )
        return signature.shortSignature
    }

    /** The text of the TDP's fields, "name: value" a line; the XML may come Base64-encoded. */
    fun extractTdpDataFromXml(xml: String): String {
        val text = xml.trim()
        // Text starting with "<" is read as XML; anything else is Base64-decoded first.
        val bytes = if (text.startsWith("<")) text.toByteArray(Charsets.UTF_8) else Base64.decode(text, Base64.DEFAULT)
        val reader = XmlDocumentReader()
        reader.parse2(bytes)
        // The root element's name is read from the parsed document, so the collection path matches
        // whatever root the payload has.
        val root = reader.document.documentElement.nodeName
        return reader.collectElements("", arrayOf(root), false)
            .joinToString("\n") { (it as XmlField).let { f -> "${f.name}: ${f.value}" } }
    }

    /** The TDP carried in a QR code: the Base64 form of its XML. */
    fun extractTdpDataString(data: String): String =
        extractTdpDataFromXml(String(Base64.decode(data.trim(), Base64.DEFAULT), Charsets.UTF_8))

    /** AES-128-CBC (PKCS#5) under the first 16 bytes of SHA-256(key); Base64 of IV | ciphertext. */
    fun encrypt(text: String, key: String): String {
        // SHA-256 of the key gives 32 bytes; keeping 16 makes an AES-128 key.
        val keyBytes = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8)).copyOf(16)
        // A fresh random IV for each call, so the same text and key give a different output every
        // time.
        val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(keyBytes, "AES"), IvParameterSpec(iv))
        // The IV comes first: a 5-byte text pads to one 16-byte block, so 32 bytes in all, which
        // is 44 Base64 characters with no line breaks.
        return Base64.encodeToString(iv + cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
