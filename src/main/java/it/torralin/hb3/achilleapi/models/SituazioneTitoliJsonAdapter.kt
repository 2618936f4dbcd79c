/*
 * Converts a JSON object with the keys controvaloreTotaleEuro, controvaloreGaranziaTotale and
 * saldiTitoli to and from SituazioneTitoli through Moshi. Reading stores each key it finds in a
 * local and records which keys appeared in a bit mask. It then builds the object through a
 * reflected constructor that also takes that mask. Writing emits the three keys in a fixed order,
 * and both Double keys share one delegate adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class SituazioneTitoliJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SituazioneTitoli>() {
    /**
     * The position of each name is the index selectName returns, which picks the when branch below
     * and the mask bit cleared: 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "controvaloreTotaleEuro",
        "controvaloreGaranziaTotale",
        "saldiTitoli"
    )

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "controvaloreTotaleEuro")

    private val listAdapter: JsonAdapter<List<SaldiTitolo?>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, SaldiTitolo::class.java),
            emptySet(), "saldiTitoli")

    @Volatile private var constructorRef: Constructor<SituazioneTitoli>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SituazioneTitoli)"

    override fun fromJson(reader: JsonReader): SituazioneTitoli {
        var controvaloreTotaleEuro: Double? = null
        var controvaloreGaranziaTotale: Double? = null
        var saldiTitoli: List<SaldiTitolo?>? = null
        // All bits start set, and each key read clears its own bit, so a bit still set tells the
        // constructor to use that parameter's default. With only saldiTitoli present, -1 and
        // 0xfffffffb gives -5, leaving bits 0 and 1 set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) when (reader.selectName(options)) {
            0 -> {
                controvaloreTotaleEuro = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffe.toInt()
            }

            1 -> {
                controvaloreGaranziaTotale = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }

            2 -> {
                saldiTitoli = listAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }

            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Looks the constructor up by reflection on first use and caches it in constructorRef.
        // Concurrent first calls may each repeat the lookup and store an equivalent constructor.
        // The trailing Int takes the mask, and the marker type keeps this signature apart from the
        // public constructor.
        val localConstructor: Constructor<SituazioneTitoli> = constructorRef ?:
        SituazioneTitoli::class.java.getDeclaredConstructor(Double::class.javaObjectType, Double::class.javaObjectType,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
            constructorRef = this
        }
        return localConstructor.newInstance(controvaloreTotaleEuro, controvaloreGaranziaTotale, saldiTitoli,
            mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SituazioneTitoli?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null property is passed to its delegate like any other value, so how it appears
        // depends on that adapter and on the writer's serializeNulls setting.
        writer.name("controvaloreTotaleEuro")
        doubleAdapter.toJson(writer, value.controvaloreTotaleEuro)
        writer.name("controvaloreGaranziaTotale")
        doubleAdapter.toJson(writer, value.controvaloreGaranziaTotale)
        writer.name("saldiTitoli")
        listAdapter.toJson(writer, value.saldiTitoli)
        writer.endObject()
    }
}
