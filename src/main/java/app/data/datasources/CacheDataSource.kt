package app.data.datasources

/**
 * The session cache: who is logged in and with which session, the device, and the parameters read at
 * start. Filled at login, read by the data sources and by the client's interceptor for the common
 * headers and queries of every call, emptied at logout.
 * The callers name some members in other words: userId / codiceUtente() / getUserId() are [userCode];
 * sessionId / getSessionId() / getSessionToken() are [sessionKey].
 */
class CacheDataSource {

    /** The bank's code (codiceIstituto of every path). */
    @Volatile var abi: Int? = null

    /** The logged-in user (codiceUtente of every path, OAM_REMOTE_USER header). */
    @Volatile var userCode: String? = null

    /** The SESSION_KEY header of every call, from the login. */
    @Volatile var sessionKey: String? = null

    @Volatile var deviceId: String? = null

    @Volatile var pushToken: String? = null

    /** The calling application's id (idApplicazioneChiamante). */
    @Volatile var clientId: String? = null

    /** The account the session's requests are made for, when one is chosen (none: the user's). */
    @Volatile var rapporto: Long? = null

    @Volatile var language: String = "it"

    val channel: String = "mobile"

    /** The prefix of the preferences kept per user (the landing page): the logged-in user's code. */
    val preferenceKeyPrefix: String get() = userCode?.let { "${it}_" } ?: ""

    /** The application parameters (PRELOGIN.*, ...) by key. */
    @Volatile var cache: Map<String, Any?>? = null

    /** The mobile operators of the top-up, once the bank has listed them in this session. */
    @Volatile var cachedOperators: List<app.phone.recharge.v1.TelephoneCarrier>? = null

    /** The user's menu, once loaded in the session. */
    @Volatile var menuList: List<app.domain.models.MenuItem>? = null

    // The names the callers use for the same values (see the class comment).
    val userId: String? @JvmName("userIdValue") get() = userCode

    fun getUserId(): String? = userCode

    val sessionId: String? @JvmName("sessionIdValue") get() = sessionKey

    fun getSessionId(): String? = sessionKey

    fun getSessionToken(): String? = sessionKey

    fun deviceId(): String? = deviceId

    /** The country of the user's language ("IT" for "it"), as the calls' country argument. */
    fun getCountry(): String = language.uppercase()

    // The soft token's enrolment (RsaRepositoryImpl): its file (deployContent) until it is imported, the
    // key of encryptWithStoredKey (Base64) and a credential change that the backend asks for.
    @Volatile private var xmlContent: String? = null
    @Volatile private var encodedKey: String? = null
    @Volatile private var pendingCredential: Any? = null

    fun getCodiceUtente(): String = userCode.orEmpty()
    fun getParametri(): Map<String, Any?>? = cache

    /** The bank's parameter TIMEDEPOSIT.VISUALIZZA_SALDO: the accounts show their time deposits' balance. */
    fun isTimeDepositBalanceVisible(): Boolean = cache?.get("TIMEDEPOSIT.VISUALIZZA_SALDO")?.toString()?.toBoolean() ?: false
    fun getXmlContent(): String? = xmlContent
    fun setXmlContent(content: String?) { xmlContent = content }
    fun getEncodedKey(): String? = encodedKey
    fun setPendingCredential(credential: Any?) { pendingCredential = credential }

    /** The application parameters under the name the profile's repository reads them by. */
    val mappaParametri: Map<String, Any?>? get() = cache

    /** The profile, its menu and its screen parameters, read once per session (ProfiliRepositoryImpl). */
    @Volatile var profilo: app.profilo.model.CDProfilo? = null
    @Volatile var menuProfilo: List<it.torralin.hb3.domain.models.profili.CDMenuProfilo>? = null
    @Volatile var parametriProfili: app.profilo.model.ScreenParameters? = null

    /** The cards' palettes by theme mode (DordedexRepositoryImpl reads the cache and records in the store: one map). */
    val coloriCardCache = java.util.concurrent.ConcurrentHashMap<String, List<String>>()
    val coloriCardStore: MutableMap<String, List<String>> get() = coloriCardCache

    /** Forgets the session and the user (logout); the device and the parameters stay. */
    fun clear() {
        abi = null
        userCode = null
        sessionKey = null
        profilo = null
        menuProfilo = null
        parametriProfili = null
        menuList = null
        rapporto = null
    }
}
