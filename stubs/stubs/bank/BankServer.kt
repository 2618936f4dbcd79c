/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * a JDK HTTP server on 127.0.0.1 serving the routes of Router from the state in BankStore. Every route
 * but the public ones needs the SESSION_KEY header of a live login session (401 otherwise).
 * Run alone: java -cp target/classes:<class path> stubs.bank.BankServer [port] [data file]
 */
package stubs.bank

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class BankServer(val store: BankStore, port: Int = 0) {

    val router = Router().apply {
        startRoutes(store)
        draftRoutes(store)
        accountRoutes(store)
        movementRoutes(store)
        dispositionRoutes(store)
        transferRoutes(store)
        oneClickRoutes(store)
        paymentRoutes(store)
        profileRoutes(store)
        profileDataRoutes(store)
        documentRoutes(store)
        softTokenRoutes(store)
        loginRoutes(store)
        homeRoutes(store)
        messageRoutes(store)
        loanRoutes(store)
        mortgageRoutes(store)
        tradingRoutes(store)
        gpmRoutes(store)
        insuranceRoutes(store)
        watchlistRoutes()
        marketRoutes()
        paymentsBRoutes(store)
        mobilePayRoutes(store)
        frecciaRoutes(store)
        f24Routes(store)
        cytenixRoutes(store)
        cbillRoutes(store)
        cardlessRoutes(store)
        sddRoutes(store)
        ecommerceRoutes(store)
        selsazaRoutes(store)
    }

    private val json = Moshi.Builder().build().adapter(Any::class.java)
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val executor: ExecutorService = Executors.newCachedThreadPool()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        // A cached pool runs exchanges on separate worker threads, so handlers can run
        // concurrently and must guard shared state themselves.
        server.executor = executor
    }

    /**
     * Read from the bound address, so with port 0 this is the free port the system picked at bind
     * time.
     */
    val port: Int get() = server.address.port

    /** The app's base URL for this server (the Retrofit paths are relative to it). */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun start(): BankServer = apply { server.start() }

    fun stop() {
        // Stops without waiting for open exchanges; shutdownNow then interrupts any workers still
        // running.
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(exchange: HttpExchange) {
        val response = try {
            dispatch(exchange)
        } catch (e: Exception) {
            Response.error(400, "RICHIESTA_NON_VALIDA", e.message ?: e.javaClass.simpleName)
        }
        response.headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
        // Because && binds tighter than ||, no body is sent for a 204 or for any null body below
        // 300, and length -1 tells the server there is none; a null body at 300 or above is still
        // written as JSON.
        if (response.status == 204 || response.body == null && response.status < 300) {
            exchange.sendResponseHeaders(response.status, -1)
            return
        }
        val bytes = json.toJson(response.body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(response.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun dispatch(exchange: HttpExchange): Response {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.rawPath.split('/').joinToString("/") { decode(it) }
        // When nothing matches, a path known under another method gives 405 and an unknown path
        // gives 404.
        val match = router.match(method, path)
            ?: return if (router.hasPath(path)) Response.error(405, "METODO_NON_AMMESSO", "$method $path")
            else Response.error(404, "RISORSA_NON_TROVATA", path)

        // Header names are lowercased and only each header's first value is kept, so the
        // SESSION_KEY header is looked up as session_key.
        val headers = exchange.requestHeaders.entries.associate { (k, v) -> k.lowercase() to v.first() }
        var session: BankStore.Session? = null
        if (!match.route.public) {
            session = store.session(headers["session_key"])
                ?: return Response.error(401, "SESSIONE_NON_VALIDA", "Sessione assente o scaduta")
            val istituto = match.pathParams["codiceIstituto"]
            val utente = match.pathParams["codiceUtente"]
            // For example, a session of institute 1 calling a path with codiceIstituto 2 gets 403,
            // and a non-numeric codiceIstituto throws and ends as 400.
            if (istituto != null && istituto.toInt() != session.user.codiceIstituto ||
                utente != null && utente != session.user.codiceUtente
            ) return Response.error(403, "UTENTE_NON_AUTORIZZATO", "La sessione appartiene a un altro utente")
        }

        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        // A blank body reaches the handler as null rather than as a parse error.
        val body = if (text.isBlank()) null else json.fromJson(text)
        return match.route.handler(
            Request(method, path, match.pathParams, query(exchange.requestURI.rawQuery), headers, body, session)
        )
    }

    /**
     * For example, "a=1&a=2&b" gives a to [1, 2] and b to [""], because a pair without '=' gets an
     * empty value.
     */
    private fun query(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }
            .map { it.substringBefore('=') to decode(it.substringAfter('=', "")) }
            .groupBy({ decode(it.first) }, { it.second })

    /**
     * Turning '+' into %2B first keeps a plus as a literal plus, where URLDecoder alone would make
     * it a space.
     */
    private fun decode(s: String) = URLDecoder.decode(s.replace("+", "%2B"), Charsets.UTF_8)

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // The first argument is the port (8080 by default here, unlike the constructor's 0),
            // and the second is the data file.
            val store = if (args.size > 1) BankStore.load(File(args[1])) else BankStore.load()
            val server = BankServer(store, args.firstOrNull()?.toInt() ?: 8080).start()
            println("Bank stand-in listening on ${server.baseUrl}")
        }
    }
}
