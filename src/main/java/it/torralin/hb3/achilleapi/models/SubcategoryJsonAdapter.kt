/*
 * Converts Subcategory to and from a JSON object with the keys label, value and cssId, all read
 * through one nullable String adapter. fromJson reads keys in any order, skips unknown ones and
 * clears one mask bit per key present. It then builds the object through the Kotlin
 * default-arguments constructor, found by reflection once and cached in constructorRef. toJson
 * writes the three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SubcategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Subcategory>() {
    /**
     * selectName returns positions 0 to 2 from this list, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value",
        "cssId")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "label")

    /**
     * Set on the first fromJson call. Volatile makes the cached constructor visible across
     * threads.
     */
    @Volatile
    private var constructorRef: Constructor<Subcategory>? = null

    override fun fromJson(reader: JsonReader): Subcategory {
        var label: String? = null
        var value: String? = null
        var cssId: String? = null
        // Each cleared bit marks a property read from JSON; set bits take their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    label = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    value = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    cssId = stringAdapter.fromJson(reader)
                    // Example: JSON with label and cssId clears 0x1 and 0x4, giving -1 - 1 - 4 =
                    // -6, so only value takes its default.
                    mask0 = mask0 and 0x4.inv()
                }
                -1 -> {
                    // An unmatched name is left unread with -1 returned, so the name and its value
                    // are both skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the constructor taking three Strings, an Int mask and the marker type. It uses
        // the default for each property whose bit remains set.
        val localConstructor: Constructor<Subcategory> = this.constructorRef ?:
            Subcategory::class.java.getDeclaredConstructor(java.lang.String::class.java,
            java.lang.String::class.java, java.lang.String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker slot. With every default null, an absent key and a
        // JSON null come out the same.
        return localConstructor.newInstance(label, value, cssId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: Subcategory?) {
        // Null input is rejected; callers needing null must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.name("cssId")
        stringAdapter.toJson(writer, value.cssId)
        writer.endObject()
    }

    /**
     * Capacity 34 is enough for the 33 characters of "GeneratedJsonAdapter(Subcategory)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("Subcategory").append(')')
    }
}
