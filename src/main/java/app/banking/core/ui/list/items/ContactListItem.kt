package app.banking.core.ui.list.items

/** A row of the contacts list: a section header or a contact. */
abstract class ContactListItem {
    /**
     * The row's place in its group, for its corners: 0 alone, 1 first, 2 last, 3 in between (set once
     * the sections are built).
     */
    var groupPosition: Int = 0
}

class SectionHeaderItem(val title: CharSequence) : ContactListItem()

data class ContactItem(
    val name: String,
    val contactId: String? = null,
    val favorite: Boolean? = null,
    val phone: String? = null,
    val custom: Boolean = false,
) : ContactListItem()
