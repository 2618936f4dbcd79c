/*
 * Converts GpmDatiTerzi to and from JSON objects. fromJson matches each key against the options
 * table and reads its value with the adapter for that type. It records each key it has seen in a
 * bitmask, then calls the class's default-argument constructor, which is found once by reflection
 * and cached, so missing fields take their declared defaults. toJson writes all ten fields in a
 * fixed order through the same adapters, which are built once from the Moshi instance passed in.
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

class GpmDatiTerziJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GpmDatiTerzi>() {

    /**
     * The key order here sets the indices that selectName returns. Each index must match both its
     * when branch and the bit that branch clears, so reordering one without the others breaks the
     * mapping.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("controvaloreLiquidita",
                "controvaloreTitoli",
                "controvaloreTotale",
                "dataRiferimento",
                "descrizioneLinea",
                "intestazioneBreveDossier",
                "lineaGestione",
                "numeroOccorrenze",
                "richiestaMultipla",
                "tabellaLinee")

    /**
     * One boxed Double adapter serves all three amount fields, so a JSON null maps to a null
     * property.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, kotlin.collections.setOf(),
                    "controvaloreLiquidita")

    /**
     * Moshi has no built-in OffsetDateTime adapter, so the Moshi instance passed in must provide
     * one, or building this adapter fails.
     */
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, kotlin.collections.setOf(),
                    "dataRiferimento")

    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, kotlin.collections.setOf(), "descrizioneLinea")

    private val integerAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, kotlin.collections.setOf(),
                    "numeroOccorrenze")

    /**
     * Built from a parameterized List<ElementoLinee> type so that each element is read through the
     * ElementoLinee adapter rather than as a raw map.
     */
    private val listAdapter: JsonAdapter<List<ElementoLinee>?> =
            moshi.adapter(Types.newParameterizedType(
                    List::class.java,
                    ElementoLinee::class.java
            ), kotlin.collections.setOf(), "tabellaLinee")

    /**
     * Caches the reflective constructor lookup across calls. Concurrent first calls may each look
     * it up, and whichever writes last is kept; both results are the same constructor.
     */
    @kotlin.jvm.Volatile
    private var constructorRef: Constructor<GpmDatiTerzi>? = null

    override fun fromJson(reader: JsonReader): GpmDatiTerzi? {
        var controvaloreLiquidita: Double? = null
        var controvaloreTitoli: Double? = null
        var controvaloreTotale: Double? = null
        var dataRiferimento: OffsetDateTime? = null
        var descrizioneLinea: String? = null
        var intestazioneBreveDossier: String? = null
        var lineaGestione: String? = null
        var numeroOccorrenze: Int? = null
        var richiestaMultipla: String? = null
        var tabellaLinee: List<ElementoLinee>? = null
        // Bit i stands for the i-th key in options. The mask starts with all bits set, and a bit
        // is cleared once its key is read. For example, reading only controvaloreLiquidita and
        // numeroOccorrenze clears bits 0 and 7, which leaves 0xffffff7e.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    controvaloreLiquidita = doubleAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null. Since every default is
                    // null, an explicit null and a missing key end up the same.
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
                    dataRiferimento = offsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    descrizioneLinea = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    intestazioneBreveDossier = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    lineaGestione = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    numeroOccorrenze = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    richiestaMultipla = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    tabellaLinee = listAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list matches the Kotlin default-argument constructor: the ten property
        // types in declaration order, then an Int mask and the marker type. Any change to
        // GpmDatiTerzi's properties must be mirrored here.
        val localConstructor = this.constructorRef ?:
        GpmDatiTerzi::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                Double::class.javaObjectType,
                Double::class.javaObjectType,
                OffsetDateTime::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaObjectType,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // Set bits in mask0 make that constructor substitute each property's default. The trailing
        // null fills the marker slot.
        return localConstructor.newInstance(
                controvaloreLiquidita,
                controvaloreTitoli,
                controvaloreTotale,
                dataRiferimento,
                descrizioneLinea,
                intestazioneBreveDossier,
                lineaGestione,
                numeroOccorrenze,
                richiestaMultipla,
                tabellaLinee,
                mask0,
                null
        )
    }

    /**
     * Passes every property to its adapter, null ones included. Whether nulls appear in the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: GpmDatiTerzi?) {
        // A null top-level value is rejected instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("controvaloreLiquidita")
        doubleAdapter.toJson(writer, value.controvaloreLiquidita)
        writer.name("controvaloreTitoli")
        doubleAdapter.toJson(writer, value.controvaloreTitoli)
        writer.name("controvaloreTotale")
        doubleAdapter.toJson(writer, value.controvaloreTotale)
        writer.name("dataRiferimento")
        offsetDateTimeAdapter.toJson(writer, value.dataRiferimento)
        writer.name("descrizioneLinea")
        stringAdapter.toJson(writer, value.descrizioneLinea)
        writer.name("intestazioneBreveDossier")
        stringAdapter.toJson(writer, value.intestazioneBreveDossier)
        writer.name("lineaGestione")
        stringAdapter.toJson(writer, value.lineaGestione)
        writer.name("numeroOccorrenze")
        integerAdapter.toJson(writer, value.numeroOccorrenze)
        writer.name("richiestaMultipla")
        stringAdapter.toJson(writer, value.richiestaMultipla)
        writer.name("tabellaLinee")
        listAdapter.toJson(writer, value.tabellaLinee)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "GpmDatiTerzi" + ")"
    }
}
