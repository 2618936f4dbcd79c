package unnamed

import android.content.Context
import android.net.Uri

/** Reads a content URI's file path (the MediaStore's `_data` column), as the profile image's screen finds the picture's EXIF. */
object ContentUtils {
    @JvmStatic
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        if (uri == null) return null
        return try {
            context.contentResolver.query(uri, arrayOf("_data"), selection, selectionArgs, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow("_data")) else null
            }
        } catch (e: Exception) {
            null
        }
    }
}
