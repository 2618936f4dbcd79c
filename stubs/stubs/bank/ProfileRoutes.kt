/*
 * Stand-in for the bank's backend (the REST server behind the Retrofit interfaces in app/evmera/api):
 * the user's contacts (ContattiApi), seeded from profile-data.json and kept per user: search by text
 * (name, surname, alias, company, IBAN alias), one contact, the form's parameters (provinces), the check
 * of a contact (required name, tax code, VAT number and IBAN checked, duplicates named), the creation and
 * the change (kept pending until authorised with the dispositive PIN: funzione ANAGRAFICHE and
 * ANAGRAFICHE_MODIFICA), the merge of duplicates into the main contact (the last named), and, through the authenticated
 * operation, the deletion and the exemption from strong authentication (favourite) and its revocation.
 * The profile (ProfileApi): the user's data (personal data, accounts, enabled services), registry, profile
 * menu, personal data parameters (street types, provinces, managed data); the change of mobile, e-mail and
 * domicile (kept pending until authorised: funzione DATIPERSONALI) and the personal image (the block of the
 * user is LoginRoutes'). The SMS and e-mail alerts (SmsAlertApi): the operations' channels and the current
 * accounts' alerts, changed once authorised with the PIN (disposizione.notifica). The channel of the communications
 * of each account (dordedex/corrispondenza: paper, online, e-mail), changed once authorised (disposizione.corrispondenza).
 */
package stubs.bank

import com.squareup.moshi.Moshi
import java.io.File
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicLong

private val CF = Regex("[A-Z]{6}[0-9LMNPQRSTUV]{2}[A-EHLMPRST][0-9LMNPQRSTUV]{2}[A-Z][0-9LMNPQRSTUV]{3}[A-Z]")
private val PIVA = Regex("[0-9]{11}")

private val PROVINCE = listOf("MB" to "Monza e della Brianza", "MI" to "Milano", "CO" to "Como", "LC" to "Lecco", "VA" to "Varese", "BG" to "Bergamo")

/** The profile routes' seed (contacts by user code), next to the bank's data file. */
@Suppress("UNCHECKED_CAST")
private val profileSeed: Map<String, Any?> by lazy {
    val file = File(File(System.getProperty("bank.data", BankStore.DEFAULT_DATA_FILE)).parentFile, "profile-data.json")
        .takeIf { it.exists() } ?: File(File(BankStore.DEFAULT_DATA_FILE).parentFile, "profile-data.json")
    Moshi.Builder().build().adapter(Any::class.java).fromJson(file.readText()) as Map<String, Any?>
}

private fun deepCopy(value: Any?): Any? = when (value) {
    is Map<*, *> -> value.entries.associateTo(LinkedHashMap<String, Any?>()) { it.key as String to deepCopy(it.value) }
    is List<*> -> value.mapTo(ArrayList()) { deepCopy(it) }
    is Double -> if (value == Math.floor(value) && !value.isInfinite() && Math.abs(value) < 1e15) value.toLong() else value
    else -> value
}

private val contactBooks = WeakHashMap<BankStore.User, MutableList<MutableMap<String, Any?>>>()
private val contactIds = AtomicLong(10_000)

/** The user's contacts (their first use copies them from the seed). */
@Suppress("UNCHECKED_CAST")
fun BankStore.User.contacts(): MutableList<MutableMap<String, Any?>> = synchronized(contactBooks) {
    contactBooks.getOrPut(this) {
        val seed = (profileSeed["contatti"] as Map<String, Any?>)[codiceUtente] as? List<Any?>
        (deepCopy(seed) as? MutableList<MutableMap<String, Any?>>) ?: mutableListOf()
    }
}

/** The name a contact is listed by: its alias, else name and surname, else the company. */
fun Map<String, Any?>.contactName(): String =
    (this["alias"] as? String)?.takeIf { it.isNotBlank() }
        ?: listOfNotNull(this["nome"] as? String, this["cognome"] as? String).joinToString(" ").ifBlank { null }
        ?: this["azienda"] as? String ?: ""

@Suppress("UNCHECKED_CAST")
fun Map<String, Any?>.ibans(): List<String> = (this["iban"] as? List<Map<String, Any?>>).orEmpty().mapNotNull { it["iban"] as? String }

fun Router.profileRoutes(store: BankStore) {

    fun notFound(id: Any?) = Response.error(404, "CONTATTO_NON_TROVATO", "Il contatto $id non è in rubrica")

    /** Null when the contact can be saved, else the refusal (422 with the field's code). */
    fun check(user: BankStore.User, body: Map<String, Any?>): Response? {
        fun refuse(code: String, message: String) = Response.error(422, code, message)
        val named = listOf("nome", "cognome", "azienda", "alias").any { !(body[it] as? String).isNullOrBlank() }
        if (!named) return refuse("CONTATTO_NOME_OBBLIGATORIO", "Inserisci il nome, la ragione sociale o un alias")
        (body["cf"] as? String)?.takeIf { it.isNotBlank() }?.let {
            if (!CF.matches(it.uppercase())) return refuse("CONTATTO_CF_NON_VALIDO", "Codice fiscale non valido")
        }
        (body["piva"] as? String)?.takeIf { it.isNotBlank() }?.let {
            if (!PIVA.matches(it)) return refuse("CONTATTO_PIVA_NON_VALIDA", "Partita IVA non valida")
        }
        @Suppress("UNCHECKED_CAST")
        (body["iban"] as? List<Map<String, Any?>>).orEmpty().forEach {
            if (!validIban(it["iban"] as? String)) return refuse("CONTATTO_IBAN_NON_VALIDO", "IBAN non valido: ${it["iban"]}")
        }
        return null
    }

    fun saved(user: BankStore.User, body: Map<String, Any?>, id: Long): MutableMap<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val contact = deepCopy(body) as MutableMap<String, Any?>
        contact["id"] = id
        (contact["cf"] as? String)?.let { contact["cf"] = it.uppercase() }
        contact.putIfAbsent("dispensaCredenziale", false)
        @Suppress("UNCHECKED_CAST")
        (contact["iban"] as? MutableList<MutableMap<String, Any?>>)?.forEach { it["iban"] = (it["iban"] as String).normalizeIban() }
        return contact
    }

    get("{codiceIstituto}/{codiceUtente}/contatti/parametri") { _ ->
        Response.ok(mapOf(
            "province" to PROVINCE.map { (code, name) -> mapOf("sigla" to code, "descrizione" to name) },
            "parametri" to mapOf("CONTATTI.UNISCI_ABILITATO" to true, "CONTATTI.MAX_IBAN" to 5)
        ))
    }

    // Search: every given field must be held (case-insensitive) by the contact; ricerca by any of its names or IBAN aliases.
    get("{codiceIstituto}/{codiceUtente}/contatti") { req ->
        val user = req.session!!.user
        fun has(value: Any?, wanted: String?) = wanted.isNullOrBlank() || (value as? String)?.contains(wanted, true) == true
        val ricerca = req.query("ricerca")
        synchronized(user) {
            Response.ok(user.contacts().filter { c ->
                @Suppress("UNCHECKED_CAST")
                val ibanAliases = (c["iban"] as? List<Map<String, Any?>>).orEmpty().map { it["ibanAlias"] }
                has(c["nome"], req.query("nome")) && has(c["cognome"], req.query("cognome")) &&
                    has(c["alias"], req.query("alias")) && has(c["azienda"], req.query("azienda")) &&
                    (req.query("ibanAlias").isNullOrBlank() || ibanAliases.any { has(it, req.query("ibanAlias")) }) &&
                    (ricerca.isNullOrBlank() || (listOf(c["nome"], c["cognome"], c["alias"], c["azienda"], c.contactName()) + ibanAliases).any { has(it, ricerca) })
            }.sortedBy { it.contactName().uppercase() })
        }
    }

    get("{codiceIstituto}/{codiceUtente}/contatti/{id}") { req ->
        val user = req.session!!.user
        val id = req.path("id").toLongOrNull()
        synchronized(user) { user.contacts().firstOrNull { accountNumber(it["id"]) == id }?.let { Response.ok(it) } ?: notFound(req.path("id")) }
    }

    // The check of the form: the fields, then the contacts with the same tax code, VAT number or IBAN (their ids, "OK" when none).
    post("{codiceIstituto}/{codiceUtente}/contatti/controllo") { req ->
        val user = req.session!!.user
        val body = req.bodyMap()
        check(user, body)?.let { return@post it }
        val id = accountNumber(body["id"])
        val ibans = body.ibans().map { it.normalizeIban() }
        val same = synchronized(user) {
            user.contacts().filter { c ->
                accountNumber(c["id"]) != id && (
                    (body["cf"] as? String)?.let { it.isNotBlank() && it.equals(c["cf"] as? String, true) } == true ||
                        (body["piva"] as? String)?.let { it.isNotBlank() && it == c["piva"] } == true ||
                        c.ibans().any { it in ibans })
            }
        }
        Response.ok(if (same.isEmpty()) "OK" else same.joinToString(",") { "${it["id"]}" })
    }

    // A new contact (no id) or the change of one: checked, then kept until authorised (its disposition id).
    post("{codiceIstituto}/{codiceUtente}/contatti") { req ->
        val user = req.session!!.user
        val body = req.bodyMap()
        check(user, body)?.let { return@post it }
        val id = accountNumber(body["id"])
        if (id != null && synchronized(user) { user.contacts().none { accountNumber(it["id"]) == id } }) return@post notFound(id)
        val funzione = if (id == null) "ANAGRAFICHE" else "ANAGRAFICHE_MODIFICA"
        val contact = saved(user, body, id ?: contactIds.incrementAndGet())
        val pending = store.dispositions.keep(user, funzione, "contatto", mutableMapOf()) {
            synchronized(user) {
                val book = user.contacts()
                val at = book.indexOfFirst { accountNumber(it["id"]) == accountNumber(contact["id"]) }
                if (at >= 0) {
                    contact["dispensaCredenziale"] = book[at]["dispensaCredenziale"]
                    book[at] = contact
                } else book += contact
            }
            null
        }
        Response.ok(pending)
    }

    // The merge: the last contact named (the main one) keeps its data and gains the others' IBANs, phones, e-mails and vehicles; the others go.
    post("{codiceIstituto}/{codiceUtente}/contatti/unisci") { req ->
        val user = req.session!!.user
        @Suppress("UNCHECKED_CAST")
        val ids = (req.bodyMap()["contatti"] as? List<Map<String, Any?>>).orEmpty().mapNotNull { accountNumber(it["id"]) }
        if (ids.size < 2) return@post Response.error(400, "CONTATTI_DA_UNIRE", "Scegli almeno due contatti da unire")
        synchronized(user) {
            val book = user.contacts()
            val merged = ids.map { id -> book.firstOrNull { accountNumber(it["id"]) == id } ?: return@post notFound(id) }
            val main = merged.last()
            for (list in listOf("iban", "telefono", "email", "mezziTrasporto")) {
                @Suppress("UNCHECKED_CAST")
                val all = (listOf(main) + merged.filter { it !== main }).flatMap { (it[list] as? List<MutableMap<String, Any?>>).orEmpty() }
                val key = mapOf("iban" to "iban", "telefono" to "numero", "email" to "indirizzo", "mezziTrasporto" to "targa").getValue(list)
                val distinct = all.distinctBy { (it[key] as? String)?.replace(" ", "")?.uppercase() }
                if (distinct.isNotEmpty()) main[list] = distinct.mapIndexed { i, item -> LinkedHashMap(item).apply { put("seq", (i + 1).toLong()) } }
            }
            book.removeAll { c -> c !== main && accountNumber(c["id"]) in ids }
            Response.ok(accountNumber(main["id"]))
        }
    }

    // Deletion and the favourite flag (exemption from strong authentication), through the authenticated operation.
    fun contactOperation(change: (MutableList<MutableMap<String, Any?>>, MutableMap<String, Any?>) -> Unit): (Request, Map<String, Any?>) -> Response =
        { req, operation ->
            val user = req.session!!.user
            val id = accountNumber(operation["idContatto"])
            synchronized(user) {
                val book = user.contacts()
                val contact = book.firstOrNull { accountNumber(it["id"]) == id }
                if (contact == null) notFound(id)
                else {
                    change(book, contact)
                    Response.ok(mapOf("stato" to "OK", "codiceErrore" to null, "disposizione" to mapOf("contatto" to contact)))
                }
            }
        }
    store.dispositions.operations["eliminaContatto"] = contactOperation { book, contact -> book.remove(contact) }
    store.dispositions.operations["dispensaContatto"] = contactOperation { _, contact -> contact["dispensaCredenziale"] = true }
    store.dispositions.operations["annulloDispensaContatto"] = contactOperation { _, contact -> contact["dispensaCredenziale"] = false }
}

private val STREET_TYPES = mapOf("VIA" to "Via", "P.ZZA" to "Piazza", "CSO" to "Corso", "V.LE" to "Viale", "LGO" to "Largo")

/** The user's personal data kept by the bank (seeded from the data file's user: name, tax code). */
@Suppress("UNCHECKED_CAST")
private fun BankStore.User.personalData(): MutableMap<String, Any?> = synchronized(this) {
    data.getOrPut("datiPersonali") {
        mutableMapOf<String, Any?>(
            "cellulare" to "+39 333 0000${codiceUtente.takeLast(3)}", "email" to "${(data["nome"] as String).lowercase()}.${(data["cognome"] as String).lowercase()}@example.it",
            "codiceFiscale" to data["codiceFiscale"], "descrizione" to "${data["cognome"]} ${data["nome"]}".uppercase(),
            "lingua" to data["lingua"],
            "domicilio" to mapOf("tipoVia" to "VIA", "nomeVia" to "Garibaldi", "numeroVia" to "1", "cap" to "20832", "comune" to "Desio", "provincia" to "MB")
        )
    } as MutableMap<String, Any?>
}

fun Router.profileDataRoutes(store: BankStore) {
    val base = "{codiceIstituto}/{codiceUtente}/profili"

    fun anagrafe(user: BankStore.User): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val domicilio = user.personalData()["domicilio"] as Map<String, Any?>
        return mapOf(
            "nomeIntestazione" to user.data["nome"], "cognomeIntestazione" to user.data["cognome"],
            "tipoVia" to domicilio["tipoVia"], "nomeVia" to domicilio["nomeVia"], "numeroVia" to domicilio["numeroVia"],
            "cap" to (domicilio["cap"] as? String)?.toIntOrNull(), "comune" to domicilio["comune"], "provincia" to domicilio["provincia"],
            "codiceAgenzia" to 401, "descrizioneAgenzia" to "Desio - Sede"
        )
    }

    get(base) { req ->
        val user = req.session!!.user
        val personal = user.personalData()
        Response.ok(mapOf(
            "datiUtente" to mapOf(
                "codiceABI" to "0${user.codiceIstituto}0", "codiceUtente" to user.codiceUtente, "codiceAlias" to user.codiceUtente,
                "modoAutenticazione" to "FULL", "codiceIstituto" to user.codiceIstituto,
                "codiceProdotto" to (user.data["codiceProdotto"] ?: "EVMERA"),
                "nome" to user.data["nome"], "cognome" to user.data["cognome"], "codiceFiscale" to user.data["codiceFiscale"],
                "ndg" to "00${user.codiceUtente}",
                "datiPersonali" to (personal - "domicilio" - "immagine") + mapOf(
                    "anagrafe" to anagrafe(user),
                    "immaginePersonale" to personal["immagine"]
                )
            ),
            "dordedex" to user.rapporti.map { it - "saldo" - "movimenti" - "titoli" - "prenotate" },
            "adeguataVerificaDordedex" to store.adeguataVerifica(user),
            "abilitazioni" to user.funzioni.map { mapOf("servizio" to it, "codiciRapporto" to user.rapporti.mapNotNull { r -> accountNumber(r["id"]) }) },
            "tags" to emptyList<String>(), "categories" to emptyList<Any>(), "customerAwarenessList" to emptyList<Any>(),
            "snap" to false, "readOnlyCampiData" to false
        ))
    }

    get("$base/anagrafe") { req -> Response.ok(anagrafe(req.session!!.user)) }

    get("$base/menuprofilo") { req ->
        val user = req.session!!.user
        val labels = store.traduzioni(req.query("lingua"))
        fun item(id: String, label: String, funzioni: List<String> = emptyList(), submenu: List<Map<String, Any?>>? = null) =
            mapOf("id" to id, "label" to label, "labelTradotta" to (labels[id] ?: label), "abilitato" to (funzioni.isEmpty() || funzioni.any { it in user.funzioni }),
                "funzioni" to funzioni, "submenu" to submenu)
        Response.ok(listOf(
            item("profilo.datipersonali", "Dati personali"),
            item("profilo.privacysicurezza", "Privacy e sicurezza", submenu = listOf(
                item("profilo.gestione_pin", "Cambia PIN"), item("profilo.cambio_password", "Cambia password", listOf("CREDENZIALI")),
                item("profilo.gestione_permessi", "Permessi"), item("profilo.informazioni", "Informazioni"))),
            item("profilo.notifiche", "Notifiche e comunicazioni", submenu = listOf(
                item("profilo.notifiche.smsemail", "Avvisi SMS ed e-mail"), item("profilo.notifiche.comunicazioni", "Canali delle comunicazioni"))),
            item("profilo.rubrica", "Rubrica"),
            item("profilo.lingua", "Lingua"),
            item("profilo.tema", "Aspetto"),
            item("profilo.blocco", "Blocca utenza")
        ))
    }

    get("$base/datipersonali/parametri") { _ ->
        Response.ok(mapOf("parametri" to mapOf(
            "DATIPERSONALICOMPLETI.TIPOVIA" to STREET_TYPES,
            "DATIPERSONALICOMPLETI.PROVINCE" to mapOf("MB" to "Monza e della Brianza", "MI" to "Milano", "CO" to "Como", "LC" to "Lecco"),
            "DATIPERSONALICOMPLETI.DATIGESTITI" to listOf("CELLULARE", "EMAIL", "INDIRIZZODOMICILIO")
        )))
    }

    // The change of the contact details: checked, then kept until authorised with the PIN (DATIPERSONALI).
    put(base) { req ->
        val user = req.session!!.user
        val body = req.bodyMap()
        (body["email"] as? String)?.let { if (!Regex("[^@\\s]+@[^@\\s]+\\.[a-zA-Z]{2,}").matches(it)) return@put Response.error(422, "EMAIL_NON_VALIDA", "Indirizzo e-mail non valido") }
        (body["cellulare"] as? String)?.let { if (it.filter(Char::isDigit).length !in 9..13) return@put Response.error(422, "CELLULARE_NON_VALIDO", "Numero di cellulare non valido") }
        @Suppress("UNCHECKED_CAST")
        val domicilio = body["indirizzoDomicilio"] as? Map<String, Any?>
        domicilio?.let {
            if ((it["nomeVia"] as? String).isNullOrBlank() || (it["comune"] as? String).isNullOrBlank()) return@put Response.error(422, "INDIRIZZO_INCOMPLETO", "Indica via e comune del domicilio")
            if (it["tipoVia"] != null && it["tipoVia"] !in STREET_TYPES) return@put Response.error(422, "TIPO_VIA_NON_VALIDO", "Tipo di via non valido")
        }
        val id = store.dispositions.keep(user, "DATIPERSONALI", "datiAnagrafici", mutableMapOf()) {
            synchronized(user) {
                val personal = user.personalData()
                (body["cellulare"] as? String)?.let { personal["cellulare"] = it }
                (body["email"] as? String)?.let { personal["email"] = it }
                domicilio?.let { personal["domicilio"] = it.filterKeys { k -> k in setOf("tipoVia", "nomeVia", "numeroVia", "cap", "comune", "provincia", "localita") } }
            }
            null
        }
        Response.ok(mapOf(
            "id" to mapOf("codiceIstituto" to user.codiceIstituto, "codiceUtente" to user.codiceUtente, "funzione" to "DATIPERSONALI", "codiceDisposizione" to id.toString()),
            "statoDisposizione" to "NON_AUTORIZZATO"
        ))
    }

    put("$base/immagine") { req ->
        val user = req.session!!.user
        val body = req.bodyMap()
        val image = body["immagine"] as? String ?: return@put Response.error(422, "IMMAGINE_OBBLIGATORIA", "Scegli un'immagine")
        // The app sends a data URL ("data:image/...;base64,", the Base64 text broken in lines).
        if (image.startsWith("data:") && !image.substringBefore(",").startsWith("data:image/")) return@put Response.error(422, "IMMAGINE_NON_VALIDA", "Il file scelto non è un'immagine")
        runCatching { java.util.Base64.getMimeDecoder().decode(image.substringAfter(",")) }.getOrNull()?.takeIf { it.isNotEmpty() && it.size <= 2_000_000 }
            ?: return@put Response.error(422, "IMMAGINE_NON_VALIDA", "Immagine non valida")
        val saved = mapOf("immagine" to image, "nomeImmagine" to (body["nomeImmagine"] as? String ?: "profilo.jpg"))
        synchronized(user) { user.personalData()["immagine"] = saved }
        Response.ok(saved)
    }

    // The SMS and e-mail alerts: the bank's operations (profile-data.json's smsAlert) with the channels the user
    // chose, and whether the alerts of each current account are on; a change is applied once authorised with
    // the PIN (operazionetipizzataAutenticata, disposizione.notifica).
    get("{codiceIstituto}/{codiceUtente}/smsalert") { req -> Response.ok(req.session!!.user.smsAlert()) }

    @Suppress("UNCHECKED_CAST")
    store.dispositions.operations["notifica"] = { req, operation ->
        val user = req.session!!.user
        val wanted = operation["smsAlert"] as? Map<String, Any?>
        if (wanted == null) Response.error(422, "AVVISI_OBBLIGATORI", "Nessun avviso da salvare")
        else synchronized(user) {
            val alert = user.smsAlert()
            val chosen = (wanted["notifiche"] as? List<Map<String, Any?>>).orEmpty().associateBy { it["funzioneSmsAlert"] }
            // Only the choice of a channel the bank offers changes; the accounts are the user's.
            (alert["notifiche"] as List<MutableMap<String, Any?>>).forEach { service ->
                for (channel in listOf("sms", "email")) {
                    val offered = service[channel] as MutableMap<String, Any?>
                    val selected = ((chosen[service["funzioneSmsAlert"]]?.get(channel) as? Map<String, Any?>)?.get("selected") as? Boolean)
                    if (offered["enabled"] == true && selected != null) offered["selected"] = selected
                }
            }
            val accounts = alert["dordedex"] as MutableMap<String, Any?>
            (wanted["dordedex"] as? Map<String, Any?>).orEmpty().forEach { (id, on) -> if (id in accounts && on is Boolean) accounts[id] = on }
            Response.ok(mapOf("stato" to "OK", "codiceErrore" to null, "disposizione" to mapOf("notifica" to alert)))
        }
    }

    // The channel of the communications of each account (paper, online, e-mail): by the customer (NDG, every
    // account) or by the internet banking contract (HB, the accounts it operates); the bank's parameters (online is
    // always on: WEB_FISSO) and its transparency conditions; a change of channels is applied once authorised with the
    // PIN (operazionetipizzataAutenticata, disposizione.corrispondenza, funzione COMUNICAZIONICANALE; the answer's disposizione.rapporto).
    get("{codiceIstituto}/{codiceUtente}/dordedex/corrispondenza") { req ->
        val user = req.session!!.user
        when (req.query("tipoEstrazione")) {
            "NDG", null, "" -> Response.ok(user.corrispondenza(false))
            "HB" -> Response.ok(user.corrispondenza(true))
            else -> Response.error(400, "TIPO_ESTRAZIONE_NON_VALIDO", "Tipo di estrazione ${req.query("tipoEstrazione")} sconosciuto")
        }
    }

    get("{codiceIstituto}/{codiceUtente}/dordedex/corrispondenza/parametri") { _ ->
        Response.ok(mapOf("parametri" to CORRISPONDENZA_PARAMETRI,
            "condizioniTrasparenza" to "Le comunicazioni online sono gratuite; l'invio cartaceo costa 0,70 euro a comunicazione."))
    }

    get("{codiceIstituto}/{codiceUtente}/dordedex/condizioni") { _ ->
        Response.ok(mapOf("idMessaggio" to 1L, "titolo" to "Condizioni economiche", "funzione" to "COMUNICAZIONICANALE",
            "body" to "Le comunicazioni online sono gratuite; l'invio cartaceo costa 0,70 euro a comunicazione."))
    }

    @Suppress("UNCHECKED_CAST")
    store.dispositions.operations["corrispondenza"] = { req, operation ->
        val user = req.session!!.user
        val wanted = operation["corrispondenza"] as? List<Map<String, Any?>>
        synchronized(user) {
            val channels = user.channels()
            val unknown = wanted.orEmpty().firstOrNull { accountNumber(it["conto"])?.toString() !in channels }
            when {
                wanted.isNullOrEmpty() -> Response.error(422, "CORRISPONDENZA_OBBLIGATORIA", "Nessuna comunicazione da salvare")
                unknown != null -> Response.error(404, "RAPPORTO_NON_TROVATO", "Il rapporto ${unknown["conto"]} non è dell'utente")
                wanted.any { it["cartacea"] != true && it["email"] != true && it["online"] != true && CORRISPONDENZA_PARAMETRI["COMUNICAZIONICANALE.WEB_FISSO"] != true } ->
                    Response.error(422, "CANALE_OBBLIGATORIO", "Scegli almeno un canale per ogni comunicazione")
                else -> {
                    wanted.forEach { item ->
                        val kept = channels.getValue(accountNumber(item["conto"]).toString())
                        kept["cartacea"] = item["cartacea"] == true
                        kept["email"] = item["email"] == true
                        kept["online"] = item["online"] == true || CORRISPONDENZA_PARAMETRI["COMUNICAZIONICANALE.WEB_FISSO"] == true
                    }
                    Response.ok(mapOf("stato" to "OK", "codiceErrore" to null,
                        "disposizione" to mapOf("rapporto" to mapOf("corrispondenza" to user.corrispondenza(false)))))
                }
            }
        }
    }
}

private val CORRISPONDENZA_PARAMETRI = mapOf(
    "COMUNICAZIONICANALE.BLOCCA_COLONNA_CARTA" to false, "COMUNICAZIONICANALE.BLOCCA_COLONNA_EMAIL" to false,
    "COMUNICAZIONICANALE.BLOCCA_COLONNA_WEB" to false, "COMUNICAZIONICANALE.VISUALIZZA_CHECKALL" to true,
    "COMUNICAZIONICANALE.VISUALIZZA_COLONNA_EMAIL" to true, "COMUNICAZIONICANALE.VISUALIZZA_COLONNA_WEB" to true,
    "COMUNICAZIONICANALE.WEB_FISSO" to true
)

/** The channels of each account's communications, by account id (their first use: paper and online). */
@Suppress("UNCHECKED_CAST")
private fun BankStore.User.channels(): MutableMap<String, MutableMap<String, Any?>> = synchronized(this) {
    data.getOrPut("corrispondenza") {
        rapporti.mapNotNull { accountNumber(it["id"]) }
            .associateTo(LinkedHashMap<String, Any?>()) { it.toString() to mutableMapOf<String, Any?>("cartacea" to true, "online" to true, "email" to false) }
    } as MutableMap<String, MutableMap<String, Any?>>
}

/** The communications of the user's accounts with their channels; [contract] the internet banking's accounts only. */
private fun BankStore.User.corrispondenza(contract: Boolean): List<Map<String, Any?>> = synchronized(this) {
    val channels = channels()
    rapporti.filter { !contract || it["dispositivo"] == true }.mapNotNull { r ->
        val id = accountNumber(r["id"]) ?: return@mapNotNull null
        mapOf("servizio" to r["servizio"], "filiale" to r["filiale"], "conto" to id, "intestazione" to r["intestazione"],
            "codiceRapportoFormattato" to "${r["filiale"]}-$id") + channels.getValue(id.toString())
    }
}

/** The user's SMS and e-mail alerts (their first use copies the bank's operations, every current account's alerts on). */
@Suppress("UNCHECKED_CAST")
private fun BankStore.User.smsAlert(): MutableMap<String, Any?> = synchronized(this) {
    data.getOrPut("smsAlert") {
        val personal = personalData()
        val accounts = rapporti.filter { accountNumber(it["servizio"]) == 1L }.mapNotNull { accountNumber(it["id"]) }
        mutableMapOf(
            "notifiche" to deepCopy((profileSeed["smsAlert"] as Map<String, Any?>)["notifiche"]),
            "dordedex" to accounts.associateTo(LinkedHashMap<String, Any?>()) { it.toString() to true },
            "dordedexValrenex" to accounts, "cellulare" to personal["cellulare"], "email" to personal["email"],
            "mostraCellulare" to (personal["cellulare"] != null), "mostraEmail" to (personal["email"] != null), "lingua" to "it"
        )
    } as MutableMap<String, Any?>
}
