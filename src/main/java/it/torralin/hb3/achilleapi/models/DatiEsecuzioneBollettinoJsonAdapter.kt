/*
 * Converts DatiEsecuzioneBollettino to and from a JSON object of four optional numbers. fromJson
 * skips unknown keys and clears one mask bit for each recognised key. It then calls the
 * constructor that applies defaults, which is looked up once by reflection and cached in
 * constructorRef. toJson writes the four properties in a fixed order. Because every default is
 * null, an absent key and an explicit null give the same result.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused")
class DatiEsecuzioneBollettinoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DatiEsecuzioneBollettino>() {
    override fun toString(): String {
        return "GeneratedJsonAdapter(DatiEsecuzioneBollettino)"
    }

    private val options: JsonReader.Options = JsonReader.Options.of("commissioniAzienda", "costiAggiuntiviBancaposta", "commissioneSuOperazione", "importoTotale")
    /**
     * javaObjectType requests the adapter for boxed Double so that null values can pass through;
     * one adapter serves all four keys.
     */
    private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "commissioniAzienda")
    /**
     * Cached after the first lookup; volatile so that other threads see the stored constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DatiEsecuzioneBollettino>? = null
    override fun fromJson(reader: JsonReader): DatiEsecuzioneBollettino? {
        reader.beginObject()
        var commissioniAzienda: Double? = null
        var costiAggiuntiviBancaposta: Double? = null
        var commissioneSuOperazione: Double? = null
        var importoTotale: Double? = null
        // Bit n stays set when the name at index n of options was never read. For example, input
        // holding only "importoTotale" clears bit 3, giving 0xfffffff7, so the first three
        // properties take their null defaults.
        var mask = -0x1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are skipped along with their values; a repeated key keeps
                    // its last value.
                    reader.skipValue()
                }
                0 -> {
                    commissioniAzienda = doubleAdapter!!.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    costiAggiuntiviBancaposta = doubleAdapter!!.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    commissioneSuOperazione = doubleAdapter!!.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    importoTotale = doubleAdapter!!.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructor = constructorRef
        if (localConstructor == null) {
            // Four boxed Double parameters followed by the mask int and the marker type, matching
            // the constructor that fills defaults for the set bits.
            localConstructor = DatiEsecuzioneBollettino::class.java.getDeclaredConstructor(Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructor
        }
        // null is passed for the marker parameter.
        return localConstructor!!.newInstance(commissioniAzienda, costiAggiuntiviBancaposta, commissioneSuOperazione, importoTotale, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: DatiEsecuzioneBollettino?) {
        // A null value is refused with IllegalArgumentException; use nullSafe for nullable
        // positions.
        requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
        writer.beginObject()
        writer.name("commissioniAzienda")
        doubleAdapter.toJson(writer, value.commissioniAzienda)
        writer.name("costiAggiuntiviBancaposta")
        doubleAdapter.toJson(writer, value.costiAggiuntiviBancaposta)
        writer.name("commissioneSuOperazione")
        doubleAdapter.toJson(writer, value.commissioneSuOperazione)
        writer.name("importoTotale")
        doubleAdapter.toJson(writer, value.importoTotale)
        writer.endObject()
    }

}
