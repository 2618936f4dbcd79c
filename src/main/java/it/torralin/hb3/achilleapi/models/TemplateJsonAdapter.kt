/*
 * Converts Template objects to and from JSON objects with Moshi. fromJson walks the object's keys
 * and passes each known value to a delegate adapter built once in the constructor. It records in a
 * bit mask which fields were present, then builds the result through Template's defaults-aware
 * constructor, which is found by reflection and cached. toJson writes all eight keys in a fixed
 * order through the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class TemplateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Template>() {

    /**
     * The key order fixes the indexes that selectName returns, and the when branches and mask bits
     * in fromJson depend on them: index 0 is id and index 7 is codiceTemplate.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "titolo",
            "descrizione",
            "immagine",
            "campi",
            "categoria",
            "lingua",
            "codiceTemplate"
        )

    private val idAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * This one String delegate serves titolo, descrizione, categoria, lingua and codiceTemplate.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "titolo")

    private val imageListAdapter: JsonAdapter<List<ByteArray>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ByteArray::class.java),
            emptySet(),
            "immagine"
        )

    private val fieldListAdapter: JsonAdapter<List<Campo>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Campo::class.java),
            emptySet(),
            "campi"
        )

    /**
     * It is filled on the first decode and reused afterwards; concurrent first calls may each do
     * the lookup, which only repeats work.
     */
    @Volatile
    private var constructorRef: Constructor<Template>? = null

    override fun fromJson(reader: JsonReader): Template {
        var id: Long? = null
        var titolo: String? = null
        var descrizione: String? = null
        var immagine: List<ByteArray>? = null
        var campi: List<Campo>? = null
        var categoria: String? = null
        var lingua: String? = null
        var codiceTemplate: String? = null
        // Every bit starts set, meaning use the default, and reading key i clears bit i. For input
        // holding only titolo, mask becomes 0xFFFFFFFD, so titolo alone comes from the arguments
        // and the rest take their declared defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one and its bit is
                // cleared again.
                0 -> { id = idAdapter.fromJson(reader);             mask = mask and 0xFFFFFFFE.toInt() }
                1 -> { titolo = stringAdapter.fromJson(reader);     mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { descrizione = stringAdapter.fromJson(reader);mask = mask and 0xFFFFFFFB.toInt() }
                3 -> { immagine = imageListAdapter.fromJson(reader);mask = mask and 0xFFFFFFF7.toInt() }
                4 -> { campi = fieldListAdapter.fromJson(reader);   mask = mask and 0xFFFFFFEF.toInt() }
                5 -> { categoria = stringAdapter.fromJson(reader);  mask = mask and 0xFFFFFFDF.toInt() }
                6 -> { lingua = stringAdapter.fromJson(reader);     mask = mask and 0xFFFFFFBF.toInt() }
                7 -> { codiceTemplate = stringAdapter.fromJson(reader);mask = mask and 0xFFFFFF7F.toInt() }

                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        // Unknown keys reached the -1 branch, where both name and value were skipped, so the
        // reader now sits at the closing brace.
        reader.endObject()

        // The parameter types follow Template's eight properties in declaration order, then the
        // int mask and the marker of Kotlin's defaults constructor. Adding a property means
        // updating options, the locals, the bit constants, this list and the newInstance arguments
        // together.
        val ctor = constructorRef ?: Template::class.java.getDeclaredConstructor(
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            List::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            kotlin.jvm.internal.DefaultConstructorMarker::class.java
        ).also { constructorRef = it }

        // The trailing null fills the marker slot.
        return ctor.newInstance(
            id,
            titolo,
            descrizione,
            immagine,
            campi,
            categoria,
            lingua,
            codiceTemplate,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Template?) {
        // A null value is refused rather than written as JSON null; nullSafe() wraps the adapter
        // for that case.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id");              idAdapter.toJson(writer, value.id)
        writer.name("titolo");          stringAdapter.toJson(writer, value.titolo)
        writer.name("descrizione");     stringAdapter.toJson(writer, value.descrizione)
        writer.name("immagine");        imageListAdapter.toJson(writer, value.immagine)
        writer.name("campi");           fieldListAdapter.toJson(writer, value.campi)
        writer.name("categoria");       stringAdapter.toJson(writer, value.categoria)
        writer.name("lingua");          stringAdapter.toJson(writer, value.lingua)
        writer.name("codiceTemplate");  stringAdapter.toJson(writer, value.codiceTemplate)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Template)"
}
