package app.mobile.core.data.model.archive

import java.util.Date

/** A file attached to a communication: its content in Base64, its name and type. */
class Allegato(
    @JvmField val content: String?,
    @JvmField val name: String?,
    @JvmField val mimeType: String?,
)

/** A communication of the archive as its detail shows it: title, date, a page to learn more and the attachment. */
class ComunicazioneItem(
    @JvmField val id: String?,
    @JvmField val title: String?,
    @JvmField val date: Date?,
    @JvmField val url: String?,
    @JvmField val allegato: Allegato?,
)
