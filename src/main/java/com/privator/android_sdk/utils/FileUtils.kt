package com.privator.android_sdk.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/** Files behind the URIs that pickers answer. */
object FileUtils {

    /** The file at [uri]: a file URI's own file, or a content URI's content copied under the cache under its display name. */
    fun getFile(context: Context, uri: Uri): File {
        if (uri.scheme != ContentResolver.SCHEME_CONTENT) return File(uri.path!!)
        val name = (context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "file").substringAfterLast('/')
            .takeUnless { it.isEmpty() || it == "." || it == ".." } ?: "file"
        val file = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
