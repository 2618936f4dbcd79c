package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes WidgetBeniDebitiQuery as a JSON object. fromJson maps the keys "set_p1",
 * "isWidget", "beniType" and "debitiType" to child adapters, clears one mask bit for each key it
 * sees, and passes the mask to a cached reflective constructor that fills missing properties with
 * defaults. toJson writes the same four keys in fixed order.
 */
class WidgetBeniDebitiQueryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetBeniDebitiQuery>() {

    /**
     * selectName returns the index in this list, so the order must match the branches 0 to 3 in
     * fromJson; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "set_p1", "isWidget", "beniType", "debitiType")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "setP1")

    override fun toString(): String = "GeneratedJsonAdapter(WidgetBeniDebitiQuery)"

    /**
     * The boxed Boolean type lets the adapter read and write a nullable value.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType,
            emptySet(), "isWidget")

    /**
     * Used for both beniType and debitiType; boxed Int elements match List<Int>.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
            moshi.adapter<List<Int>?>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
            emptySet(), "beniType")

    @Volatile
    private var constructorRef: Constructor<WidgetBeniDebitiQuery>? = null

    override fun fromJson(reader: JsonReader): WidgetBeniDebitiQuery {
        reader.beginObject()
        // Each cleared bit marks a parameter read from the JSON; set bits fall back to their defaults
        var bitCtorFlags = -1
        var setP1: List<String>? = null
        var isWidget: Boolean? = null
        var beniType: List<Int>? = null
        var debitiType: List<Int>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    setP1 = this.nullableListOfStringAdapter.fromJson(reader)
                    // Clears bit 0; the later branches clear bits 1 to 3 with -3, -5 and -9. If
                    // only isWidget arrives, the mask is -1 and -3 = -4, so setP1 keeps its
                    // default and beniType and debitiType do too.
                    bitCtorFlags = bitCtorFlags and -2
                }
                1 -> {
                    isWidget = this.nullableBooleanAdapter.fromJson(reader)
                    bitCtorFlags = bitCtorFlags and -3
                }
                2 -> {
                    beniType = this.nullableListOfIntAdapter.fromJson(reader)
                    bitCtorFlags = bitCtorFlags and -5
                }
                3 -> {
                    debitiType = this.nullableListOfIntAdapter.fromJson(reader)
                    bitCtorFlags = bitCtorFlags and -9
                }
            }
        }

        reader.endObject()
        // isWidget is nullable, so the lookup must use the boxed Boolean class, or no constructor
        // would match.
        val localConstructor: Constructor<WidgetBeniDebitiQuery> = this.constructorRef
            ?: WidgetBeniDebitiQuery::class.java.getDeclaredConstructor(List::class.java,
                Boolean::class.javaObjectType, List::class.java, List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Parameter order: the four properties, the mask, then null for the marker.
        return localConstructor.newInstance(
            setP1,
            isWidget,
            beniType,
            debitiType,
            bitCtorFlags,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetBeniDebitiQuery?) {
        // Throws on a null value instead of writing JSON null.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("set_p1")
        this.nullableListOfStringAdapter.toJson(writer, value.setP1)
        writer.name("isWidget")
        this.nullableBooleanAdapter.toJson(writer, value.isWidget)
        writer.name("beniType")
        this.nullableListOfIntAdapter.toJson(writer, value.beniType)
        writer.name("debitiType")
        this.nullableListOfIntAdapter.toJson(writer, value.debitiType)
        writer.endObject()
    }
}
