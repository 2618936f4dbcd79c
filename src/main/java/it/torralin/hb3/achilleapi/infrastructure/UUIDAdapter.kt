/*
 * Moshi adapter that stores UUIDs as their hyphenated string form; a malformed string makes
 * UUID.fromString throw.
 */
package it.torralin.hb3.achilleapi.infrastructure

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

class UUIDAdapter {
    @FromJson
    fun fromJson(s: String) = UUID.fromString(s)

    @ToJson
    fun toJson(uuid: UUID) = uuid.toString()
}
