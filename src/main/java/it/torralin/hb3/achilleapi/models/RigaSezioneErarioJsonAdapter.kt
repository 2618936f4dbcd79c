/*
 * Converts RigaSezioneErario to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed options table, reads the value with an adapter for its type, and rejects an
 * explicit null for the four required fields. It then builds the object through a reflective
 * constructor that takes a bitmask, so "anno" takes its default when the key is absent. toJson
 * writes all five fields in a fixed order. That constructor is looked up on the first read and
 * cached for later reads.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RigaSezioneErarioJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RigaSezioneErario>() {
    /**
     * The position of each name here is the index selectName returns, and the branches in fromJson
     * rely on it, so reordering the names would send values to the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "codiceTributo",
            "infoTributo",
            "importoDebito",
            "importoCredito",
            "anno",
        )
    /**
     * One string adapter serves both codiceTributo and infoTributo; the name argument is used only
     * in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "codiceTributo",
        )
    /**
     * The primitive double adapter is shared by both amounts, which are required and non-null.
     */
    private val doubleAdapter: JsonAdapter<Double> =
        moshi.adapter(
            Double::class.javaPrimitiveType,
            emptySet(),
            "importoDebito",
        )
    /**
     * The boxed Int type lets this adapter return null, so a JSON null for "anno" is stored rather
     * than rejected.
     */
    private val integerAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "anno",
        )

    /**
     * The field is volatile so that a constructor cached by one thread is visible to the others;
     * if two threads race, each just repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RigaSezioneErario>? = null

    override fun fromJson(reader: JsonReader): RigaSezioneErario {
        var codiceTributo: String? = null
        var infoTributo: String? = null
        var importoDebito: Double? = null
        var importoCredito: Double? = null
        var anno: Int? = null
        // Every bit starts set, so each parameter is marked to use its default; a present key
        // clears its bit, for example -1 and 0xffffffef gives -17, which clears bit 4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    codiceTributo =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "codiceTributo",
                                "codiceTributo",
                                reader,
                            )
                1 ->
                    infoTributo =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("infoTributo", "infoTributo", reader)
                2 ->
                    importoDebito =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "importoDebito",
                                "importoDebito",
                                reader,
                            )
                3 ->
                    importoCredito =
                        doubleAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "importoCredito",
                                "importoCredito",
                                reader,
                            )
                4 -> {
                    // If the same key appears twice, the later value replaces the earlier one.
                    anno = integerAdapter.fromJson(reader)
                    // "anno" was present: clear bit 4 so its default is not applied.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so that the reader stays
                    // aligned with the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Synthetic constructor that applies defaults for parameters whose mask bit is set.
        val localConstructor: Constructor<RigaSezioneErario> =
            this.constructorRef
                ?: RigaSezioneErario::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Double::class.javaPrimitiveType,
                        Double::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
        // A required field that never appeared fails here with missingProperty, while an explicit
        // null for it already failed in the loop. anno may still be null, and the trailing null
        // fills the constructor's marker parameter.
        return localConstructor.newInstance(
            codiceTributo ?: throw Util.missingProperty(
                "codiceTributo",
                "codiceTributo",
                reader,
            ),
            infoTributo ?: throw Util.missingProperty(
                "infoTributo",
                "infoTributo",
                reader,
            ),
            importoDebito ?: throw Util.missingProperty(
                "importoDebito",
                "importoDebito",
                reader,
            ),
            importoCredito ?: throw Util.missingProperty(
                "importoCredito",
                "importoCredito",
                reader,
            ),
            anno,
            mask0,
            null,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RigaSezioneErario?,
    ) {
        // Null input is rejected here; callers that need null output use the nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // anno is written even when it is null, so every output object carries all five keys.
        writer.beginObject()
        writer.name("codiceTributo")
        stringAdapter.toJson(writer, value.codiceTributo)
        writer.name("infoTributo")
        stringAdapter.toJson(writer, value.infoTributo)
        writer.name("importoDebito")
        doubleAdapter.toJson(writer, value.importoDebito)
        writer.name("importoCredito")
        doubleAdapter.toJson(writer, value.importoCredito)
        writer.name("anno")
        integerAdapter.toJson(writer, value.anno)
        writer.endObject()
    }

    /**
     * This is the label Moshi shows when it describes the adapter.
     */
    override fun toString(): String = "GeneratedJsonAdapter(RigaSezioneErario)"
}
