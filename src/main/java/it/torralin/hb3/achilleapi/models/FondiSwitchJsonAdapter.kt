/*
 * Converts FondiSwitch objects to and from JSON with Moshi. Reading matches the four known keys by
 * index, hands each value to the adapter for its type, and skips unknown keys. Unlike the
 * FondiDossier adapter, it calls the constructor directly with all four values and no mask. A
 * missing key therefore yields null, which matches the null defaults declared in FondiSwitch.
 * Writing emits all four keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("ClassName")
class FondiSwitchJsonAdapter (moshi: Moshi) : JsonAdapter<FondiSwitch>() {

    private val options = JsonReader.Options.of(
        "fondi",
        "importoMinimoNonPresente",
        "importoMinimoPresente",
        "linkSocietaDiGestione"
    )

    /**
     * The parameterized List<FondiDossier> type makes Moshi build a collection adapter that reads
     * each element through whatever adapter Moshi has for FondiDossier. Moshi wraps that
     * collection adapter to pass JSON null through, which is why it can fill a nullable property.
     */
    private val nullableListOfFondiDossierAdapter = moshi.adapter<List<FondiDossier>>(
        Types.newParameterizedType(List::class.java, FondiDossier::class.java),emptySet(), "fondi"
    )
    private val nullableDoubleAdapter = moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "importoMinimoNonPresente")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "linkSocietaDiGestione")

    override fun fromJson(reader: JsonReader): FondiSwitch {
        reader.beginObject()
        var fondi: List<FondiDossier>? = null
        var importoMinimoNonPresente: Double? = null
        var importoMinimoPresente: Double? = null
        var linkSocietaDiGestione: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fondi = nullableListOfFondiDossierAdapter.fromJson(reader)
                1 -> importoMinimoNonPresente = nullableDoubleAdapter.fromJson(reader)
                2 -> importoMinimoPresente = nullableDoubleAdapter.fromJson(reader)
                3 -> linkSocietaDiGestione = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FondiSwitch(
            fondi = fondi,
            importoMinimoNonPresente = importoMinimoNonPresente,
            importoMinimoPresente = importoMinimoPresente,
            linkSocietaDiGestione = linkSocietaDiGestione
        )
    }

    @Suppress("RedundantOverride")
    override fun toJson(writer: JsonWriter, value: FondiSwitch?) {
        // A null value throws, and null properties are written or dropped according to the
        // writer's serializeNulls setting.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fondi")
        nullableListOfFondiDossierAdapter.toJson(writer, value.fondi)
        writer.name("importoMinimoNonPresente")
        nullableDoubleAdapter.toJson(writer, value.importoMinimoNonPresente)
        writer.name("importoMinimoPresente")
        nullableDoubleAdapter.toJson(writer, value.importoMinimoPresente)
        writer.name("linkSocietaDiGestione")
        nullableStringAdapter.toJson(writer, value.linkSocietaDiGestione)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(FondiSwitch)"
}
