/*
 * Reads and writes AnnullaRequestInfoCC as a JSON object with the keys funzione, credenziale and
 * idBonifico, using delegate adapters for String, CredenzialeDispositiva and Long. fromJson
 * gathers the values and a mask of which keys were present. It then calls the Kotlin defaults
 * constructor, which it looks up by reflection on first use and caches. toJson writes the same
 * three keys in a fixed order and rejects a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AnnullaRequestInfoCCJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AnnullaRequestInfoCC>() {

    override fun toString(): String = buildString(40) {
                    append("GeneratedJsonAdapter(").append("AnnullaRequestInfoCC").append(')')
                }

    /**
     * The branch numbers in fromJson are positions in this list, so reordering names here must be
     * matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("funzione", "credenziale", "idBonifico")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
                String::class.java, emptySet(), "funzione"
            )

    private val credenzialeAdapter: JsonAdapter<CredenzialeDispositiva?> = moshi.adapter(
                CredenzialeDispositiva::class.java, emptySet(), "credenziale"
            )

    /**
     * Long::class.javaObjectType asks for the boxed Long adapter, so a JSON null can be read into
     * the nullable idBonifico.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
                Long::class.javaObjectType, emptySet(), "idBonifico"
            )

    /**
     * Volatile so the cached constructor is published to all threads; a race only causes a
     * repeated, equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AnnullaRequestInfoCC>? = null

    override fun fromJson(reader: JsonReader): AnnullaRequestInfoCC = with(reader) {
            beginObject()
            var funzione: String? = null
            var credenziale: CredenzialeDispositiva? = null
            var idBonifico: Long? = null
            // A set bit means "use the default for this parameter"; reading key i clears bit i.
            var mask0: Int = 0xffffffff.toInt()

            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        funzione = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        credenziale = credenzialeAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        idBonifico = longAdapter.fromJson(this)
                        // Clears bit 2; this happens even if the JSON value was null, in which
                        // case idBonifico stays null instead of its default.
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // Unknown keys are consumed and ignored, so extra fields from the server
                        // do not cause a failure.
                        skipValue()
                    }
                }
            }
            endObject()
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<AnnullaRequestInfoCC>? = constructorRef
            if (localConstructor == null) {
                // The parameter list must match the class's constructor plus the mask Int and the
                // marker; a changed property list needs a matching change here.
                localConstructor = AnnullaRequestInfoCC::class.java.getDeclaredConstructor(
                            String::class.java, 
                            CredenzialeDispositiva::class.java, 
                            Long::class.javaObjectType, 
                            Integer.TYPE, 
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        )
                constructorRef = localConstructor
            }
            // Example: {"funzione":"x","extra":1} clears only bit 0, giving mask0 0xfffffffe. The
            // result has funzione "x", and credenziale and idBonifico at their defaults (null).
            localConstructor.newInstance(
                        funzione,
                        credenziale,
                        idBonifico,
                        mask0, /* DefaultConstructorMarker */ null
                    )
        }

    override fun toJson(writer: JsonWriter, value: AnnullaRequestInfoCC?) {
        // This adapter handles only non-null values; use nullSafe() for nullable ones.
        if (value == null) {
            throw java.lang.NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        with(writer) {
            beginObject()
            // Keys are always written in this order, whatever order they were read in.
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
