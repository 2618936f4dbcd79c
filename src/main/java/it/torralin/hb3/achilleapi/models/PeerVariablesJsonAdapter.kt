/*
 * Converts PeerVariables to and from JSON objects with four nullable integer keys, and one shared
 * Int? adapter reads and writes all of them. fromJson matches each key by its position in options
 * and records which keys appeared in a bit mask. It then builds the object through the class's
 * default-argument constructor, which it finds by reflection once and caches in constructorRef.
 * toJson writes the four keys in the same fixed order. Keys not listed in options are skipped, so
 * unknown input fields are ignored rather than rejected.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class PeerVariablesJsonAdapter(moshi: Moshi) : JsonAdapter<PeerVariables>() {
    /**
     * The order here fixes the indexes that selectName returns, and these must match the when
     * branches and the bit each branch clears.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("workingStatus", "family", "householding", "assets")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "workingStatus"
    )

    @Volatile
    private var constructorRef: Constructor<PeerVariables>? = null

    override fun fromJson(reader: JsonReader): PeerVariables {
        reader.beginObject()

        var workingStatus: Int? = null
        var family: Int? = null
        var householding: Int? = null
        var assets: Int? = null
        // A set bit tells the synthetic constructor to use that parameter's default value.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    workingStatus = nullableIntAdapter.fromJson(reader)
                    // Clearing bit 0 marks workingStatus as given, even when its JSON value is
                    // null. For example, input with only family and assets leaves the mask at
                    // 0xFFFFFFF5, so workingStatus and householding take their declared defaults.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    family = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    householding = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    assets = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The field is read once into a local so that the null check and the later use see the
        // same reference.
        val localConstructor = constructorRef
        val result = if (localConstructor == null) {
            val newConstructor = PeerVariables::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                kotlin.jvm.internal.DefaultConstructorMarker::class.java
            )
            constructorRef = newConstructor
            newConstructor
        } else
            localConstructor

        val newArray = arrayOf(workingStatus, family, householding, assets, mask, null)
        return result.newInstance(*newArray)
    }

    override fun toJson(writer: JsonWriter, value: PeerVariables?) {
        val value = value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()

        writer.name("workingStatus")
        nullableIntAdapter.toJson(writer, value.workingStatus)

        writer.name("family")
        nullableIntAdapter.toJson(writer, value.family)

        writer.name("householding")
        nullableIntAdapter.toJson(writer, value.householding)

        writer.name("assets")
        nullableIntAdapter.toJson(writer, value.assets)

        writer.endObject()
    }
}
