/*
 * Converts SelsaZaConsenso to and from a JSON object with one key, consenso, for Moshi. Reading
 * records whether the key appeared by clearing bit 0 of a mask and skips every other key. It then
 * builds the object through a reflectively found constructor that is cached after first use.
 * Writing always emits the consenso key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SelsaZaConsensoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SelsaZaConsenso>() {
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("SelsaZaConsenso").append(')') }

    /**
     * Index 0 is consenso; any other name gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("consenso")

    /**
     * A boxed Boolean type, so the adapter's type matches the nullable property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "consenso")

    @Volatile
    private var constructorRef: Constructor<SelsaZaConsenso>? = null

    override fun fromJson(reader: JsonReader): SelsaZaConsenso {
        var result0: Boolean? = null
        // A set bit 0 at the end means consenso was absent and the constructor's default applies.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // consenso
                    result0 = booleanAdapter.fromJson(reader)
                    // Cleared even for an explicit JSON null, which then reaches the constructor
                    // as null.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value keeps the reader positioned on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reflective access
        @Suppress("UNCHECKED_CAST")
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // The lookup needs the boxed Boolean, the Int mask and the marker type in this order.
            // A change to SelsaZaConsenso's properties must be mirrored here.
            localConstructor = SelsaZaConsenso::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localConstructor
        }
        // For example, an empty object leaves mask -1, so consenso gets its default of null.
        return localConstructor.newInstance(
            /* consenso = */ result0,
            /* mask0 = */ mask0,
            /* DefaultConstructorMarker = */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: SelsaZaConsenso?) {
        // Nothing is written before the throw.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consenso")
        booleanAdapter.toJson(writer, value.consenso)
        writer.endObject()
    }
}
