/*
 * Reads and writes IndirizzoAnagrafe JSON objects with Moshi. fromJson walks the object's keys,
 * stores each known value in a local, and clears that property's bit in a mask. It then calls the
 * data class's synthetic defaults constructor, which it finds by reflection on first use and keeps
 * in constructorRef. toJson writes all fifteen properties in declaration order using the shared
 * String and Int adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class IndirizzoAnagrafeJsonAdapter(moshi: Moshi) : JsonAdapter<IndirizzoAnagrafe>() {

    /**
     * The position of each name here is the selectName index handled below, and it is also the
     * mask bit cleared for that property.
     */
    private val options = JsonReader.Options.of("tipoVia", "nomeVia", "numeroVia", "localita", "cap", "comune", "provincia", "tipoIndirizzo", "presso", "filiale", "codiceCasellario", "descrizioneCasellario", "codiceCasellaPostale", "descrizioneCasellaPostale", "infoAggiuntive")
    /**
     * One nullable String adapter serves all twelve String properties, for both reading and
     * writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "tipoVia")
    /**
     * The boxed Int type lets JSON null be read and written for filiale, codiceCasellario and
     * codiceCasellaPostale.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, setOf(), "filiale")

    /**
     * This starts null and is filled by the first fromJson call, and later calls reuse it.
     */
    @Volatile private var constructorRef: Constructor<IndirizzoAnagrafe>? = null

    override fun fromJson(reader: JsonReader): IndirizzoAnagrafe {
        var tipoVia: String? = null; var nomeVia: String? = null; var numeroVia: String? = null; var localita: String? = null
        var cap: String? = null; var comune: String? = null; var provincia: String? = null; var tipoIndirizzo: String? = null
        var presso: String? = null; var filiale: Int? = null; var codiceCasellario: Int? = null; var descrizioneCasellario: String? = null
        var codiceCasellaPostale: Int? = null; var descrizioneCasellaPostale: String? = null; var infoAggiuntive: String? = null
        // All bits start set, so every property defaults unless it is read. Example: JSON holding
        // only cap and filiale gives -1 and 0xFFFFFFEF and 0xFFFFFDFF, which is 0xFFFFFDEF, so
        // only bits 4 and 9 are cleared.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each constant is -1 with bit n cleared for branch n; here 0xFFFFFFFE clears bit
                // 0.
                0 -> { tipoVia = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFE.toInt() }
                1 -> { nomeVia = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFD.toInt() }
                2 -> { numeroVia = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFFB.toInt() }
                3 -> { localita = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFF7.toInt() }
                4 -> { cap = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFEF.toInt() }
                5 -> { comune = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFDF.toInt() }
                6 -> { provincia = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFFBF.toInt() }
                7 -> { tipoIndirizzo = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFF7F.toInt() }
                8 -> { presso = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFFEFF.toInt() }
                // The Int properties (indexes 9, 10 and 12) go through nullableIntAdapter, which
                // matches the Int::class.javaObjectType slots in the constructor lookup.
                9 -> { filiale = nullableIntAdapter.fromJson(reader); mask = mask and 0xFFFFFDFF.toInt() }
                10 -> { codiceCasellario = nullableIntAdapter.fromJson(reader); mask = mask and 0xFFFFFBFF.toInt() }
                11 -> { descrizioneCasellario = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFF7FF.toInt() }
                12 -> { codiceCasellaPostale = nullableIntAdapter.fromJson(reader); mask = mask and 0xFFFFEFFF.toInt() }
                13 -> { descrizioneCasellaPostale = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFDFFF.toInt() }
                // Index 14 clears bit 14 (0x4000), the highest of the fifteen bits in use. Names
                // outside options come back as -1, and they are skipped along with their values.
                14 -> { infoAggiuntive = nullableStringAdapter.fromJson(reader); mask = mask and 0xFFFFBFFF.toInt() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // There are fifteen property types in declaration order, then the primitive Int mask and
        // the marker class, and any mismatch with the data class makes getDeclaredConstructor
        // throw.
        val constructor = constructorRef ?: IndirizzoAnagrafe::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { constructorRef = it }
        // The argument order must equal the parameter order above. The mask decides which of these
        // values are replaced by defaults, and null fills the marker slot.
        return constructor.newInstance(tipoVia, nomeVia, numeroVia, localita, cap, comune, provincia, tipoIndirizzo, presso, filiale, codiceCasellario, descrizioneCasellario, codiceCasellaPostale, descrizioneCasellaPostale, infoAggiuntive, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: IndirizzoAnagrafe?) {
        if (value == null) {
            // A null top-level value is rejected here, and nullSafe handles nulls before this
            // point.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All fifteen names are written every time. Whether null values appear in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("tipoVia"); nullableStringAdapter.toJson(writer, value.tipoVia)
        writer.name("nomeVia"); nullableStringAdapter.toJson(writer, value.nomeVia)
        writer.name("numeroVia"); nullableStringAdapter.toJson(writer, value.numeroVia)
        writer.name("localita"); nullableStringAdapter.toJson(writer, value.localita)
        writer.name("cap"); nullableStringAdapter.toJson(writer, value.cap)
        writer.name("comune"); nullableStringAdapter.toJson(writer, value.comune)
        writer.name("provincia"); nullableStringAdapter.toJson(writer, value.provincia)
        writer.name("tipoIndirizzo"); nullableStringAdapter.toJson(writer, value.tipoIndirizzo)
        writer.name("presso"); nullableStringAdapter.toJson(writer, value.presso)
        writer.name("filiale"); nullableIntAdapter.toJson(writer, value.filiale)
        writer.name("codiceCasellario"); nullableIntAdapter.toJson(writer, value.codiceCasellario)
        writer.name("descrizioneCasellario"); nullableStringAdapter.toJson(writer, value.descrizioneCasellario)
        writer.name("codiceCasellaPostale"); nullableIntAdapter.toJson(writer, value.codiceCasellaPostale)
        writer.name("descrizioneCasellaPostale"); nullableStringAdapter.toJson(writer, value.descrizioneCasellaPostale)
        writer.name("infoAggiuntive"); nullableStringAdapter.toJson(writer, value.infoAggiuntive)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IndirizzoAnagrafe)"
}
