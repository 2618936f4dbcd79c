/*
 * Queries the device's phone-number rows whose display name contains the filter, sorted by name,
 * and maps each row to a ContactItem.
 */
package app.ui.fragment

import android.content.Context
import android.provider.ContactsContract
import app.banking.core.ui.list.items.ContactItem

/** The device's contacts with a phone number whose name holds [filter] (READ_CONTACTS granted). */
class ContactsLoader {
    fun getContacts(context: Context, filter: String): List<ContactItem> {
        // A contact with several numbers yields one row per number, and a null cursor gives an
        // empty list.
        val cursor = context.contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER),
            "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} LIKE ?", arrayOf("%$filter%"),
            "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC"
        ) ?: return emptyList()
        return cursor.use {
            // Reads rows until moveToNext returns false. Column 2, the number, fills both phone
            // and custom, and a null name becomes empty.
            generateSequence { if (it.moveToNext()) it else null }.map { row ->
                ContactItem(id = row.getString(0), name = row.getString(1) ?: "", phone = row.getString(2), custom = row.getString(2))
            }.toList()
        }
    }
}
