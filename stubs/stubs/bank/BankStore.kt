/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * its state, in memory, seeded from bank-data.json (users with accounts, cards, savings books, securities
 * dossiers, balances and movements; parameters, translations, menu) and the login sessions.
 */
package stubs.bank

import com.squareup.moshi.Moshi
import java.io.File
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

class BankStore(seed: Map<String, Any?>, private val clock: () -> Long = System::currentTimeMillis) {

    class User(val data: MutableMap<String, Any?>) {
        val codiceIstituto: Int get() = (data["codiceIstituto"] as Number).toInt()
        val codiceUtente: String get() = data["codiceUtente"] as String
        val password: String get() = data["password"] as String
        val loginType: String get() = data["loginType"] as? String ?: "PASSWORD"
        @Suppress("UNCHECKED_CAST")
        val funzioni: List<String> get() = data["funzioniAbilitate"] as? List<String> ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        val rapporti: MutableList<MutableMap<String, Any?>> get() = data["rapporti"] as MutableList<MutableMap<String, Any?>>
        var failedLogins = 0
    }

    class Session(val key: String, val user: User, @Volatile var expiresAt: Long)

    class LoginResult(val session: Session?, val failure: String?, val attemptsLeft: Int)

    @Suppress("UNCHECKED_CAST")
    private val root = normalize(seed) as Map<String, Any?>

    val sessionTimeoutMillis: Long = (root["sessionTimeoutSeconds"] as Number).toLong() * 1000
    val maxLoginAttempts: Int = (root["tentativiLoginMassimi"] as Number).toInt()

    @Suppress("UNCHECKED_CAST")
    val users: List<User> = (root["utenti"] as List<MutableMap<String, Any?>>).map { User(it) }

    @Suppress("UNCHECKED_CAST")
    val menu: List<Map<String, Any?>> = root["menu"] as List<Map<String, Any?>>

    /** The help pages and FAQs of the app's functions (HomeRoutes), by function and language. */
    @Suppress("UNCHECKED_CAST")
    val help: Map<String, Map<String, Any?>> = root["help"] as Map<String, Map<String, Any?>>? ?: emptyMap()

    private val sessions = ConcurrentHashMap<String, Session>()
    private val random = SecureRandom()

    fun now(): Long = clock()

    fun user(codiceIstituto: Int, codiceUtente: String): User? =
        users.firstOrNull { it.codiceIstituto == codiceIstituto && it.codiceUtente == codiceUtente }

    /** The institute's parameters (PRELOGIN.*, POSTLOGIN.*, ...); null for an unknown institute. */
    @Suppress("UNCHECKED_CAST")
    fun parametri(codiceIstituto: Int): Map<String, Any?>? =
        (root["istituti"] as List<Map<String, Any?>>)
            .firstOrNull { (it["codiceIstituto"] as Number).toInt() == codiceIstituto }
            ?.get("parametri") as Map<String, Any?>?

    /** Labels by key for a language, the default language's where the language has none. */
    @Suppress("UNCHECKED_CAST")
    fun traduzioni(lingua: String?): Map<String, String> {
        val all = root["traduzioni"] as Map<String, Map<String, String>>
        val default = all.getValue(root["linguaPredefinita"] as String)
        return default + (all[lingua?.lowercase()] ?: emptyMap())
    }

    @Synchronized
    fun login(codiceIstituto: Int, codiceUtente: String?, password: String?): LoginResult {
        val user = codiceUtente?.let { user(codiceIstituto, it) }
            ?: return LoginResult(null, "UTENTE_SCONOSCIUTO", 0)
        if (user.failedLogins >= maxLoginAttempts) return LoginResult(null, "ACCOUNT_BLOCCATO", 0)
        if (user.password != password && !acceptsDeviceCredential(user, password)) {
            user.failedLogins++
            val left = maxLoginAttempts - user.failedLogins
            return LoginResult(null, if (left == 0) "ACCOUNT_BLOCCATO" else "CREDENZIALE_ERRATA", left)
        }
        user.failedLogins = 0
        val key = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }
        val session = Session(key, user, now() + sessionTimeoutMillis)
        sessions[key] = session
        return LoginResult(session, null, maxLoginAttempts)
    }

    /** The live session for a SESSION_KEY; null when the key is unknown, logged out or expired. */
    fun session(key: String?): Session? {
        val session = key?.let { sessions[it] } ?: return null
        if (now() >= session.expiresAt) {
            sessions.remove(key)
            return null
        }
        return session
    }

    fun renew(session: Session) {
        session.expiresAt = now() + sessionTimeoutMillis
    }

    fun logout(session: Session) {
        sessions.remove(session.key)
    }

    companion object {
        /** The seed, where `mvn` and `java -cp target/classes` run from: the repository root. */
        const val DEFAULT_DATA_FILE = "stubs/stubs/bank/bank-data.json"

        fun load(file: File = File(System.getProperty("bank.data", DEFAULT_DATA_FILE)),
                 clock: () -> Long = System::currentTimeMillis): BankStore {
            @Suppress("UNCHECKED_CAST")
            val seed = Moshi.Builder().build().adapter(Any::class.java).fromJson(file.readText()) as Map<String, Any?>
            return BankStore(seed, clock)
        }

        /** Mutable copies, with whole numbers as Long (Moshi reads every JSON number as Double). */
        private fun normalize(value: Any?): Any? = when (value) {
            is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { (k, v) -> k as String to normalize(v) }
            is List<*> -> value.mapTo(ArrayList()) { normalize(it) }
            is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
            else -> value
        }
    }
}
