/*
 * Converts between JSON objects and Appuntamento values for Moshi. fromJson matches each key
 * against a fixed name table and decodes it with a per-type adapter. It records which optional
 * properties were present in a bitmask. It then calls the class's synthetic default-argument
 * constructor, which is looked up reflectively once and cached, so absent properties get their
 * declared defaults. Only data is required: an explicit null or a missing key fails, and toJson
 * writes all six properties in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class AppuntamentoJsonAdapter(moshi: Moshi) : JsonAdapter<Appuntamento>() {
    /**
     * The index order here is what selectName returns, so each position must match the branch
     * number in fromJson (0 is data, 5 is idOperazioneOneClick).
     */
    private val options: Options =
        Options.of("data", "id", "idAppuntamento", "titolo", "modificabile", "idOperazioneOneClick")
    private val dataAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(
        OffsetDateTime::class.java, emptySet(), "data"
    )
    /**
     * One adapter serves id, idAppuntamento and idOperazioneOneClick, since all three are nullable
     * Longs.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(), "id"
    )
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "titolo"
    )
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "modificabile"
    )

    @Volatile
    private var constructorRef: Constructor<Appuntamento>? = null

    override fun fromJson(reader: JsonReader): Appuntamento {
        var data: OffsetDateTime? = null
        var id: Long? = null
        var idAppuntamento: Long? = null
        var titolo: String? = null
        var modificabile: Boolean? = null
        var idOperazioneOneClick: Long? = null
        // Starts with every bit set, and a set bit tells the synthetic constructor to use that
        // property's default. Example: an object with only data and id clears bit 1, giving -3, so
        // the four later properties take defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // data clears no bit. A JSON null here throws at once, while a missing key is
                // caught later, when the constructor arguments are built.
                0 -> {
                    // data
                    data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "data", "data", reader
                    )
                }
                1 -> {
                    // id
                    id = longAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null
                    // replaces the default.
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    // idAppuntamento
                    idAppuntamento = longAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    // titolo
                    titolo = stringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    // modificabile
                    modificabile = booleanAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    // idOperazioneOneClick
                    idOperazioneOneClick = longAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types mirror the constructor in declaration order, followed by the Int
        // mask and the marker that Kotlin adds to default-argument constructors.
        val localConstructor: Constructor<Appuntamento> = this.constructorRef ?: Appuntamento::class.java.getDeclaredConstructor(
            OffsetDateTime::class.java,
            Long::class.javaObjectType,
            Long::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        )!!.also {
            this.constructorRef = it
        }
        // The arguments follow the lookup order, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            data ?: throw Util.missingProperty(
                "data", "data", reader
            ),
            id,
            idAppuntamento,
            titolo,
            modificabile,
            idOperazioneOneClick,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Appuntamento?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is handed to its adapter in a fixed order, nulls included.
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("idAppuntamento")
        longAdapter.toJson(writer, value.idAppuntamento)
        writer.name("titolo")
        stringAdapter.toJson(writer, value.titolo)
        writer.name("modificabile")
        booleanAdapter.toJson(writer, value.modificabile)
        writer.name("idOperazioneOneClick")
        longAdapter.toJson(writer, value.idOperazioneOneClick)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("Appuntamento")
        append(')')
    }
}
