package ui.documents.archive

import app.documents.dto.Communication

/** The archive's documents of one month: [id] is its year and month (yyyyMM), [title] the month's name. */
class MonthSection(val id: String, val title: String, val items: List<Communication>)

/** The documents of a month, newest first. */
class CommunicationComparator : Comparator<Communication> {
    override fun compare(o1: Communication, o2: Communication): Int = compareValues(o2.referenceDate, o1.referenceDate)
}

/** The archive's months, newest first. */
class MonthSectionComparator : Comparator<MonthSection> {
    override fun compare(o1: MonthSection, o2: MonthSection): Int = o2.id.compareTo(o1.id)
}
