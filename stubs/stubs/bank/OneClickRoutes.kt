/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * One-Click operations (OneClickApi). The check of a new One-Click (an operation just authorised, named by
 * the user) keeps it pending (DispositionRoutes, funzione ONECLICK); once authorised with the dispositive
 * PIN it is saved and listed.
 */
package stubs.bank

fun Router.oneClickRoutes(store: BankStore) {
    val root = "{codiceIstituto}/{codiceUtente}"
    // user -> saved One-Click operations, newest first
    val saved = HashMap<BankStore.User, MutableList<MutableMap<String, Any?>>>()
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
}
