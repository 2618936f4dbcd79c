/*
 * Converts GestionePatrimonialeParametri to and from a JSON object whose only recognised key is
 * "dordedex", a list handled by the adapter Moshi supplies for List<SaldoRapporto>. fromJson walks
 * the object's keys and matches each one against options. It records in mask0 whether dordedex was
 * seen, then builds the instance through a defaults constructor that it caches. toJson writes that
 * one key back.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GestionePatrimonialeParametriJsonAdapter(moshi: Moshi) :
    JsonAdapter<GestionePatrimonialeParametri>() {
    @Volatile
    private var constructorRef:
            Constructor<GestionePatrimonialeParametri>? = null


    private val options: JsonReader.Options = JsonReader.Options.of("dordedex")

    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, SaldoRapporto::class.java), emptySet(),
            "dordedex")

    override fun fromJson(reader: JsonReader): GestionePatrimonialeParametri {
        reader.beginObject()
        var dordedex: List<SaldoRapporto>? = null
        // Every bit starts set, which means "use the default". Reading dordedex clears bit 0, so
        // an object without that key leaves mask0 at -1 and dordedex keeps its default null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped along with its value, so extra fields do not fail
                    // the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = this.dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor which parameters take their defaults
        val localConstructor: Constructor<GestionePatrimonialeParametri> =
            this.constructorRef ?:
            GestionePatrimonialeParametri::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
            }
        return localConstructor.newInstance(
            dordedex,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: GestionePatrimonialeParametri?) {
            if (value == null) {
                throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
            }
            writer.beginObject()
            writer.name("dordedex")
            this.dordedexAdapter.toJson(writer, value.dordedex)
                    writer.endObject()
        }

    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("GestionePatrimonialeParametri").append(')')
    }
}
