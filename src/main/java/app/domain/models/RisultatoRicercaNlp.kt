package app.domain.models

import it.torralin.hb3.domain.models.CDNlpOpCode

/** The engine's attributes as it sends them: 1 names, 2 IBANs, 3 amounts, 4 reason, 5 phone numbers (lists comma-separated). */
data class RicercaAttributi(
    val attribute1: String? = null,
    val attribute2: String? = null,
    val attribute3: String? = null,
    val attribute4: String? = null,
    val attribute5: String? = null,
    val attribute6: String? = null,
    val attribute7: String? = null,
    val attribute8: String? = null,
    val attribute9: String? = null,
    val attribute10: String? = null,
)

/** The values of a request, read from the attributes. */
data class AttributiNlp(
    val nominativi: List<String>,
    val ibans: List<String>,
    val importi: List<String>,
    val causale: String?,
    val numeriTelefono: List<String>,
)

/** The candidates the user picks from when the request names several (contacts, then IBANs). */
data class DettagliNlp(val contacts: List<String>, val ibans: List<String>)

/** The operation a typed request names (null when none) and its values. */
data class RisultatoRicercaNlp(val opCode: CDNlpOpCode?, val attributes: RicercaAttributi?) {

    val attributi: AttributiNlp?
        get() = attributes?.run {
            fun list(value: String?) = value?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() }.orEmpty()
            AttributiNlp(list(attribute1), list(attribute2), list(attribute3), attribute4, list(attribute5))
        }

    val details: DettagliNlp?
        get() = attributi?.let { DettagliNlp(it.nominativi, it.ibans) }
}
