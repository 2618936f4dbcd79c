/*
 * Serializes AnnullaRequest to and from JSON with the keys funzione, credenziale and idBonifico,
 * delegating each value to a type-specific adapter from Moshi. While reading, it builds a mask of
 * which keys were seen. It passes that mask to AnnullaRequest's defaults constructor, so missing
 * keys receive whatever defaults the class declares. The reflective constructor lookup happens
 * once and is cached. Writing outputs all three keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnnullaRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnnullaRequest>() {

    override fun toString(): String = buildString(36) {
                    append("GeneratedJsonAdapter(").append("AnnullaRequest").append(')')
                }

    /**
     * Indices returned by selectName follow this list: 0 funzione, 1 credenziale, 2 idBonifico.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "idBonifico")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
                String::class.java, emptySet(), "funzione"
            )

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> = moshi.adapter(
                CredenzialeDispositiva::class.java, emptySet(), "credenziale"
            )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
                Long::class.javaObjectType, emptySet(), "idBonifico"
            )

    /**
     * Volatile so a constructor found by one thread is seen by others; concurrent first calls may
     * both resolve and store it.
     */
    @Volatile
    private var constructorRef: Constructor<AnnullaRequest>? = null

    override fun fromJson(reader: JsonReader): AnnullaRequest = with(reader) {
            beginObject()
            var funzione: String? = null
            var credenziale: CredenzialeDispositiva? = null
            var idBonifico: Long? = null
            // Starts with every bit set; only keys actually present clear their bit, so the
            // constructor defaults everything else.
            var mask0: Int = 0xffffffff.toInt()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        funzione = stringAdapter.fromJson(this)
                        // Bit 0 corresponds to the first constructor parameter, funzione.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        credenziale = credenzialeAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        idBonifico = longAdapter.fromJson(this)
                        // Bit 2 corresponds to the third parameter, idBonifico; a repeated key
                        // clears the same bit again and overwrites the value.
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // Skipping both name and value keeps the reader aligned even when the
                        // unknown value is an object or array.
                        skipValue()
                    }
                }
            }
            endObject()
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<AnnullaRequest>? = constructorRef
            if (localConstructor == null) {
                // If AnnullaRequest has no constructor with this exact signature,
                // getDeclaredConstructor throws NoSuchMethodException on first read.
                localConstructor = AnnullaRequest::class.java.getDeclaredConstructor(
                            String::class.java, 
                            CredenzialeDispositiva::class.java, 
                            Long::class.javaObjectType, 
                            Integer.TYPE, 
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                constructorRef = localConstructor
            }
            // Example: an empty object {} leaves mask0 at 0xffffffff, so all three properties take
            // AnnullaRequest's defaults.
            localConstructor.newInstance(
                        funzione,
                        credenziale,
                        idBonifico,
                        mask0, /* DefaultConstructorMarker */ null
                    )
        }

    override fun toJson(writer: JsonWriter, value: AnnullaRequest?) {
        // Fails fast on a null value instead of writing anything.
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()
            // Every property is written, null ones included; the writer's serializeNulls setting
            // decides whether null pairs appear in the output.
            name("funzione")
            stringAdapter.toJson(this, value.funzione)
            name("credenziale")
            credenzialeAdapter.toJson(this, value.credenziale)
            name("idBonifico")
            longAdapter.toJson(this, value.idBonifico)
            endObject()
        }
    }
}
