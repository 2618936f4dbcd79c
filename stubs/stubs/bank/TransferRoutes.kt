/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * transfers. SEPA and own-account transfers (bonifici: parametri, controllo, inviati), foreign transfers
 * (ForeignTransferApi: bonifici/esteri/controllo, divisa, bic: the BIC search) and recurring transfers (RecurringApi: ripetitivi
 * parametri, controllo, inviati). Each check validates the IBAN, the account and the amount against the
 * available balance and keeps the disposition pending (DispositionRoutes); its authorisation debits the
 * account, credits it when the IBAN is at this bank, and records the transfer, listed afterwards.
 */
package stubs.bank

import java.time.OffsetDateTime

private const val SEPA_FEE = 1.0
private const val INSTANT_FEE = 2.0
private const val FOREIGN_FEE = 10.0

/** EUR per unit of each currency's rate: importo / cambio is the counter-value in EUR. */
private val rates = mapOf("EUR" to 1.0, "USD" to 1.08, "GBP" to 0.86, "CHF" to 0.95, "JPY" to 162.0)

private val countries = mapOf("DE" to "Germania", "FR" to "Francia", "ES" to "Spagna", "CH" to "Svizzera",
    "GB" to "Regno Unito", "US" to "Stati Uniti", "JP" to "Giappone")

/** The foreign banks the BIC search knows: country, name, BIC, address (the stand-in's own). */
private val foreignBanks = listOf(
    listOf("US", "Springfield National Bank", "SPNBUS33", "1 Main Street, Springfield"),
    listOf("US", "Springfield Savings Bank", "SPSBUS44", "20 Elm Street, Springfield"),
    listOf("US", "Hudson Valley Bank", "HUVBUS3N", "5 River Road, Albany"),
    listOf("JP", "Sakura Example Bank", "SAKBJPJT", "1-1 Marunouchi, Tokyo")
)

/** Countries of the SEPA area; a transfer elsewhere needs the payee bank's BIC. */
private val sepaCountries = setOf("IT", "DE", "FR", "ES", "CH", "GB")

private val cfOdd = intArrayOf(1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22, 25, 24, 23)

/** An Italian codice fiscale (16 characters, its check letter verified) or partita IVA (11 digits, check digit). */
fun validTaxCode(code: String?): Boolean {
    val s = code?.trim()?.uppercase() ?: return false
    if (Regex("[A-Z]{6}[0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]").matches(s)) {
        val sum = s.take(15).withIndex().sumOf { (i, c) ->
            val n = if (c.isDigit()) c - '0' else c - 'A'
            if (i % 2 == 0) cfOdd[n] else n
        }
        return 'A' + sum % 26 == s[15]
    }
    if (Regex("[0-9]{11}").matches(s)) {
        val sum = (0 until 10).sumOf { i -> val d = s[i] - '0'; if (i % 2 == 0) d else (d * 2).let { if (it > 9) it - 9 else it } }
        return (10 - sum % 10) % 10 == s[10] - '0'
    }
    return false
}

fun Router.transferRoutes(store: BankStore) {
    val root = "{codiceIstituto}/{codiceUtente}"
    // user -> transfers (SEPA, own-account, foreign) and recurring orders, in recording order
    val sent = HashMap<BankStore.User, MutableList<MutableMap<String, Any?>>>()
    val recurring = HashMap<BankStore.User, MutableList<MutableMap<String, Any?>>>()
    // recurring order code -> its paid instalments (MovimentoContabile), newest first
    val instalments = HashMap<String, MutableList<Map<String, Any?>>>()
    fun <T> entries(map: HashMap<BankStore.User, MutableList<T>>, user: BankStore.User) =
        synchronized(map) { map.getOrPut(user) { ArrayList() } }

    fun refuse(code: String, message: String) = Response.error(422, code, message)

    /** Null when the debit account is the user's and holds [total]; else the refusal. */
    fun checkDebit(user: BankStore.User, accountId: Long?, total: Double): Response? {
        val account = user.account(accountId) ?: return Response.error(403, "RAPPORTO_NON_AUTORIZZATO", "Il rapporto $accountId non è dell'utente")
        if (total > account.available()) return refuse("SALDO_INSUFFICIENTE", "Importo superiore al saldo disponibile")
        return null
    }

    fun execution(date: OffsetDateTime, commissioni: Double, totale: Double) = mutableMapOf<String, Any?>(
        "importoCommissioni" to commissioni, "importoTotale" to totale, "dataValrenex" to date.toString(),
        "dataValuta" to date.toString(), "dataContabile" to date.toString(), "revocabile" to false
    )

    /** Debits the total, credits the payee's account when it is at this bank, records the transfer. */
    fun execute(user: BankStore.User, disposizione: MutableMap<String, Any?>, accountId: Long?, iban: String,
                importo: Double, totale: Double, descrizione: String, tipo: String): Response? {
        val account = user.account(accountId)!!
        if (totale > account.available()) return refuse("SALDO_INSUFFICIENTE", "Importo superiore al saldo disponibile")
        store.book(account, -totale, tipo, descrizione, "26")
        store.accountByIban(iban)?.let { store.book(it, importo, tipo, descrizione, "48") }
        @Suppress("UNCHECKED_CAST")
        (disposizione["datiEsecuzioneBonifico"] as MutableMap<String, Any?>)["cro"] = "%011d".format(disposizione["id"])
        disposizione["stato"] = "INVIATO"
        entries(sent, user).add(0, disposizione)
        return null
    }

    // Future-dated transfers, kept until their date with the total reserved on the available balance.
    class Scheduled(val user: BankStore.User, val date: OffsetDateTime, val disposizione: MutableMap<String, Any?>,
                    val release: () -> Unit, val run: () -> Response?)
    val scheduled = LinkedHashMap<Long, Scheduled>()

    /** Reserves the total and schedules the execution; null when the balance holds the total. */
    fun reserve(user: BankStore.User, disposizione: MutableMap<String, Any?>, accountId: Long?, date: OffsetDateTime,
                totale: Double, run: () -> Response?): Response? {
        val account = user.account(accountId)!!
        if (totale > account.available()) return refuse("SALDO_INSUFFICIENTE", "Importo superiore al saldo disponibile")
        account.saldo()["saldoDisponibile"] = roundCents(account.available() - totale)
        val release = { account.saldo()["saldoDisponibile"] = roundCents(account.available() + totale) }
        synchronized(scheduled) { scheduled[(disposizione["id"] as Number).toLong()] = Scheduled(user, date, disposizione, release, run) }
        disposizione["stato"] = "IN_CORSO"
        entries(sent, user).add(0, disposizione)
        return null
    }

    /** Executes the user's future-dated transfers that are due by now, as the bank does on their date. */
    fun settle(user: BankStore.User) = synchronized(store) {
        val due = synchronized(scheduled) {
            scheduled.entries.filter { it.value.user === user && !it.value.date.isAfter(store.today()) }
                .onEach { scheduled.remove(it.key) }.map { it.value }
        }
        due.forEach {
            it.release()
            entries(sent, user).remove(it.disposizione)
            if (it.run() != null) it.disposizione["stato"] = "ESITO_INCERTO"
        }
    }

    // Revocation of a future-dated transfer before its date (revocaBonifico: AnnullaRequest{idBonifico}).
    store.dispositions.operations["revocaBonifico"] = { req, operation ->
        val user = req.session!!.user
        settle(user)
        val id = accountNumber(operation["idBonifico"])
        val order = synchronized(scheduled) { scheduled[id]?.takeIf { it.user === user }?.also { scheduled.remove(id) } }
        if (order == null) refuse("BONIFICO_NON_REVOCABILE", "Il bonifico non è revocabile")
        else {
            order.release()
            order.disposizione["stato"] = "REVOCATO"
            @Suppress("UNCHECKED_CAST")
            (order.disposizione["datiEsecuzioneBonifico"] as MutableMap<String, Any?>)["revocabile"] = false
            Response.ok(mapOf("stato" to "OK", "disposizione" to mapOf("ixveBex" to order.disposizione)))
        }
    }

    get("$root/bonifici/parametri") { req ->
        val user = req.session!!.user
        fun saldi(accounts: List<Map<String, Any?>>) = accounts.map { mapOf("rapporto" to it - "movimenti" - "saldo", "saldo" to it["saldo"]) }
        val current = user.rapporti.filter { it["iban"] != null && it["dispositivo"] == true }
        Response.ok(mapOf(
            "dordedex" to saldi(current), "dordedexDestinazioneGiroconto" to saldi(current),
            "motivazioniPagamento" to listOf(
                mapOf("codice" to "GEN", "descrizione" to "Generico", "naturaMovimento" to "SCT", "principale" to true),
                mapOf("codice" to "GIRO", "descrizione" to "Giroconto", "naturaMovimento" to "SCT", "principale" to false),
                mapOf("codice" to "FIS1", "descrizione" to "Ristrutturazione edilizia", "naturaMovimento" to "SCT", "principale" to false),
                mapOf("codice" to "FIS2", "descrizione" to "Risparmio energetico", "naturaMovimento" to "SCT", "principale" to false)
            ),
            "parametri" to mapOf("IXVEBEX.URGENTE" to true, "SCI.ABILITAZIONE" to true, "DEFAULT.IXVEBEX.PERCONTODI" to true)
        ))
    }

    // SEPA transfer (IXVEBEX); to one of the user's own accounts (motivation GIRO) it is an own-account
    // transfer (BONIFICOGIRO) with no fee. naturaMovimento SCI is an instant transfer.
    post("$root/bonifici/controllo") { req ->
        val user = req.session!!.user
        settle(user)
        val body = req.bodyMap().toMutableMap()
        val iban = (body["ibanBeneficiario"] as? String)?.normalizeIban()
        if (!validIban(iban)) return@post refuse("IBAN_NON_VALIDO", "IBAN del beneficiario non valido")
        val importo = (body["importo"] as? Number)?.toDouble() ?: 0.0
        if (importo < 0.01) return@post refuse("IMPORTO_NON_VALIDO", "Importo non valido")
        if ((body["nomeBeneficiario"] as? String).isNullOrBlank()) return@post refuse("BENEFICIARIO_MANCANTE", "Beneficiario mancante")
        // Transfer for a tax deduction (motivations FIS*): the payee's and every ordering party's tax code.
        if ((body["motivazionePagamento"] as? String)?.startsWith("FIS") == true) {
            @Suppress("UNCHECKED_CAST")
            val fiscali = body["datiFiscali"] as? Map<String, Any?> ?: emptyMap()
            if (!validTaxCode(fiscali["beneficiario"] as? String))
                return@post refuse("CF_BENEFICIARIO_NON_VALIDO", "Codice fiscale o partita IVA del beneficiario non valido")
            @Suppress("UNCHECKED_CAST")
            val ordinanti = fiscali["ordinanti"] as? List<String> ?: emptyList()
            if (ordinanti.isEmpty() || ordinanti.size > 10 || !ordinanti.all(::validTaxCode))
                return@post refuse("CF_ORDINANTE_NON_VALIDO", "Codice fiscale dell'ordinante non valido")
        }
        val accountId = accountNumber(body["contoValrenex"])
        val own = body["motivazionePagamento"] == "GIRO"
        if (own) {
            val target = user.rapporti.firstOrNull { (it["iban"] as? String).equals(iban, true) }
                ?: return@post refuse("CONTO_NON_VALIDO", "Il conto di destinazione non è dell'utente")
            if (accountNumber(target["id"]) == accountId) return@post refuse("CONTO_NON_VALIDO", "I due conti devono essere diversi")
        }
        val commissioni = if (own) 0.0 else if (body["naturaMovimento"] == "SCI") INSTANT_FEE else SEPA_FEE
        val totale = roundCents(importo + commissioni)
        checkDebit(user, accountId, totale)?.let { return@post it }
        body["ibanBeneficiario"] = iban
        body["contoValrenexIban"] = user.account(accountId)!!["iban"]
        body["ordinanteIntestazione"] = user.account(accountId)!!["intestazione"]
        val date = (body["dataEsecuzione"] as? String)?.let(OffsetDateTime::parse)
        if (date != null && date.toLocalDate().isBefore(store.today().toLocalDate()))
            return@post refuse("DATA_NON_VALIDA", "La data di esecuzione è già passata")
        val later = date?.takeIf { it.toLocalDate().isAfter(store.today().toLocalDate()) }
        body["datiEsecuzioneBonifico"] = execution(later ?: store.today(), commissioni, totale).apply { put("revocabile", later != null) }
        body["stato"] = "NON_AUTORIZZATO"
        store.dispositions.keep(user, if (own) "BONIFICOGIRO" else "IXVEBEX", "ixveBex", body) {
            val run = { execute(user, body, accountId, iban!!, importo, totale, "Bonifico a ${body["nomeBeneficiario"]}", "BONIFICO") }
            if (later != null) reserve(user, body, accountId, later, totale, run) else run()
        }
        Response.ok(body)
    }

    // Transfer to a deposit account (BONIFICODEPOSITO): the user's deposits (savings books, category DR)
    // by the IBAN the bank gives them (ABI 03440, the deposit's branch and number), each offered for every
    // current account; the check accepts only those IBANs, with no fee, and the authorisation moves the
    // amount from the account to the deposit.
    fun depositIban(deposit: Map<String, Any?>): String {
        val bban = "X03440" + "%05d".format(accountNumber(deposit["filiale"]) ?: 0) + "%012d".format(accountNumber(deposit["numeroConto"]) ?: 0)
        val digits = (bban + "IT00").map { if (it.isDigit()) "$it" else "${it - 'A' + 10}" }.joinToString("")
        return "IT%02d".format(98 - java.math.BigInteger(digits).mod(java.math.BigInteger.valueOf(97)).toInt()) + bban
    }
    fun deposits(user: BankStore.User) = user.rapporti.filter { it["categoria"] == "DR" }

    get("$root/bonifici/deposito/parametri") { req ->
        val user = req.session!!.user
        val current = user.rapporti.filter { it["iban"] != null && it["dispositivo"] == true }
        val linked = deposits(user).map { mapOf("iban" to depositIban(it), "intestazione" to it["intestazione"]) }
        Response.ok(mapOf(
            "dordedex" to current.map { mapOf("rapporto" to it - "movimenti" - "saldo", "saldo" to it["saldo"]) },
            "ibanDeposito" to current.associate { accountNumber(it["id"]).toString() to linked }
        ))
    }

    post("$root/bonifici/deposito/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        val iban = (body["ibanBeneficiario"] as? String)?.normalizeIban()
        val deposit = deposits(user).firstOrNull { depositIban(it) == iban }
            ?: return@post refuse("IBAN_NON_VALIDO", "Il conto di deposito non è collegato al rapporto")
        val importo = (body["importo"] as? Number)?.toDouble() ?: 0.0
        if (importo < 0.01) return@post refuse("IMPORTO_NON_VALIDO", "Importo non valido")
        val accountId = accountNumber(body["contoValrenex"])
        checkDebit(user, accountId, importo)?.let { return@post it }
        body["ibanBeneficiario"] = iban
        body["contoValrenexIban"] = user.account(accountId)!!["iban"]
        body["ordinanteIntestazione"] = user.account(accountId)!!["intestazione"]
        body["datiEsecuzioneBonifico"] = execution(store.today(), 0.0, roundCents(importo))
        body["stato"] = "NON_AUTORIZZATO"
        store.dispositions.keep(user, "BONIFICODEPOSITO", "ixveBex", body) {
            val account = user.account(accountId)!!
            if (importo > account.available()) return@keep refuse("SALDO_INSUFFICIENTE", "Importo superiore al saldo disponibile")
            store.book(account, -importo, "BONIFICO", "Bonifico al deposito ${deposit["alias"] ?: ""}".trim(), "26")
            @Suppress("UNCHECKED_CAST")
            store.book(deposit as MutableMap<String, Any?>, importo, "BONIFICO", "Versamento dal conto ${account["alias"] ?: ""}".trim(), "48")
            @Suppress("UNCHECKED_CAST")
            (body["datiEsecuzioneBonifico"] as MutableMap<String, Any?>)["cro"] = "%011d".format(body["id"])
            body["stato"] = "INVIATO"
            entries(sent, user).add(0, body)
            null
        }
        Response.ok(body)
    }

    get("$root/bonifici/inviati") { req ->
        settle(req.session!!.user)
        val account = req.query("codiceRapporto")?.toLongOrNull()
        val list = entries(sent, req.session!!.user)
        Response.ok(synchronized(list) { list.filter { account == null || accountNumber(it["contoValrenex"]) == account } })
    }

    // The PDF of a sent transfer (SEPA, own-account or foreign) by its id.
    fun print(req: Request, title: String): Response {
        val id = req.query("idBonifico")?.toLongOrNull()
        val list = entries(sent, req.session!!.user)
        val transfer = synchronized(list) { list.firstOrNull { accountNumber(it["id"]) == id } }
            ?: return Response.error(404, "BONIFICO_NON_TROVATO", "Bonifico ${req.query("idBonifico")} non trovato")
        @Suppress("UNCHECKED_CAST")
        val execution = transfer["datiEsecuzioneBonifico"] as Map<String, Any?>
        return Response.ok(pdfOf(title, listOf(
            "Ordinante: ${transfer["contoValrenexIban"]}", "Beneficiario: ${transfer["nomeBeneficiario"]}",
            "IBAN: ${transfer["ibanBeneficiario"]}", "Importo: ${transfer["importo"]} ${transfer["divisa"] ?: "EUR"}",
            "Commissioni: ${execution["importoCommissioni"]} EUR", "Totale addebitato: ${execution["importoTotale"]} EUR",
            "Causale: ${transfer["causale"] ?: ""}", "Data: ${execution["dataValrenex"]}", "CRO: ${execution["cro"] ?: ""}",
            "Stato: ${transfer["stato"]}"
        )))
    }

    get("$root/bonifici/stampatipizzata/dettaglio") { req -> print(req, "Bonifico SEPA") }

    get("$root/bonifici/esteri/stampatipizzata/dettaglio") { req -> print(req, "Bonifico estero") }

    get("$root/bonifici/esteri/parametri") { req ->
        val current = req.session!!.user.rapporti.filter { it["iban"] != null && it["dispositivo"] == true }
        Response.ok(mapOf(
            "dordedex" to current.map { mapOf("rapporto" to it - "movimenti" - "saldo", "saldo" to it["saldo"]) },
            "divise" to rates.keys.map { mapOf("codice" to it, "descrizione" to it) },
            "paesiDestinazione" to countries.map { (iso, name) -> mapOf("codice" to iso, "descrizione" to name, "iso" to iso) },
            // The fee types the payer can choose, and the countries whose payee's address is asked for.
            "parametri" to mapOf("BONIFICOESTERO.TIPOSPESE" to listOf("SHA", "OUR", "BEN"),
                "BONIFICOESTERO.PAESICONINDIRIZZO" to countries.keys.filter { it !in sepaCountries })
        ))
    }

    get("$root/bonifici/esteri/paesibic") { _ ->
        Response.ok(mapOf("paesiDestinazione" to countries.filterKeys { it !in sepaCountries }
            .map { (iso, name) -> mapOf("codice" to iso, "descrizione" to name, "iso" to iso) }))
    }

    // The banks of a country whose name holds the text searched, with their BIC.
    get("$root/bonifici/esteri/bic") { req ->
        val country = req.query("countryCode").orEmpty().uppercase()
        val name = req.query("denominazioneBanca").orEmpty().trim()
        Response.ok(mapOf("countryName" to countries[country], "tabellaSportelli" to foreignBanks
            .filter { it[0] == country && name.isNotEmpty() && it[1].contains(name, ignoreCase = true) }
            .map { mapOf("codiceBic" to it[2], "denominazione" to it[1], "indirizzo" to it[3]) }))
    }

    get("$root/bonifici/esteri/divisa/{codiceDivisa}") { req ->
        val code = req.path("codiceDivisa").uppercase()
        val rate = rates[code] ?: return@get Response.error(404, "DIVISA_NON_TROVATA", "Divisa $code non trovata")
        Response.ok(mapOf("codice" to code, "cambio" to rate))
    }

    // Foreign transfer (TALBELOR): the amount is in the chosen currency, the account is debited of its
    // counter-value in EUR at the bank's rate plus the fee (none to the payer when the fees are BEN).
    post("$root/bonifici/esteri/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        val iban = (body["ibanBeneficiario"] as? String)?.normalizeIban()
        if (!validIban(iban)) return@post refuse("IBAN_NON_VALIDO", "IBAN del beneficiario non valido")
        val importo = (body["importo"] as? Number)?.toDouble() ?: 0.0
        if (importo < 0.01) return@post refuse("IMPORTO_NON_VALIDO", "Importo non valido")
        val paese = (body["codicePaese"] as? String)?.uppercase() ?: iban!!.take(2)
        @Suppress("UNCHECKED_CAST")
        val bic = ((body["datiEsecuzioneBonifico"] as? Map<String, Any?>)?.get("bic") ?: body["bic"]) as? String
        if (paese !in sepaCountries && bic.isNullOrBlank()) return@post refuse("BIC_MANCANTE", "BIC obbligatorio per il paese $paese")
        val divisa = (body["divisa"] as? String)?.uppercase()
        val cambio = rates[divisa] ?: return@post refuse("DIVISA_NON_VALIDA", "Divisa non gestita")
        val controvalore = roundCents(importo / cambio)
        val fee = if (body["tipoValrenex"] == "BEN") 0.0 else FOREIGN_FEE
        val totale = roundCents(controvalore + fee)
        val accountId = accountNumber(body["contoValrenex"])
        checkDebit(user, accountId, totale)?.let { return@post it }
        body += mapOf(
            "ibanBeneficiario" to iban, "cambioValuta" to cambio, "controvalore" to controvalore,
            "contoValrenexIban" to user.account(accountId)!!["iban"], "stato" to "NON_AUTORIZZATO",
            "commissioni" to listOf(mapOf("descrizione" to "COMMISSIONI", "divisa" to "EUR", "importo" to fee, "controvalore" to fee)),
            "datiEsecuzioneBonifico" to execution(store.today(), fee, totale).apply { put("bic", bic) }
        )
        store.dispositions.keep(user, "TALBELOR", "talbeLor", body) {
            execute(user, body, accountId, iban!!, controvalore, totale, "Bonifico estero a ${body["nomeBeneficiario"]}", "BONIFICO_ESTERO")
        }
        Response.ok(body)
    }

    get("$root/ripetitivi/parametri") { req ->
        val current = req.session!!.user.rapporti.filter { it["iban"] != null && it["dispositivo"] == true }
        Response.ok(mapOf(
            "dordedex" to current.map { mapOf("rapporto" to it - "movimenti" - "saldo", "saldo" to it["saldo"]) },
            // The choices of the form: amount and period types, frequencies, end conditions (until revoked,
            // an end date, a number of instalments) and the states of the orders' list.
            "tipoImporto" to mapOf("F" to "Fisso"), "tipoPeriodo" to mapOf("F" to "Fisso"),
            "periodo" to mapOf("S1" to "Settimanale", "QU" to "Quindicinale", "ME" to "Mensile", "BI" to "Bimestrale",
                "TR" to "Trimestrale", "SE" to "Semestrale", "AN" to "Annuale"),
            "tipoDisposizione" to mapOf("R" to "Fino a revoca", "S" to "Fino a una data", "N" to "Numero di rate"),
            "statiAttivi" to mapOf("A" to "Attivo", "S" to "Sospeso"), "statiStorici" to mapOf("C" to "Revocato", "E" to "Eseguito"),
            "statiTerminato" to mapOf("E" to "Eseguito"),
            "parametri" to mapOf(
                "DEFAULT.BELVERA.ORDINAMENTO" to "DESC", "DEFAULT.BELVERA.DATA_INIZIALE" to store.today().minusYears(1).toString(),
                "DEFAULT.BELVERA.DATA_FINALE" to store.today().plusYears(10).toString(), "DEFAULT.BELVERA.ATTIVASUBITO" to true,
                "DEFAULT.BELVERA.IBANESTERO" to false, "DEFAULT.BELVERA.SOSPENDISUBITO" to true, "DEFAULT.BELVERA.AVVISODATA" to false,
                "DEFAULT.BELVERA.RICERCA_AVANZATA" to false, "DEFAULT.BELVERA.BIC_INSERIBILE" to false,
                "DEFAULT.BELVERA.REVOCASUBITO" to true, "DEFAULT.BELVERA.STAMPA_ELENCO" to true, "DEFAULT.BELVERA.TIPODATA" to "AD",
                "DEFAULT.BELVERA.NUMBON" to 20, "FUNZIONE" to "BELVERA", "FUNZIONE_RIATTIVA" to "BELVERA_RIATTIVA",
                "FUNZIONE_REVOCA" to "BELVERA_REVOCA", "FUNZIONE_SOSPENDI" to "BELVERA_SOSPENDI", "FUNZIONE_MODIFICA" to "BELVERA_MODIFICA",
                "BELVERA.NUMBONIFICI_AUTORIZZATI" to 20, "BELVERA.NOPSW_BEN_CONOSCIUTO" to false,
                "BELVERA.MOSTRADATAPRIMOPAGAMENTO" to true, "BELVERA.NUMBOZZE" to 1, "BELVERA.IBAN_SUDDIVISO" to false,
                "BELVERA.MODIFICA_RUBRICA" to false
            )
        ))
    }

    // Recurring transfer (BELVERA): checked like a SEPA transfer; once authorised the order is sent
    // (statoDisposizione INVIATO) and active (disposizione.statoDisposizione A), and its first instalment,
    // when due today or earlier, is paid at once. The order's code (codiceDisposizione) is its id, the
    // description of its reason (descrizioneMotivazioneOrdine) the reason given.
    @Suppress("UNCHECKED_CAST")
    fun MutableMap<String, Any?>.order() = get("disposizione") as MutableMap<String, Any?>

    fun orderOf(user: BankStore.User, code: String?) =
        entries(recurring, user).let { list -> synchronized(list) { list.firstOrNull { it["id"].toString() == code } } }

    post("$root/ripetitivi/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        @Suppress("UNCHECKED_CAST")
        val ordinante = body["ordinante"] as? Map<String, Any?> ?: emptyMap()
        @Suppress("UNCHECKED_CAST")
        val beneficiario = body["beneficiario"] as? Map<String, Any?> ?: emptyMap()
        @Suppress("UNCHECKED_CAST")
        val disposizione = (body["disposizione"] as? Map<String, Any?> ?: emptyMap()).toMutableMap()
        val iban = (beneficiario["codiceIban"] as? String)?.normalizeIban()
        if (!validIban(iban)) return@post refuse("IBAN_NON_VALIDO", "IBAN del beneficiario non valido")
        val importo = (disposizione["importoBase"] as? Number)?.toDouble() ?: 0.0
        if (importo < 0.01) return@post refuse("IMPORTO_NON_VALIDO", "Importo non valido")
        val accountId = accountNumber(ordinante["contoValrenex"])
        val totale = roundCents(importo + SEPA_FEE)
        checkDebit(user, accountId, totale)?.let { return@post it }
        body["ordinante"] = ordinante + ("anagrafica" to user.account(accountId)!!["intestazione"])
        val first = (disposizione["dataPrimaRata"] as? String)?.let(OffsetDateTime::parse) ?: store.today()
        disposizione += mapOf("commissioneOrdinante" to SEPA_FEE, "dataPrimaRata" to first.toString(),
            "importoPrimaRata" to importo, "statoDisposizione" to "D", "numeroRatePagate" to 0)
        body["disposizione"] = disposizione
        body["statoDisposizione"] = "NON_AUTORIZZATO"
        body["descrizioneMotivazioneOrdine"] = disposizione["motivazioneOrdine"]
        store.dispositions.keep(user, "BELVERA", "belveRa", body) {
            val account = user.account(accountId)!!
            // due by its day: an order whose first credit falls today is paid at once, whatever its time
            if (!first.atZoneSameInstant(store.today().offset).toLocalDate().isAfter(store.today().toLocalDate())) {
                if (totale > account.available()) return@keep refuse("SALDO_INSUFFICIENTE", "Importo superiore al saldo disponibile")
                store.book(account, -totale, "BONIFICO", "Bonifico ripetitivo a ${beneficiario["anagrafica"]}", "26")
                store.accountByIban(iban!!)?.let { store.book(it, importo, "BONIFICO", "Bonifico ripetitivo", "48") }
                disposizione["numeroRatePagate"] = 1
                synchronized(instalments) { instalments.getOrPut(body["id"].toString()) { ArrayList() } }.add(0, mapOf(
                    "dataValrenex" to store.today().toString(), "importoMovimento" to importo, "commissioni" to SEPA_FEE,
                    "divisa" to "EUR", "statoMovimento" to "ESEGUITO", "ibanBeneficiario" to iban,
                    "anagraficaBeneficiario" to beneficiario["anagrafica"], "rapporto" to accountId.toString()
                ))
            }
            body["statoDisposizione"] = "INVIATO"
            disposizione["statoDisposizione"] = "A"
            entries(recurring, user).add(0, body)
            null
        }
        Response.ok(body)
    }

    // The orders of an account, of the states (A, S, C, ...) in elencoStato when given.
    get("$root/ripetitivi/inviati") { req ->
        val account = req.query("codiceRapporto")?.toLongOrNull()
        val states = req.query("elencoStato")?.split(',')?.filter { it.isNotBlank() }.orEmpty()
        val list = entries(recurring, req.session!!.user)
        Response.ok(synchronized(list) {
            list.filter {
                @Suppress("UNCHECKED_CAST")
                (account == null || accountNumber((it["ordinante"] as Map<String, Any?>)["contoValrenex"]) == account) &&
                    (states.isEmpty() || it.order()["statoDisposizione"] in states)
            }
        })
    }

    get("$root/ripetitivi/inviati/{codiceDisposizione}") { req ->
        orderOf(req.session!!.user, req.path("codiceDisposizione"))?.let { Response.ok(it) }
            ?: Response.error(404, "DISPOSIZIONE_NON_TROVATA", "Ripetitivo non trovato")
    }

    get("$root/ripetitivi/inviati/movimenticontabili/{codiceDisposizione}") { req ->
        val code = req.path("codiceDisposizione")
        orderOf(req.session!!.user, code) ?: return@get Response.error(404, "DISPOSIZIONE_NON_TROVATA", "Ripetitivo non trovato")
        Response.ok(synchronized(instalments) { instalments[code].orEmpty().toList() })
    }

    get("$root/ripetitivi/stampatipizzata/dettaglio") { req ->
        val order = orderOf(req.session!!.user, req.query("codiceDisposizione"))
            ?: return@get Response.error(404, "DISPOSIZIONE_NON_TROVATA", "Ripetitivo non trovato")
        @Suppress("UNCHECKED_CAST")
        val beneficiario = order["beneficiario"] as? Map<String, Any?> ?: emptyMap()
        val disposizione = order.order()
        Response.ok(pdfOf("Bonifico ripetitivo", listOf(
            "Beneficiario: ${beneficiario["anagrafica"]}", "IBAN: ${beneficiario["codiceIban"]}",
            "Importo: ${disposizione["importoBase"]} EUR", "Periodo: ${disposizione["periodo"] ?: ""}",
            "Prima rata: ${disposizione["dataPrimaRata"]}", "Rate pagate: ${disposizione["numeroRatePagate"]}",
            "Stato: ${disposizione["statoDisposizione"]}"
        )))
    }

    // Suspend, reactivate and revoke a recurring transfer (after the PIN, see DispositionRoutes).
    fun changeState(key: String, from: Set<String>, to: String, dates: (Map<String, Any?>) -> Map<String, Any?>) {
        store.dispositions.operations[key] = { req, operation ->
            val order = orderOf(req.session!!.user, operation["codiceDisposizione"]?.toString())
            when {
                order == null -> Response.error(404, "DISPOSIZIONE_NON_TROVATA", "Ripetitivo non trovato")
                order.order()["statoDisposizione"] !in from ->
                    refuse("STATO_NON_VALIDO", "Operazione non ammessa nello stato ${order.order()["statoDisposizione"]}")
                else -> {
                    order.order()["statoDisposizione"] = to
                    order += dates(operation)
                    if (to == "C") order["statoDisposizione"] = "REVOCATO"
                    Response.ok(mapOf("stato" to "OK", "disposizione" to mapOf("belveRa" to order)))
                }
            }
        }
    }
    changeState("sospendiBelveRa", setOf("A"), "S") {
        mapOf("dataInserimentoSospensione" to store.today().toString(),
            "dataInizioSospensione" to (it["dataInizio"] ?: store.today().toString()), "dataFineSospensione" to it["dataFine"])
    }
    changeState("riattivaBelveRa", setOf("S"), "A") {
        mapOf("dataRiattivazione" to (it["dataRiattivazione"] ?: store.today().toString()))
    }
    changeState("revocaBelveRa", setOf("A", "S"), "C") { mapOf("dataInserimentoRevoca" to store.today().toString()) }
}
