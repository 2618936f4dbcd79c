/*
 * Stand-in for the bank's backend: the user's messages (MessageService). The acceptance messages of a
 * function are those kept for the user under "accettazioni" in the data file (none unless given). The
 * user's communications are those under "messaggi" (newest first): listed, counted while unread, and
 * marked read (letto) by PUT .../messaggi/{idMessaggio}.
 */
package stubs.bank

fun Router.messageRoutes(store: BankStore) {

    // The acceptance messages of a function (MessageService.listAcceptances).
    get("{codiceIstituto}/{codiceUtente}/messaggi/accettazioni/{funzione}") { req ->
        @Suppress("UNCHECKED_CAST")
        val byFunction = req.session!!.user.data["accettazioni"] as Map<String, List<Any?>>? ?: emptyMap()
        Response.ok(byFunction[req.path("funzione")].orEmpty())
    }

    @Suppress("UNCHECKED_CAST")
    fun messagesOf(user: BankStore.User) = user.data["messaggi"] as List<MutableMap<String, Any?>>? ?: emptyList()

    get("{codiceIstituto}/{codiceUtente}/messaggi") { req -> synchronized(store) { Response.ok(messagesOf(req.session!!.user).map { HashMap(it) }) } }

    get("{codiceIstituto}/{codiceUtente}/messaggi/nuovi") { req ->
        synchronized(store) { Response.ok(messagesOf(req.session!!.user).count { it["letto"] != true }) }
    }

    put("{codiceIstituto}/{codiceUtente}/messaggi/{idMessaggio}") { req ->
        synchronized(store) {
            val message = messagesOf(req.session!!.user).firstOrNull { accountNumber(it["idMessaggio"]) == req.path("idMessaggio").toLongOrNull() }
                ?: return@put Response.error(404, "MESSAGGIO_NON_TROVATO", "Messaggio ${req.path("idMessaggio")} non trovato")
            message["letto"] = true
            Response.noContent()
        }
    }
}
