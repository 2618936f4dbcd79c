/*
 * Converts AssicurazioneElemento to and from a four-key JSON object through Moshi. fromJson reads
 * the keys in any order into local variables and records in a bit mask which ones were present. It
 * then builds the object through Kotlin's default-arguments constructor, so absent keys take the
 * class's declared defaults. toJson writes all four keys in a fixed order. The per-type adapters
 * come from the Moshi instance once, at construction, and the reflective constructor is looked up
 * on the first decode and cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class AssicurazioneElementoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<AssicurazioneElemento>() {
    /**
     * Each name's position here is the index selectName returns, so the when branches below depend
     * on this order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "codiceRapporto",
            "codiceRapportoFormattatoPerTipo",
            "numeroPolizza",
            "controvalore",
        )

    /**
     * The boxed java.lang.Long allows null and matches the nullable parameter type used in the
     * constructor lookup.
     */
    private val codiceRapportoAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "codiceRapporto",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "codiceRapportoFormattatoPerTipo",
        )

    private val controvaloreAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "controvalore",
        )

    /**
     * Filled by the first fromJson call; concurrent first calls may each look it up, but they
     * store equivalent constructors.
     */
    @Volatile
    private var constructorRef: Constructor<AssicurazioneElemento>? = null

    override fun fromJson(reader: JsonReader): AssicurazioneElemento {
        return reader.run {
            var codiceRapporto: Long? = null
            var codiceRapportoFormattatoPerTipo: String? = null
            var numeroPolizza: String? = null
            var controvalore: Double? = null
            // Every bit starts set, which means "use the default"; each key that is read clears
            // its own bit. With only codiceRapporto and controvalore present, mask0 ends as
            // 0xfffffff6, so both string parameters keep their defaults.
            var mask0 = -1
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        codiceRapporto = codiceRapportoAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }

                    1 -> {
                        codiceRapportoFormattatoPerTipo = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }

                    2 -> {
                        numeroPolizza = stringAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }

                    3 -> {
                        controvalore = controvaloreAdapter.fromJson(this)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        // selectName returns -1 without consuming the unmatched name, so both the
                        // name and its value are skipped to reach the next key.
                        skipValue()
                    }
                }
            }
            endObject()
            // These types must match the synthetic constructor exactly: the four property types in
            // newInstance order, then the Int mask and the DefaultConstructorMarker. Otherwise
            // getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<AssicurazioneElemento> =
                this@AssicurazioneElementoJsonAdapter.constructorRef ?:
                    AssicurazioneElemento::class.java.getDeclaredConstructor(
                        Long::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Double::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java,
                    ).also { this@AssicurazioneElementoJsonAdapter.constructorRef = it }
            localConstructor.newInstance(
                codiceRapporto,
                codiceRapportoFormattatoPerTipo,
                numeroPolizza,
                controvalore,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: AssicurazioneElemento?,
    ) {
        // A null value is rejected; calling nullSafe() on the adapter lets it write JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("codiceRapporto")
            codiceRapportoAdapter.toJson(this, value.codiceRapporto)
            name("codiceRapportoFormattatoPerTipo")
            stringAdapter.toJson(this, value.codiceRapportoFormattatoPerTipo)
            name("numeroPolizza")
            stringAdapter.toJson(this, value.numeroPolizza)
            name("controvalore")
            controvaloreAdapter.toJson(this, value.controvalore)
            endObject()
        }
    }

    override fun toString(): String = "GeneratedJsonAdapter(AssicurazioneElemento)"
}
