/*
 * Reads and writes RispostaAutorizzazioneAnatocismo as a JSON object with four keys. The list,
 * Boolean and String values go to adapters taken from the Moshi instance at construction. fromJson
 * records in a bit mask which keys it met, then passes the mask to the class's defaults
 * constructor, which is looked up once by reflection and cached in constructorRef. Keys not in the
 * options are skipped, so extra fields in a reply are ignored. toJson writes all four keys in the
 * same order as the options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RispostaAutorizzazioneAnatocismoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RispostaAutorizzazioneAnatocismo>() {
    /**
     * Positions 0 to 3 must match the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("dordedex", "stampaPersonalizzata", "descrizioneIstituto",
            "descrizioneFiliale")

    private val nullableListOfAnatocismoOggettoAdapter:
            JsonAdapter<List<AnatocismoOggetto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, AnatocismoOggetto::class.java), emptySet(), "dordedex")

    /**
     * Boolean::class.javaObjectType asks for the boxed type, so a JSON null is read as null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "stampaPersonalizzata")

    /**
     * One instance serves both String fields, because the adapter depends only on the type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "descrizioneIstituto")

    override fun toString(): String = "GeneratedJsonAdapter(RispostaAutorizzazioneAnatocismo)"

    /**
     * Filled on the first fromJson call. It is volatile so other threads see it, and a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<RispostaAutorizzazioneAnatocismo>? = null

    override fun fromJson(reader: JsonReader): RispostaAutorizzazioneAnatocismo {
        // The locals are tied to JSON keys only by position: accounts holds "dordedex" and
        // branchDescription holds "descrizioneFiliale".
        var accounts: List<AnatocismoOggetto>? = null
        var personalizedPrint: Boolean? = null
        var institutionDescription: String? = null
        var branchDescription: String? = null
        // All bits start set, and each key read clears its bit. If only "dordedex" and
        // "descrizioneFiliale" arrive, bits 0 and 3 clear, giving 0xfffffff6. The other two fields
        // then take their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any key that is not in options.
            when (reader.selectName(options)) {
                0 -> {
                    accounts = nullableListOfAnatocismoOggettoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A JSON null here also clears the bit, so the field is set to null
                    // explicitly, which matches its default.
                    personalizedPrint = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    institutionDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    branchDescription = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter types must follow the data class's order, then the int mask, then the
        // marker. A wrong list makes getDeclaredConstructor throw NoSuchMethodException.
        val localConstructor: Constructor<RispostaAutorizzazioneAnatocismo> =
            this.constructorRef ?: RispostaAutorizzazioneAnatocismo::class.java.getDeclaredConstructor(List::class.java,
                Boolean::class.javaObjectType, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter, which exists only to select this
        // constructor.
        return localConstructor.newInstance(
            accounts,
            personalizedPrint,
            institutionDescription,
            branchDescription,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: RispostaAutorizzazioneAnatocismo?) {
        // Null is refused; wrapping the adapter with nullSafe() writes a JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in declared order. A null field's key is dropped unless the writer
        // serializes nulls.
        writer.name("dordedex")
        nullableListOfAnatocismoOggettoAdapter.toJson(writer, value.dordedex)
        writer.name("stampaPersonalizzata")
        nullableBooleanAdapter.toJson(writer, value.stampaPersonalizzata)
        writer.name("descrizioneIstituto")
        nullableStringAdapter.toJson(writer, value.descrizioneIstituto)
        writer.name("descrizioneFiliale")
        nullableStringAdapter.toJson(writer, value.descrizioneFiliale)
        writer.endObject()
    }
}
