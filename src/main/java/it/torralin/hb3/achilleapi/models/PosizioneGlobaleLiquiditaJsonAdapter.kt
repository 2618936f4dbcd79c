/*
 * Converts PosizioneGlobaleLiquidita to and from JSON with Moshi, using one field adapter per key.
 * fromJson gathers the values into locals plus a bit mask of the keys it saw. It then builds the
 * object through the Kotlin default-arguments constructor, which is looked up once by reflection
 * and cached. toJson writes all four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class PosizioneGlobaleLiquiditaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PosizioneGlobaleLiquidita>() {
    /**
     * The position of each name is the index selectName returns, so it must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dataElaborazione",
        "saldoTotale", "dordedex", "mostraAvviso")

    /**
     * The last argument names the field in Moshi's error messages; no qualifier annotations apply.
     */
    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataElaborazione")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "saldoTotale")

    /**
     * The parameterized List type lets Moshi supply the adapter for each element.
     */
    private val nullableListOfLiquiditaElementoAdapter:
        JsonAdapter<List<LiquiditaElemento>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LiquiditaElemento::class.java),
            emptySet(), "dordedex")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "mostraAvviso")

    /**
     * Set by the first fromJson; Volatile makes it visible to other threads, and a race only
     * repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<PosizioneGlobaleLiquidita>? = null

    /**
     * Capacity 47 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PosizioneGlobaleLiquidita").append(')') }

    override fun fromJson(reader: JsonReader): PosizioneGlobaleLiquidita {
        var elaborationDate: OffsetDateTime? = null
        var totalBalance: Double? = null
        var accounts: List<LiquiditaElemento>? = null
        var showNotice: Boolean? = null
        // Every bit starts set, and each key found clears its own bit. A bit still set makes the
        // constructor use that parameter's default. With only saldoTotale and dordedex present,
        // bits 1 and 2 are cleared and the mask ends at 0xfffffff9.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    elaborationDate = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    totalBalance = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    accounts = nullableListOfLiquiditaElementoAdapter
                        .fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    showNotice = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The signature lists the four property types, then the Int mask and the marker type that
        // the Kotlin default-arguments constructor takes.
        val localConstructor: Constructor<PosizioneGlobaleLiquidita> =
            this.constructorRef ?:
                PosizioneGlobaleLiquidita::class.java.getDeclaredConstructor(
                    OffsetDateTime::class.java, Double::class.javaObjectType,
                        List::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
        // The marker is passed as null. Every default in the class is null, so an absent key and
        // an explicit null give the same result.
        val localResult: PosizioneGlobaleLiquidita = localConstructor.newInstance(
                    elaborationDate,
                    totalBalance,
                    accounts,
                    showNotice,
                    mask0,
                    null)
        return localResult
    }

    override fun toJson(writer: JsonWriter, value: PosizioneGlobaleLiquidita?) {
        // A null object must be handled before reaching this method, for example by wrapping this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("dataElaborazione")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataElaborazione)

        writer.name("saldoTotale")
        nullableDoubleAdapter.toJson(writer, value.saldoTotale)

        writer.name("dordedex")
        nullableListOfLiquiditaElementoAdapter.toJson(writer, value.dordedex)

        writer.name("mostraAvviso")
        nullableBooleanAdapter.toJson(writer, value.mostraAvviso)

        writer.endObject()
    }
}
