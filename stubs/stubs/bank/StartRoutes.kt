/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the endpoints of the start. Login (OicRequest -> OicResponse, a refusal as ValidateResponse, the models
 * of it/torralin/hb3/data/models), the session (validate, renew, logout), the application parameters
 * (AuthInfoApi), the translations of the labels, the profile parameters and the menu (ProfileApi).
 */
package stubs.bank

fun Router.startRoutes(store: BankStore) {

    // Login: the IDaaS-style token exchange. The token value is the SESSION_KEY of every later call.
    post("public/{codiceIstituto}/login", public = true) { req ->
        val body = req.bodyMap()
        if (body["deviceProfile"] == null) return@post Response.error(400, "RICHIESTA_NON_VALIDA", "deviceProfile mancante")
        val username = body["X-Idaas-Rest-Subject-Username"] as String?
        val result = store.login(req.path("codiceIstituto").toInt(), username, body["X-Idaas-Rest-Subject-Password"] as String?)
        val session = result.session ?: return@post Response(401, mapOf(
            "esito" to "KO",
            "userid" to (username ?: ""),
            "loginType" to "PASSWORD",
            "codiceFallimento" to result.failure,
            "infoFallimento" to when (result.failure) {
                "CREDENZIALE_ERRATA" -> "Credenziali errate: tentativi rimanenti ${result.attemptsLeft}"
                "ACCOUNT_BLOCCATO" -> "Utenza bloccata per troppi tentativi errati"
                else -> "Utente sconosciuto"
            }
        ))
        Response(200, mapOf(
            "X-Idaas-Rest-Token-Type" to "SESSION_KEY",
            "X-Idaas-Rest-Provider-Type" to "OIC",
            "X-Idaas-Rest-User-Principal" to session.user.codiceUtente,
            "X-Idaas-Rest-Token-Value" to session.key
        ), mapOf("SESSION_KEY" to session.key))
    }

    fun validate(store: BankStore, session: BankStore.Session) = mapOf(
        "esito" to "OK",
        "userid" to session.user.codiceUtente,
        "loginType" to session.user.loginType,
        "token" to session.key,
        "tempoTotale" to (store.sessionTimeoutMillis / 1000).toString(),
        "tempoRimanente" to ((session.expiresAt - store.now()) / 1000).toString()
    )

    // The session: its state, its renewal (a new expiry), the logout (the key stops working).
    get("{codiceIstituto}/{codiceUtente}/sessione") { req -> Response.ok(validate(store, req.session!!)) }
    put("{codiceIstituto}/{codiceUtente}/sessione") { req ->
        store.renew(req.session!!)
        Response.ok(validate(store, req.session))
    }
    delete("{codiceIstituto}/{codiceUtente}/sessione") { req ->
        store.logout(req.session!!)
        Response.noContent()
    }

    // Application parameters of the institute, before and after login (AuthInfoApi.getPostLoginInfo).
    fun parametri(req: Request, postLogin: Boolean): Response {
        val abi = req.query("abi")?.toIntOrNull() ?: return Response.error(400, "RICHIESTA_NON_VALIDA", "abi mancante")
        val all = store.parametri(abi) ?: return Response.error(404, "ISTITUTO_SCONOSCIUTO", "Istituto $abi sconosciuto")
        return Response.ok(all.filterKeys { it.startsWith("POSTLOGIN.") == postLogin })
    }
    get("applicazione/prelogin", public = true) { req -> parametri(req, false) }
    get("applicazione/postlogin", public = true) { req -> parametri(req, true) }

    // How a user logs in (AuthInfoApi.getLoginAuthInfo).
    get("public/infoAutenticazioneLogin/{codiceIstituto}/{codiceUtente}", public = true) { req ->
        val user = store.user(req.path("codiceIstituto").toInt(), req.path("codiceUtente"))
            ?: return@get Response.error(404, "UTENTE_SCONOSCIUTO", "Utente sconosciuto")
        Response.ok(mapOf(
            "codiceUtente" to user.codiceUtente,
            "tipoAutenticazione" to user.loginType,
            "lunghezzaMinimaCredenziale" to 8,
            "lunghezzaMassimaCredenziale" to 20,
            "tentativiRimanenti" to store.maxLoginAttempts - user.failedLogins,
            "utenteBloccato" to (user.failedLogins >= store.maxLoginAttempts),
            "modificaPassword" to user.data["modificaPassword"],
            "modificaPin" to user.data["modificaPin"],
            "attivazioneDispositivo" to user.data["attivazioneDispositivo"]
        ))
    }

    // The labels by key in the language asked for (the app's TranslateUseCase dictionary).
    get("public/{codiceIstituto}/traduzioni", public = true) { req -> Response.ok(store.traduzioni(req.query("lingua"))) }

    // The user's profile (ProfileApi.getProfile) is ProfileRoutes' (profileDataRoutes).

    // Profile parameters (ProfileApi.getProfileParameters): the nav bar enabled by the user's functions.
    get("{codiceIstituto}/{codiceUtente}/profili/parametri") { req ->
        val user = req.session!!.user
        val all = store.parametri(user.codiceIstituto).orEmpty()
        @Suppress("UNCHECKED_CAST")
        val navBar = (all["PROFILO.NAVBAR"] as List<Map<String, Any?>>? ?: emptyList()).map { item ->
            item + ("abilitato" to enabled(item["funzioni"], user))
        }
        Response.ok(mapOf(
            "parametri" to all.filterKeys { !it.startsWith("POSTLOGIN.") && it != "PROFILO.NAVBAR" },
            "widgets" to emptyMap<String, Any?>(),
            "navBar" to navBar
        ))
    }

    // The menu (ProfileApi.getMenu): labels translated, items enabled by the user's functions.
    get("{codiceIstituto}/{codiceUtente}/profili/menu") { req ->
        val labels = store.traduzioni(req.query("lingua"))
        Response.ok(menu(store.menu, labels, req.session!!.user))
    }
}

private fun enabled(funzioni: Any?, user: BankStore.User): Boolean =
    (funzioni as List<*>?).isNullOrEmpty() || funzioni!!.any { it in user.funzioni }

@Suppress("UNCHECKED_CAST")
private fun menu(items: List<Map<String, Any?>>, labels: Map<String, String>, user: BankStore.User): List<Map<String, Any?>> =
    items.map { item ->
        item + mapOf(
            "labelTradotta" to (labels[item["label"]] ?: item["labelDefaultValue"]),
            "abilitato" to enabled(item["funzioni"], user),
            "submenu" to (item["submenu"] as List<Map<String, Any?>>?)?.let { menu(it, labels, user) }
        )
    }
