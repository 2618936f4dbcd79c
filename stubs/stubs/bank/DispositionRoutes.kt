/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the authorisation of dispositions (DispositionAuthApi), shared by every payment part. A part's
 * `.../controllo` route validates and prices a disposition and keeps it pending with `dispositions.keep`;
 * POST .../autenticazione/dispo/{funzione}/autorizzatipizzata/{id} checks the user's dispositive PIN
 * (sent as pin, otp, otpPin, passwordDispositiva or pwd; once a soft token is enrolled, otp is its passcode)
 * and only then applies it (debits, records); a wrong PIN leaves it waiting, and the refusal carries it as it stands;
 * a user of the secure call authorises with the bank's call (SecureCalls.kt).
 * POST .../operazionetipizzataAutenticata checks the PIN and runs the handler a part registered for the
 * request's `disposizione` key (revocaBonifico, sospendiBelveRa, ...). Three wrong PINs block the user.
 * Also the account helpers the parts share: IBAN check, balance, debit and credit with a movement.
 */
package stubs.bank

import java.math.BigInteger
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class Dispositions {
    /** A checked disposition waiting for its authorisation; [apply] executes it and may refuse it. */
    class Pending(val user: BankStore.User, val funzione: String, val key: String,
                  val disposizione: MutableMap<String, Any?>, val apply: () -> Response?)

    private val pending = ConcurrentHashMap<Long, Pending>()
    private val ids = AtomicLong(100_000)
    val failures = ConcurrentHashMap<BankStore.User, Int>()

    /** Handlers of .../operazionetipizzataAutenticata by disposizione key: (request, key's object) -> answer. */
    val operations = ConcurrentHashMap<String, (Request, Map<String, Any?>) -> Response>()

    fun nextId(): Long = ids.incrementAndGet()

    /** Keeps [disposizione] (its "id" set when absent) until authorised; returns its id. */
    fun keep(user: BankStore.User, funzione: String, key: String, disposizione: MutableMap<String, Any?>,
             apply: () -> Response?): Long {
        val id = (disposizione["id"] as? Number)?.toLong()?.takeIf { !pending.containsKey(it) } ?: nextId()
        disposizione["id"] = id
        pending[id] = Pending(user, funzione, key, disposizione, apply)
        return id
    }

    /** The dispositions authorised and applied, newest first, with the time of their execution (the payments lists). */
    val executed = java.util.concurrent.CopyOnWriteArrayList<Pair<Pending, OffsetDateTime>>()

    /** The disposition [user] keeps waiting under [id], left waiting. */
    fun waiting(user: BankStore.User, id: Long): Pending? = pending[id]?.takeIf { it.user === user }

    fun take(user: BankStore.User, id: Long): Pending? = waiting(user, id)?.also { pending.remove(id) }
}

private val registry = WeakHashMap<BankStore, Dispositions>()

val BankStore.dispositions: Dispositions get() = synchronized(registry) { registry.getOrPut(this) { Dispositions() } }

private const val MAX_PIN_FAILURES = 3

/**
 * Null when the credential is the user's dispositive PIN, else the refusal (wrong, or blocked), which
 * carries [disposizione] (the disposition refused, still waiting) as an authorised one's outcome does.
 */
@Suppress("UNCHECKED_CAST")
fun BankStore.checkCredential(user: BankStore.User, credenziale: Map<String, Any?>?, disposizione: Map<String, Any?>? = null): Response? {
    val failures = dispositions.failures
    if ((failures[user] ?: 0) >= MAX_PIN_FAILURES) return authOutcome("ACCOUNT_BLOCCATO", disposizione = disposizione)
    if (user.secureCallScheme != null) return secureCalls.check(user)
    val pin = user.data["pinDispositivo"] as? String
    val given = listOf("otp", "otpPin", "passwordDispositiva", "pwd").map { credenziale?.get(it) as? String } +
        (credenziale?.get("pin") as? List<String>)?.joinToString("")
    // With a soft token enrolled, the otp is the token's passcode (its PIN is the dispositive PIN).
    val otp = credenziale?.get("otp") as? String
    val tokenOk = if (otp != null && pin != null) softTokens.verify(user, otp, pin) else null
    if (tokenOk ?: (pin != null && pin in given)) {
        failures.remove(user)
        return null
    }
    val count = failures.merge(user, 1, Int::plus)!!
    return authOutcome(if (count >= MAX_PIN_FAILURES) "ACCOUNT_BLOCCATO" else "CREDENZIALE_ERRATA",
        "A_CREDENZIALE_ERRATA", disposizione)
}

private fun authOutcome(stato: String, codiceErrore: String? = null, disposizione: Map<String, Any?>? = null) =
    Response.ok(mapOf("stato" to stato, "codiceErrore" to codiceErrore, "disposizione" to disposizione))

/** How [user] authorises a disposition: the dispositive PIN, or the soft token once enrolled. */
fun BankStore.dispositiveAuthInfo(user: BankStore.User): Map<String, Any?> {
    val pin = user.data["pinDispositivo"] as? String ?: ""
    return mapOf(
        "otpPinRichiesto" to false, "otpNuovoPinRichiesto" to false, "otpNextTokenCodeRichiesto" to false,
        "otpLunghezzaTokenCode" to 0, "contatoreTentativiErratiTotali" to (dispositions.failures[user] ?: 0),
        "lunghezzaMinimaCredenziale" to pin.length, "lunghezzaMassimaCredenziale" to pin.length,
        "lunghezzaPin" to pin.length, "codiceCredenziale" to (user.secureCallScheme ?: "PIN"), "visualizzareCampoInput" to true,
        "tokenSoftware" to (softTokens.issued[user]?.confirmed == true)
    )
}

fun Router.dispositionRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/autenticazione/dispo/{funzione}"

    get(base) { req -> Response.ok(store.dispositiveAuthInfo(req.session!!.user)) }

    post("$base/autorizzatipizzata/{idDisposizione}") { req ->
        val user = req.session!!.user
        val id = req.path("idDisposizione").toLongOrNull()
        val waiting = id?.let { store.dispositions.waiting(user, it) }
        @Suppress("UNCHECKED_CAST")
        store.checkCredential(user, req.body as? Map<String, Any?>, waiting?.let { mapOf(it.key to it.disposizione) })?.let { return@post it }
        val pending = id?.let { store.dispositions.take(user, it) }
            ?: return@post Response.error(404, "DISPOSIZIONE_NON_TROVATA", "Disposizione ${req.path("idDisposizione")} non trovata")
        synchronized(store) { pending.apply() }?.let { return@post it }
        store.dispositions.executed.add(0, pending to store.today())
        authOutcome("OK", disposizione = mapOf(pending.key to pending.disposizione))
    }

    post("$base/operazionetipizzataAutenticata") { req ->
        val user = req.session!!.user
        @Suppress("UNCHECKED_CAST")
        val disposizione = req.bodyMap()["disposizione"] as? Map<String, Map<String, Any?>> ?: emptyMap()
        val (key, operation) = disposizione.entries.firstOrNull { store.dispositions.operations.containsKey(it.key) }
            ?.let { it.key to it.value }
            ?: return@post Response.error(400, "RICHIESTA_NON_VALIDA", "Operazione non ammessa")
        @Suppress("UNCHECKED_CAST")
        val credenziale = (req.bodyMap()["credenziale"] ?: operation["credenziale"]) as? Map<String, Any?>
        store.checkCredential(user, credenziale)?.let { return@post it }
        synchronized(store) { store.dispositions.operations.getValue(key)(req, operation) }
    }
}

// ---- accounts, shared by the payment parts ----

fun accountNumber(value: Any?): Long? = (value as? Number)?.toLong() ?: (value as? String)?.toLongOrNull()

fun BankStore.User.account(id: Long?): MutableMap<String, Any?>? = rapporti.firstOrNull { accountNumber(it["id"]) == id }

/** The account with this IBAN at the bank, of any user. */
fun BankStore.accountByIban(iban: String): MutableMap<String, Any?>? =
    users.asSequence().flatMap { it.rapporti }.firstOrNull { (it["iban"] as? String).equals(iban.normalizeIban(), true) }

fun String.normalizeIban() = replace(" ", "").uppercase()

/** An IBAN of the right shape whose check digits verify (ISO 13616 mod 97); Italian ones are 27 long. */
fun validIban(iban: String?): Boolean {
    val s = iban?.normalizeIban() ?: return false
    if (!Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}").matches(s)) return false
    if (s.startsWith("IT") && s.length != 27) return false
    val digits = (s.substring(4) + s.substring(0, 4)).map { if (it.isDigit()) "$it" else "${it - 'A' + 10}" }.joinToString("")
    return BigInteger(digits).mod(BigInteger.valueOf(97)).toInt() == 1
}

@Suppress("UNCHECKED_CAST")
fun MutableMap<String, Any?>.saldo(): MutableMap<String, Any?> = get("saldo") as MutableMap<String, Any?>

fun MutableMap<String, Any?>.available(): Double = (saldo()["saldoDisponibile"] as Number).toDouble()

fun roundCents(value: Double) = Math.round(value * 100) / 100.0

fun BankStore.today(): OffsetDateTime =
    Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toOffsetDateTime().truncatedTo(ChronoUnit.SECONDS)

/** Moves [amount] out of (negative) or into (positive) the account and lists the movement first. */
@Suppress("UNCHECKED_CAST")
fun BankStore.book(account: MutableMap<String, Any?>, amount: Double, tipo: String, descrizione: String, causale: String) {
    val saldo = account.saldo()
    saldo["saldoDisponibile"] = roundCents(account.available() + amount)
    saldo["saldoContabile"] = roundCents((saldo["saldoContabile"] as Number).toDouble() + amount)
    val movements = account.getOrPut("movimenti") { ArrayList<Any?>() } as MutableList<Any?>
    val date = today().toString()
    val number = "%09d".format(dispositions.nextId())
    movements.add(0, mutableMapOf(
        "dataContabile" to date, "dataValuta" to date, "tipo" to tipo, "descrizione" to descrizione,
        "numeroOperazione" to number, "totale" to Math.abs(amount), "segno" to if (amount < 0) "D" else "A",
        "debito" to (amount < 0), "causale" to causale, "divisa" to "EUR",
        "nativeId" to nativeId(date, causale, number, account)
    ))
}

/** A movement's nativeId as the app reads it: its day (ddMMyyyy), causale (2), number (9) and account number (12). */
fun nativeId(dataContabile: String, causale: String, number: String, account: Map<String, Any?>): String =
    dataContabile.take(10).split('-').reversed().joinToString("") + "%-2.2s%s%012d".format(causale, number, accountNumber(account["numeroConto"]) ?: 0)

/** A one-page PDF listing [lines] (the `pdf` of a StampaResponse: its bytes as numbers). */
fun pdfOf(title: String, lines: List<String>): Map<String, Any?> {
    fun esc(s: String) = s.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
    val text = (listOf(title) + lines).mapIndexed { i, line -> "BT /F1 ${if (i == 0) 14 else 10} Tf 50 ${800 - i * 18} Td (${esc(line)}) Tj ET" }
        .joinToString("\n")
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
        "<< /Length ${text.toByteArray(Charsets.ISO_8859_1).size} >>\nstream\n$text\nendstream"
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body ->
        out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") }
    }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return mapOf("pdf" to out.toString().toByteArray(Charsets.ISO_8859_1).map { it.toInt() })
}

