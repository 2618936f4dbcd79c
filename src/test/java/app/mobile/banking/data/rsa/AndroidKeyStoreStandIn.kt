/*
 * Registers an in-memory JCA provider named "AndroidKeyStore" that offers a KeyStore type and an
 * AES KeyGenerator. Both serve keys from one static map in the companion object. The generator
 * writes each new key under the alias from its KeyGenParameterSpec, so the key can be read from
 * the store at once. Nothing is written to disk. install must run before use: it adds the provider
 * once per JVM and empties the map on every call.
 */
package app.mobile.banking.data.rsa

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stands in for the device's Android keystore, which Robolectric lacks: a JCA provider named
 * "AndroidKeyStore" keeping AES keys in memory (KeyStore + KeyGenerator, as KeystoreSeedStore uses them).
 */
class AndroidKeyStoreStandIn : Provider("AndroidKeyStore", "1.0", "in-memory stand-in of the Android keystore") {
    /**
     * The JCA creates engines from these class names by reflection, so the nested classes need
     * public no-argument constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * The date is the moment of the call, not when the key was stored.
         */
        override fun engineGetCreationDate(alias: String): Date? = Date()
        /**
         * Only secret keys fit the map; any other key type fails the cast.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias)
        override fun engineSize(): Int = keys.size
        override fun engineIsKeyEntry(alias: String): Boolean = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Store and load do nothing, so keys live only in the static map and a load does not reset
         * them.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class Generator : KeyGeneratorSpi() {
        /**
         * The spec is set only by the parameter overload of init; the other two overloads leave it
         * unchanged.
         */
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) {}
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // The parameters must be a KeyGenParameterSpec, or the cast fails.
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {}
        override fun engineGenerateKey(): SecretKey {
            // Generating a key before an init with a spec throws.
            val spec = spec ?: throw IllegalStateException("not initialised")
            // The key size is in bits, so 256 gives 32 random bytes. These come from a new
            // SecureRandom, not the one passed to init.
            val bytes = ByteArray(spec.keySize / 8).also { SecureRandom().nextBytes(it) }
            // The key is stored under the spec's alias as well as returned, so the store sees it
            // without a setKeyEntry call.
            return SecretKeySpec(bytes, "AES").also { keys[spec.keystoreAlias] = it }
        }
    }

    companion object {
        /**
         * Shared by every Store and Generator instance in the JVM; it is a plain HashMap.
         */
        val keys = HashMap<String, SecretKey>()

        /**
         * The provider is added only if none with that name is registered, but the keys are
         * cleared on every call, so each test starts with an empty store.
         */
        fun install() {
            if (Security.getProvider("AndroidKeyStore") == null) {
                Security.addProvider(AndroidKeyStoreStandIn())
            }
            keys.clear()
        }
    }
}
