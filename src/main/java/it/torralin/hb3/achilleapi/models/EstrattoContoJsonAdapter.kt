/*
 * Converts EstrattoConto to and from JSON, matching the two keys by index through options and
 * passing each list to a Moshi list adapter. fromJson gathers whichever keys appear and clears one
 * mask bit per key seen. It then calls the Kotlin default-argument constructor by reflection, so
 * absent fields take their declared defaults. That constructor is looked up once and cached in
 * constructorRef. toJson writes both keys every time, null values included.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EstrattoContoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EstrattoConto>() {
    val options: JsonReader.Options = JsonReader.Options.of("datiPdf", "datiGrafico")

    val listOfDatiPdfAdapter: JsonAdapter<List<DatiPdf>> = moshi.adapter(Types.newParameterizedType(List::class.java, DatiPdf::class.java),
        emptySet(), "datiPdf")

    val listOfDatiGraficoAdapter: JsonAdapter<List<DatiGrafico>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, DatiGrafico::class.java),
        emptySet(), "datiGrafico")

    @Volatile
    var constructorRef: Constructor<EstrattoConto>? = null

    override fun fromJson(reader: JsonReader): EstrattoConto? {
        var datiPdf: List<DatiPdf>? = null
        var datiGrafico: List<DatiGrafico>? = null
        // All bits set means every parameter takes its default; bit 0 is datiPdf and bit 1 is
        // datiGrafico.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    datiPdf = listOfDatiPdfAdapter.fromJson(reader)
                    // Clearing bit 0 makes the constructor use the parsed datiPdf even when it is
                    // null, so -1 becomes -2.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    datiGrafico = listOfDatiGraficoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Threads racing here may each look the constructor up, but they get equivalent results,
        // and @Volatile makes the cached one visible to all.
        val localConstructor: Constructor<EstrattoConto> = this.constructorRef ?:
                EstrattoConto::class.java.getDeclaredConstructor(List::class.java, List::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter that only the synthetic default-argument
        // constructor takes.
        return localConstructor.newInstance(
            datiPdf,
            datiGrafico,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: EstrattoConto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("datiPdf")
        listOfDatiPdfAdapter.toJson(writer, value.datiPdf)
        writer.name("datiGrafico")
        listOfDatiGraficoAdapter.toJson(writer, value.datiGrafico)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("EstrattoConto").append(')')
    }
}
