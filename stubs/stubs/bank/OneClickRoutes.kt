/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * One-Click operations (OneClickApi). The check of a new One-Click (an operation just authorised, named by
 * the user) keeps it pending (DispositionRoutes, funzione ONECLICK); once authorised with the dispositive
 * PIN it is saved and listed, renamed and deleted.
 */
package stubs.bank

import java.util.WeakHashMap

private val registry = WeakHashMap<BankStore, HashMap<BankStore.User, MutableList<MutableMap<String, Any?>>>>()

/** The users' saved One-Click operations (user -> newest first). */
val BankStore.oneClicks: HashMap<BankStore.User, MutableList<MutableMap<String, Any?>>>
    get() = synchronized(registry) { registry.getOrPut(this) { HashMap() } }

fun Router.oneClickRoutes(store: BankStore) {
    val root = "{codiceIstituto}/{codiceUtente}"
    val saved = store.oneClicks
    fun of(user: BankStore.User) = synchronized(saved) { saved.getOrPut(user) { ArrayList() } }

    post("$root/oneclick/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        val alias = (body["alias"] as? String)?.trim()
        if (alias.isNullOrEmpty()) return@post Response.error(422, "ALIAS_MANCANTE", "Nome del One-Click mancante")
        if ((body["payload"] as? String).isNullOrBlank() || (body["codiceFunzione"] as? String).isNullOrBlank())
            return@post Response.error(422, "OPERAZIONE_MANCANTE", "Operazione del One-Click mancante")
        val list = of(user)
        if (synchronized(list) { list.any { it["alias"].toString().equals(alias, ignoreCase = true) } })
            return@post Response.error(422, "ALIAS_ESISTENTE", "Esiste già un One-Click con questo nome")
        body["alias"] = alias
        body["statoDisposizione"] = "NON_AUTORIZZATO"
        store.dispositions.keep(user, "ONECLICK", "operazioneOneClick", body) {
            body["statoDisposizione"] = "INVIATO"
            synchronized(list) { list.add(0, body) }
            null
        }
        Response.ok(body)
    }

    get("$root/oneclick") { req -> of(req.session!!.user).let { list -> Response.ok(synchronized(list) { list.toList() }) } }

    fun find(list: MutableList<MutableMap<String, Any?>>, id: String) = list.firstOrNull { it["id"].toString() == id }

    put("$root/oneclick/{id}") { req ->
        val list = of(req.session!!.user)
        val alias = (req.bodyMap()["alias"] as? String)?.trim()
        if (alias.isNullOrEmpty()) return@put Response.error(422, "ALIAS_MANCANTE", "Nome del One-Click mancante")
        synchronized(list) {
            val item = find(list, req.path("id")) ?: return@put Response.error(404, "ONECLICK_INESISTENTE", "One-Click non trovato")
            if (list.any { it !== item && it["alias"].toString().equals(alias, ignoreCase = true) })
                return@put Response.error(422, "ALIAS_ESISTENTE", "Esiste già un One-Click con questo nome")
            item["alias"] = alias
            Response.ok(HashMap(item))
        }
    }

    delete("$root/oneclick/{id}") { req ->
        val list = of(req.session!!.user)
        synchronized(list) {
            val item = find(list, req.path("id")) ?: return@delete Response.error(404, "ONECLICK_INESISTENTE", "One-Click non trovato")
            list.remove(item)
        }
        Response.noContent()
    }
}
