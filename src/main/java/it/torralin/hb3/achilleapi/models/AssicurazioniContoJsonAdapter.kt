/*
 * Converts AssicurazioniConto between JSON objects and instances through Moshi. fromJson reads the
 * four keys in any order, clears one mask bit per key found and then calls the default-arguments
 * constructor. Because every property defaults to null, a missing key and a JSON null give the
 * same result. toJson writes the keys in a fixed order. Two shared adapters handle the strings and
 * the doubles, and the reflective constructor is cached after the first decode.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AssicurazioniContoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AssicurazioniConto>() {
    /**
     * selectName returns the position in this list, so index 0 is intestatario and index 3 is
     * controvalore.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "intestatario",
            "iban",
            "capitaleAssicurato",
            "controvalore",
        )

    /**
     * Shared by intestatario and iban.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "intestatario",
        )

    /**
     * The boxed Double is shared by capitaleAssicurato and controvalore, and it allows null
     * values.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "capitaleAssicurato",
        )

    @Volatile
    private var constructorRef: Constructor<AssicurazioniConto>? = null

    override fun fromJson(reader: JsonReader): AssicurazioniConto {
        return reader.run {
            var intestatario: String? = null
            var iban: String? = null
            var capitaleAssicurato: Double? = null
            var controvalore: Double? = null
            // For {"iban":"x"} the mask ends as 0xfffffffd, so intestatario, capitaleAssicurato
            // and controvalore get their default of null.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        intestatario = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }

                    1 -> {
                        iban = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }

                    2 -> {
                        capitaleAssicurato = doubleAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }

                    3 -> {
                        controvalore = doubleAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // The unmatched name and its whole value are both skipped, because
                        // selectName leaves the name unread.
                        skipValue()
                    }
                }
            }
            endObject()
            // The lookup must list the two String and two Double types in the newInstance argument
            // order, followed by the Int mask and the marker class.
            val localConstructor: Constructor<AssicurazioniConto> =
                this@AssicurazioniContoJsonAdapter.constructorRef ?:
                    AssicurazioniConto::class.java.getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        Double::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { this@AssicurazioniContoJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                intestatario,
                iban,
                capitaleAssicurato,
                controvalore,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AssicurazioniConto?,
    ) {
        // A null value is refused here; nullSafe() lets the adapter write JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            // The four keys are always emitted in this order, nulls included, subject to the
            // writer's serializeNulls setting.
            beginObject()
            name("intestatario")
            stringAdapter.toJson(this, value.intestatario)
            name("iban")
            stringAdapter.toJson(this, value.iban)
            name("capitaleAssicurato")
            doubleAdapter.toJson(this, value.capitaleAssicurato)
            name("controvalore")
            doubleAdapter.toJson(this, value.controvalore)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssicurazioniConto)"
}
