/*
 * Converts RipetitivoRequestAutenticataTipizzata to and from a JSON object through Moshi. fromJson
 * matches each key against options and decodes its value with the delegate adapter for that type.
 * For each key it sees, it clears one bit of a mask. It then calls the data class's
 * default-arguments constructor, found by reflection once and cached in constructorRef, with the
 * six values, the mask and a null marker. toJson writes all six keys in declaration order. The
 * options order, the when branch numbers, the mask bits and the constructor parameters must stay
 * aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class RipetitivoRequestAutenticataTipizzataJsonAdapter(moshi: Moshi): JsonAdapter<RipetitivoRequestAutenticataTipizzata>() {
    /**
     * Capacity 59 is the exact length: 21 prefix characters, 37 for the class name and 1 for the
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(59) {
            append("GeneratedJsonAdapter(").append("RipetitivoRequestAutenticataTipizzata").append(')')
    }

    /**
     * Each name's position is the index selectName returns, which picks both the when branch and
     * the mask bit below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("funzione", "credenziale", "codiceDisposizione", "codiceRapporto",
            "statoDisposizione", "dataRevoca")

    /**
     * Shared by funzione, codiceDisposizione and statoDisposizione.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "funzione")

    private val credentialAdapter: JsonAdapter<CredenzialeDispositiva> =
        moshi.adapter<CredenzialeDispositiva>(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    /**
     * java.lang.Long matches the nullable Long type of codiceRapporto.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "codiceRapporto")

    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, emptySet(), "dataRevoca")

    @Volatile
    private var constructorRef: Constructor<RipetitivoRequestAutenticataTipizzata>? = null

    public override fun fromJson(reader: JsonReader): RipetitivoRequestAutenticataTipizzata {
        reader.beginObject()
        // A cleared bit tells the synthetic constructor that the value was read and needs no default
        var mask = -1
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var codiceDisposizione: String? = null
        var codiceRapporto: Long? = null
        var statoDisposizione: String? = null
        var dataRevoca: OffsetDateTime? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    funzione = stringAdapter.fromJson(reader)
                    // 4294967294 is 0xFFFFFFFE, and toInt turns it into -2, so the and clears bit
                    // 0 only: -1 and -2 leaves -2.
                    mask = mask and 4294967294L.toInt()
                }
                1 -> {
                    credenziale = credentialAdapter.fromJson(reader)
                    mask = mask and 4294967293L.toInt()
                }
                2 -> {
                    codiceDisposizione = stringAdapter.fromJson(reader)
                    mask = mask and 4294967291L.toInt()
                }
                3 -> {
                    codiceRapporto = longAdapter.fromJson(reader)
                    // Clears bit 3 (0xFFFFFFF7). If only funzione and codiceRapporto arrive, the
                    // mask ends as -1 with bits 0 and 3 cleared, which is -10.
                    mask = mask and 4294967287L.toInt()
                }
                4 -> {
                    statoDisposizione = stringAdapter.fromJson(reader)
                    mask = mask and 4294967279L.toInt()
                }
                5 -> {
                    dataRevoca = offsetDateTimeAdapter.fromJson(reader)
                    mask = mask and 4294967263L.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must follow the data class's property types in order, then the
        // primitive Int mask and the marker class. If the properties change and this list does
        // not, getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<RipetitivoRequestAutenticataTipizzata> = constructorRef ?:
                 RipetitivoRequestAutenticataTipizzata::class.java.getDeclaredConstructor(
                 String::class.java, CredenzialeDispositiva::class.java, String::class.java, Long::class.javaObjectType,
                 String::class.java, OffsetDateTime::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // Bits still set make the constructor use that property's default, which is null here, so
        // an absent key and an explicit JSON null give the same object. The trailing null fills
        // the marker parameter.
        return localConstructor.newInstance(
            funzione,
            credenziale,
            codiceDisposizione,
            codiceRapporto,
            statoDisposizione,
            dataRevoca,
            mask,
            null)
    }

    public override fun toJson(writer: JsonWriter, value: RipetitivoRequestAutenticataTipizzata?) {
        // A null top-level value throws here; wrapping this adapter with nullSafe() writes null
        // instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written with its key, null or not, and each value is handed to the
        // delegate adapter for its type.
        writer.beginObject()
        writer.name("funzione")
        stringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credentialAdapter.toJson(writer, value.credenziale)
        writer.name("codiceDisposizione")
        stringAdapter.toJson(writer, value.codiceDisposizione)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("statoDisposizione")
        stringAdapter.toJson(writer, value.statoDisposizione)
        writer.name("dataRevoca")
        offsetDateTimeAdapter.toJson(writer, value.dataRevoca)
        writer.endObject()
    }
}
