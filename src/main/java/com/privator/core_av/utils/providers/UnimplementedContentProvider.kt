/*
 * Base for content providers that exist only for their onCreate hook. Insert, query, update and
 * delete each throw a plain Exception, so any client call to them fails. A subclass supplies only
 * onCreate.
 */
package com.privator.core_av.utils.providers

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

abstract class UnimplementedContentProvider : ContentProvider() {
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        throw Exception("unimplemented")
    }

    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        throw Exception("unimplemented")
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        throw Exception("unimplemented")
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        throw Exception("unimplemented")
    }

    /**
     * getType throws as well, so even MIME type lookups on this provider's URIs fail.
     */
    override fun getType(uri: Uri): String? {
        throw Exception("unimplemented")
    }
}
