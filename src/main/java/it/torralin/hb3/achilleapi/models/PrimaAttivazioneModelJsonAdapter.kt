/*
 * Reads and writes PrimaAttivazioneModel as a JSON object with four keys. fromJson matches each
 * known key by its index in options, stores the value and clears that index's bit in mask0,
 * skipping any other key. It then calls the model's default-argument constructor, which
 * substitutes the default for every key that never appeared. toJson always writes all four keys in
 * option order. Two delegate adapters, one for Long and one for String, are shared across the
 * fields, and the reflected constructor is cached after the first read.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor
import java.util.Objects

class PrimaAttivazioneModelJsonAdapter(moshi: Moshi) : JsonAdapter<PrimaAttivazioneModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("idRapporto", "pan", "statoCarta", "intestazione")

    private val idRapportoAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "idRapporto")

    /**
     * This adapter also reads and writes statoCarta and intestazione.
     */
    private val panAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "pan")

    @Volatile
    private var constructorRef: Constructor<PrimaAttivazioneModel>? = null

    override fun fromJson(reader: JsonReader): PrimaAttivazioneModel {
        // A cleared bit marks a property that was read; set bits make the constructor use its default value.
        var mask0: Int = -1
        reader.beginObject()
        var idRapporto: Long? = null
        var pan: String? = null
        var statoCarta: String? = null
        var intestazione: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    idRapporto = idRapportoAdapter.fromJson(reader)
                    // Clears bit 0, since 0xFFFFFFFE is -2 as an Int. Indexes 1 to 3 clear bits 1
                    // to 3, so a body containing only pan gives mask0 = -3, and the constructor
                    // keeps the null defaults for the other three properties.
                    mask0 = mask0 and 4294967294L.toInt()
                }
                1 -> {
                    pan = panAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967293L.toInt()
                }
                2 -> {
                    statoCarta = panAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967291L.toInt()
                }
                3 -> {
                    intestazione = panAdapter.fromJson(reader)
                    mask0 = mask0 and 4294967287L.toInt()
                }
            }
        }
        reader.endObject()
        var constructor = constructorRef
        if (constructor == null) {
            // Four property types, then the int mask and the marker. This must track the data
            // class's parameter list exactly, or NoSuchMethodException is thrown.
            constructor = PrimaAttivazioneModel::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = constructor
        }
        // An explicit JSON null clears its bit just like a value does, so the constructor gets
        // that null rather than the default. In this model the two are the same, since every
        // default is null.
        return constructor.newInstance(idRapporto, pan, statoCarta, intestazione, Integer.valueOf(mask0), null)
    }

    override fun toJson(writer: JsonWriter, value: PrimaAttivazioneModel?) {
        val model = Objects.requireNonNull<PrimaAttivazioneModel>(
            value,
            "value was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("idRapporto")
        idRapportoAdapter.toJson(writer, model.idRapporto)
        writer.name("pan")
        panAdapter.toJson(writer, model.pan)
        writer.name("statoCarta")
        panAdapter.toJson(writer, model.statoCarta)
        writer.name("intestazione")
        panAdapter.toJson(writer, model.intestazione)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PrimaAttivazioneModel)"
    }
}
