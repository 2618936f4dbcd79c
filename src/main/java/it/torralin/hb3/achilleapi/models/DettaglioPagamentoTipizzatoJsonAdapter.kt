/*
 * Converts DettaglioPagamentoTipizzato to and from a JSON object with seven keys, passing each
 * value to a Moshi adapter fetched once per value type in the constructor. Reading stores each
 * known key's value in a local and records in a bit mask which keys appeared. It then builds the
 * object through a reflective constructor, looked up on first use and cached in a shared field,
 * which fills defaults for the rest. Writing emits all seven keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class DettaglioPagamentoTipizzatoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DettaglioPagamentoTipizzato>() {
    /**
     * Order matters: selectName returns the index in this list, and that index picks both the when
     * branch and the mask bit in fromJson, so inserting a name means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("idProgressivo", "tipoDisposizione", "disposizione", "ripetibile", "operazioneOneClick", "annullabile", "menuID")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "idProgressivo")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tipoDisposizione")

    private val disposizioneAdapter: JsonAdapter<DettaglioDisposizioneTipizzata> = moshi.adapter(DettaglioDisposizioneTipizzata::class.java, emptySet(), "disposizione")

    /**
     * Shared by the three Boolean properties, just as stringAdapter serves both tipoDisposizione
     * and menuID.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "ripetibile")

    @Volatile
    private var constructorRef: Constructor<DettaglioPagamentoTipizzato>? = null

    override fun toString(): String = "GeneratedJsonAdapter(DettaglioPagamentoTipizzato)"

    override fun fromJson(reader: JsonReader): DettaglioPagamentoTipizzato? {
        var idProgressivo: Int? = null
        var tipoDisposizione: String? = null
        var disposizione: DettaglioDisposizioneTipizzata? = null
        var ripetibile: Boolean? = null
        var operazioneOneClick: Boolean? = null
        var annullabile: Boolean? = null
        var menuID: String? = null
        reader.beginObject()
        // Each property read clears its bit, so the defaults constructor keeps the value read
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped along with their values, so extra keys in the input
                    // do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null or a repeated key still clears the bit, so the constructor gets
                    // the last value read, null included, not the default.
                    idProgressivo = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    tipoDisposizione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    disposizione = disposizioneAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    ripetibile = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    operazioneOneClick = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    annullabile = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                6 -> {
                    menuID = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // The lookup names the seven property types plus an Int mask and Moshi's
        // default-constructor marker, matching the Kotlin constructor that applies parameter
        // defaults wherever a mask bit is still set.
        @Suppress("UNCHECKED_CAST")
        val constructor =
            this.constructorRef ?: DettaglioPagamentoTipizzato::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                DettaglioDisposizioneTipizzata::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // Example: input with only idProgressivo and menuID clears bits 0 and 6, so mask0 is
        // 0xffffffbe and the other five parameters take their defaults; the trailing null fills
        // the marker parameter.
        return constructor.newInstance(
            idProgressivo,
            tipoDisposizione,
            disposizione,
            ripetibile,
            operazioneOneClick,
            annullabile,
            menuID,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: DettaglioPagamentoTipizzato?) {
        // Null is rejected here instead of written, so callers holding a nullable value need the
        // nullSafe wrapper named in the message.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its property is null; whether such a pair appears in the
        // output is up to the writer and each delegate adapter.
        writer.beginObject()
        writer.name("idProgressivo")
        intAdapter.toJson(writer, value.idProgressivo)
        writer.name("tipoDisposizione")
        stringAdapter.toJson(writer, value.tipoDisposizione)
        writer.name("disposizione")
        disposizioneAdapter.toJson(writer, value.disposizione)
        writer.name("ripetibile")
        booleanAdapter.toJson(writer, value.ripetibile)
        writer.name("operazioneOneClick")
        booleanAdapter.toJson(writer, value.operazioneOneClick)
        writer.name("annullabile")
        booleanAdapter.toJson(writer, value.annullabile)
        writer.name("menuID")
        stringAdapter.toJson(writer, value.menuID)
        writer.endObject()
    }
}
