package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.util.Objects

/**
 * Reads and writes CytenixParametri. Both keys are optional and nullable, and unknown keys are
 * ignored.
 */
class CytenixParametriJsonAdapter(moshi: Moshi) : JsonAdapter<CytenixParametri>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("dordedex", "parametri")

    private val nullableListOfSaldoRapportoAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    private val nullableMapOfStringAnyAdapter: JsonAdapter<Map<String, Any>?> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java), emptySet(), "parametri")

    @Volatile
    private var cachedConstructor: Constructor<CytenixParametri>? = null

    override fun fromJson(reader: JsonReader): CytenixParametri? {
        reader.beginObject()
        var dordedex: List<SaldoRapporto>? = null
        var parametri: Map<String, Any>? = null
        // A cleared bit tells the synthetic constructor that the property was read, so its default is skipped
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Extra keys are skipped along with their values instead of failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = nullableListOfSaldoRapportoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    parametri = nullableMapOfStringAnyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = this.cachedConstructor
        if (localConstructor == null) {
            // The lookup needs the two property types followed by the Int mask and the marker
            // type. Changing CytenixParametri's properties requires updating these together with the
            // mask bits.
            localConstructor = CytenixParametri::class.java.getDeclaredConstructor(
                List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.cachedConstructor = localConstructor
        }
        // The trailing null fills the marker parameter.
        val result = localConstructor.newInstance(dordedex, parametri, mask0, null)
        return result
    }

    override fun toJson(writer: JsonWriter, value_: CytenixParametri?) {
        // Writing a null CytenixParametri throws here, and both keys are always emitted.
        val value = Objects.requireNonNull<CytenixParametri>(value_, "value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("dordedex")
        nullableListOfSaldoRapportoAdapter.toJson(writer, value.dordedex)

        writer.name("parametri")
        nullableMapOfStringAnyAdapter.toJson(writer, value.parametri)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(CytenixParametri)"
    }
}
