/*
 * Stand-in for the bank's backend: the user's messages (MessageService). The acceptance messages of a
 * function are those kept for the user under "accettazioni" in the data file (none unless given).
 */
package stubs.bank

fun Router.messageRoutes(store: BankStore) {

    // The acceptance messages of a function (MessageService.listAcceptances).
    get("{codiceIstituto}/{codiceUtente}/messaggi/accettazioni/{funzione}") { req ->
        @Suppress("UNCHECKED_CAST")
        val byFunction = req.session!!.user.data["accettazioni"] as Map<String, List<Any?>>? ?: emptyMap()
        Response.ok(byFunction[req.path("funzione")].orEmpty())
    }
}
