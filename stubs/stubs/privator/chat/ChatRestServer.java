// Stands in for the communication platform's chat REST endpoints that the chat SDK's ChatApi calls
// (base {url}/rest/): GET widget/chat/auth/{alias} (header apiKey = the app id) answers
// {"chat_auth":{"token"}} with a token of the ChatService below, and POST sdk/chat/create (header
// appid, body {"requester", "users":[URL-safe Base64 aliases]}) creates the one-to-one channel in
// the ChatService, named by the room structure key, and answers {"chat": key}. Errors answer
// {"error":{"message"}}. A JDK HTTP server on 127.0.0.1 (port 0 = a free one).
package stubs.privator.chat;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.TreeSet;

public final class ChatRestServer {

    public final ChatService service = new ChatService();
    private final String appId;
    private final HttpServer server;
    private final Gson gson = new Gson();

    public ChatRestServer(String appId, int port) throws IOException {
        this(appId, HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
    }

    /** Serves {@code /rest/} on another server (e.g. the call servers': the SDK has one base URL). */
    public ChatRestServer(String appId, HttpServer server) {
        this.appId = appId;
        this.server = server;
        server.createContext("/rest/", exchange -> {
            try {
                handle(exchange);
            } finally {
                exchange.close();
            }
        });
    }

    public ChatRestServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        service.close();
    }

    /** The environment URL the SDK appends "/rest/" to. */
    public String getUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    /** The aliases as the SDK encodes them (URL-safe Base64, no padding). */
    public static String encodeAlias(String alias) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(alias.getBytes(StandardCharsets.UTF_8));
    }

    /** The room structure key: the participants' encoded aliases, sorted, joined by '#'. */
    public static String roomStructureKey(List<String> encodedAliases) {
        return String.join("#", new TreeSet<>(encodedAliases));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/rest/".length());
        String method = exchange.getRequestMethod();
        if (method.equals("GET") && path.startsWith("widget/chat/auth/")) {
            if (!appId.equals(exchange.getRequestHeaders().getFirst("apiKey"))) {
                error(exchange, 401, "Invalid apiKey");
                return;
            }
            String alias = path.substring("widget/chat/auth/".length());
            if (alias.isEmpty()) {
                error(exchange, 400, "Missing alias");
                return;
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", service.issueToken(alias));
            JsonObject body = new JsonObject();
            body.add("chat_auth", token);
            send(exchange, 200, body);
        } else if (method.equals("POST") && path.equals("sdk/chat/create")) {
            if (!appId.equals(exchange.getRequestHeaders().getFirst("appid"))) {
                error(exchange, 401, "Invalid appid");
                return;
            }
            JsonObject post = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            JsonElement requester = post == null ? null : post.get("requester");
            JsonArray users = post == null ? null : post.getAsJsonArray("users");
            if (requester == null || users == null || users.size() == 0) {
                error(exchange, 400, "requester and users are required");
                return;
            }
            List<String> identities = new ArrayList<>();
            List<String> encoded = new ArrayList<>();
            identities.add(requester.getAsString());
            encoded.add(encodeAlias(requester.getAsString()));
            for (JsonElement user : users) {
                String alias;
                try {
                    alias = new String(Base64.getUrlDecoder().decode(user.getAsString()), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    error(exchange, 400, "Invalid user " + user.getAsString());
                    return;
                }
                identities.add(alias);
                encoded.add(user.getAsString());
            }
            String key = roomStructureKey(encoded);
            service.createChannel(key, identities);
            JsonObject body = new JsonObject();
            body.addProperty("chat", key);
            send(exchange, 200, body);
        } else {
            error(exchange, 404, "Not found");
        }
    }

    private void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        send(exchange, status, body);
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }

    /** Run alone: java -cp ... stubs.privator.chat.ChatRestServer [port] [appId] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String appId = args.length > 1 ? args[1] : "privator-app";
        ChatRestServer server = new ChatRestServer(appId, port).start();
        System.out.println("chat REST server at " + server.getUrl() + "/rest/");
    }
}
