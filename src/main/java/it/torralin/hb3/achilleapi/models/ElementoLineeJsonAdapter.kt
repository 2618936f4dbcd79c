/*
 * Reads and writes ElementoLinee as a JSON object through Moshi, using four delegate adapters
 * obtained once in the constructor: Double, String, CodiceTitoli and OffsetDateTime. fromJson
 * stores each recognised value and clears its bit in a mask. It then passes the values and the
 * mask to Kotlin's default-arguments constructor, which is looked up by reflection and cached.
 * toJson emits all eight keys in options order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ElementoLineeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ElementoLinee>() {

    /**
     * selectName returns a key's index here, and index n is both the when branch and mask bit n in
     * fromJson, so all three must stay in step.
     */
    private val options = JsonReader.Options.of(
        "controvaloreLiquidita", 
        "controvaloreTitoli", 
        "controvaloreTotale", 
        "descrizioneLinea", 
        "intestazioneBreveDossier", 
        "lineaGestione", 
        "codiceTitoli", 
        "dataRiferimento"
    )

    /**
     * Uses boxed java.lang.Double so null survives; all three controvalore properties share this
     * adapter.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "controvaloreLiquidita"
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "descrizioneLinea"
        )

    /**
     * The value under codiceTitoli goes to whatever adapter the Moshi instance resolves for
     * CodiceTitoli.
     */
    private val codiceTitoliAdapter: JsonAdapter<CodiceTitoli?> =
        moshi.adapter(
            CodiceTitoli::class.java,
            emptySet(),
            "codiceTitoli"
        )

    /**
     * Moshi has no built-in java.time adapters, so the Moshi passed in must have one registered
     * for OffsetDateTime, or constructing this adapter throws.
     */
    private val dataRiferimentoAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(
            OffsetDateTime::class.java,
            emptySet(),
            "dataRiferimento"
        )

    @Volatile
    private var constructorRef: Constructor<ElementoLinee>? = null


    override fun fromJson(reader: JsonReader): ElementoLinee {
        var controvaloreLiquidita: Double? = null
        var controvaloreTitoli: Double? = null
        var controvaloreTotale: Double? = null
        var descrizioneLinea: String? = null
        var intestazioneBreveDossier: String? = null
        var lineaGestione: String? = null
        var codiceTitoli: CodiceTitoli? = null
        var dataRiferimento: OffsetDateTime? = null
        // -1 has every bit set, meaning use every default, and branch n clears bit n; for example,
        // a body holding only dataRiferimento (index 7) leaves the mask at 0xffffff7f.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are consumed with their values, so extra fields are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key overwrites the earlier value, and clearing a bit that is
                    // already cleared changes nothing.
                    controvaloreLiquidita = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    controvaloreTitoli = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    controvaloreTotale = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    descrizioneLinea = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    intestazioneBreveDossier = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    lineaGestione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    codiceTitoli = codiceTitoliAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    dataRiferimento = dataRiferimentoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // Reflectively invoke the synthetic defaults constructor
        val localConstructor: Constructor<ElementoLinee> = this.constructorRef ?:
            ElementoLinee::class.java.getDeclaredConstructor(
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                CodiceTitoli::class.java,
                OffsetDateTime::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 fills the Int parameter and null fills the marker slot; as every default is null,
        // a missing key and an explicit JSON null yield the same object.
        return localConstructor.newInstance(
            controvaloreLiquidita,
            controvaloreTitoli,
            controvaloreTotale,
            descrizioneLinea,
            intestazioneBreveDossier,
            lineaGestione,
            codiceTitoli,
            dataRiferimento,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: ElementoLinee?) {
        // Only non-null objects are accepted; wrapping the adapter in nullSafe() makes a null
        // value write as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // All eight names are written on every call; a null property goes to its delegate, and
        // with serializeNulls off Moshi's writer drops that name.
        writer.beginObject()
        writer.name("controvaloreLiquidita")
        doubleAdapter.toJson(writer, value.controvaloreLiquidita)

        writer.name("controvaloreTitoli")
        doubleAdapter.toJson(writer, value.controvaloreTitoli)

        writer.name("controvaloreTotale")
        doubleAdapter.toJson(writer, value.controvaloreTotale)

        writer.name("descrizioneLinea")
        stringAdapter.toJson(writer, value.descrizioneLinea)

        writer.name("intestazioneBreveDossier")
        stringAdapter.toJson(writer, value.intestazioneBreveDossier)

        writer.name("lineaGestione")
        stringAdapter.toJson(writer, value.lineaGestione)

        writer.name("codiceTitoli")
        codiceTitoliAdapter.toJson(writer, value.codiceTitoli)

        writer.name("dataRiferimento")
        dataRiferimentoAdapter.toJson(writer, value.dataRiferimento)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ElementoLinee)"
}
