package stubs.bank

/*
 * Stand-in for the bank's backend: the routes of the home's small screens (help pages and FAQs of a
 * function, by language), served from the data file's "help".
 */

fun Router.homeRoutes(store: BankStore) {

    // The page of a function in the language asked for, else in the bank's default language.
    fun page(req: Request): Map<String, Any?>? {
        @Suppress("UNCHECKED_CAST")
        val languages = store.help[req.query("funzione") ?: ""] as Map<String, Map<String, Any?>>? ?: return null
        return languages[req.query("lingua")?.lowercase()] ?: languages["it"]
    }

    get("{codiceIstituto}/{codiceUtente}/wcm/help") { req ->
        val page = page(req)
        Response.ok(mapOf("help" to listOfNotNull(page?.let {
            mapOf("funzione" to req.query("funzione"), "testo" to it["testo"], "videoLink" to it["videoLink"], "lingua" to (req.query("lingua") ?: "it"))
        })))
    }

    get("{codiceIstituto}/{codiceUtente}/wcm/faq") { req ->
        @Suppress("UNCHECKED_CAST")
        val faqs = page(req)?.get("faq") as List<Map<String, Any?>>? ?: emptyList()
        Response.ok(mapOf("faq" to faqs.map { it + mapOf("funzione" to req.query("funzione")) }))
    }
}
