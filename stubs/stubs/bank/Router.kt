/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * routes a request by verb and path template ("{codiceIstituto}/{codiceUtente}/profili/menu") to its handler.
 */
package stubs.bank

class Request(
    val method: String,
    val path: String,
    val pathParams: Map<String, String>,
    val queryParams: Map<String, List<String>>,
    private val headers: Map<String, String>,
    val body: Any?,
    val session: BankStore.Session?
) {
    fun path(name: String): String = pathParams.getValue(name)
    fun query(name: String): String? = queryParams[name]?.firstOrNull()
    fun header(name: String): String? = headers[name.lowercase()]

    /** The JSON body as an object (empty when there is none). */
    @Suppress("UNCHECKED_CAST")
    fun bodyMap(): Map<String, Any?> = body as? Map<String, Any?> ?: emptyMap()
}

class Response(val status: Int, val body: Any? = null, val headers: Map<String, String> = emptyMap()) {
    companion object {
        fun ok(body: Any?) = Response(200, body)
        fun noContent() = Response(204)
        /** An error in the backend's `Errore` shape. */
        fun error(status: Int, code: String, description: String) =
            Response(status, mapOf("httpStatus" to status, "codiceErrore" to code, "descrizioneErrore" to description))
    }
}

class Router {
    class Route(
        val method: String,
        val segments: List<String>,
        /** Public routes are served without a session (login, public/..., applicazione/...). */
        val public: Boolean,
        val handler: (Request) -> Response
    )

    class Match(val route: Route, val pathParams: Map<String, String>)

    private val routes = mutableListOf<Route>()

    fun add(method: String, template: String, public: Boolean = false, handler: (Request) -> Response) {
        routes += Route(method, split(template), public, handler)
    }

    fun get(template: String, public: Boolean = false, handler: (Request) -> Response) = add("GET", template, public, handler)
    fun post(template: String, public: Boolean = false, handler: (Request) -> Response) = add("POST", template, public, handler)
    fun put(template: String, public: Boolean = false, handler: (Request) -> Response) = add("PUT", template, public, handler)
    fun delete(template: String, public: Boolean = false, handler: (Request) -> Response) = add("DELETE", template, public, handler)

    /** The route for the path with the most literal segments; null when no template fits the path. */
    fun match(method: String, path: String): Match? {
        val parts = split(path)
        return routes.asSequence()
            .filter { it.method == method && it.segments.size == parts.size }
            .mapNotNull { route -> bind(route, parts)?.let { Match(route, it) } }
            .maxByOrNull { m -> m.route.segments.count { !it.startsWith("{") } }
    }

    /** True when some route has this path under another verb (405 rather than 404). */
    fun hasPath(path: String): Boolean {
        val parts = split(path)
        return routes.any { it.segments.size == parts.size && bind(it, parts) != null }
    }

    private fun bind(route: Route, parts: List<String>): Map<String, String>? {
        val params = mutableMapOf<String, String>()
        route.segments.forEachIndexed { i, segment ->
            if (segment.startsWith("{") && segment.endsWith("}")) params[segment.substring(1, segment.length - 1)] = parts[i]
            else if (segment != parts[i]) return null
        }
        return params
    }

    private fun split(path: String) = path.trim('/').split('/').filter { it.isNotEmpty() }
}
