/*
 * Converts SmsAlertRichiestaAutenticata to and from a JSON object with Moshi. fromJson matches
 * each key against a fixed key list, reads its value with the adapter for its type, and records
 * the keys it has seen in a bitmask. It then builds the object through Kotlin's default-arguments
 * constructor, found once by reflection, which gives each unseen property its declared default.
 * toJson writes all twelve keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SmsAlertRichiestaAutenticataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmsAlertRichiestaAutenticata>() {
    /**
     * selectName returns the index of a name in this list, and the when branches in fromJson
     * depend on that order. Moving a name would send its value to a different property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione",
            "credenziale", "pan", "prefissoCellulare", "cellulare", "prefissoConfermaCellulare",
            "confermaCellulare", "importo", "notificaSpese", "disattivaServizio",
            "flagPrimaAttivazione", "divisa")

    /**
     * One String adapter, requested under "funzione", is reused for all seven string properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "funzione")

    private val credenzialeDispositivaAdapter: JsonAdapter<CredenzialeDispositiva?> =
            moshi.adapter(CredenzialeDispositiva::class.java, emptySet(), "credenziale")

    /**
     * Boxed Double is requested to match the nullable property. The Boolean adapter below is
     * likewise boxed and shared by the three flags.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "importo")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "notificaSpese")

    @Volatile
    private var constructorRef: Constructor<SmsAlertRichiestaAutenticata>? = null

    override fun fromJson(reader: JsonReader): SmsAlertRichiestaAutenticata {
        var funzione: String? = null
        var credenziale: CredenzialeDispositiva? = null
        var pan: String? = null
        var prefissoCellulare: String? = null
        var cellulare: String? = null
        var prefissoConfermaCellulare: String? = null
        var confermaCellulare: String? = null
        var importo: Double? = null
        var notificaSpese: Boolean? = null
        var disattivaServizio: Boolean? = null
        var flagPrimaAttivazione: Boolean? = null
        var divisa: String? = null
        // Bitmask of properties not yet read. It starts with all bits set, and bit i is cleared
        // when key i is read. Input with only "pan" and "importo" clears bits 2 and 7, leaving
        // 0xFFFFFF7B, so the other ten properties get their defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the input is read again, and the later value overwrites the
            // earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    funzione = stringAdapter.fromJson(reader)
                    // The bit is cleared even for an explicit JSON null, so null is passed instead
                    // of the default. Both are null here.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    credenziale = credenzialeDispositivaAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    pan = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    prefissoCellulare = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    cellulare = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    prefissoConfermaCellulare = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    confermaCellulare = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    importo = doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    notificaSpese = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    disattivaServizio = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    flagPrimaAttivazione = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    divisa = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // After skipName consumes the unmatched name, the whole value is skipped,
                    // nested or not, leaving the reader at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looks up the constructor taking the twelve properties plus an Int mask and a
        // DefaultConstructorMarker. The types must match the data class exactly, including boxed
        // Double and Boolean, or getDeclaredConstructor throws.
        val localConstructor: Constructor<SmsAlertRichiestaAutenticata> = this.constructorRef ?:
                SmsAlertRichiestaAutenticata::class.java.getDeclaredConstructor(String::class.java,
                CredenzialeDispositiva::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Double::class.javaObjectType,
                Boolean::class.javaObjectType, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                kotlin.jvm.internal.DefaultConstructorMarker::class.java).also {
            this.constructorRef = it
        }
        // Bits still set in mask0 make the constructor use defaults for those arguments, and the
        // trailing null fills the marker slot.
        return localConstructor.newInstance(funzione, credenziale, pan, prefissoCellulare,
                cellulare, prefissoConfermaCellulare, confermaCellulare, importo, notificaSpese,
                disattivaServizio, flagPrimaAttivazione, divisa, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: SmsAlertRichiestaAutenticata?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, null or not. Whether a null property appears as "key": null or is
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("funzione")
        stringAdapter.toJson(writer, value.funzione)
        writer.name("credenziale")
        credenzialeDispositivaAdapter.toJson(writer, value.credenziale)
        writer.name("pan")
        stringAdapter.toJson(writer, value.pan)
        writer.name("prefissoCellulare")
        stringAdapter.toJson(writer, value.prefissoCellulare)
        writer.name("cellulare")
        stringAdapter.toJson(writer, value.cellulare)
        writer.name("prefissoConfermaCellulare")
        stringAdapter.toJson(writer, value.prefissoConfermaCellulare)
        writer.name("confermaCellulare")
        stringAdapter.toJson(writer, value.confermaCellulare)
        writer.name("importo")
        doubleAdapter.toJson(writer, value.importo)
        writer.name("notificaSpese")
        booleanAdapter.toJson(writer, value.notificaSpese)
        writer.name("disattivaServizio")
        booleanAdapter.toJson(writer, value.disattivaServizio)
        writer.name("flagPrimaAttivazione")
        booleanAdapter.toJson(writer, value.flagPrimaAttivazione)
        writer.name("divisa")
        stringAdapter.toJson(writer, value.divisa)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SmsAlertRichiestaAutenticata)"
}
