/*
 * Converts PosizioneFiscaleMeseRispostaRest to and from a JSON object with the fields
 * codiceFiscale, intestatario, anno and movimenti. fromJson collects the values and a presence
 * mask, then builds the object through its cached Kotlin default-argument constructor, so any
 * field missing from the JSON takes the data class default, which is null. The movimenti list goes
 * through a list adapter that gives each element to the adapter Moshi provides for
 * PosizioneFiscaleMeseElementoRest. toJson writes all four names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PosizioneFiscaleMeseRispostaRestJsonAdapter(moshi: Moshi) : JsonAdapter<PosizioneFiscaleMeseRispostaRest>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("codiceFiscale", "intestatario", "anno", "movimenti")

    /**
     * Used for both codiceFiscale and intestatario.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "codiceFiscale")

    /**
     * The boxed Integer type lets anno stay null.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "anno")

    /**
     * Builds the parameterized type List<PosizioneFiscaleMeseElementoRest>, so Moshi resolves a
     * list adapter whose items are read and written as that element type.
     */
    private val listAdapter: JsonAdapter<List<PosizioneFiscaleMeseElementoRest>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                PosizioneFiscaleMeseElementoRest::class.java), emptySet(), "movimenti")

    @Volatile
    private var constructorRef: Constructor<PosizioneFiscaleMeseRispostaRest>? = null

    override fun fromJson(reader: JsonReader): PosizioneFiscaleMeseRispostaRest {
        var codiceFiscale: String? = null
        var intestatario: String? = null
        var anno: Int? = null
        var movimenti: List<PosizioneFiscaleMeseElementoRest>? = null
        // All bits are set at first, and clearing bit i marks field i as present. Example:
        // {"anno": 2023, "extra": 1} clears only bit 2, which gives mask -5 (0xfffffffb). "extra"
        // is skipped, and codiceFiscale, intestatario and movimenti become null through their
        // defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown name returns -1 and is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codiceFiscale = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    intestatario = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    anno = integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    movimenti = listAdapter.fromJson(reader)
                    // As with the other fields, an explicit JSON null still clears the bit and is
                    // passed on as null.
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        @Suppress("LocalVariableName")
        var localConstructor: Constructor<PosizioneFiscaleMeseRispostaRest>? = constructorRef
        if (localConstructor == null) {
            // The parameter types must mirror the four properties in declaration order, followed
            // by the int mask and the DefaultConstructorMarker that Kotlin adds to the defaults
            // constructor.
            localConstructor =
                PosizioneFiscaleMeseRispostaRest::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java)
            constructorRef = localConstructor
        }
        // The mask decides which arguments the constructor replaces with their declared defaults,
        // and the final null fills the marker slot.
        return localConstructor.newInstance(codiceFiscale, intestatario, anno, movimenti, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: PosizioneFiscaleMeseRispostaRest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("codiceFiscale")
        stringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("intestatario")
        stringAdapter.toJson(writer, value.intestatario)
        writer.name("anno")
        integerAdapter.toJson(writer, value.anno)
        writer.name("movimenti")
        // Each list element is written by the adapter Moshi resolved for
        // PosizioneFiscaleMeseElementoRest.
        listAdapter.toJson(writer, value.movimenti)
        writer.endObject()
    }

    /**
     * The capacity 54 matches the result's length exactly: 21 + 32 + 1 characters.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("PosizioneFiscaleMeseRispostaRest").append(')')
    }
}
