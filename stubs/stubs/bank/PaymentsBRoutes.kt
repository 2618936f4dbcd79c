/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the cheques of the user's accounts (AssegniApi).
 * GET .../assegni/parametri: the accounts with cheque books (an account's "carnet" in bank-data.json).
 * GET .../assegni/italia/{codiceRapporto}: its cheque books, each with one state a cheque (a cheque the
 * data file doesn't list is still in the customer's hands, "0"), and the counters computed from them.
 * GET .../assegni/italia/{codiceRapporto}/carnet/{primoAssegno}: the cheques of one book.
 * The mobile top-ups (RicaricaCellulareApi): GET .../ricaricacellulare/parametri (the accounts), /gestori (the
 * operators), /tagli?codiceSia (an operator's amounts with their fees); POST .../ricaricacellulare/controllo
 * checks an Italian mobile number and one of the operator's amounts, prices it and keeps it for the
 * authorisation (RICARICACELLULARE), which debits the account and gives it its rrn;
 * GET .../ricaricacellulare/stampatipizzata/dettaglio?idRicarica: its receipt as a PDF.
 * The car tax (BolloAciApi): GET .../bolloaci/parametri (the accounts and the vehicle types);
 * POST .../bolloaci/controllo computes the tax of a vehicle type and plate (its kW from the registry below,
 * the late-payment penalty and interest when its month has passed) and keeps it for the authorisation
 * (EBILLING), which debits the account; GET .../bolloaci/stampatipizzata/dettaglio?id: its receipt.
 * The RiBa notices (RibaApi): GET .../riba/parametri (the accounts, the user's extra VAT number);
 * GET .../riba/elenco/{codiceRapporto}?codiceFiscale: the open notices of that debtor (a user's "avvisiRiba"
 * in bank-data.json); POST .../riba/controllo prices the chosen open notices (a fee each) and keeps the
 * payment for the authorisation (PAGEFFETTI) under the number of notices, as the app names it; once
 * authorised the account is debited and the notices are paid; GET .../riba/stampatipizzata/dettaglio?numeroElementi:
 * the receipt of the last payment of that many notices.
 * The payments history (PaymentsApi, paths of this app's own): GET .../elencopagamenti/parametri (the accounts, the
 * types and states, the default period: the last 90 days); POST .../elencopagamenti selects, by the filter's account,
 * period, amounts, types, states and words, the user's payments: those of the data file ("pagamenti", dated days
 * ago, with the disposition the data file gives, under its type's key) and the dispositions authorised since the start (Dispositions.executed); .../elencopagamenti/stampa: the same
 * list as a document (formato XLS: a sheet, as the movements' export).
 */
package stubs.bank

private const val IN_HAND = "0"

@Suppress("UNCHECKED_CAST")
private fun BankStore.User.carnet(rapporto: String): List<Map<String, Any?>>? =
    rapporti.firstOrNull { (it["id"] as? Number)?.toLong()?.toString() == rapporto }
        ?.let { it["carnet"] as? List<Map<String, Any?>> ?: emptyList() }

/** The cheques of [carnet], from its first to its last number. */
@Suppress("UNCHECKED_CAST")
private fun assegni(carnet: Map<String, Any?>): List<Map<String, Any?>> {
    val used = (carnet["assegni"] as? List<Map<String, Any?>>).orEmpty().associateBy { (it["numero"] as Number).toLong() }
    val first = (carnet["primoAssegno"] as Number).toLong()
    val last = (carnet["ultimoAssegno"] as Number).toLong()
    return (first..last).map { n ->
        val c = used[n]
        mapOf("numero" to n.toString(), "stato" to (c?.get("stato") ?: IN_HAND), "divisa" to carnet["divisa"],
            "importo" to c?.get("importo"), "note" to c?.get("note"))
    }
}

fun Router.paymentsBRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}"

    get("$base/assegni/parametri") { req ->
        val user = req.session!!.user
        Response.ok(mapOf("dordedexItalia" to user.rapporti.filter { it["carnet"] != null }.map { r ->
            mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" }, "saldo" to r["saldo"])
        }))
    }

    get("$base/assegni/italia/{codiceRapporto}") { req ->
        val carnet = req.session!!.user.carnet(req.path("codiceRapporto"))
            ?: return@get Response.error(404, "RAPPORTO_NON_VALIDO", "Rapporto non valido")
        val books = carnet.map { c -> c.filterKeys { it != "assegni" } + ("stato" to assegni(c).map { it["stato"] }) }
        Response.ok(mapOf(
            "datiGenerali" to mapOf(
                "numeroTotaleCarnet" to books.size,
                "totaleAssegniManoCliente" to books.sumOf { b -> (b["stato"] as List<*>).count { it == IN_HAND } },
                "totaleAssegniConsegnati" to books.sumOf { b -> (b["stato"] as List<*>).size }
            ),
            "carnet" to books
        ))
    }

    get("$base/assegni/italia/{codiceRapporto}/carnet/{primoAssegno}") { req ->
        val carnet = req.session!!.user.carnet(req.path("codiceRapporto"))
            ?.firstOrNull { (it["primoAssegno"] as Number).toLong().toString() == req.path("primoAssegno") }
            ?: return@get Response.error(404, "CARNET_NON_TROVATO", "Carnet non trovato")
        Response.ok(assegni(carnet))
    }

    // ---- mobile top-ups ----
    fun denominations(sia: String?) = OPERATORS.firstOrNull { it.second == sia }?.let { op ->
        op.third.map { amount -> mapOf("importo" to amount, "commissioniOperazione" to TOPUP_FEE, "commissioniServizio" to 0.0,
            "totaleValrenex" to amount + TOPUP_FEE, "divisa" to "EUR") }
    }
    val topUps = java.util.concurrent.ConcurrentHashMap<Long, MutableMap<String, Any?>>()

    get("$base/ricaricacellulare/parametri") { req ->
        Response.ok(mapOf("dordedex" to req.session!!.user.rapporti.map { r ->
            mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" }, "saldo" to r["saldo"])
        }, "parametri" to emptyMap<String, Any?>()))
    }

    get("$base/ricaricacellulare/gestori") { _ ->
        Response.ok(OPERATORS.map { mapOf("denominazione" to it.first, "codiceSia" to it.second) })
    }

    get("$base/ricaricacellulare/tagli") { req ->
        val tagli = denominations(req.query("codiceSia"))
            ?: return@get Response.error(422, "GESTORE_NON_VALIDO", "Gestore non valido")
        Response.ok(mapOf("tagliRicarica" to tagli, "rrn" to null))
    }

    post("$base/ricaricacellulare/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        val number = (body["numeroCellulare"] as? String).orEmpty().replace(" ", "").removePrefix("+39").removePrefix("0039")
        if (!Regex("3[0-9]{8,9}").matches(number))
            return@post Response.error(422, "NUMERO_CELLULARE_NON_VALIDO", "Numero di cellulare non valido")
        val operator = OPERATORS.firstOrNull { it.second == body["codiceSia"] }
            ?: return@post Response.error(422, "GESTORE_NON_VALIDO", "Gestore non valido")
        val amount = (body["taglioRicarica"] as? Number)?.toDouble()
        if (amount == null || amount !in operator.third)
            return@post Response.error(422, "TAGLIO_NON_VALIDO", "Taglio di ricarica non previsto dal gestore")
        val account = user.account(accountNumber(body["codiceRapporto"]))
            ?: return@post Response.error(422, "RAPPORTO_NON_VALIDO", "Conto di addebito non valido")
        val total = roundCents(amount + TOPUP_FEE)
        if (total > account.available()) return@post Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        body.remove("id")
        body.putAll(mapOf("numeroCellulare" to number, "nomeGestore" to operator.first, "commissioniOperazione" to TOPUP_FEE,
            "commissioniServizio" to 0.0, "totaleValrenex" to total, "divisa" to "EUR", "statoRicarica" to "DA_AUTORIZZARE",
            "dataOraRisposta" to store.today().toString()))
        store.dispositions.keep(user, "RICARICACELLULARE", "ricaricaCellulare", body) {
            if (total > account.available()) return@keep Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
            store.book(account, -total, "RICARICA", "Ricarica ${operator.first} $number", "48")
            val now = store.today()
            body.putAll(mapOf("statoRicarica" to "ESEGUITA", "rrn" to "%012d".format(body["id"] as Long), "annoRrn" to now.year,
                "dataContabile" to now.toString(), "dataValuta" to now.toString()))
            topUps[body["id"] as Long] = body
            null
        }
        Response.ok(body)
    }

    get("$base/ricaricacellulare/stampatipizzata/dettaglio") { req ->
        val r = req.query("idRicarica")?.toLongOrNull()?.let { topUps[it] }
            ?: return@get Response.error(404, "RICARICA_NON_TROVATA", "Ricarica non trovata")
        Response.ok(pdfOf("Ricarica telefonica", listOf("Numero: ${r["numeroCellulare"]}", "Gestore: ${r["nomeGestore"]}",
            "Importo: ${r["taglioRicarica"]} EUR", "Commissioni: ${r["commissioniOperazione"]} EUR", "Totale: ${r["totaleValrenex"]} EUR",
            "RRN: ${r["rrn"]}")))
    }
    // ---- car tax (bollo ACI) ----
    val bolli = java.util.concurrent.ConcurrentHashMap<Long, MutableMap<String, Any?>>()

    ribaRoutes(store, base)
    paymentsHistoryRoutes(store, base)

    get("$base/bolloaci/parametri") { req ->
        Response.ok(mapOf("dordedex" to req.session!!.user.rapporti.map { r ->
            mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" }, "saldo" to r["saldo"])
        }, "parametri" to mapOf("BOLLOACI.TIPI_VEICOLO" to VEHICLE_TYPES.mapValues { it.value.first })))
    }

    post("$base/bolloaci/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        val type = VEHICLE_TYPES[body["tipoMezzoCode"]]
            ?: return@post Response.error(422, "TIPO_VEICOLO_NON_VALIDO", "Tipo di veicolo non valido")
        val plate = (body["identificativoMezzo"] as? String).orEmpty().replace(" ", "").uppercase()
        val vehicle = VEHICLES[plate] ?: return@post Response.error(422, "TARGA_NON_TROVATA", "Targa non presente in archivio")
        val account = user.account(accountNumber(body["contoValrenex"]))
            ?: return@post Response.error(422, "RAPPORTO_NON_VALIDO", "Conto di addebito non valido")
        val tax = roundCents(vehicle.first * type.second)
        val monthsLate = (store.today().monthValue - vehicle.second).coerceAtLeast(0)
        val penalties = if (monthsLate > 0) roundCents(tax * 0.0125 * monthsLate) else 0.0
        val interests = if (monthsLate > 0) roundCents(tax * 0.0025 * monthsLate) else 0.0
        val total = roundCents(tax + penalties + interests + BOLLO_FEE)
        if (total > account.available()) return@post Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        body.remove("id")
        body.putAll(mapOf("identificativoMezzo" to plate, "importo" to tax, "commissioniOperazione" to BOLLO_FEE,
            "commissioneServizio" to 0.0, "importoSanzioni" to penalties, "importoInteressi" to interests, "totaleValrenex" to total,
            "statoDisposizione" to "NON_AUTORIZZATO", "revocabile" to false, "dataOraRisposta" to store.today().toString()))
        store.dispositions.keep(user, "EBILLING", "bolloAci", body) {
            if (total > account.available()) return@keep Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
            store.book(account, -total, "BOLLOACI", "Bollo auto $plate", "48")
            val now = store.today()
            body.putAll(mapOf("statoDisposizione" to "INVIATO", "codiceVersamento" to "ACI%09d".format(body["id"] as Long),
                "rrn" to "%012d".format(body["id"] as Long), "annoRrn" to now.year, "dataOraAutorizzazione" to now.toString()))
            bolli[body["id"] as Long] = body
            null
        }
        Response.ok(body)
    }

    get("$base/bolloaci/stampatipizzata/dettaglio") { req ->
        val b = req.query("id")?.toLongOrNull()?.let { bolli[it] }
            ?: return@get Response.error(404, "BOLLO_NON_TROVATO", "Pagamento non trovato")
        Response.ok(pdfOf("Bollo auto", listOf("Targa: ${b["identificativoMezzo"]}", "Importo: ${b["importo"]} EUR",
            "Sanzioni: ${b["importoSanzioni"]} EUR", "Interessi: ${b["importoInteressi"]} EUR", "Totale: ${b["totaleValrenex"]} EUR",
            "Codice versamento: ${b["codiceVersamento"]}")))
    }
}

private const val BOLLO_FEE = 1.87

/** The vehicle types: description, euro per kW. */
private val VEHICLE_TYPES = mapOf(
    "A" to ("Autoveicolo" to 2.58),
    "M" to ("Motoveicolo" to 1.20),
    "R" to ("Rimorchio" to 0.90),
)

/** The vehicles in the registry: plate to (kW, month the tax falls due). */
private val VEHICLES = mapOf(
    "AB123CD" to (70 to 12),
    "EF456GH" to (55 to 1),
)


private const val TOPUP_FEE = 1.0

/** The mobile operators: name (as the app shows it), SIA code, the top-up amounts they take. */
private val OPERATORS = listOf(
    Triple("TIM", "TIM01", listOf(10.0, 15.0, 25.0, 50.0)),
    Triple("Vodafone", "VOD01", listOf(10.0, 20.0, 30.0, 50.0)),
    Triple("Wind", "WIN01", listOf(10.0, 20.0, 50.0)),
    Triple("Poste Mobile", "PMO01", listOf(10.0, 20.0)),
)

private const val RIBA_FEE = 1.5

@Suppress("UNCHECKED_CAST")
private fun Router.ribaRoutes(store: BankStore, base: String) {
    val paid = java.util.concurrent.ConcurrentHashMap<BankStore.User, Map<String, Any?>>()
    fun BankStore.User.avvisi() = (data["avvisiRiba"] as? MutableList<MutableMap<String, Any?>>).orEmpty()

    get("$base/riba/parametri") { req ->
        val user = req.session!!.user
        Response.ok(mapOf("dordedex" to user.rapporti.map { r ->
            mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" }, "saldo" to r["saldo"])
        }, "parametri" to emptyMap<String, Any>(), "partitaIvaAggiuntiva" to user.data["partitaIva"]))
    }

    get("$base/riba/elenco/{codiceRapporto}") { req ->
        val user = req.session!!.user
        user.account(accountNumber(req.path("codiceRapporto")))
            ?: return@get Response.error(422, "RAPPORTO_NON_VALIDO", "Conto non valido")
        val debtor = req.query("codiceFiscale").orEmpty()
        Response.ok(user.avvisi().filter { it["codiceFiscale"] == debtor && it["pagato"] != true }.map { it.filterKeys { k -> k != "pagato" } })
    }

    post("$base/riba/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap()
        val account = user.account(accountNumber(body["codiceRapporto"]))
            ?: return@post Response.error(422, "RAPPORTO_NON_VALIDO", "Conto di addebito non valido")
        val chosen = (body["listAvvisiRest"] as? List<Map<String, Any?>>).orEmpty().map { a ->
            user.avvisi().firstOrNull {
                (it["numeroAvviso"] as Number).toInt() == (a["numeroAvviso"] as? Number)?.toInt() && it["pagato"] != true
            }
                ?: return@post Response.error(422, "AVVISO_NON_VALIDO", "Avviso ${a["numeroAvviso"]} non pagabile")
        }
        if (chosen.isEmpty()) return@post Response.error(422, "NESSUN_AVVISO", "Nessun avviso selezionato")
        val amount = roundCents(chosen.sumOf { (it["importo"] as Number).toDouble() })
        val fees = roundCents(RIBA_FEE * chosen.size)
        val total = roundCents(amount + fees)
        if (total > account.available()) return@post Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        val riba = mutableMapOf<String, Any?>("id" to chosen.size.toLong(), "codiceRapporto" to accountNumber(account["id"]),
            "numElementi" to chosen.size, "importoCommissioni" to fees, "importoPagamento" to amount,
            "totaleImportoPagamento" to total, "avvisiList" to chosen.map { it.filterKeys { k -> k != "pagato" } })
        store.dispositions.keep(user, "PAGEFFETTI", "riba", riba) {
            if (chosen.any { it["pagato"] == true }) return@keep Response.error(422, "AVVISO_NON_VALIDO", "Avviso gi\u00e0 pagato")
            if (total > account.available()) return@keep Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
            store.book(account, -total, "RIBA", "Pagamento RiBa (${chosen.size})", "43")
            chosen.forEach { it["pagato"] = true }
            paid[user] = riba
            null
        }
        Response.ok(riba - "id")
    }

    get("$base/riba/stampatipizzata/dettaglio") { req ->
        val riba = paid[req.session!!.user]?.takeIf { it["numElementi"].toString() == req.query("numeroElementi") }
            ?: return@get Response.error(404, "RIBA_NON_TROVATA", "Pagamento non trovato")
        Response.ok(pdfOf("Pagamento RiBa", (riba["avvisiList"] as List<Map<String, Any?>>).map {
            "Avviso ${it["numeroAvviso"]} - ${it["creditore"]}: ${it["importo"]} EUR"
        } + listOf("Commissioni: ${riba["importoCommissioni"]} EUR", "Totale: ${riba["totaleImportoPagamento"]} EUR")))
    }
}

/** The payment type of a disposition's function, for the dispositions the payments lists show. */
private val TYPE_BY_FUNZIONE = mapOf("EBILLING" to "bolloAci", "PAGMAVSP" to "mav", "PAGRAVSP" to "rav",
    "RICARICACELLULARE" to "ricaricheCellulare", "PAGBOLLETTINO" to "bollettinoPostale", "F24SEMPLIFICATO" to "semplificato",
    "IXVEBEX" to "bonificoOrdinario", "BONIFICOGIRO" to "bonificoGiroconto", "BONIFICODEPOSITO" to "bonificoDeposito",
    "TALBELOR" to "talbeLor")

/** The first number under one of [keys], in the disposition or in one of its sections. */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.numberOf(vararg keys: String): Double? =
    keys.firstNotNullOfOrNull { (this[it] as? Number)?.toDouble() }
        ?: values.filterIsInstance<Map<*, *>>().firstNotNullOfOrNull { (it as Map<String, Any?>).numberOf(*keys) }

/** An authorised disposition as ElencoPagamentiDati, with the disposition itself (to repeat it, or a One-Click's). */
private fun paymentOf(pending: Dispositions.Pending, p: Map<String, Any?>): Map<String, Any?> {
    val id = (pending.disposizione["id"] as Number).toLong()
    return mapOf(
        "idProgressivo" to id, "identificativoPagamento" to id.toString(), "canale" to "APP",
        "codiceUtente" to pending.user.codiceUtente, "codiceRapporto" to p["rapporto"],
        "dataPrenotazione" to p["data"].toString(), "dataContabile" to p["data"].toString(), "dataRicerca" to p["data"].toString(),
        "stato" to p["stato"], "uscite" to -(p["uscite"] as Double), "divisa" to "EUR", "tipo" to p["tipo"], "beneficiario" to p["beneficiario"],
        "dettaglio" to mapOf(
            "idProgressivo" to id, "tipoDisposizione" to pending.key, "disposizione" to mapOf(pending.key to pending.disposizione),
            "ripetibile" to true, "operazioneOneClick" to false, "annullabile" to false, "menuID" to pending.funzione
        )
    )
}

private val ESTINTI_PATTERN = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mmX")

@Suppress("UNCHECKED_CAST")
private fun Router.paymentsHistoryRoutes(store: BankStore, base: String) {
    val types = listOf("bonificoOrdinario", "bonificoGiroconto", "bollettinoPostale", "ricaricheCellulare", "mav", "rav",
        "semplificato", "bolloAci", "cbill")

    fun payments(user: BankStore.User): List<Map<String, Any?>> {
        val today = store.today()
        val seeded = (user.data["pagamenti"] as? List<Map<String, Any?>>).orEmpty().mapIndexed { i, p ->
            mapOf("id" to "S$i", "rapporto" to accountNumber(p["rapporto"]), "data" to today.minusDays((p["giorniFa"] as Number).toLong()),
                "tipo" to p["tipo"], "uscite" to (p["uscite"] as Number).toDouble(), "beneficiario" to p["beneficiario"], "stato" to p["stato"],
                "disposizione" to p["disposizione"])
        }
        val executed = store.dispositions.executed.filter { it.first.user === user }.mapNotNull { (pending, date) ->
            val d = pending.disposizione
            val amount = d.numberOf("totaleValrenex", "totaleImportoPagamento", "importoTotale", "totale", "importo", "saldoFinale")
            val account = listOf("contoValrenex", "codiceRapporto", "contoAddebito").firstNotNullOfOrNull { accountNumber(d[it]) }
            val tipo = TYPE_BY_FUNZIONE[pending.funzione]
            if (amount == null || account == null || tipo == null) null
            else mapOf("id" to "D${d["id"]}", "rapporto" to account, "data" to date, "tipo" to tipo, "uscite" to amount,
                "beneficiario" to (d["beneficiario"] ?: d["intestatario"] ?: d["descrizione"] ?: pending.key),
                "stato" to if ("REVOCATO" in listOf(d["stato"], d["statoDisposizione"])) "revocato" else "pagato",
                "pending" to pending)
        }
        return seeded + executed
    }

    fun select(req: Request): List<Map<String, Any?>> {
        val f = req.bodyMap()
        val from = (f["dataDa"] as? String)?.let { java.time.OffsetDateTime.parse(it) }
        val to = (f["dataA"] as? String)?.let { java.time.OffsetDateTime.parse(it) }
        val tipologie = (f["tipologie"] as? List<String>).orEmpty()
        val stati = (f["stato"] as? List<String>).orEmpty()
        val words = (f["paroleChiave"] as? String)?.takeIf { it.isNotBlank() }?.lowercase()
        return payments(req.session!!.user).filter { p ->
            val date = p["data"] as java.time.OffsetDateTime
            val amount = p["uscite"] as Double
            (f["codiceRapporto"] == null || p["rapporto"] == accountNumber(f["codiceRapporto"])) &&
                (from == null || !date.toLocalDate().isBefore(from.toLocalDate())) && (to == null || !date.toLocalDate().isAfter(to.toLocalDate())) &&
                ((f["importoDa"] as? Number)?.let { amount >= it.toDouble() } ?: true) &&
                ((f["importoA"] as? Number)?.let { amount <= it.toDouble() } ?: true) &&
                (tipologie.isEmpty() || p["tipo"] in tipologie) && (stati.isEmpty() || p["stato"] in stati) &&
                (words == null || (p["beneficiario"] as? String).orEmpty().lowercase().contains(words))
        }.sortedByDescending { it["data"] as java.time.OffsetDateTime }
    }

    get("$base/elencopagamenti/parametri") { req ->
        val user = req.session!!.user
        val today = store.today()
        Response.ok(mapOf(
            "parametri" to mapOf("DEFAULT.ELENCOPAGAMENTI.DATA_INIZIALE" to today.minusDays(90).toLocalDate().toString(),
                "DEFAULT.ELENCOPAGAMENTI.DATA_INIZIALE_ESTINTI" to today.minusYears(1).format(ESTINTI_PATTERN),
                "DEFAULT.ELENCOPAGAMENTI.DATA_FINALE_ESTINTI" to today.plusDays(1).minusMinutes(1).format(ESTINTI_PATTERN),
                "DEFAULT.ELENCOPAGAMENTI.DATA_FINALE" to today.toLocalDate().toString(),
                "DEFAULT.ELENCOPAGAMENTI.TIPO_PAGAMENTO_DEFAULT" to emptyList<String>()),
            "tipologie" to types, "stati" to listOf("autorizzato", "pagato", "revocato"),
            "dordedex" to user.rapporti.map { r ->
                mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" }, "saldo" to r["saldo"])
            }
        ))
    }

    // From the query's indicePrimoRisultato, at most the filter's numeroRisultati.
    post("$base/elencopagamenti") { req ->
        val offset = req.query("indicePrimoRisultato")?.toIntOrNull() ?: 0
        val count = (req.bodyMap()["numeroRisultati"] as? Number)?.toInt() ?: Int.MAX_VALUE
        Response.ok(select(req).drop(offset).take(count).mapIndexed { i, p ->
            (p["pending"] as? Dispositions.Pending)?.let { paymentOf(it, p) } ?: mapOf("idProgressivo" to i + 1, "identificativoPagamento" to p["id"], "codiceRapporto" to p["rapporto"],
                "dataPrenotazione" to p["data"].toString(), "dataContabile" to p["data"].toString(), "stato" to p["stato"],
                "uscite" to -(p["uscite"] as Double), "divisa" to "EUR", "tipo" to p["tipo"], "beneficiario" to p["beneficiario"],
                "dettaglio" to mapOf("idProgressivo" to i + 1, "ripetibile" to true, "annullabile" to false,
                    "tipoDisposizione" to p["tipo"], "disposizione" to p["disposizione"]?.let { mapOf(p["tipo"] to it) }))
        })
    }

    get("$base/elencopagamenti/{id}") { req ->
        payments(req.session!!.user).firstOrNull { accountNumber((it["pending"] as? Dispositions.Pending)?.disposizione?.get("id")) == req.path("id").toLongOrNull() }
            ?.let { Response.ok(paymentOf(it["pending"] as Dispositions.Pending, it)) }
            ?: Response.error(404, "PAGAMENTO_NON_TROVATO", "Pagamento ${req.path("id")} non trovato")
    }

    post("$base/elencopagamenti/stampa") { req ->
        if (req.query("formato").equals("XLS", true)) return@post Response.ok(mapOf("pdf" to sheet(listOf(listOf("Data", "Tipo", "Beneficiario", "Uscite")) +
            select(req).map { listOf((it["data"] as java.time.OffsetDateTime).toLocalDate(), it["tipo"], it["beneficiario"], it["uscite"]) }).toList()))
        Response.ok(pdfOf("Pagamenti effettuati", select(req).map {
            "${(it["data"] as java.time.OffsetDateTime).toLocalDate()} ${it["tipo"]} ${it["beneficiario"]}: ${it["uscite"]} EUR"
        }))
    }
}
