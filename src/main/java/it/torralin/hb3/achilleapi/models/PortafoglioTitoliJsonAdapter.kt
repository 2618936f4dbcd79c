/*
 * Maps PortafoglioTitoli to and from JSON as a list of Raggruppamento objects and a nullable
 * double total. Keys are matched by index against a fixed table, and each key present clears its
 * bit in a mask. The class's synthetic default-argument constructor is found reflectively on first
 * use, cached, and called with the values and the mask. Serialisation writes both keys and hands
 * the list elements to whatever adapter Moshi supplies for Raggruppamento.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * ATTENZIONE !! QUESTA CLASSE VIENE GENERATA AUTOMATICAMENTE
 * NON VA MODIFICATA A MANO !!!!!!!
 * */
class PortafoglioTitoliJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PortafoglioTitoli>() {

    private val options: JsonReader.Options = JsonReader.Options.of("raggruppamenti", "totale")

    /**
     * The parameterized type List<Raggruppamento> lets Moshi build a list adapter that decodes
     * each element with the Raggruppamento adapter.
     */
    private val nullableListOfRaggruppamentoAdapter: JsonAdapter<List<Raggruppamento>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Raggruppamento::class.java),
            emptySet(), "raggruppamenti")

    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "totale")

    @Volatile
    private var constructorRef: Constructor<PortafoglioTitoli>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PortafoglioTitoli)"

    override fun fromJson(reader: JsonReader): PortafoglioTitoli? {
        var raggruppamenti: List<Raggruppamento>? = null
        var totale: Double? = null
        // Each bit still set tells the constructor to use that parameter's default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    raggruppamenti = nullableListOfRaggruppamentoAdapter.fromJson(reader)
                    // Bit 0 stands for raggruppamenti and bit 1 for totale. With only "totale" in
                    // the input, the mask ends at 0xfffffffd (-3), leaving bit 0 set, so
                    // raggruppamenti takes its default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    totale = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Raw List::class.java is used because generic arguments are erased in the JVM constructor
        // signature.
        val constructor = this.constructorRef ?: PortafoglioTitoli::class.java.getDeclaredConstructor(
            List::class.java,
            Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        return constructor.newInstance(raggruppamenti, totale, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: PortafoglioTitoli?) {
        if (value == null) { throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("raggruppamenti")
        nullableListOfRaggruppamentoAdapter.toJson(writer, value.raggruppamenti)
        writer.name("totale")
        nullableDoubleAdapter.toJson(writer, value.totale)
        writer.endObject()
    }
}
