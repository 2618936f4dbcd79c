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

/**
 * A contact of the list: one of the bank's address book ([contactId], [favorite]) or of the device
 * ([phone], [custom] and the lists of its numbers and e-mails). [id] is the one to pick it by.
 */
class ContactItem(
    id: String? = null,
    val name: String,
    val phone: String? = null,
    val custom: String? = null,
    val phones: List<String> = emptyList(),
    val emails: List<String> = emptyList(),
    val contactId: String? = null,
    val favorite: Boolean? = null,
) : ContactListItem() {
    val id: String? = id ?: contactId

    override fun toString() = "ContactItem(id=$id, name=$name, phone=$phone, favorite=$favorite)"
}
