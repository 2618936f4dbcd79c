// Stand-in for the Privator call servers, on one local port (127.0.0.1, 0 = a free one):
// - the dial server (socket.io, path /sdk/socket): socket:authenticate, the active calls list, the room:*
//   events (create, dial answer/decline/stop, join by URL, video upgrade) with their broadcasts, and the
//   relay of any other (custom) event to the other people of the caller's calls;
// - the per-call channel (socket.io, path /call/socket, query token=<callHost jwt>): tokenReceived with
//   the media token, then the room's connected users;
// - the Licode-style media controller (socket.io, path /media/socket.io), in p2p mode: token, publish,
//   subscribe (publish_me to the publisher), signaling_message relayed to the peer socket as
//   signaling_message_peer, unsubscribe, unpublish, streamUpdateConfig.
// - the whiteboard page (/connect/mobile-whiteboard, stubs/privator/whiteboard/mobile-whiteboard.html); the
//   page is read from the working directory (the project's root); the dial server answers a whiteboard's wb:get:cache with wb:get:cache:done (no strokes kept), its other
//   wb:* events are relayed like any custom event;
// - file sharing: POST /sdk/files/policy (Authorization: Bearer <callHost jwt>, {fileName}) gives the transfer
//   policy {key, endpoint, url, policy, userUploadId, amzHeaders}; POST multipart to the endpoint (fields key,
//   policy, file) stores the file, GET its url gives it back (in memory).
// Requests arrive as {header, body}; acks and server events carry {status, data, error}.
// Run alone: java -cp <classpath> stubs.privator.CallServers [port]
package stubs.privator

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class CallServers(port: Int = 0) {
    val http: HttpServer = SocketIoServer.http(port)
    val dial = SocketIoServer(http, "/sdk/socket")
    val callChannel = SocketIoServer(http, "/call/socket")
    val media = SocketIoServer(http, MEDIA_PATH + "/socket.io")

    /** The base URL that the SDK's Environment points at. */
    val url: String get() = "http://127.0.0.1:${http.address.port}"

    class Participant(val alias: String, var status: String)

    class Room(val alias: String, val initiator: String, var callType: String, val record: Boolean, val duration: Int) {
        val users = LinkedHashMap<String, Participant>()
        val creationDate: String = java.time.Instant.now().toString()
    }

    private val rooms = ConcurrentHashMap<String, Room>()
    private val callTokens = ConcurrentHashMap<String, Pair<String, String>>()
    private val streamIds = AtomicLong(100)

    init {
        setUpDial()
        setUpCallChannel()
        setUpMedia()
        http.createContext("/connect/mobile-whiteboard") { exchange ->
            val page = java.io.File(WHITEBOARD_PAGE).readBytes()
            exchange.responseHeaders.add("Content-Type", "text/html; charset=utf-8")
            exchange.sendResponseHeaders(200, page.size.toLong())
            exchange.responseBody.use { it.write(page) }
        }
        setUpFiles()
        http.start()
    }

    fun stop() {
        listOf(dial, callChannel, media).forEach { it.stop() }
        http.stop(0)
    }

    // region dial server

    private val SocketIoServer.Client.alias: String? get() = data["alias"] as String?

    private fun clientsOf(alias: String) = dial.clients.filter { it.alias == alias }

    private fun success(data: Any?) = JsonObject().apply {
        addProperty("status", "success")
        add("data", SocketIoServer.toJson(data))
        add("error", null)
    }

    private fun failure(code: String, reason: String, message: String) = JsonObject().apply {
        addProperty("status", "error")
        add("data", null)
        add("error", JsonObject().apply {
            addProperty("code", code); addProperty("reason", reason); addProperty("message", message)
        })
    }

    private fun body(args: List<JsonElement>): JsonObject = args.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
        ?.let { if (it.has("body") && it["body"].isJsonObject) it["body"].asJsonObject else it } ?: JsonObject()

    private fun callHost(room: Room, alias: String): Map<String, Any> {
        val jwt = UUID.randomUUID().toString()
        callTokens[jwt] = room.alias to alias
        return mapOf("jwt" to jwt, "url" to url, "query" to "", "path" to "/call/socket")
    }

    private fun describe(room: Room, forAlias: String?) = mapOf(
        "roomAlias" to room.alias,
        "callHost" to forAlias?.let { callHost(room, it) },
        "initiator" to room.initiator,
        "options" to mapOf("callType" to room.callType, "duration" to room.duration, "creationDate" to room.creationDate, "record" to room.record),
        "users" to room.users.values.map { mapOf("user" to mapOf("userAlias" to it.alias), "status" to it.status) }
    )

    private fun activeCallsOf(alias: String) = rooms.values.filter { r ->
        r.users[alias]?.status.let { it == "invited" || it == "answered" }
    }.map { describe(it, null) }

    /** Sends [event] to every device of every person in [room] but [except]. */
    private fun broadcast(room: Room, event: String, data: Any?, except: SocketIoServer.Client?) {
        room.users.keys.flatMap { clientsOf(it) }.filter { it !== except }.forEach { it.emit(event, success(data)) }
    }

    private fun withRoom(
        client: SocketIoServer.Client, args: List<JsonElement>, ack: ((List<Any?>) -> Unit)?,
        block: (room: Room, alias: String, body: JsonObject) -> Unit
    ) {
        val alias = client.alias ?: return run { ack?.invoke(listOf(failure("401", "unauthorized", "Not authenticated"))) }
        val body = body(args)
        val room = body["roomAlias"]?.asString?.let { rooms[it] }
            ?: return run { ack?.invoke(listOf(failure("404", "room_not_found", "Room not found"))) }
        synchronized(room) { block(room, alias, body) }
    }

    private fun endIfOver(room: Room) {
        val left = room.users.values.count { it.status == "answered" || it.status == "invited" }
        if (left < 2) {
            rooms.remove(room.alias)
            broadcast(room, "room:deleted", mapOf("roomAlias" to room.alias), null)
        }
    }

    private fun setUpDial() {
        dial.on("socket:authenticate") { client, args, ack ->
            val alias = body(args)["userAlias"]?.asString
            if (alias.isNullOrBlank()) {
                ack?.invoke(listOf(failure("401", "unauthorized", "userAlias missing")))
                return@on
            }
            client.data["alias"] = alias
            ack?.invoke(listOf(success(mapOf(
                "user" to mapOf("userAlias" to alias),
                "versioning" to mapOf("deprecated" to false, "deprecatedFrom" to null, "endOfSupport" to null)
            ))))
            client.emit("room:active_calls", success(activeCallsOf(alias)))
        }
        dial.on("room:get_active_calls_list") { client, _, ack ->
            val alias = client.alias ?: return@on
            ack?.invoke(listOf(success(activeCallsOf(alias))))
            client.emit("room:active_calls", success(activeCallsOf(alias)))
        }
        dial.on("room:create") { client, args, ack ->
            val alias = client.alias ?: return@on run { ack?.invoke(listOf(failure("401", "unauthorized", "Not authenticated"))) }
            val body = body(args)
            val callees = body["callee"]?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty().filter { it != alias }
            if (callees.isEmpty()) return@on run { ack?.invoke(listOf(failure("400", "bad_request", "No callee"))) }
            val room = Room(
                UUID.randomUUID().toString(), alias,
                body["callType"]?.takeIf { it.isJsonPrimitive }?.asString ?: "audio_video",
                body["record"]?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false,
                body["duration"]?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
            )
            room.users[alias] = Participant(alias, "answered")
            callees.forEach { room.users[it] = Participant(it, "invited") }
            rooms[room.alias] = room
            ack?.invoke(listOf(success(describe(room, alias))))
            callees.flatMap { clientsOf(it) }.forEach { it.emit("room:dial_incoming", success(describe(room, null))) }
        }
        dial.on("room:dial_answer") { client, args, ack ->
            withRoom(client, args, ack) { room, alias, _ ->
                val me = room.users[alias] ?: return@withRoom run { ack?.invoke(listOf(failure("403", "forbidden", "Not invited"))) }
                me.status = "answered"
                ack?.invoke(listOf(success(mapOf("roomAlias" to room.alias, "callHost" to callHost(room, alias)))))
                broadcast(room, "room:dial_answered", mapOf("roomAlias" to room.alias, "userAlias" to alias), client)
            }
        }
        dial.on("room:dial_decline") { client, args, ack ->
            withRoom(client, args, ack) { room, alias, body ->
                val reason = body["reason"]?.takeIf { it.isJsonPrimitive }?.asString ?: "none"
                room.users[alias]?.status = if (reason == "do_not_disturb" || reason == "no_answer") reason else "declined"
                ack?.invoke(listOf(success(mapOf("roomAlias" to room.alias, "userAlias" to alias))))
                broadcast(room, "room:dial_declined", mapOf("roomAlias" to room.alias, "userAlias" to alias, "reason" to reason), client)
                endIfOver(room)
            }
        }
        dial.on("room:dial_stop") { client, args, ack ->
            withRoom(client, args, ack) { room, alias, body ->
                val reason = body["reason"]?.takeIf { it.isJsonPrimitive }?.asString ?: "hangup"
                room.users[alias]?.status = "left"
                ack?.invoke(listOf(success(mapOf("roomAlias" to room.alias, "userAlias" to alias))))
                broadcast(room, "room:dial_stopped", mapOf("roomAlias" to room.alias, "userAlias" to alias, "reason" to reason), client)
                endIfOver(room)
            }
        }
        dial.on("room:join_url") { client, args, ack ->
            val alias = client.alias ?: return@on
            val roomAlias = body(args)["url"]?.asString?.trimEnd('/')?.substringAfterLast('/')
            val room = roomAlias?.let { rooms[it] } ?: return@on run { ack?.invoke(listOf(failure("404", "room_not_found", "Room not found"))) }
            synchronized(room) {
                room.users.getOrPut(alias) { Participant(alias, "answered") }.status = "answered"
                ack?.invoke(listOf(success(describe(room, alias))))
                broadcast(room, "room:participant_status_changed", mapOf("roomAlias" to room.alias, "userAlias" to alias, "reason" to "answered"), client)
            }
        }
        dial.on("room:upgrade_video") { client, args, ack ->
            withRoom(client, args, ack) { room, alias, _ ->
                room.callType = "audio_video"
                ack?.invoke(listOf(success(mapOf("roomAlias" to room.alias, "userAlias" to alias))))
                broadcast(room, "room:video_upgraded", mapOf("roomAlias" to room.alias, "userAlias" to alias), client)
            }
        }
        dial.on("wb:get:cache") { client, args, ack ->
            ack?.invoke(listOf(success(null)))
            client.emit("wb:get:cache:done", JsonObject().apply { add("sessionId", body(args)["sessionId"]) })
        }
        // Custom events (live pointer, verification, whiteboard): to the other people of the sender's calls.
        dial.onAnyEvent = relay@{ client, event, args, ack ->
            val alias = client.alias ?: return@relay
            rooms.values.filter { it.users[alias]?.status == "answered" }.forEach { room ->
                room.users.keys.filter { it != alias }.flatMap { clientsOf(it) }.forEach { it.emit(event, *args.toTypedArray()) }
            }
            ack?.invoke(listOf(success(null)))
        }
        dial.onDisconnection = { client ->
            val alias = client.alias
            if (alias != null && clientsOf(alias).isEmpty()) {
                rooms.values.filter { it.users[alias]?.status == "answered" }.forEach { room ->
                    synchronized(room) {
                        room.users[alias]?.status = "left"
                        broadcast(room, "room:dial_stopped", mapOf("roomAlias" to room.alias, "userAlias" to alias, "reason" to "user_disconnected"), null)
                        endIfOver(room)
                    }
                }
            }
        }
    }
    // endregion

    // region call channel

    private fun userInfo(alias: String) = mapOf("userInfo" to mapOf("alias" to alias))

    private val mediaTokens = ConcurrentHashMap<String, Pair<String, String>>()

    private fun setUpCallChannel() {
        callChannel.onConnection = { client ->
            val grant = client.query["token"]?.let { callTokens[it] }
            val room = grant?.let { rooms[it.first] }
            if (grant == null || room == null) {
                client.disconnect()
            } else {
                val (roomAlias, alias) = grant
                client.data["room"] = roomAlias
                client.data["alias"] = alias
                callChannel.clients.filter { it !== client && it.data["room"] == roomAlias && it.data["alias"] == alias }
                    .forEach { it.emit("error:socket:multiple", mapOf("message" to "Connected from another socket")) }
                val tokenId = UUID.randomUUID().toString()
                mediaTokens[tokenId] = roomAlias to alias
                val token = Base64.getEncoder().encodeToString(SocketIoServer.toJson(mapOf(
                    "tokenId" to tokenId, "host" to url.removePrefix("http://"), "secure" to false,
                    "signature" to UUID.nameUUIDFromBytes(tokenId.toByteArray()).toString(), "socketPath" to MEDIA_PATH
                )).toString().toByteArray())
                client.emit("tokenReceived", mapOf("token" to token, "recording" to room.record, "roomTypeId" to "p2p"))
                val inRoom = callChannel.clients.filter { it.data["room"] == roomAlias }
                client.emit("room:connectedUsers", inRoom.associate { (it.data["alias"] as String) to userInfo(it.data["alias"] as String) })
                inRoom.filter { it !== client }.forEach { it.emit("room:userConnection", userInfo(alias)) }
            }
        }
        callChannel.onDisconnection = { client ->
            val roomAlias = client.data["room"]
            val alias = client.data["alias"] as String?
            if (roomAlias != null && alias != null) {
                callChannel.clients.filter { it.data["room"] == roomAlias }.forEach { it.emit("room:userDisconnection", userInfo(alias)) }
            }
        }
    }
    // endregion

    // region media controller (p2p)

    private class Published(val id: Long, val room: String, val publisher: SocketIoServer.Client, val description: JsonObject)

    private val streams = ConcurrentHashMap<Long, Published>()

    private fun streamId(args: List<JsonElement>): Long? = args.firstOrNull()?.let {
        when {
            it.isJsonObject -> (it.asJsonObject["streamId"] ?: it.asJsonObject["id"])?.asLong
            it.isJsonPrimitive -> it.asLong
            else -> null
        }
    }

    private fun mediaPeers(client: SocketIoServer.Client) = media.clients.filter { it !== client && it.data["room"] == client.data["room"] }

    private fun unpublish(stream: Published) {
        if (streams.remove(stream.id) == null) return
        mediaPeers(stream.publisher).forEach { it.emit("onRemoveStream", mapOf("id" to stream.id)) }
    }

    private fun setUpMedia() {
        media.on("token") { client, args, ack ->
            val token = args.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
            val tokenId = token?.get("tokenId")?.asString ?: token?.get("token")?.asString?.let {
                runCatching { com.google.gson.JsonParser.parseString(String(Base64.getDecoder().decode(it))).asJsonObject["tokenId"].asString }.getOrNull()
            }
            // Only the tokenId is looked up here, and the token's signature is never compared with
            // anything. Licode's controller instead rejects a token whose signature does not match
            // the one it computes from the tokenId.
            val grant = tokenId?.let { mediaTokens[it] }
            if (grant == null) {
                ack?.invoke(listOf("error", "Invalid token"))
                return@on
            }
            client.data["room"] = grant.first
            client.data["alias"] = grant.second
            ack?.invoke(listOf("success", mapOf(
                "id" to grant.first, "clientId" to client.id, "defaultVideoBW" to 300, "maxVideoBW" to 300, "p2p" to true,
                "iceServers" to listOf(mapOf("url" to "stun:127.0.0.1:3478")),
                "streams" to streams.values.filter { it.room == grant.first }.map { it.description }
            )))
        }
        media.on("publish") { client, args, ack ->
            val room = client.data["room"] as String? ?: return@on run { ack?.invoke(listOf(null, "Unauthorized")) }
            val options = args.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val id = streamIds.incrementAndGet()
            val description = JsonObject().apply {
                addProperty("id", id)
                listOf("audio", "video", "data", "attributes", "audioMuted", "videoMuted", "screen").forEach { k -> options[k]?.let { add(k, it) } }
            }
            streams[id] = Published(id, room, client, description)
            ack?.invoke(listOf(id))
            mediaPeers(client).forEach { it.emit("onAddStream", description) }
        }
        media.on("subscribe") { client, args, ack ->
            val stream = streamId(args)?.let { streams[it] } ?: return@on run { ack?.invoke(listOf(null, "Stream not found")) }
            ack?.invoke(listOf(true))
            stream.publisher.emit("publish_me", mapOf("streamId" to stream.id, "peerSocket" to client.id))
        }
        media.on("unsubscribe") { client, args, ack ->
            val stream = streamId(args)?.let { streams[it] }
            ack?.invoke(listOf(true))
            stream?.publisher?.emit("unpublish_me", mapOf("streamId" to stream.id, "peerSocket" to client.id))
        }
        media.on("unpublish") { client, args, ack ->
            streamId(args)?.let { streams[it] }?.takeIf { it.publisher === client }?.let { unpublish(it) }
            ack?.invoke(listOf(true))
        }
        media.on("signaling_message") { client, args, ack ->
            val message = args.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
            val peer = message?.get("peerSocket")?.takeIf { it.isJsonPrimitive }?.asString?.let { id -> media.clients.firstOrNull { it.id == id } }
            if (message != null && peer != null) {
                val relayed = message.deepCopy().apply { addProperty("peerSocket", client.id) }
                peer.emit("signaling_message_peer", relayed)
            }
            ack?.invoke(emptyList())
        }
        media.on("streamUpdateConfig") { client, args, ack ->
            val message = args.firstOrNull()?.takeIf { it.isJsonObject }?.asJsonObject
            streamId(args)?.let { streams[it] }?.let { s ->
                message?.get("config")?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()?.forEach { (k, v) -> s.description.add(k, v) }
                mediaPeers(client).forEach { it.emit("onUpdateStreamConfig", message) }
            }
            ack?.invoke(listOf(true))
        }
        media.onDisconnection = { client -> streams.values.filter { it.publisher === client }.forEach { unpublish(it) } }
    }
    // endregion

    // region file sharing
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val policies = ConcurrentHashMap<String, String>()

    private fun setUpFiles() {
        http.createContext("/sdk/files/") { exchange ->
            exchange.use {
                val path = exchange.requestURI.path.removePrefix("/sdk/files/")
                val reply = { code: Int, body: ByteArray ->
                    exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
                    if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
                }
                when {
                    exchange.requestMethod == "POST" && path == "policy" -> {
                        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
                        if (token == null || !callTokens.containsKey(token)) return@use reply(401, ByteArray(0))
                        val ask = com.google.gson.JsonParser.parseString(String(exchange.requestBody.readBytes())).asJsonObject
                        val key = UUID.randomUUID().toString() + "/" + (ask["fileName"]?.asString ?: "file")
                        val policy = UUID.randomUUID().toString()
                        policies[policy] = key
                        val body = SocketIoServer.toJson(mapOf("key" to key, "endpoint" to "$url/sdk/files/upload", "url" to "$url/sdk/files/$key",
                            "policy" to policy, "userUploadId" to UUID.randomUUID().toString(), "amzHeaders" to mapOf("Content-Disposition" to "attachment")))
                        exchange.responseHeaders.add("Content-Type", "application/json")
                        reply(200, body.toString().toByteArray())
                    }
                    exchange.requestMethod == "POST" && path == "upload" -> {
                        val parts = formParts(exchange.requestHeaders.getFirst("Content-Type") ?: "", exchange.requestBody.readBytes())
                        val key = policies.remove(parts["policy"]?.let { String(it) })
                        if (key == null || key != parts["key"]?.let { String(it) } || parts["file"] == null) return@use reply(403, ByteArray(0))
                        files[key] = parts["file"]!!
                        reply(204, ByteArray(0))
                    }
                    exchange.requestMethod == "GET" && files.containsKey(path) -> reply(200, files[path]!!)
                    else -> reply(404, ByteArray(0))
                }
            }
        }
    }

    /** The parts of a multipart/form-data body by their field names. */
    private fun formParts(contentType: String, body: ByteArray): Map<String, ByteArray> {
        val boundary = ("--" + contentType.substringAfter("boundary=", "").trim('"')).toByteArray(Charsets.ISO_8859_1)
        val text = String(body, Charsets.ISO_8859_1)
        val marker = String(boundary, Charsets.ISO_8859_1)
        return text.split(marker).drop(1).filter { !it.startsWith("--") }.mapNotNull { part ->
            val headers = part.substringBefore("\r\n\r\n")
            val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1) ?: return@mapNotNull null
            name to part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        }.toMap()
    }
    // endregion

    companion object {
        const val MEDIA_PATH = "/media"
        const val WHITEBOARD_PAGE = "stubs/stubs/privator/whiteboard/mobile-whiteboard.html"

        @JvmStatic
        fun main(args: Array<String>) {
            val servers = CallServers(args.firstOrNull()?.toInt() ?: 8090)
            println("Call servers at ${servers.url} (dial /sdk/socket, call /call/socket, media $MEDIA_PATH/socket.io)")
        }
    }
}
