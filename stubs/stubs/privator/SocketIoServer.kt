// Stand-in for a Socket.IO server (protocol v5 over Engine.IO v4, HTTP long-polling only: the handshake
// offers no upgrade, so io.socket:socket.io-client stays on polling). No Java Socket.IO server is
// served in this build, so this is a small one over the JDK's HTTP server, for the call servers.
package stubs.privator

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** Handles one event: its arguments, and the ack to call when the client asked for one. */
typealias EventHandler = (client: SocketIoServer.Client, args: List<JsonElement>, ack: ((List<Any?>) -> Unit)?) -> Unit

/** One Socket.IO endpoint (namespace "/") served under [path] of [http]. */
class SocketIoServer(http: HttpServer, private val path: String) {
    private val sessions = ConcurrentHashMap<String, Client>()
    private val handlers = ConcurrentHashMap<String, EventHandler>()
    private val pinger = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "sio-ping$path").apply { isDaemon = true } }

    /** Runs on a connection to the namespace; [onAnyEvent] gets the events that have no handler. */
    var onConnection: (Client) -> Unit = {}
    var onDisconnection: (Client) -> Unit = {}
    var onAnyEvent: ((client: Client, event: String, args: List<JsonElement>, ack: ((List<Any?>) -> Unit)?) -> Unit)? = null

    val clients: Collection<Client> get() = sessions.values.filter { it.connected }

    init {
        http.createContext(path) { exchange -> handle(exchange) }
        pinger.scheduleAtFixedRate({
            val now = System.currentTimeMillis()
            sessions.values.forEach { c ->
                if (now - c.lastSeen > PING_INTERVAL + PING_TIMEOUT) c.close("ping timeout") else c.send("2")
            }
        }, PING_INTERVAL, PING_INTERVAL, TimeUnit.MILLISECONDS)
    }

    fun on(event: String, handler: EventHandler) {
        handlers[event] = handler
    }

    fun stop() {
        pinger.shutdownNow()
        sessions.values.forEach { it.close("server shutting down") }
    }

    inner class Client(val id: String, val query: Map<String, String>) {
        internal val outbox = LinkedBlockingQueue<String>()
        internal var lastSeen = System.currentTimeMillis()
        private val acks = AtomicInteger()
        private val pendingAcks = ConcurrentHashMap<Int, (List<JsonElement>) -> Unit>()
        var connected = false
            internal set
        /** Whatever the server keeps about this client (user, rooms). */
        val data = ConcurrentHashMap<String, Any>()

        internal fun send(packet: String) = outbox.put(packet)

        /** Emits an event; arguments are Gson trees, or values Gson turns into them. */
        fun emit(event: String, vararg args: Any?, ack: ((List<JsonElement>) -> Unit)? = null) {
            val array = JsonArray().apply { add(event); args.forEach { add(toJson(it)) } }
            val id = ack?.let { acks.incrementAndGet().also { n -> pendingAcks[n] = it } }
            send("42${id ?: ""}$array")
        }

        /** Disconnects the client from the namespace ("io server disconnect" on its side). */
        fun disconnect() {
            send("41")
            close("server namespace disconnect")
        }

        internal fun close(reason: String) {
            if (sessions.remove(id) == null) return
            val wasConnected = connected
            connected = false
            send("1")
            if (wasConnected) onDisconnection(this)
        }

        internal fun receive(packet: String) {
            lastSeen = System.currentTimeMillis()
            when (packet.firstOrNull()) {
                '1' -> close("transport close")
                '3' -> Unit
                '2' -> send("3" + packet.substring(1))
                '4' -> receiveSocketIo(packet.substring(1))
            }
        }

        private fun receiveSocketIo(p: String) {
            val type = p.firstOrNull() ?: return
            var i = 1
            // The namespace after "/" is skipped and never checked, so a connect to any namespace
            // succeeds and every event goes to the handlers of "/". The Socket.IO server keeps
            // namespaces apart and answers a connect to an unknown one with a connect error.
            if (p.startsWith("/", i)) i = p.indexOf(',', i).let { if (it < 0) p.length else it + 1 }
            val idStart = i
            while (i < p.length && p[i].isDigit()) i++
            val ackId = p.substring(idStart, i).toIntOrNull()
            val body = p.substring(i)
            // Only packet types 0 to 3 are handled, so binary events and binary acks (types 5 and
            // 6) are dropped without reply. The Socket.IO server rebuilds them from their
            // attachments.
            when (type) {
                '0' -> {
                    connected = true
                    // The reply reuses the Engine.IO session id as the socket id, where the
                    // Socket.IO server gives each namespace connection its own id.
                    send("40{\"sid\":\"$id\"}")
                    onConnection(this)
                }
                '1' -> close("client namespace disconnect")
                '2' -> {
                    val array = JsonParser.parseString(body).asJsonArray
                    val event = array[0].asString
                    val args = (1 until array.size()).map { array[it] }
                    val ack: ((List<Any?>) -> Unit)? = ackId?.let { n ->
                        { values -> send("43$n" + JsonArray().apply { values.forEach { add(toJson(it)) } }) }
                    }
                    val handler = handlers[event]
                    val any = onAnyEvent
                    try {
                        when {
                            handler != null -> handler(this, args, ack)
                            any != null -> any(this, event, args, ack)
                            else -> ack?.invoke(emptyList())
                        }
                    } catch (t: Throwable) {
                        System.err.println("SocketIoServer$path: $event failed: $t")
                    }
                }
                '3' -> {
                    val array = JsonParser.parseString(body).asJsonArray
                    ackId?.let { pendingAcks.remove(it) }?.invoke(array.toList())
                }
            }
        }
    }

    private fun handle(exchange: HttpExchange) {
        try {
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val kv = it.split('=', limit = 2)
                URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
            }
            if (query["EIO"] != "4" || query["transport"] != "polling") return reply(exchange, 400, "{\"code\":3,\"message\":\"Bad request\"}")
            val sid = query["sid"]
            if (sid == null) {
                val client = Client(UUID.randomUUID().toString().replace("-", "").take(20), query)
                sessions[client.id] = client
                return reply(exchange, 200, "0{\"sid\":\"${client.id}\",\"upgrades\":[],\"pingInterval\":$PING_INTERVAL," +
                        "\"pingTimeout\":$PING_TIMEOUT,\"maxPayload\":1000000}")
            }
            val client = sessions[sid] ?: return reply(exchange, 400, "{\"code\":1,\"message\":\"Session ID unknown\"}")
            client.lastSeen = System.currentTimeMillis()
            if (exchange.requestMethod == "POST") {
                val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
                reply(exchange, 200, "ok")
                body.split(SEPARATOR).filter { it.isNotEmpty() }.forEach { client.receive(it) }
            } else {
                val first = client.outbox.poll(PING_INTERVAL, TimeUnit.MILLISECONDS) ?: "6"
                val packets = mutableListOf(first)
                client.outbox.drainTo(packets)
                reply(exchange, 200, packets.joinToString(SEPARATOR.toString()))
            }
        } catch (t: Throwable) {
            System.err.println("SocketIoServer$path: $t")
            runCatching { reply(exchange, 500, "") }
        }
    }

    private fun reply(exchange: HttpExchange, code: Int, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "text/plain; charset=UTF-8")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        private const val SEPARATOR = '\u001e'
        const val PING_INTERVAL = 10_000L
        const val PING_TIMEOUT = 20_000L
        private val gson = com.google.gson.GsonBuilder().serializeNulls().create()

        fun toJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull.INSTANCE
            is JsonElement -> value
            else -> gson.toJsonTree(value)
        }

        /** An HTTP server on 127.0.0.1 ([port] 0 = a free one) that serves each request on its own thread. */
        fun http(port: Int): HttpServer = HttpServer.create(java.net.InetSocketAddress("127.0.0.1", port), 0).apply {
            executor = Executors.newCachedThreadPool { r -> Thread(r, "sio-http").apply { isDaemon = true } }
        }
    }
}
