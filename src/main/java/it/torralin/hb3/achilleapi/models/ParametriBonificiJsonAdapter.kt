/*
 * Converts JSON objects to and from ParametriBonifici using five property adapters fetched once
 * from the Moshi instance. In fromJson, each recognised key is decoded by its adapter and clears
 * one bit of mask0. The mask is then passed, with the decoded values, to the class's
 * default-arguments constructor, which is looked up by reflection and cached. That constructor
 * uses the class's own default for each property whose key never appeared. toJson writes all five
 * keys in options order and reuses the same adapters. An unknown key is skipped in fromJson and
 * never produced by toJson.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriBonificiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriBonifici>() {

    /**
     * The index of each name is what selectName returns. It drives both the when branch and the
     * bit cleared, from 0 for dordedex to 4 for ibanDeposito.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "dordedexDestinazioneGiroconto", "parametri", "motivazioniPagamento", "ibanDeposito")

    private val dordedexAdapter: JsonAdapter<kotlin.collections.List<SaldoRapporto>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, SaldoRapporto::class.java), emptySet(), "dordedex")

    /**
     * The value type is Any, so the adapter Moshi returns decides which Kotlin types appear in the
     * map.
     */
    private val parametriAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.Any>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, kotlin.String::class.java, kotlin.Any::class.java), emptySet(), "parametri")

    private val motivazioniPagamentoAdapter: JsonAdapter<kotlin.collections.List<MotivazionePagamento>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java, MotivazionePagamento::class.java), emptySet(), "motivazioniPagamento")

    /**
     * The nested parameterized type describes a JSON object whose values are arrays of
     * RapportoGirofondo.
     */
    private val ibanDepositoAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.collections.List<RapportoGirofondo>>?> = moshi.adapter(Types.newParameterizedType(kotlin.collections.Map::class.java, kotlin.String::class.java, Types.newParameterizedType(kotlin.collections.List::class.java, RapportoGirofondo::class.java)), emptySet(), "ibanDeposito")

    /**
     * Cached after the first fromJson; racing first calls each perform the lookup and store it,
     * and every later call reuses it.
     */
    @Volatile
    private var constructorRef: Constructor<ParametriBonifici>? = null

    override fun fromJson(reader: JsonReader): ParametriBonifici {
        var dordedex: kotlin.collections.List<SaldoRapporto>? = null
        var dordedexDestinazioneGiroconto: kotlin.collections.List<SaldoRapporto>? = null
        var parametri: kotlin.collections.Map<kotlin.String, kotlin.Any>? = null
        var motivazioniPagamento: kotlin.collections.List<MotivazionePagamento>? = null
        var ibanDeposito: kotlin.collections.Map<kotlin.String, kotlin.collections.List<RapportoGirofondo>>? = null
        // A cleared bit marks a property read from the JSON; bits still set take the default value.
        var mask0 = -1
        // beginObject throws when the input is not a JSON object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    // With all five keys present, mask0 ends as -32 (0xffffffe0); a duplicated key
                    // keeps only its last value.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // dordedexDestinazioneGiroconto has the same List<SaldoRapporto> type, so it
                    // shares dordedexAdapter.
                    dordedexDestinazioneGiroconto = dordedexAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    motivazioniPagamento = motivazioniPagamentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    ibanDeposito = ibanDepositoAdapter.fromJson(reader)
                    // Bit 4 is the highest bit used, so bits 5 to 31 stay set.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match ParametriBonifici's constructor in order, followed by the
        // Int mask and the marker, or getDeclaredConstructor throws.
        val localConstructor: Constructor<ParametriBonifici> = this.constructorRef ?:
                ParametriBonifici::class.java.getDeclaredConstructor(kotlin.collections.List::class.java, kotlin.collections.List::class.java, kotlin.collections.Map::class.java, kotlin.collections.List::class.java, kotlin.collections.Map::class.java, kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: with only parametri and ibanDeposito read, mask0 is -21 (0xffffffeb). dordedex,
        // dordedexDestinazioneGiroconto and motivazioniPagamento then take the class defaults.
        return localConstructor.newInstance(
            dordedex,
            dordedexDestinazioneGiroconto,
            parametri,
            motivazioniPagamento,
            ibanDeposito,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriBonifici?) {
        // The check precedes beginObject, so a null value throws before anything is written.
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every name is written even when its property is null; the writer's serializeNulls
        // setting decides whether such a pair stays in the output.
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value.dordedex)
        writer.name("dordedexDestinazioneGiroconto")
        dordedexAdapter.toJson(writer, value.dordedexDestinazioneGiroconto)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.name("motivazioniPagamento")
        motivazioniPagamentoAdapter.toJson(writer, value.motivazioniPagamento)
        writer.name("ibanDeposito")
        ibanDepositoAdapter.toJson(writer, value.ibanDeposito)
        writer.endObject()
    }

    /**
     * 39 is only the initial capacity given to the builder.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("ParametriBonifici").append(')') }
}
