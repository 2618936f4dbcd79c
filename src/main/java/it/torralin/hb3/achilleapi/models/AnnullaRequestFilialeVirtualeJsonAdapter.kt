/*
 * Converts AnnullaRequestFilialeVirtuale to and from a JSON object with the keys funzione,
 * credenziale and idRichiesta. It gets one delegate adapter per field type from Moshi. Reading
 * fills local variables and records in a bit mask which keys appeared. It then builds the object
 * through the Kotlin defaults constructor, so absent keys take the class defaults. That
 * constructor is found by reflection once and cached in a shared field, and writing emits the
 * three names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnnullaRequestFilialeVirtualeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnnullaRequestFilialeVirtuale>() {

    override fun toString(): String = buildString(40) {
                    append("GeneratedJsonAdapter(").append("AnnullaRequestFilialeVirtuale").append(')')
                }

    /**
     * selectName returns the position of the matched name in this list, so the branches 0, 1 and 2
     * in fromJson must follow this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "idRichiesta")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
                String::class.java, emptySet(), "funzione"
            )

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> = moshi.adapter(
                CredenzialeDispositiva::class.java, emptySet(), "credenziale"
            )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
                Long::class.javaObjectType, emptySet(), "idRichiesta"
            )

    /**
     * Volatile so a constructor cached by one thread is visible to the others; two racing threads
     * may each look it up, and either stores an equivalent result.
     */
    @Volatile
    private var constructorRef: Constructor<AnnullaRequestFilialeVirtuale>? = null

    override fun fromJson(reader: JsonReader): AnnullaRequestFilialeVirtuale = with(reader) {
            beginObject()
            var funzione: String? = null
            var credenziale: CredenzialeDispositiva? = null
            var idRichiesta: Long? = null
            // All bits start set, which tells the defaults constructor to use the default for
            // every parameter; each key that is read clears its own bit.
            var mask0: Int = 0xffffffff.toInt()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        funzione = stringAdapter.fromJson(this)
                        // An explicit JSON null still clears bit 0, so funzione is taken as read
                        // (null) rather than falling back to its default.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        credenziale = credenzialeAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        idRichiesta = longAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // skipValue discards the whole value, nested objects and arrays included,
                        // so the reader is positioned at the next name.
                        skipValue()
                    }
                }
            }
            endObject()
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<AnnullaRequestFilialeVirtuale>? = constructorRef
            if (localConstructor == null) {
                // The trailing Integer.TYPE and marker parameters select the synthetic constructor
                // that accepts the default mask, not the plain three-argument one.
                localConstructor = AnnullaRequestFilialeVirtuale::class.java.getDeclaredConstructor(
                            String::class.java, 
                            CredenzialeDispositiva::class.java, 
                            Long::class.javaObjectType, 
                            Integer.TYPE, 
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                constructorRef = localConstructor
            }
            // Example: for {"idRichiesta":5}, only bit 2 is cleared and mask0 is 0xfffffffb.
            // funzione and credenziale then take their defaults (null), and idRichiesta is 5. A
            // key repeated in the input keeps its last value.
            localConstructor.newInstance(
                        funzione,
                        credenziale,
                        idRichiesta,
                        mask0, /* DefaultConstructorMarker */ null
                    )
        }

    override fun toJson(writer: JsonWriter, value: AnnullaRequestFilialeVirtuale?) {
        // A top-level null is rejected; a caller that must write null has to wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()
            // Each name is written even when its value is null; whether that pair survives depends
            // on the writer's serializeNulls setting.
            name("funzione")
            stringAdapter.toJson(this, value.funzione)
            name("credenziale")
            credenzialeAdapter.toJson(this, value.credenziale)
            name("idRichiesta")
            longAdapter.toJson(this, value.idRichiesta)
            endObject()
        }
    }
}
