/*
 * Converts ValoriSuggeriti to and from JSON using shared String, Double, Int and List<Double>
 * adapters. fromJson reads the five known keys in any order, ignores any others and marks the ones
 * present in a bitmask. It passes the values and that mask to the data class's default-argument
 * constructor, which is found by reflection on first use and cached. toJson writes all five keys
 * in the order of options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ValoriSuggeritiJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ValoriSuggeriti>() {

    /**
     * The position in this list is the number selectName returns and the bit index in the mask, so
     * it must stay aligned with the when branches and the constructor argument order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("returnCode",
            "descrizione","importoDefault","importiSuggeriti","tipoScontrino")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java, emptySet(), "returnCode")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
            Double::class.javaObjectType, emptySet(), "importoDefault")

    // parameterized type List<Double>
    private val listOfDoubleAdapter: JsonAdapter<List<Double>> = moshi.adapter(
            com.squareup.moshi.Types.newParameterizedType(List::class.java, Double::class.javaObjectType),
            emptySet(),
            "importiSuggeriti")

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaObjectType, emptySet(), "tipoScontrino")

    /**
     * Filled by the first fromJson and reused afterwards; a concurrent first call only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ValoriSuggeriti>? = null

    override fun fromJson(reader: JsonReader): ValoriSuggeriti {
        reader.beginObject()
        var returnCode: String? = null
        var descrizione: String? = null
        var importoDefault: Double? = null
        var importiSuggeriti: List<Double>? = null
        var tipoScontrino: Int? = null
        // 0xffffffff.toInt() is -1, with every bit set. Example: a body with only importoDefault
        // clears bit 2, leaving 0xFFFFFFFB, so returnCode, descrizione, importiSuggeriti and
        // tipoScontrino take their declared null defaults.
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unmatched name is not consumed by selectName, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    returnCode = stringAdapter.fromJson(reader)
                    // A present key always clears its bit, so an explicit null is passed as is;
                    // this gives the same result as the default because every default here is
                    // null.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    descrizione = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    importoDefault = doubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    importiSuggeriti = listOfDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    tipoScontrino = integerAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        val localConstructor: Constructor<ValoriSuggeriti>? = constructorRef
        return if (localConstructor == null) {
            // The signature lists the five property types, with boxed Double and Integer and the
            // raw List, then the int mask and the marker. Because of erasure, List::class.java
            // matches the List<Double> parameter.
            val constructor = ValoriSuggeriti::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Double::class.javaObjectType, List::class.java,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = constructor
            constructor.newInstance(returnCode, descrizione, importoDefault, importiSuggeriti,
                    tipoScontrino, mask, null)
        } else {
            localConstructor.newInstance(returnCode, descrizione, importoDefault, importiSuggeriti,
                    tipoScontrino, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ValoriSuggeriti?) {
        // A null object is rejected; a caller that must write null wraps the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties are still named and handed to their adapters, so the key order stays
        // fixed.
        writer.beginObject()
        writer.name("returnCode")
        stringAdapter.toJson(writer, value.returnCode)
        writer.name("descrizione")
        stringAdapter.toJson(writer, value.descrizione)
        writer.name("importoDefault")
        doubleAdapter.toJson(writer, value.importoDefault)
        writer.name("importiSuggeriti")
        listOfDoubleAdapter.toJson(writer, value.importiSuggeriti)
        writer.name("tipoScontrino")
        integerAdapter.toJson(writer, value.tipoScontrino)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ValoriSuggeriti)"
    }
}
