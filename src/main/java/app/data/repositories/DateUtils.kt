package app.data.repositories

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Dates and identifiers shared by the data sources and the screens: request ids and timestamps,
 * day arithmetic, conversions to and from java.time and the app's date formats.
 */
object DateUtils {

    /** The id of the resource [name] of [type] (e.g. "drawable"), [default] when there is none or no name. */
    fun resourceIdByName(resources: app.domain.resources.ResourceProvider, name: String?, type: String, default: Int): Int =
        name?.let { resources.getResourceId(it, type) }?.takeIf { it != 0 } ?: default

    private const val DATE_PATTERN = "dd/MM/yyyy"
    private const val DATE_TIME_PATTERN = "dd/MM/yyyy HH:mm"

    // --- Identifiers and timestamps -----------------------------------------------------

    /** A new random identifier for a request. */
    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString()

    @JvmStatic
    fun newUuid(): String = UUID.randomUUID().toString()

    /** The account number [rapporto] in the bank's [format] ("%012d"); null without an account. */
    @JvmStatic
    fun formatRapporto(format: String, rapporto: Long?): String? = rapporto?.let { format.format(it) }

    /** Transaction id of a dispositive request: the bank's prefix, the session and the time. */
    @JvmStatic
    fun generateTransactionId(prefix: String?, sessionId: String?): String =
        "${prefix.orEmpty()}${sessionId.orEmpty()}${System.currentTimeMillis()}"

    /** Now, as ISO-8601 date-time with offset (e.g. "2024-05-02T10:15:30.123+02:00"). */
    @JvmStatic
    fun currentTimestamp(): String = OffsetDateTime.now().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)

    /** Now, in milliseconds since the epoch, as text. */
    @JvmStatic
    fun getTimestamp(): String = System.currentTimeMillis().toString()

    // --- Day arithmetic -----------------------------------------------------------------

    @JvmStatic
    fun add(date: Date, field: Int, amount: Int): Date =
        Calendar.getInstance().apply { time = date; add(field, amount) }.time

    @JvmStatic
    fun addField(date: Date, field: Int, amount: Int): Date = add(date, field, amount)

    @JvmStatic
    fun addDays(date: Date, days: Int): Date = add(date, Calendar.DAY_OF_MONTH, days)

    @JvmStatic
    fun addMonths(date: Date, months: Int): Date = add(date, Calendar.MONTH, months)

    /** [date] moved by [months] months (the period filters: last month, two months, ...). */
    @JvmStatic
    fun shiftDate(date: Date, months: Int): Date = addMonths(date, months)

    @JvmStatic
    fun shift(date: Date, months: Int): Date = addMonths(date, months)

    /** Midnight at the start of [date]'s day. */
    @JvmStatic
    fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** The last millisecond of [date]'s day. */
    @JvmStatic
    fun endOfDay(date: Date): Date = Date(addDays(startOfDay(date), 1).time - 1)

    @JvmStatic
    fun normalize(date: Date): Date = startOfDay(date)

    /** The day as the filters keep it: its start. */
    @JvmStatic
    fun toFilterDate(date: Date): Date = startOfDay(date)

    /** The first day after [date] that is not Saturday or Sunday. */
    @JvmStatic
    fun nextWorkingDay(date: Date): Date {
        var day = addDays(date, 1)
        while (Calendar.getInstance().apply { time = day }.get(Calendar.DAY_OF_WEEK) in
            setOf(Calendar.SATURDAY, Calendar.SUNDAY)
        ) {
            day = addDays(day, 1)
        }
        return day
    }

    /** The tags of a movement as the widgets give them, comma separated ("casa, viaggi"). */
    @JvmStatic
    fun parseTags(tags: String): List<String> = tags.split(',').map { it.trim() }.filter { it.isNotEmpty() }

    // --- Conversions --------------------------------------------------------------------

    @JvmStatic
    fun toOffsetDateTime(date: Date): OffsetDateTime = date.toInstant().atZone(ZoneId.systemDefault()).toOffsetDateTime()

    /** The start of [date] in the device's zone. */
    @JvmStatic
    fun toOffsetDateTime(date: LocalDate): OffsetDateTime = date.atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime()

    /** [dateTime] in the device's zone. */
    @JvmStatic
    fun toOffsetDateTime(dateTime: LocalDateTime): OffsetDateTime = dateTime.atZone(ZoneId.systemDefault()).toOffsetDateTime()

    @JvmStatic
    fun toDate(dateTime: OffsetDateTime): Date = Date.from(dateTime.toInstant())

    @JvmStatic
    fun toLocalDateTime(date: Date): LocalDateTime = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()

    @JvmStatic
    fun toLocalDate(date: Date): LocalDate = date.toInstant().atZone(ZoneId.systemDefault()).toLocalDate()

    /** Reads "dd/MM/yyyy" or "yyyy-MM-dd"; null for anything else. */
    @JvmStatic
    fun parseDate(text: String): Date? {
        for (pattern in listOf(DATE_PATTERN, "yyyy-MM-dd")) {
            try {
                return SimpleDateFormat(pattern, Locale.ITALY).apply { isLenient = false }.parse(text)
            } catch (e: ParseException) {
                // try the next pattern
            }
        }
        return null
    }

    // --- Display ------------------------------------------------------------------------

    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat(DATE_PATTERN, Locale.ITALY).format(date)

    @JvmStatic
    fun formatDate(dateTime: OffsetDateTime): String = formatDate(toDate(dateTime))

    @JvmStatic
    fun toDisplayDate(dateTime: OffsetDateTime): String = formatDate(dateTime)

    @JvmStatic
    fun format(date: Date): String = formatDate(date)

    @JvmStatic
    fun format(dateTime: OffsetDateTime): String = formatDate(dateTime)

    @JvmStatic
    fun toDisplayDate(date: Date): String = formatDate(date)

    @JvmStatic
    fun formatDateTime(date: Date): String = SimpleDateFormat(DATE_TIME_PATTERN, Locale.ITALY).format(date)

    @JvmStatic
    fun formatDateTime(dateTime: OffsetDateTime): String = formatDateTime(toDate(dateTime))

    // --- Collections (used where lists are sized before mapping) ------------------------

    @JvmStatic
    fun collectionSizeOrDefault(items: Iterable<*>, default: Int): Int = (items as? Collection<*>)?.size ?: default

    @JvmStatic
    fun <T> listOf(element: T): List<T> = java.util.Collections.singletonList(element)

    // --- RAV mappings, as RavRepositoryImpl calls them (the repository first) -------------

    @JvmStatic
    fun toRav(repository: Any, rav: app.domain.models.rav.DomainRav) = app.data.mappers.toRav(rav)

    @JvmStatic
    fun toDomainRav(repository: Any, rav: it.torralin.hb3.achilleapi.models.Rav) = app.data.mappers.toDomainRav(rav)

    @JvmStatic
    fun toDraftEntity(
        repository: Any, userId: String?,
        tipologia: it.torralin.hb3.domain.models.autosave.TipologiaDraftAutosave, rav: app.domain.models.rav.DomainRav
    ) = app.data.mappers.toRavDraftEntity(userId, tipologia, rav)
}
