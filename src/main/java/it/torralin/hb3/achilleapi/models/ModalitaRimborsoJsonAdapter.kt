/*
 * Converts ModalitaRimborso to and from JSON with Moshi, using one String adapter for both
 * properties. fromJson reads stato and iban in any order, skips other keys, and records the keys
 * it saw in a bitmask that it passes to a cached reflective constructor. toJson writes both keys
 * in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ModalitaRimborsoJsonAdapter(moshi: Moshi) : JsonAdapter<ModalitaRimborso>() {
    val options: JsonReader.Options = JsonReader.Options.of("stato", "iban")

    val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "stato",
        )

    @Volatile
    private var constructorRef: Constructor<ModalitaRimborso>? = null

    override fun fromJson(reader: JsonReader): ModalitaRimborso {
        reader.beginObject()
        var stato: String? = null
        var iban: String? = null

        // A cleared bit 0 means stato was read and a cleared bit 1 means iban was; an object
        // holding only iban ends with mask 0xFFFFFFFD, so stato takes its default null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    stato = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffeL.toInt()
                }

                1 -> {
                    iban = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffdL.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor = constructorRef
        return if (localConstructor == null) {
            // This is the constructor taking both strings, the int mask and a marker; it is looked
            // up once and then reused from constructorRef.
            val localConstructorValue = ModalitaRimborso::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructorValue
            localConstructorValue.newInstance(stato, iban, mask, null)
        } else {
            localConstructor.newInstance(stato, iban, mask, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: ModalitaRimborso?
    ) {
        // Rejects null instead of writing it; wrap the adapter with nullSafe() to handle nullable
        // values.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("stato")
        stringAdapter.toJson(writer, value.stato)
        writer.name("iban")
        stringAdapter.toJson(writer, value.iban)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ModalitaRimborso)"
}
