/*
 * Stand-in for the bank's backend: the e-commerce cards (CarteEcommerceApi). Each card of the user (category CARTA)
 * keeps its e-commerce state in its "ecommerce" record: stato NON_ATTIVA, ATTIVA or BLOCCATA, email, cellulare,
 * secureCode. GET .../carteecommerce/parametri: the cards, and each card's state under its code in "parametri".
 * POST .../carteecommerce/verificastato: checks a request on a card: a card not blocked takes an e-mail and a
 * secure code of 4 to 9 digits; a blocked one is unblocked with the secure code it has. The request is then
 * authorised with the dispositive PIN (operazionetipizzataAutenticata): enrollmentEcommerce activates the card
 * or changes its data (CARTEECOMMERCE_ENROLLMENT), sbloccoEcommerce unblocks it (CARTEECOMMERCE_SBLOCCO).
 */
package stubs.bank

private const val ATTIVA = "ATTIVA"
private const val BLOCCATA = "BLOCCATA"

fun Router.ecommerceRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/carteecommerce"

    fun cards(user: BankStore.User) = user.rapporti.filter { it["categoria"] == "CARTA" }

    @Suppress("UNCHECKED_CAST")
    fun state(card: MutableMap<String, Any?>) =
        card.getOrPut("ecommerce") { mutableMapOf<String, Any?>("stato" to "NON_ATTIVA") } as MutableMap<String, Any?>

    fun card(user: BankStore.User, carte: Any?) =
        accountNumber((carte as? Map<*, *>)?.get("codiceRapporto")).let { id -> cards(user).firstOrNull { accountNumber(it["id"]) == id } }

    fun validEmail(email: Any?) = (email as? String)?.let { it.indexOf('@') in 1 until it.length - 1 } == true

    get("$base/parametri") { req ->
        val user = req.session!!.user
        synchronized(user) {
            Response.ok(mapOf(
                "dordedex" to cards(user).map { mapOf("panMascherato" to it["pan"], "codiceRapporto" to it["id"]) },
                "parametri" to cards(user).associate { card ->
                    card["id"].toString() to state(card).filterKeys { it != "secureCode" }
                },
                "saldorapporti" to emptyList<Any?>()
            ))
        }
    }

    post("$base/verificastato") { req ->
        val user = req.session!!.user
        synchronized(user) {
            val body = req.bodyMap()
            val card = card(user, body["carte"]) ?: return@post Response.error(404, "CARTA_NON_TROVATA", "La carta non è dell'utente")
            val state = state(card)
            val code = body["secureCode"] as? String
            if (state["stato"] == BLOCCATA) {
                if (code != state["secureCode"]) return@post Response.error(400, "SECURE_CODE_ERRATO", "Codice di sicurezza errato")
            } else {
                if (!validEmail((body["carte"] as Map<*, *>)["email"]))
                    return@post Response.error(400, "EMAIL_NON_VALIDA", "Indirizzo e-mail non valido")
                if (code == null || !Regex("[0-9]{4,9}").matches(code))
                    return@post Response.error(400, "SECURE_CODE_NON_VALIDO", "Il codice di sicurezza ha da 4 a 9 cifre")
            }
            Response.ok(mapOf("codiceRapporto" to card["id"]) + state.filterKeys { it != "secureCode" })
        }
    }

    // Activation or change: the card takes the e-mail, mobile and secure code of the request.
    store.dispositions.operations["enrollmentEcommerce"] = { req, op ->
        val card = card(req.session!!.user, op["carte"])
        val state = card?.let(::state)
        if (state == null || state["stato"] == BLOCCATA || !validEmail((op["carte"] as Map<*, *>)["email"]))
            Response.error(409, "OPERAZIONE_NON_AMMESSA", "Operazione non ammessa sulla carta")
        else {
            val carte = op["carte"] as Map<*, *>
            state.putAll(mapOf("stato" to ATTIVA, "email" to carte["email"], "cellulare" to carte["cellulare"], "secureCode" to op["secureCode"]))
            Response.ok(mapOf("stato" to "OK", "disposizione" to mapOf("enrollmentEcommerce" to op)))
        }
    }

    store.dispositions.operations["sbloccoEcommerce"] = { req, op ->
        val state = card(req.session!!.user, op["carte"])?.let(::state)
        if (state?.get("stato") != BLOCCATA) Response.error(409, "CARTA_NON_BLOCCATA", "La carta non è bloccata")
        else {
            state["stato"] = ATTIVA
            Response.ok(mapOf("stato" to "OK", "disposizione" to mapOf("sbloccoEcommerce" to op)))
        }
    }
}
