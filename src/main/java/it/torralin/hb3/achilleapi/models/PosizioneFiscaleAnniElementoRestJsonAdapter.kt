/*
 * Converts PosizioneFiscaleAnniElementoRest to and from JSON with Moshi. Reading matches each key
 * against a fixed option list and hands the value to a shared nullable Int, String or Double
 * adapter. It also records, in a bit mask, which of the eight properties were present. That mask
 * goes to the class's synthetic defaults constructor, which is found by reflection on first use
 * and then cached. Writing emits all eight names in declaration order and passes each value, null
 * included, to the same adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.internal.Util

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

class PosizioneFiscaleAnniElementoRestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PosizioneFiscaleAnniElementoRest>() {
    /**
     * selectName returns the index of the matched name in this list, so this order must match the
     * when branches 0 to 7 in fromJson. A name not in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("anno", "annoScadenza", "esito", "importoTotaleAnno",
        "minusvalenzeAccantonate", "creditiImposta", "minusvalenzeImportate", "minusvalenzeCertificate")

    /**
     * Shared by anno and annoScadenza. Asking for the boxed Integer type gives an adapter that
     * accepts JSON null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "anno")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "esito")

    /**
     * The boxed Double type lets JSON null map to null. All five amount properties share this one
     * adapter.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(), "importoTotaleAnno")

    @Volatile
    private var constructorRef: Constructor<PosizioneFiscaleAnniElementoRest>? = null

    /**
     * 54 is only the initial capacity of the builder.
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("PosizioneFiscaleAnniElementoRest").append(')')
    }

    override fun fromJson(reader: JsonReader): PosizioneFiscaleAnniElementoRest {
        var anno: Int? = null
        var annoScadenza: Int? = null
        var esito: String? = null
        var importoTotaleAnno: Double? = null
        var minusvalenzeAccantonate: Double? = null
        var creditiImposta: Double? = null
        var minusvalenzeImportate: Double? = null
        var minusvalenzeCertificate: Double? = null
        // A cleared bit marks a property that was read; set bits fall back to the constructor defaults
        var mask0 = -1

        // beginObject fails if the next token is not an object, so a JSON array or scalar here is
        // rejected before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are consumed together with their whole value, nested content
                    // included, so the reader stays aligned for the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    anno = this.nullableIntAdapter.fromJson(reader)
                    // Each branch clears the bit at its option index: index 0 clears bit 0, and
                    // index 7 below clears 0x80. An explicit JSON null still clears the bit, so
                    // the property receives null as a passed value rather than as a default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    annoScadenza = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    esito = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    importoTotaleAnno = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    minusvalenzeAccantonate = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    creditiImposta = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    minusvalenzeImportate = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    minusvalenzeCertificate = this.nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // The synthetic defaults constructor is looked up once and cached
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The signature is the eight property types, then an Int mask, then the
            // DefaultConstructorMarker. This matches the Kotlin constructor that substitutes the
            // default for each parameter whose mask bit is set.
            localConstructor = PosizioneFiscaleAnniElementoRest::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
        }
        // The trailing null fills the marker parameter. If a key repeats in the input, the last
        // value read is the one passed.
        return localConstructor!!.newInstance(anno, annoScadenza, esito, importoTotaleAnno, minusvalenzeAccantonate, creditiImposta, minusvalenzeImportate, minusvalenzeCertificate, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PosizioneFiscaleAnniElementoRest?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are always written in this fixed order, whatever order the input had. Whether
        // null-valued names appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("anno")
        this.nullableIntAdapter.toJson(writer, value_.anno)
        writer.name("annoScadenza")
        this.nullableIntAdapter.toJson(writer, value_.annoScadenza)
        writer.name("esito")
        this.nullableStringAdapter.toJson(writer, value_.esito)
        writer.name("importoTotaleAnno")
        this.nullableDoubleAdapter.toJson(writer, value_.importoTotaleAnno)
        writer.name("minusvalenzeAccantonate")
        this.nullableDoubleAdapter.toJson(writer, value_.minusvalenzeAccantonate)
        writer.name("creditiImposta")
        this.nullableDoubleAdapter.toJson(writer, value_.creditiImposta)
        writer.name("minusvalenzeImportate")
        this.nullableDoubleAdapter.toJson(writer, value_.minusvalenzeImportate)
        writer.name("minusvalenzeCertificate")
        this.nullableDoubleAdapter.toJson(writer, value_.minusvalenzeCertificate)
        writer.endObject()
    }
}
