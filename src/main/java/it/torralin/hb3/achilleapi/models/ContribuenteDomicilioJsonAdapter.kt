/*
 * Converts ContribuenteDomicilio to and from a JSON object with Moshi. fromJson reads the three
 * optional string keys in any order, marks each one it sees in a bit mask, and passes values and
 * mask to a cached reflective constructor. The constructor then applies the declared null default
 * to every unmarked property. toJson writes all three keys back in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContribuenteDomicilioJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContribuenteDomicilio>() {
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ContribuenteDomicilio").append(')')
    }

    /**
     * A key's index here is what selectName returns and matches its mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comune", "provincia",
        "indirizzo")

    /**
     * One nullable-string adapter serves all three properties.
     */
    private val comuneAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "comune")

    /**
     * Resolved once, on the first fromJson call; volatile so other threads see the stored
     * reference.
     */
    @Volatile
    private var constructorRef: Constructor<ContribuenteDomicilio>? = null

    public override fun fromJson(reader: JsonReader): ContribuenteDomicilio {
        var comune: String? = null
        var provincia: String? = null
        var indirizzo: String? = null
        // A cleared bit marks a property read from JSON; the others take their default values
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
             when (reader.selectName(this.options)) {
                 0 -> { comune = comuneAdapter.fromJson(reader)
                        mask0 = mask0 and 1.inv()
                      }
                 1 -> { provincia = comuneAdapter.fromJson(reader)
                        mask0 = mask0 and 2.inv()
                      }
                 2 -> { indirizzo = comuneAdapter.fromJson(reader)
                        mask0 = mask0 and 4.inv()
                      }
                 -1 -> { reader.skipName()
                         // Unknown keys and their values, nested ones included, are skipped.
                         reader.skipValue()
                       }
             }
        }
        reader.endObject()
        val localConstructor: Constructor<ContribuenteDomicilio> = this.constructorRef ?:
            ContribuenteDomicilio::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {} keeps mask0 = -1, so every property takes its null default, which gives the
        // same result as three explicit JSON nulls.
        return localConstructor.newInstance(
            comune,
            provincia,
            indirizzo,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    public override fun toJson(writer: JsonWriter, value: ContribuenteDomicilio?) {
        // A null value needs the nullSafe() wrapper.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("comune")
        this.comuneAdapter.toJson(writer, value.comune)
        writer.name("provincia")
        this.comuneAdapter.toJson(writer, value.provincia)
        writer.name("indirizzo")
        this.comuneAdapter.toJson(writer, value.indirizzo)
        writer.endObject()
    }
}
