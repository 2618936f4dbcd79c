/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the document archive (DocumentaleApi): the monthly statements and the quarterly summaries of the user's
 * current accounts, computed from the accounts and their movements, filtered by type, period and account;
 * a document's PDF (made from the movements of its period), which marks it read; the count of unread ones.
 * The ATM finder (AtmApi): the bank's ATMs within a distance of a position, nearest first.
 * The web collaboration and the document signature (DocumentSignatureApi): their parameters and the
 * one-time address of their page. The natural-language search (NlpApi): the operation a typed request
 * names, with its amounts, IBANs, names (completed from the user's contacts), reason and phone numbers.
 */
package stubs.bank

import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.util.Base64
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

private val ZONE = ZoneId.systemDefault()

/** Document types (codiceCategoria): 1 statement of account, 2 summary document. */
private const val ESTRATTO_CONTO = "1"
private const val DOCUMENTO_SINTESI = "2"
private const val ARCHIVE_MONTHS = 12L

private class Documento(val id: String, val account: Map<String, Any?>, val categoria: String, val month: YearMonth) {
    val date: OffsetDateTime get() = month.atEndOfMonth().atStartOfDay(ZONE).toOffsetDateTime()
    val descrizione: String
        get() = if (categoria == ESTRATTO_CONTO) "Estratto conto ${month.monthValue}/${month.year}"
        else "Documento di sintesi ${(month.monthValue - 1) / 3 + 1}° trimestre ${month.year}"
    /** The months the document covers: its month, or its quarter. */
    val months: List<YearMonth> get() = if (categoria == ESTRATTO_CONTO) listOf(month) else (2L downTo 0L).map { month.minusMonths(it) }
}

/** The bank's ATMs: name, address and opening, type, position. */
private val ATMS = listOf(
    Triple("Desio - Filiale di via Garibaldi", "Via Garibaldi 2, Desio (MB)<br>Sempre aperto", "FILIALE") to (45.6186 to 9.2066),
    Triple("Desio - Piazza Conciliazione", "Piazza Conciliazione 7, Desio (MB)<br>6:00 - 24:00", "ATM") to (45.6216 to 9.2110),
    Triple("Seregno - Corso del Popolo", "Corso del Popolo 40, Seregno (MB)<br>Sempre aperto", "FILIALE") to (45.6505 to 9.2036),
    Triple("Lissone - Via Matteotti", "Via Matteotti 20, Lissone (MB)<br>Sempre aperto", "ATM") to (45.6128 to 9.2436),
    Triple("Monza - Piazza Trento e Trieste", "Piazza Trento e Trieste 1, Monza (MB)<br>Sempre aperto", "FILIALE") to (45.5845 to 9.2744),
    Triple("Cesano Maderno - Via Cavour", "Via Cavour 5, Cesano Maderno (MB)<br>7:00 - 22:00", "ATM") to (45.6290 to 9.1490),
    Triple("Milano - Piazza Cordusio", "Piazza Cordusio 2, Milano (MI)<br>Sempre aperto", "FILIALE") to (45.4654 to 9.1866),
    Triple("Como - Piazza Cavour", "Piazza Cavour 12, Como (CO)<br>Sempre aperto", "ATM") to (45.8127 to 9.0832),
)

private fun euro(amount: Double) = String.format(java.util.Locale.ROOT, "%.2f", amount)

private fun kmBetween(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val dLat = Math.toRadians(lat2 - lat1)
    val dLon = Math.toRadians(lon2 - lon1)
    val h = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)
    return 2 * 6371.0 * asin(sqrt(h))
}

/** The operation codes of the search (CDNlpOpCode) and the words that name them, most specific first. */
private val NLP_OPERATIONS = listOf(
    "BONIFICOFISCALE" to listOf("ristruttura", "ecobonus", "detrazione", "bonifico fiscale"),
    "TALBELOR" to listOf("bonifico estero", "estero", "swift"),
    "BELVERA" to listOf("ripetitiv", "periodic", "ogni mese"),
    "BONIFICOGIRO" to listOf("giroconto", "giro conto"),
    "BONIFICOBIR" to listOf("istantaneo", "bonifico immediato"),
    "RICARICACELLULARE" to listOf("ricarica telefon", "ricarica cellulare", "ricarica il cellulare", "ricarica il telefono", "ricaricare il telefono"),
    "CARTARICARICABILEDISPO" to listOf("ricarica carta", "ricarica la carta", "ricaricare la carta"),
    "BOLLETTINOBANCARIO" to listOf("freccia", "bollettino bancario"),
    "BOLLETTINOPOSTALE" to listOf("bollettino"),
    "MANDATISDDDISPO" to listOf("sdd", "domiciliazion", "mandat"),
    "UTENZEAPERTURA" to listOf("utenz", "bolletta"),
    "F24SEMPLIFICATO" to listOf("f24", "tasse"),
    "EBILLING" to listOf("fattur", "e-billing", "ebilling"),
    "PAGMAV" to listOf("mav"),
    "PAGRAV" to listOf("rav"),
    "IXVEBEX" to listOf("bonifico", "manda", "invia", "paga", "trasferisci"),
)

private val AMOUNT = Regex("""(?:€\s*(\d+(?:[.,]\d{1,2})?))|(?:(\d+(?:[.,]\d{1,2})?)\s*(?:€|euro\b|eur\b))""", RegexOption.IGNORE_CASE)
private val IBAN = Regex("""\b[A-Z]{2}\d{2}[A-Z0-9]{11,30}\b""")
private val PHONE = Regex("""\b3\d{8,9}\b""")
private val NAME = Regex("""\b(?:a|ad|per|verso)\s+((?:[A-Z][a-zà-ù']+)(?:\s+[A-Z][a-zà-ù']+)*)""")
private val REASON = Regex("""\b(?:causale|per)\s+(?!(?:[A-Z]))([a-zà-ù][\wà-ù ]*)$""")

fun Router.documentRoutes(store: BankStore) {

    val read = java.util.concurrent.ConcurrentHashMap<BankStore.User, MutableSet<String>>()
    val ssoTokens = java.util.concurrent.ConcurrentHashMap<String, Pair<BankStore.User, String>>()

    fun today(): LocalDate = Instant.ofEpochMilli(store.now()).atZone(ZONE).toLocalDate()

    /** The documents of the user's current accounts: a statement for each closed month of the last year, a summary for each closed quarter. */
    fun documents(user: BankStore.User): List<Documento> {
        val thisMonth = YearMonth.from(today())
        return user.rapporti.filter { accountNumber(it["servizio"]) == 1L }.flatMap { account ->
            (1..ARCHIVE_MONTHS).flatMap { back ->
                val month = thisMonth.minusMonths(back)
                val statement = Documento("EC-${account["id"]}-$month", account, ESTRATTO_CONTO, month)
                if (month.monthValue % 3 == 0) listOf(statement, Documento("DS-${account["id"]}-$month", account, DOCUMENTO_SINTESI, month))
                else listOf(statement)
            }
        }.sortedByDescending { it.date }
    }

    fun date(value: String?): OffsetDateTime? = value?.let { OffsetDateTime.parse(it) }

    get("{codiceIstituto}/{codiceUtente}/documentale/parametri") { req ->
        Response.ok(mapOf(
            "flagAbilitazioneComunicazioni" to true, "flagAbilitazioneDocumenti" to true,
            "tabVisibili" to listOf("DOCUMENTI", "COMUNICAZIONI"), "tabAltro" to emptyList<String>(),
            "comunicazioniInfoTipoEstrazioni" to listOf(ESTRATTO_CONTO, DOCUMENTO_SINTESI),
            "comunicazioniInfoNumeroMaxRecord" to 100, "comunicazioniInfoPeriodoEstrazione" to "3M",
            "dordedexCartaContoDaEscludere" to emptyList<Any>(), "abilitaSegnaTuttiComeLetti" to false
        ))
    }

    get("{codiceIstituto}/{codiceUtente}/documentale/nuovi") { req ->
        val user = req.session!!.user
        Response.ok(documents(user).count { it.id !in read[user].orEmpty() })
    }

    fun period(req: Request, unreadOnly: Boolean, typeParam: String): Response {
        val user = req.session!!.user
        val from = date(req.query("dataIniziale")) ?: return Response.error(400, "DATA_OBBLIGATORIA", "Data iniziale obbligatoria")
        val to = date(req.query("dataFinale")) ?: return Response.error(400, "DATA_OBBLIGATORIA", "Data finale obbligatoria")
        if (to.isBefore(from)) return Response.error(400, "PERIODO_NON_VALIDO", "La data finale precede quella iniziale")
        val tipologia = req.query(typeParam).orEmpty()
        val rapporto = req.query("codiceRapporto")?.toLongOrNull()
        if (rapporto != null && user.account(rapporto) == null)
            return Response.error(404, "RAPPORTO_NON_TROVATO", "Il rapporto $rapporto non è dell'utente")
        return Response.ok(documents(user)
            .filter { tipologia.isEmpty() || it.categoria == tipologia }
            .filter { rapporto == null || accountNumber(it.account["id"]) == rapporto }
            .filter { !it.date.isBefore(from) && it.date.isBefore(to) }
            .filter { !unreadOnly || it.id !in read[user].orEmpty() }
            .map {
                mapOf("id" to it.id, "dataRiferimento" to it.date.toString(), "descrizione" to it.descrizione,
                    "letto" to (it.id in read[user].orEmpty()), "numeroRapporto" to it.account["codiceRapportoFormattatoPerTipo"],
                    "codiceCategoria" to it.categoria)
            })
    }

    get("{codiceIstituto}/{codiceUtente}/documentale/documenti") { req -> period(req, false, "tipologia") }

    // The communications (the archive's other tab): the same documents, the unread ones only when asked.
    get("{codiceIstituto}/{codiceUtente}/documentale/comunicazioni") { req ->
        period(req, req.query("soloNonLette") == "true", "tipologiaComunicazione")
    }

    // The document's PDF: the movements of its period with their total; reading it marks it read.
    get("{codiceIstituto}/{codiceUtente}/documentale/anteprimatipizzatapertipologiabase64/{id}") { req ->
        val user = req.session!!.user
        val doc = documents(user).firstOrNull { it.id == req.path("id") }
            ?: return@get Response.error(404, "DOCUMENTO_NON_TROVATO", "Documento ${req.path("id")} non trovato")
        @Suppress("UNCHECKED_CAST")
        val movements = (doc.account["movimenti"] as? List<Map<String, Any?>>).orEmpty().filter { m ->
            (m["dataContabile"] as? String)?.let { YearMonth.from(OffsetDateTime.parse(it)) } in doc.months
        }
        val lines = listOf("Rapporto ${doc.account["codiceRapportoFormattatoPerTipo"]} - ${doc.account["intestazione"]}") +
            movements.map { "${(it["dataContabile"] as String).take(10)}  ${it["descrizione"]}  ${if (it["segno"] == "D") "-" else "+"}${euro((it["totale"] as Number).toDouble())} EUR" } +
            "Movimenti: ${movements.size}  Saldo del periodo: ${euro(movements.sumOf { (if (it["segno"] == "D") -1 else 1) * (it["totale"] as Number).toDouble() })} EUR"
        @Suppress("UNCHECKED_CAST")
        val bytes = (pdfOf(doc.descrizione, lines)["pdf"] as List<Int>).map { it.toByte() }.toByteArray()
        read.getOrPut(user) { java.util.concurrent.ConcurrentHashMap.newKeySet() }.add(doc.id)
        Response.ok(mapOf("pdf" to Base64.getEncoder().encodeToString(bytes)))
    }

    // ATMs within `distanza` km (5 when not given) of `coordinataRiferimento`, nearest first; all of them without a position.
    post("{codiceIstituto}/{codiceUtente}/atm/ricerca") { req ->
        val body = req.bodyMap()
        @Suppress("UNCHECKED_CAST")
        val position = body["coordinataRiferimento"] as? Map<String, Any?>
        val lat = (position?.get("latitudine") as? Number)?.toDouble()
        val lon = (position?.get("longitudine") as? Number)?.toDouble()
        val radius = (body["distanza"] as? Number)?.toDouble() ?: 5.0
        val found = ATMS.map { (info, at) -> Triple(info, at, if (lat != null && lon != null) kmBetween(lat, lon, at.first, at.second) else 0.0) }
            .filter { lat == null || lon == null || it.third <= radius }
            .sortedBy { it.third }
        Response.ok(found.map { (info, at, _) ->
            mapOf("title" to info.first, "description" to info.second, "type" to info.third,
                "latitude" to at.first, "longitude" to at.second, "nomeIstituto" to "Banca di Desio e della Brianza")
        })
    }

    // Web collaboration and document signature: a one-time address of the page, named by the token.
    for ((service, count) in listOf("webcollaboration" to 1L, "firmadocumenti" to 2L, "venditaprodotti" to 1L, "cflow" to 1L)) {
        get("{codiceIstituto}/{codiceUtente}/$service/parametri") { _ ->
            Response.ok(mapOf("numeroProcessi" to count, "abilitazione" to true))
        }
        get("{codiceIstituto}/{codiceUtente}/$service/token") { req ->
            val code = UUID.randomUUID().toString().replace("-", "")
            ssoTokens[code] = req.session!!.user to service
            val page = "http://${req.header("host") ?: "127.0.0.1"}/public/$service/sso/$code"
            // A CFlow page is the given one, with the token added.
            Response.ok(mapOf("token" to (req.query("url")?.let { "$it${if ('?' in it) '&' else '?'}token=$code" } ?: page)))
        }
        // The page the token names: the user it was made for (once).
        get("public/$service/sso/{code}", public = true) { req ->
            val (user, _) = ssoTokens.remove(req.path("code"))?.takeIf { it.second == service }
                ?: return@get Response.error(404, "TOKEN_NON_VALIDO", "Token scaduto o già usato")
            Response.ok(mapOf("servizio" to service, "codiceUtente" to user.codiceUtente, "nome" to user.data["nome"], "cognome" to user.data["cognome"]))
        }
    }

    // The natural-language search: the operation of the text and its values (attribute1 names, 2 IBANs, 3 amounts, 4 reason, 5 phones; lists comma-separated).
    post("{codiceIstituto}/{codiceUtente}/motorericerca") { req ->
        val text = (req.bodyMap()["ricerca"] as? String)?.trim().orEmpty()
        if (text.isEmpty()) return@post Response.error(400, "RICERCA_OBBLIGATORIA", "Scrivi che cosa vuoi fare")
        val lower = text.lowercase()
        val opCode = NLP_OPERATIONS.firstOrNull { (_, words) -> words.any { it in lower } }?.first
        val amounts = AMOUNT.findAll(text).map { m -> (m.groupValues[1].ifEmpty { m.groupValues[2] }).replace(',', '.') }.toList()
        val ibans = IBAN.findAll(text.uppercase().replace(" ", "")).map { it.value }.filter(::validIban).toMutableList()
        val names = NAME.findAll(text).map { it.groupValues[1] }.toList()
        val contacts = req.session!!.user.contacts()
        names.forEach { name ->
            contacts.filter { c -> c.contactName().equals(name, true) || (c["nome"] as? String).equals(name, true) }
                .flatMap { c -> c.ibans() }.forEach { if (it !in ibans) ibans += it }
        }
        val reason = REASON.find(text.replace(AMOUNT, "").trim())?.groupValues?.get(1)?.trim()
        val phones = PHONE.findAll(text).map { it.value }.toList()
        if (opCode == null) return@post Response.ok(mapOf("body" to mapOf("searchResponse" to mapOf("opCode" to "NESSUNA", "attributes" to null))))
        Response.ok(mapOf("body" to mapOf("searchResponse" to mapOf(
            "opCode" to opCode,
            "attributes" to mapOf(
                "attribute1" to names.joinToString(",").ifEmpty { null },
                "attribute2" to ibans.joinToString(",").ifEmpty { null },
                "attribute3" to amounts.joinToString(",").ifEmpty { null },
                "attribute4" to reason?.ifEmpty { null },
                "attribute5" to phones.joinToString(",").ifEmpty { null },
            )
        ))))
    }
}
