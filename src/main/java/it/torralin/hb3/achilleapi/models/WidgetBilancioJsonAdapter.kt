/*
 * Converts WidgetBilancio to and from a JSON object with seven keys: two lists of
 * WidgetBilancioItem, one list of WidgetBilancioDetailItem, a string and three doubles. The list
 * adapters come from Moshi for parameterized List types, so each element goes through whatever
 * adapter Moshi resolves for its class. fromJson gathers the values and a bitmask of the keys
 * present. It then calls the synthetic default-argument constructor through a cached reflective
 * handle. toJson writes the seven keys back in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WidgetBilancioJsonAdapter(moshi: Moshi) : JsonAdapter<WidgetBilancio>() {
    /**
     * The index order here is shared with the when branches, the mask bits and the constructor
     * arguments.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("incomes", "outcomes", "spent", "spentValue", "totEntrate","totUscite","details")

    /**
     * incomes and outcomes share this adapter. The list type is built with
     * Types.newParameterizedType because a plain class literal cannot carry the element type.
     */
    private val nullableListOfWidgetBilancioItemAdapter: JsonAdapter<List<WidgetBilancioItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WidgetBilancioItem::class.java
            ), emptySet(), "incomes"
        )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "spent"
    )

    /**
     * Serves spentValue, totEntrate and totUscite.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(), "spentValue"
    )

    private val nullableListOfWidgetBilancioDetailItemAdapter: JsonAdapter<List<WidgetBilancioDetailItem>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                WidgetBilancioDetailItem::class.java
            ), emptySet(), "details"
        )


    /**
     * Caches the reflected constructor. Concurrent first calls may each look it up, with
     * equivalent results.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetBilancio>? = null

    override fun fromJson(reader: JsonReader): WidgetBilancio {
        var result: WidgetBilancio
        reader.beginObject()
        // If the body holds only incomes and details, bits 0 and 6 are cleared, giving 0xFFFFFFBE,
        // and the other five parameters take their defaults.
        var mask0 = -1
        var incomes: List<WidgetBilancioItem>? = null
        var outcomes: List<WidgetBilancioItem>? = null
        var spent: String? = null
        var spentValue: Double? = null
        var totEntrate: Double? = null
        var totUscite: Double? = null
        var details: List<WidgetBilancioDetailItem>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    incomes = nullableListOfWidgetBilancioItemAdapter.fromJson(reader)
                    // The u suffix makes an unsigned literal and toInt keeps its bit pattern, so
                    // this clears bit 0 just as the Long literals do in the other adapters.
                    mask0 = mask0 and 0xfffffffeu.toInt()
                }

                1 -> {
                    outcomes = nullableListOfWidgetBilancioItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdu.toInt()
                }

                2 -> {
                    spent = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffbu.toInt()
                }

                3 -> {
                    spentValue = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7u.toInt()
                }

                4 -> {
                    totEntrate = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffefu.toInt()
                }

                5 -> {
                    totUscite = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdfu.toInt()
                }

                6 -> {
                    details = nullableListOfWidgetBilancioDetailItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbfu.toInt()
                }
            }
        }
        reader.endObject()
        // The list parameters are given as raw List::class.java because generic arguments are
        // erased from the JVM constructor signature.
        val localConstructor: Constructor<WidgetBilancio> = constructorRef ?:
        WidgetBilancio::class.java.getDeclaredConstructor(List::class.java, List::class.java, String::class.java, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
        }

        // The trailing null fills the DefaultConstructorMarker slot, and mask0 selects which
        // arguments become defaults.
        result = localConstructor.newInstance(
            incomes, outcomes, spent, spentValue, totEntrate, totUscite, details, mask0,
            null
        )
        return result
    }

    /**
     * A null value throws here, so writing nullable values needs nullSafe(). Null lists inside a
     * non-null value are passed to the list adapter unchanged.
     */
    override  fun toJson(writer: JsonWriter, value_: WidgetBilancio?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("incomes")
        nullableListOfWidgetBilancioItemAdapter.toJson(
            writer, value_.incomes
        )
        writer.name("outcomes")
        nullableListOfWidgetBilancioItemAdapter.toJson(
            writer, value_.outcomes
        )
        writer.name("spent")
        nullableStringAdapter.toJson(writer, value_.spent)
        writer.name("spentValue")
        nullableDoubleAdapter.toJson(writer, value_.spentValue)
        writer.name("totEntrate")
        nullableDoubleAdapter.toJson(writer, value_.totEntrate)
        writer.name("totUscite")
        nullableDoubleAdapter.toJson(writer, value_.totUscite)
        writer.name("details")
        nullableListOfWidgetBilancioDetailItemAdapter.toJson(
            writer, value_.details
        )
        writer.endObject()
    }

    override  fun toString(): String {
        return "GeneratedJsonAdapter(WidgetBilancio)"
    }
}
