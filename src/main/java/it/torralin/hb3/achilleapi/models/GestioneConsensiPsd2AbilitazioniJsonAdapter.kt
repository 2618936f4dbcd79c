/*
 * Converts JSON objects holding a consensi array to and from GestioneConsensiPsd2Abilitazioni.
 * Unknown keys are skipped, and a consensi key clears bit 0 of the default mask. The instance is
 * then built through the cached synthetic default-argument constructor. Writing emits the single
 * key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class GestioneConsensiPsd2AbilitazioniJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GestioneConsensiPsd2Abilitazioni>() {
    private val options: JsonReader.Options = JsonReader.Options.of("consensi")

    /**
     * Built for the parameterized type List<ConsensoPsd2>, so each array element goes through
     * whatever adapter Moshi supplies for ConsensoPsd2.
     */
    private val listAdapter: JsonAdapter<List<ConsensoPsd2>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
                ConsensoPsd2::class.java), emptySet(), "consensi")

    @Volatile
    private var constructorRef: Constructor<GestioneConsensiPsd2Abilitazioni>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(${"GestioneConsensiPsd2Abilitazioni"})"

    override fun fromJson(reader: JsonReader): GestioneConsensiPsd2Abilitazioni {
        reader.beginObject()
        // Bits still set tell the synthetic constructor which properties take their defaults.
        var mask0 = -1
        var consensi: List<ConsensoPsd2>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    consensi = listAdapter.fromJson(reader)
                    // An absent key leaves mask0 at -1, and consensi takes its default. An
                    // explicit null or an empty array clears the bit and is passed through as
                    // read.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup uses the erased List class, because the synthetic constructor declares it
        // that way; the element type plays no part in finding it.
        val localConstructor: Constructor<GestioneConsensiPsd2Abilitazioni> =
                constructorRef ?:
        GestioneConsensiPsd2Abilitazioni::class.java.getDeclaredConstructor(List::class.java,
            Int::class.java, DefaultConstructorMarker::class.java).also { constructorRef = it }
        return localConstructor.newInstance(consensi, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: GestioneConsensiPsd2Abilitazioni?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("consensi")
        listAdapter.toJson(writer, value.consensi)
        writer.endObject()
    }
}
