/*
 * Converts ContattoTelefonoReqRes to and from a JSON object with Moshi. fromJson reads the five
 * known keys in any order, records in a bit mask which ones appeared, and builds the object
 * through a cached reflective constructor that fills in the missing properties from their
 * defaults. toJson writes all five keys back in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContattoTelefonoReqResJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContattoTelefonoReqRes>() {
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ContattoTelefonoReqRes").append(')')
    }

    /**
     * selectName returns the index of a key in this list, so the when branches and mask bits in
     * fromJson must follow the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("seq", "numero", "isDefault",
        "etichetta", "dispensaCredenziale")

    private val seqAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
        "seq")

    /**
     * Also reads and writes etichetta, since both are nullable strings; isDefaultAdapter is shared
     * with dispensaCredenziale for the same reason.
     */
    private val numeroAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "numero")

    private val isDefaultAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "isDefault")

    /**
     * Filled on the first fromJson call and reused after that; volatile so other threads see the
     * stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<ContattoTelefonoReqRes>? = null

    public override fun fromJson(reader: JsonReader): ContattoTelefonoReqRes {
        var seq: Long? = null
        var numero: String? = null
        var isDefault: Boolean? = null
        var etichetta: String? = null
        var dispensaCredenziale: Boolean? = null
        // A cleared bit marks a property read from JSON; the others take their default values
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
             when (reader.selectName(this.options)) {
                 // A JSON null still clears the bit, so the property becomes null rather than its
                 // default.
                 0 -> { seq = seqAdapter.fromJson(reader)
                        mask0 = mask0 and 1.inv()
                      }
                 1 -> { numero = numeroAdapter.fromJson(reader)
                        mask0 = mask0 and 2.inv()
                      }
                 2 -> { isDefault = isDefaultAdapter.fromJson(reader)
                        mask0 = mask0 and 4.inv()
                      }
                 3 -> { etichetta = numeroAdapter.fromJson(reader)
                        mask0 = mask0 and 8.inv()
                      }
                 4 -> { dispensaCredenziale = isDefaultAdapter.fromJson(reader)
                        mask0 = mask0 and 16.inv()
                      }
                 -1 -> { reader.skipName()
                         // Unknown keys are skipped along with their whole value, so extra fields
                         // do not make parsing fail.
                         reader.skipValue()
                       }
             }
        }
        reader.endObject()
        // This is the Kotlin default-arguments constructor: it uses the default for each parameter
        // whose mask bit is still set.
        val localConstructor: Constructor<ContattoTelefonoReqRes> = this.constructorRef ?:
            ContattoTelefonoReqRes::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            String::class.java, Boolean::class.javaObjectType, String::class.java,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {"numero":"333"} gives mask0 = -1 and 2.inv() = -3, so only bit 1 is clear and
        // the other four properties take their defaults.
        return localConstructor.newInstance(
            seq,
            numero,
            isDefault,
            etichetta,
            dispensaCredenziale,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    public override fun toJson(writer: JsonWriter, value: ContattoTelefonoReqRes?) {
        // A null value needs the nullSafe() wrapper.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("seq")
        this.seqAdapter.toJson(writer, value.seq)
        writer.name("numero")
        this.numeroAdapter.toJson(writer, value.numero)
        writer.name("isDefault")
        this.isDefaultAdapter.toJson(writer, value.isDefault)
        writer.name("etichetta")
        this.numeroAdapter.toJson(writer, value.etichetta)
        writer.name("dispensaCredenziale")
        this.isDefaultAdapter.toJson(writer, value.dispensaCredenziale)
        writer.endObject()
    }
}
