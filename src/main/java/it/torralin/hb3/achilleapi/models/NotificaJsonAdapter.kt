/*
 * Converts a Notifica to and from JSON with Moshi. fromJson walks the object once, keeping each
 * known field in a local and clearing a mask bit for each optional field it meets. It then calls
 * the Kotlin default-argument constructor, found by reflection and cached in constructorRef. The
 * four required fields, idAppuntamento, dataNotifica, idRipetitivo and dataAppuntamento, fail the
 * read when their JSON value is null or when they are absent. toJson writes all ten names in a
 * fixed order with the same per-type adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class NotificaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Notifica>() {

    /**
     * This order sets the selectName indexes: 0 to 3 are the required fields and 4 to 9 the
     * optional ones. Each index matches a when branch and the mask bit that branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idAppuntamento",
            "dataNotifica", "idRipetitivo", "dataAppuntamento", "id", "canale",
            "avviso", "tipo", "titolo", "modificabile")

    /**
     * The primitive long adapter serves both required ids, while nullableLongAdapter below serves
     * the optional id, which may be JSON null.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "idAppuntamento")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
        emptySet(), "dataNotifica")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "canale")

    private val alertAdapter: JsonAdapter<Notifica.Avviso?> = moshi.adapter(Notifica.Avviso::class.java,
        emptySet(), "avviso")

    private val typeAdapter: JsonAdapter<Notifica.Tipo?> = moshi.adapter(Notifica.Tipo::class.java,
        emptySet(), "tipo")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "modificabile")

    @Volatile
    private var constructorRef: Constructor<Notifica>? = null

    override fun fromJson(reader: JsonReader): Notifica {
        var idAppuntamento: Long? = null
        var dataNotifica: OffsetDateTime? = null
        var idRipetitivo: Long? = null
        var dataAppuntamento: OffsetDateTime? = null
        var id: Long? = null
        var canale: String? = null
        var avviso: Notifica.Avviso? = null
        var tipo: Notifica.Tipo? = null
        var titolo: String? = null
        var modificabile: Boolean? = null
        // Cleared bits mark the optional parameters read from JSON; set bits take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field throws here at once, through
                // Util.unexpectedNull, rather than being kept as null.
                0 -> idAppuntamento = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("idAppuntamento", "idAppuntamento", reader)
                1 -> dataNotifica = offsetDateTimeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dataNotifica", "dataNotifica", reader)
                2 -> idRipetitivo = longAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("idRipetitivo", "idRipetitivo", reader)
                3 -> dataAppuntamento = offsetDateTimeAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("dataAppuntamento", "dataAppuntamento", reader)
                4 -> {
                    id = nullableLongAdapter.fromJson(reader)
                    // The bit number equals the parameter index. id is parameter 4, so 0xffffffef
                    // clears bit 4, which has the value 16.
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    canale = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    avviso = alertAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    tipo = typeAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    titolo = stringAdapter.fromJson(reader)
                    // titolo is parameter 8, so 0xfffffeff clears bit 8, value 256. If only id and
                    // titolo appear, the mask ends as 0xfffffeef, and canale, avviso, tipo and
                    // modificabile take their null defaults.
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    modificabile = booleanAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup lists the ten property types, then the int mask and the marker that the
        // Kotlin default-argument constructor takes.
        val localConstructor: Constructor<Notifica> = this.constructorRef ?:
        Notifica::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
            OffsetDateTime::class.java, Long::class.javaPrimitiveType, OffsetDateTime::class.java,
            Long::class.javaObjectType, String::class.java, Notifica.Avviso::class.java,
            Notifica.Tipo::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }

        // An absent required field is caught only here, after the whole object is read, and
        // Util.missingProperty names the field and the reader path. Bits 0 to 3 stay set, and the
        // constructor ignores them because those parameters have no defaults.
        return localConstructor.newInstance(
            idAppuntamento ?: throw Util.missingProperty("idAppuntamento", "idAppuntamento",
                reader),
            dataNotifica ?: throw Util.missingProperty("dataNotifica",
                "dataNotifica", reader),
            idRipetitivo ?: throw Util.missingProperty("idRipetitivo", "idRipetitivo", reader),
            dataAppuntamento ?: throw Util.missingProperty("dataAppuntamento",
                "dataAppuntamento", reader),
            id, canale, avviso, tipo, titolo, modificabile, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Notifica?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("idAppuntamento")
        // The four required values are never null, so their names always carry a value. Whether
        // null optional fields appear depends on the writer's serializeNulls setting.
        longAdapter.toJson(writer, value.idAppuntamento)
        writer.name("dataNotifica")
        offsetDateTimeAdapter.toJson(writer, value.dataNotifica)
        writer.name("idRipetitivo")
        longAdapter.toJson(writer, value.idRipetitivo)
        writer.name("dataAppuntamento")
        offsetDateTimeAdapter.toJson(writer, value.dataAppuntamento)
        writer.name("id")
        nullableLongAdapter.toJson(writer, value.id)
        writer.name("canale")
        stringAdapter.toJson(writer, value.canale)
        writer.name("avviso")
        alertAdapter.toJson(writer, value.avviso)
        writer.name("tipo")
        typeAdapter.toJson(writer, value.tipo)
        writer.name("titolo")
        stringAdapter.toJson(writer, value.titolo)
        writer.name("modificabile")
        booleanAdapter.toJson(writer, value.modificabile)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Notifica)"
}
