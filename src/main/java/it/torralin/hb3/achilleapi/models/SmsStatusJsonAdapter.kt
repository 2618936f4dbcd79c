/*
 * Reads and writes SmsStatus as a JSON object with Moshi. Keys are matched by index in a fixed
 * list, and a bitmask records which were read. The object is then built through the
 * default-arguments constructor, looked up once by reflection and cached. toJson writes the six
 * keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SmsStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmsStatus>() {
    /**
     * The index order must match the when branches in fromJson, so index 5, "status", lands in the
     * status property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cellulare", "prefisso",
            "notificaSpese", "importo", "divisa", "status")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "cellulare")

    /**
     * Boxed Boolean, shared by notificaSpese and status.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "notificaSpese")

    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "importo")

    @Volatile
    private var constructorRef: Constructor<SmsStatus>? = null

    override fun fromJson(reader: JsonReader): SmsStatus {
        var cellulare: String? = null
        var prefisso: String? = null
        var notificaSpese: Boolean? = null
        var importo: Double? = null
        var divisa: String? = null
        var status: Boolean? = null
        // All bits start set, and reading key i clears bit i. Input with only "cellulare" and
        // "status" gives 0xFFFFFFDE, so prefisso, notificaSpese, importo and divisa take their
        // null defaults.
        var mask0 = -1
        reader.beginObject()
        // An empty object {} leaves the loop at once with mask0 still -1, giving an instance where
        // every property has its default.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cellulare = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    prefisso = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    notificaSpese = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    importo = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    divisa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    status = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After the name is consumed, the unknown key's whole value is skipped, so
                    // parsing resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameter list mirrors the six properties in order, then the Int mask and the
        // marker. It must change whenever a property is added, removed or retyped.
        val localConstructor: Constructor<SmsStatus> = this.constructorRef ?:
                SmsStatus::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Boolean::class.javaObjectType, Double::class.javaObjectType, String::class.java,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
        }
        // mask0 fills the mask slot and null fills the marker slot. Bits still set make the
        // constructor use defaults.
        return localConstructor.newInstance(cellulare, prefisso, notificaSpese, importo, divisa,
                status, mask0, null)
    }

    /**
     * A null instance is rejected, so callers that need null output wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: SmsStatus?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cellulare")
        stringAdapter.toJson(writer, value.cellulare)
        writer.name("prefisso")
        stringAdapter.toJson(writer, value.prefisso)
        writer.name("notificaSpese")
        booleanAdapter.toJson(writer, value.notificaSpese)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("divisa")
        stringAdapter.toJson(writer, value.divisa)
        writer.name("status")
        booleanAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SmsStatus)"
}
