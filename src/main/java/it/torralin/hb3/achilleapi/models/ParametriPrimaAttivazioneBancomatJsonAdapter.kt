/*
 * Reads and writes ParametriPrimaAttivazioneBancomat as a JSON object with the keys dordedex,
 * listaPan and parametri, handing each value to a Moshi adapter built once in the constructor.
 * fromJson collects the values it meets and records in a bit mask which keys appeared. It then
 * builds the object through a cached reflective constructor that fills each unseen property with
 * its default. toJson writes all three keys in a fixed order and rejects a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriPrimaAttivazioneBancomatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParametriPrimaAttivazioneBancomat>() {
    /**
     * The index order here must match the branches in fromJson: 0 is dordedex, 1 is listaPan, 2 is
     * parametri.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "listaPan",
        "parametri")

    private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
            emptySet(), "dordedex")

    private val listaPanAdapter: JsonAdapter<List<PrimaAttivazioneModel>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, PrimaAttivazioneModel::class.java),
            emptySet(), "listaPan")

    /**
     * Map<String, Any> lets parametri hold any JSON object without a fixed model for its contents.
     */
    private val parametriAdapter: JsonAdapter<Map<String, Any>?> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java, String::class.java,
            Any::class.java), emptySet(), "parametri")

    @Volatile
    private var constructorRef: Constructor<ParametriPrimaAttivazioneBancomat>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ParametriPrimaAttivazioneBancomat)"

    override fun fromJson(reader: JsonReader): ParametriPrimaAttivazioneBancomat {
        var dordedex: List<SaldoRapporto>? = null
        var listaPan: List<PrimaAttivazioneModel>? = null
        var parametri: Map<String, Any>? = null
        // Every bit starts set, which means "use the default" for that parameter; bit 0 stands for
        // dordedex, bit 1 for listaPan and bit 2 for parametri.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    dordedex = dordedexAdapter.fromJson(reader)
                    // Clearing bit 0 marks dordedex as supplied even when its JSON value is null;
                    // a repeated key overwrites the earlier value and clears the same bit again.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    listaPan = listaPanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After skipName the reader sits on the value, so the value must be skipped
                    // too, or the next selectName would be called on it instead of on a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The lookup needs the Kotlin default-argument constructor: the three properties, then the
        // Int mask, then a marker parameter that is passed null.
        val localConstructor: Constructor<ParametriPrimaAttivazioneBancomat> = this.constructorRef ?:
        ParametriPrimaAttivazioneBancomat::class.java.getDeclaredConstructor(List::class.java,
            List::class.java, Map::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        // For example, JSON holding only listaPan leaves mask0 = 0xfffffffd, so dordedex and
        // parametri take their null defaults.
        return localConstructor.newInstance(
            dordedex,
            listaPan,
            parametri,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ParametriPrimaAttivazioneBancomat?) {
        // A null value throws instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each call writes every key in the same order as options, whether or not its property
        // holds a value.
        writer.beginObject()
        writer.name("dordedex")
        dordedexAdapter.toJson(writer, value?.dordedex)
        writer.name("listaPan")
        listaPanAdapter.toJson(writer, value?.listaPan)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value?.parametri)
        writer.endObject()
    }
}
