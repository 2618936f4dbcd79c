/*
 * Converts ContribuenteDatiAnagrafici to and from a JSON object with Moshi. fromJson accepts the
 * six keys in any order, requires cognome, and tracks the optional keys in a bit mask that is
 * passed with the values to a cached reflective constructor. The optional properties missing from
 * the JSON then take their declared null defaults. toJson writes every key in a fixed order,
 * including the null ones.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ContribuenteDatiAnagraficiJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContribuenteDatiAnagrafici>() {
    public override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ContribuenteDatiAnagrafici").append(')')
    }

    /**
     * The position of each key is the index selectName returns, and it matches the mask bit used
     * for that key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cognome", "nome", "dataNascita",
        "sesso", "comune", "provincia")

    /**
     * The type is non-null, but a JSON null can still come back as null, so fromJson checks the
     * result.
     */
    private val cognomeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "cognome")

    /**
     * Shared by sesso, comune and provincia, since all four are nullable strings.
     */
    private val nomeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "nome")

    private val dataNascitaAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
        emptySet(), "dataNascita")

    /**
     * Looked up on the first fromJson call and cached; volatile so the cached reference is visible
     * across threads.
     */
    @Volatile
    private var constructorRef: Constructor<ContribuenteDatiAnagrafici>? = null

    public override fun fromJson(reader: JsonReader): ContribuenteDatiAnagrafici {
        var cognome: String? = null
        var nome: String? = null
        var dataNascita: OffsetDateTime? = null
        var sesso: String? = null
        var comune: String? = null
        var provincia: String? = null
        // A cleared bit marks an optional property read from JSON; the others take their default values
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
             when (reader.selectName(this.options)) {
                 0 -> {
                     // An explicit null for the required key fails here, while it is still the
                     // current token.
                     cognome = cognomeAdapter.fromJson(reader) ?: throw
                             Util.unexpectedNull("cognome", "cognome", reader)
                 }

                 1 -> {
                     nome = nomeAdapter.fromJson(reader)
                     // Bit 0 is never cleared because cognome has no default, and the constructor
                     // always takes the value passed for it.
                     mask0 = mask0 and 2.inv()
                 }

                 2 -> { dataNascita = dataNascitaAdapter.fromJson(reader)
                        mask0 = mask0 and 4.inv()
                      }
                 3 -> { sesso = nomeAdapter.fromJson(reader)
                        mask0 = mask0 and 8.inv()
                      }
                 4 -> { comune = nomeAdapter.fromJson(reader)
                        mask0 = mask0 and 16.inv()
                      }
                 5 -> { provincia = nomeAdapter.fromJson(reader)
                        mask0 = mask0 and 32.inv()
                      }
                 -1 -> { reader.skipName()
                         reader.skipValue()
                       }
             }
        }
        reader.endObject()
        // The extra Int and DefaultConstructorMarker parameters select the Kotlin constructor that
        // applies defaults by mask bit.
        val localConstructor: Constructor<ContribuenteDatiAnagrafici> = this.constructorRef ?:
            ContribuenteDatiAnagrafici::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // A missing cognome is reported only after the whole object has been read. Example:
        // {"cognome":"Rossi","provincia":"RM"} leaves mask0 = -1 and 32.inv() = -33, so nome,
        // dataNascita, sesso and comune fall back to null.
        return localConstructor.newInstance(
            cognome ?: throw Util.missingProperty("cognome", "cognome", reader),
            nome,
            dataNascita,
            sesso,
            comune,
            provincia,
            mask0,
            /* DefaultConstructorMarker */ null
        )
    }

    public override fun toJson(writer: JsonWriter, value: ContribuenteDatiAnagrafici?) {
        // A null value needs the nullSafe() wrapper.
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // The key order here is fixed, whatever order the keys were read in.
        writer.name("cognome")
        this.cognomeAdapter.toJson(writer, value.cognome)
        writer.name("nome")
        this.nomeAdapter.toJson(writer, value.nome)
        writer.name("dataNascita")
        this.dataNascitaAdapter.toJson(writer, value.dataNascita)
        writer.name("sesso")
        this.nomeAdapter.toJson(writer, value.sesso)
        writer.name("comune")
        this.nomeAdapter.toJson(writer, value.comune)
        writer.name("provincia")
        this.nomeAdapter.toJson(writer, value.provincia)
        writer.endObject()
    }
}
