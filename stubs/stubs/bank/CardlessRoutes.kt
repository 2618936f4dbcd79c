/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the cardless withdrawal (CardlessWithdrawalApi). GET .../prelievocardless/rilevamentorapportiprofilo: the
 * user's self-service contract and accounts (current accounts enabled, statoRapporto 1); GET .../valorisuggeriti:
 * the amounts offered; POST .../infoprelievo: the daily and monthly limits with what the user's withdrawals
 * used of them; POST .../confermagenerazione: checks the account and the amount (multiple of 10, within the
 * limits left and the available balance) and generates the withdrawal's order (INSERITA); POST
 * .../aggiornadispositiva: binds the QR code an ATM shows (55 characters: the bank's code, the ATM, its expiry
 * yyyyMMddHHmmss, a token; not expired) and keeps the withdrawal for its authorisation (PRELIEVOCARDLESS),
 * which debits the account; back to INSERITA drops the code, DA_EROGARE marks an authorised one to dispense.
 */
package stubs.bank

import java.text.SimpleDateFormat
import java.util.concurrent.ConcurrentHashMap

private const val CARDLESS_FUNCTION = "PRELIEVOCARDLESS"
private const val CARDLESS_DAILY_MAX = 250.0
private const val CARDLESS_MONTHLY_MAX = 1500.0
private val CARDLESS_AMOUNTS = listOf(20.0, 50.0, 100.0, 150.0, 250.0)

/** The states of a withdrawal, as the app numbers them. */
private object Stato {
    const val INSERITA = 1
    const val DA_AUTORIZZARE = 2
    const val AUTORIZZATA = 3
    const val DA_EROGARE = 4
}

fun Router.cardlessRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/prelievocardless"
    // The withdrawals' orders, by id.
    val orders = ConcurrentHashMap<Long, MutableMap<String, Any?>>()

    fun contract(user: BankStore.User) = "SS${user.codiceUtente}"

    fun enabled(account: Map<String, Any?>) = account["categoria"] == "CC" && account["dispositivo"] == true

    /** What the user's authorised withdrawals used today and this month. */
    fun used(user: BankStore.User): Pair<Double, Double> {
        val today = store.today()
        val done = orders.values.filter { it["utente"] == user.codiceUtente && (it["stato"] as Int) >= Stato.AUTORIZZATA }
            .map { (it["autorizzato"] as java.time.OffsetDateTime) to (it["importo"] as Double) }
        return done.filter { it.first.toLocalDate() == today.toLocalDate() }.sumOf { it.second } to
            done.filter { it.first.year == today.year && it.first.month == today.month }.sumOf { it.second }
    }

    fun outcome(order: Map<String, Any?>, descrizione: String) =
        Response.ok(mapOf("returnCode" to "00", "descrizione" to descrizione, "id" to order["id"].toString(), "stato" to order["stato"]))

    get("$base/rilevamentorapportiprofilo") { req ->
        val user = req.session!!.user
        Response.ok(mapOf("returnCode" to "00", "codiceContrattoSelfService" to contract(user),
            "dordedexEstesi" to user.rapporti.filter { it["categoria"] == "CC" }.map { r ->
                mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" && it != "prenotate" },
                    "saldo" to r["saldo"], "statoRapporto" to if (enabled(r)) 1 else 0)
            }))
    }

    get("$base/valorisuggeriti") { _ ->
        Response.ok(mapOf("returnCode" to "00", "importoDefault" to 50.0, "importiSuggeriti" to CARDLESS_AMOUNTS, "tipoScontrino" to 1))
    }

    post("$base/infoprelievo") { req ->
        val (day, month) = used(req.session!!.user)
        Response.ok(mapOf("returnCode" to "00", "limitiOperativi" to mapOf(
            "maxGiornaliero" to CARDLESS_DAILY_MAX, "maxMensile" to CARDLESS_MONTHLY_MAX,
            "utilizzatoGiornaliero" to day, "utilizzatoMensile" to month)))
    }

    post("$base/confermagenerazione") { req ->
        val user = req.session!!.user
        val body = req.bodyMap()
        if (body["codiceContrattoSelfService"] != contract(user))
            return@post Response.error(422, "CONTRATTO_NON_VALIDO", "Contratto self service non valido")
        val account = user.account(accountNumber(body["codiceRapporto"]))?.takeIf(::enabled)
            ?: return@post Response.error(422, "RAPPORTO_NON_VALIDO", "Conto non abilitato al prelievo senza carta")
        val amount = (body["importo"] as? Number)?.toDouble() ?: 0.0
        val (day, month) = used(user)
        when {
            amount <= 0 || amount % 10 != 0.0 -> return@post Response.error(422, "IMPORTO_NON_VALIDO", "L'importo deve essere un multiplo di 10 euro")
            day + amount > CARDLESS_DAILY_MAX -> return@post Response.error(422, "LIMITE_GIORNALIERO", "L'importo supera il limite giornaliero residuo")
            month + amount > CARDLESS_MONTHLY_MAX -> return@post Response.error(422, "LIMITE_MENSILE", "L'importo supera il limite mensile residuo")
            amount > account.available() -> return@post Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        }
        val id = store.dispositions.nextId()
        val order = mutableMapOf<String, Any?>("id" to id, "utente" to user.codiceUtente, "codiceRapporto" to accountNumber(account["id"]),
            "importo" to amount, "tipoScontrino" to body["tipoScontrino"], "stato" to Stato.INSERITA)
        orders[id] = order
        outcome(order, "Ordine di prelievo generato")
    }

    post("$base/aggiornadispositiva") { req ->
        val user = req.session!!.user
        val body = req.bodyMap()
        val id = (body["id"] as? String)?.toLongOrNull()
        val order = id?.let { orders[it] }?.takeIf { it["utente"] == user.codiceUtente }
            ?: return@post Response.error(404, "PRELIEVO_NON_TROVATO", "Prelievo non trovato")
        if (accountNumber(body["codiceRapporto"]) != order["codiceRapporto"])
            return@post Response.error(422, "RAPPORTO_NON_VALIDO", "Il conto non è quello del prelievo")
        val stato = (body["stato"] as? Number)?.toInt()
        synchronized(order) {
            when {
                stato == Stato.DA_AUTORIZZARE && order["stato"] == Stato.INSERITA -> {
                    val code = body["qrCode"] as? String
                    if (!validAtmCode(code, "%05d".format(user.codiceIstituto), store.now()))
                        return@post Response.error(422, "QRCODE_NON_VALIDO", "QR code dello sportello non valido o scaduto")
                    order["qrCode"] = code
                    order["stato"] = Stato.DA_AUTORIZZARE
                    val disposizione = mutableMapOf<String, Any?>("id" to id)
                    store.dispositions.keep(user, CARDLESS_FUNCTION, "prelievoCardless", disposizione) {
                        val account = user.account(order["codiceRapporto"] as Long)!!
                        val amount = order["importo"] as Double
                        if (order["stato"] != Stato.DA_AUTORIZZARE) return@keep Response.error(422, "PRELIEVO_NON_VALIDO", "Il prelievo non è da autorizzare")
                        if (amount > account.available()) return@keep Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
                        store.book(account, -amount, "Prelievo senza carta", "Prelievo cardless ATM ${code!!.substring(5, 9)}", "PC")
                        order["stato"] = Stato.AUTORIZZATA
                        order["autorizzato"] = store.today()
                        disposizione.putAll(mapOf("returnCode" to "00", "descrizione" to "Prelievo autorizzato", "importo" to amount))
                        null
                    }
                    outcome(order, "Sportello associato al prelievo")
                }
                stato == Stato.INSERITA && order["stato"] == Stato.DA_AUTORIZZARE -> {
                    store.dispositions.take(user, id)
                    order.remove("qrCode")
                    order["stato"] = Stato.INSERITA
                    outcome(order, "Prelievo da completare")
                }
                stato == Stato.DA_EROGARE && order["stato"] == Stato.AUTORIZZATA -> {
                    order["stato"] = Stato.DA_EROGARE
                    outcome(order, "Prelievo pronto per l'erogazione")
                }
                else -> Response.error(422, "STATO_NON_VALIDO", "Il prelievo non può passare allo stato $stato")
            }
        }
    }
}

/** An ATM's QR code of the bank [prefix]: 55 characters, the expiry (yyyyMMddHHmmss, at 9) after [now]. */
fun validAtmCode(code: String?, prefix: String, now: Long): Boolean {
    if (code == null || code.length != 55 || !code.startsWith(prefix)) return false
    val expiry = try {
        SimpleDateFormat("yyyyMMddHHmmss").apply { isLenient = false }.parse(code.substring(9, 23))
    } catch (e: java.text.ParseException) {
        return false
    }
    return expiry.time > now
}
