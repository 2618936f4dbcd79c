/*
 * Converts DocumentoPrestiti to and from a JSON object with six keys. fromJson matches each key
 * against a fixed list and reads its value with a shared per-type adapter. It records in a bitmask
 * which properties were present, then builds the object through Kotlin's default-argument
 * constructor, which is looked up once and cached. toJson writes every key in the same order using
 * the same adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class DocumentoPrestitiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentoPrestiti>() {

    /**
     * Order matters: selectName returns the position in this list, and both the when branches and
     * the mask bits use those positions, from id at 0 to titolo at 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "contentType",
        "data",
        "dataCreazione",
        "nomeFile",
        "titolo"
    )

    /**
     * One String adapter serves all five text properties; the name argument does not choose a key,
     * since reading relies only on the options list.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataCreazione")

    @Volatile
    private var constructorRef: Constructor<DocumentoPrestiti>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DocumentoPrestiti)"

    override fun fromJson(reader: JsonReader): DocumentoPrestiti {
        // A cleared bit marks a property read from JSON; set bits fall back to the default value.
        var mask0 = -1
        reader.beginObject()

        var id: String? = null
        var contentType: String? = null
        var data: String? = null
        var dataCreazione: OffsetDateTime? = null
        var nomeFile: String? = null
        var titolo: String? = null
        while (reader.hasNext()) {
            // An unknown key gives -1 and is skipped together with its value; a key that repeats
            // in the input overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // Clearing bit 0 makes the constructor keep the value read for id, even when
                    // that JSON value was null.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    contentType = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    data = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    dataCreazione = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    nomeFile = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    titolo = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // Example: input holding only id and dataCreazione leaves mask0 at 0xFFFFFFF6, with bits
        // 1, 2, 4 and 5 still set, so contentType, data, nomeFile and titolo take their defaults.
        // All defaults are null, so a missing key and an explicit null produce the same object.
        @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<DocumentoPrestiti> =
            constructorRef ?: DocumentoPrestiti::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
        // The final null fills the marker parameter declared in the lookup above.
        return localConstructor.newInstance(
            id,
            contentType,
            data,
            dataCreazione,
            nomeFile,
            titolo,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DocumentoPrestiti?) {
        // A null instance throws instead of being written as JSON null; wrapping the adapter with
        // nullSafe() handles that case.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is named even when its property is null; the writer's serializeNulls setting
        // decides whether a null pair stays in the output.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("contentType")
        stringAdapter.toJson(writer, value.contentType)
        writer.name("data")
        stringAdapter.toJson(writer, value.data)
        writer.name("dataCreazione")
        offsetDateTimeAdapter.toJson(writer, value.dataCreazione)
        writer.name("nomeFile")
        stringAdapter.toJson(writer, value.nomeFile)
        writer.name("titolo")
        stringAdapter.toJson(writer, value.titolo)
        writer.endObject()
    }
}
