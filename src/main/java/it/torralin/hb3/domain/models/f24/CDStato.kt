/*
 * Lists F24 states; the constant names drop the underscores that the private code strings keep, so
 * AUTORIZZATONONREV holds AUTORIZZATO_NON_REV.
 */
package it.torralin.hb3.domain.models.f24

enum class CDStato(private val value: String) {
    DAAUTORIZZARE("DA_AUTORIZZARE"),

    BOZZA("BOZZA"),

    NONAUTORIZZATO("NON_AUTORIZZATO"),

    AUTORIZZATO("AUTORIZZATO"),

    AUTORIZZATONONREV("AUTORIZZATO_NON_REV"),

    SOSPESO("SOSPESO"),

    STORNATO("STORNATO"),

    INVIATO("INVIATO"),

    REVOCATO("REVOCATO"),

    PAGATO("PAGATO"),

    ANNULLATO("ANNULLATO"),
}
