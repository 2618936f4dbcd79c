/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * payments by link (CytenixApi). GET .../cytenix/parametri: the debit accounts and the CYTENIX.* parameters;
 * GET .../cytenix/pin: a 5-digit PIN for the payee; POST .../cytenix/controllo: checks the payment (the
 * account is the user's, the payee's name, a mobile number or an e-mail address, amount up to the ceiling and
 * the available balance, a 5-digit PIN, the send date at most CYTENIX.MAX_GIORNI days ahead) and keeps it for
 * its authorisation (CYTENIX), which debits the account and sends the link once;
 * PUT .../cytenix/sendlink/{id}: sends the link of an authorised payment again, up to
 * CYTENIX.MAX_TENTATIVI_REINVIO times, and answers the number of sends (0 when refused);
 * GET .../cytenix/stampatipizzata/dettaglio?idCytenix: its receipt as a PDF. The drafts are DraftRoutes'.
 */
package stubs.bank

import java.security.SecureRandom
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.ConcurrentHashMap

private const val CYTENIX_MAX_AMOUNT = 1500.0
private const val CYTENIX_PIN_THRESHOLD = 250.0
private const val CYTENIX_MAX_DAYS = 30
private const val CYTENIX_MAX_RESENDS = 3

fun Router.cytenixRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/cytenix"
    val random = SecureRandom()
    // The authorised payments by link, by id.
    val sent = ConcurrentHashMap<Long, MutableMap<String, Any?>>()

    get("$base/parametri") { req ->
        val today = store.today().toLocalDate()
        Response.ok(mapOf("dordedex" to req.session!!.user.rapporti.map { r ->
            mapOf("rapporto" to r.filterKeys { it != "saldo" && it != "movimenti" && it != "carnet" }, "saldo" to r["saldo"])
        }, "parametri" to mapOf(
            "CYTENIX.IMPORTO_MINIMALE_PIN" to CYTENIX_PIN_THRESHOLD, "CYTENIX.NUMINVIATI" to sent.size.toDouble(),
            "CYTENIX.DATA_FINALE" to today.toString(), "CYTENIX.FILTRO_STATI" to listOf("INVIATO", "INCASSATO", "SCADUTO"),
            "CYTENIX.DATA_INIZIALE" to today.minusMonths(3).toString(), "CYTENIX.MOBILE.RUBRICA.MODO" to listOf("TELEFONO", "EMAIL"),
            "CYTENIX.MAX_GIORNI" to CYTENIX_MAX_DAYS.toDouble(), "CYTENIX.INSTANT" to false,
            "CYTENIX.TIPO_BENEFICIARIO" to listOf("PRIVATO"), "CYTENIX.STATI_PER_REINVIO" to listOf("INVIATO"),
            "CYTENIX_CHECK_SALDO" to true, "CYTENIX.IMPORTO_MASSIMALE" to CYTENIX_MAX_AMOUNT,
            "CYTENIX.MAX_TENTATIVI_REINVIO" to CYTENIX_MAX_RESENDS.toDouble()
        )))
    }

    get("$base/pin") { _ -> Response.ok("%05d".format(random.nextInt(100_000))) }

    post("$base/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap().toMutableMap()
        val account = user.account(accountNumber(body["contoValrenex"]))
            ?: return@post Response.error(422, "RAPPORTO_NON_VALIDO", "Conto di addebito non valido")
        if ((body["beneficiario"] as? String).isNullOrBlank())
            return@post Response.error(422, "BENEFICIARIO_OBBLIGATORIO", "Indicare il beneficiario")
        val contact = (body["contattoBeneficiario"] as? String).orEmpty().replace(" ", "")
        if (!Regex("\\+[0-9]{11,13}").matches(contact) && !Regex("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}").matches(contact))
            return@post Response.error(422, "CONTATTO_NON_VALIDO", "Numero di cellulare o e-mail del beneficiario non valido")
        val amount = (body["importo"] as? Number)?.toDouble() ?: 0.0
        if (amount < 0.01 || amount > CYTENIX_MAX_AMOUNT)
            return@post Response.error(422, "IMPORTO_NON_VALIDO", "L'importo deve essere tra 0,01 e $CYTENIX_MAX_AMOUNT euro")
        if (amount > account.available()) return@post Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
        val pin = body["pin"] as? String
        if (pin != null && pin.isNotEmpty() && !Regex("[0-9]{5}").matches(pin))
            return@post Response.error(422, "PIN_NON_VALIDO", "Il PIN deve essere di 5 cifre")
        if (amount > CYTENIX_PIN_THRESHOLD && pin.isNullOrEmpty())
            return@post Response.error(422, "PIN_OBBLIGATORIO", "Oltre $CYTENIX_PIN_THRESHOLD euro il PIN è obbligatorio")
        val today = store.today().truncatedTo(ChronoUnit.DAYS)
        val date = (body["dataInvio"] as? String)?.let { runCatching { OffsetDateTime.parse(it) }.getOrNull() } ?: store.today()
        if (date.isAfter(today.plusDays(CYTENIX_MAX_DAYS + 1L)))
            return@post Response.error(422, "DATA_NON_VALIDA", "La data di invio può essere al massimo tra $CYTENIX_MAX_DAYS giorni")
        body.remove("id")
        body.putAll(mapOf("contattoBeneficiario" to contact, "importo" to amount, "stato" to "DA_AUTORIZZARE",
            "cognomeOrdinante" to user.data["cognome"], "nomeOrdinante" to user.data["nome"], "numeroInvioCytenix" to 0))
        store.dispositions.keep(user, "CYTENIX", "cytenix", body) {
            if (amount > account.available()) return@keep Response.error(422, "SALDO_INSUFFICIENTE", "Saldo disponibile insufficiente")
            store.book(account, -amount, "CYTENIX", "Pagamento con link a ${body["beneficiario"]}", "48")
            val id = body["id"] as Long
            body.putAll(mapOf("stato" to "INVIATO", "idCytenix" to "CYX%09d".format(id), "numeroInvioCytenix" to 1,
                "cro" to "%011d".format(id), "timestampInserimento" to store.today().toString(), "reinoltra" to true))
            sent[id] = body
            null
        }
        Response.ok(body)
    }

    put("$base/sendlink/{id}") { req ->
        val payment = req.path("id").toLongOrNull()?.let { sent[it] }
            ?.takeIf { accountNumber(it["contoValrenex"]).let { id -> req.session!!.user.account(id) != null } }
            ?: return@put Response.error(404, "CYTENIX_NON_TROVATO", "Pagamento ${req.path("id")} non trovato")
        val count = (payment["numeroInvioCytenix"] as Number).toInt()
        if (payment["stato"] != "INVIATO" || count > CYTENIX_MAX_RESENDS) return@put Response.ok(0)
        payment["numeroInvioCytenix"] = count + 1
        payment["reinoltra"] = count + 1 <= CYTENIX_MAX_RESENDS
        Response.ok(count + 1)
    }

    get("$base/stampatipizzata/dettaglio") { req ->
        val p = sent.values.firstOrNull { it["idCytenix"] == req.query("idCytenix") || it["id"].toString() == req.query("idCytenix") }
            ?: return@get Response.error(404, "CYTENIX_NON_TROVATO", "Pagamento non trovato")
        Response.ok(pdfOf("Pagamento con link", listOf("Beneficiario: ${p["beneficiario"]}", "Contatto: ${p["contattoBeneficiario"]}",
            "Importo: ${p["importo"]} EUR", "Causale: ${p["causale"] ?: ""}", "Codice: ${p["idCytenix"]}", "Invii: ${p["numeroInvioCytenix"]}")))
    }
}
