/*
 * Serializes GestionePatrimonialeDatiTerziMultibancaRest as a JSON object with saldoTotale,
 * dettagli and dataSaldo, and parses it back. Three delegate adapters, obtained from the Moshi
 * instance when this adapter is built, handle the values. fromJson tracks in a bit mask which
 * names it met, ignores the others, and finishes by calling Kotlin's default-arguments
 * constructor, cached after the first reflective lookup. toJson rejects a null object and writes
 * every property through the same delegates.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class GestionePatrimonialeDatiTerziMultibancaRestJsonAdapter(moshi: Moshi) :
        JsonAdapter<GestionePatrimonialeDatiTerziMultibancaRest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("saldoTotale", "dettagli",
            "dataSaldo")

    /**
     * javaObjectType requests the boxed Double, so a JSON null is read and written as null instead
     * of being rejected as it would be for a primitive double.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, kotlin.collections.emptySet(), "saldoTotale")

    private val nullableListOfDettagliElementoRestAdapter: JsonAdapter<List<DettagliElementoRest>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DettagliElementoRest::class.java), kotlin.collections.emptySet(), "dettagli")

    private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
            moshi.adapter(OffsetDateTime::class.java, kotlin.collections.emptySet(), "dataSaldo")

    @Volatile
    private var constructorRef: Constructor<GestionePatrimonialeDatiTerziMultibancaRest>? = null

    override fun fromJson(reader: JsonReader): GestionePatrimonialeDatiTerziMultibancaRest {
        var saldoTotale: Double? = null
        var dettagli: List<DettagliElementoRest>? = null
        var dataSaldo: OffsetDateTime? = null
        // Bits 0, 1 and 2 follow saldoTotale, dettagli and dataSaldo. An object carrying all three
        // leaves mask0 at 0xfffffff8, so the constructor takes every supplied value, explicit
        // nulls included.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    saldoTotale = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    dettagli = nullableListOfDettagliElementoRestAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    dataSaldo = nullableOffsetDateTimeAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Double is given as the boxed class to match the nullable parameter; with the primitive
        // type, getDeclaredConstructor would not find this constructor.
        val localConstructor: Constructor<GestionePatrimonialeDatiTerziMultibancaRest> =
                this.constructorRef ?:
                GestionePatrimonialeDatiTerziMultibancaRest::class.java.getDeclaredConstructor(Double::class.javaObjectType,
                List::class.java, OffsetDateTime::class.java, Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        return localConstructor.newInstance(
                saldoTotale,
                dettagli,
                dataSaldo,
                mask0,
                null
                )
    }

    override fun toJson(writer: JsonWriter, value: GestionePatrimonialeDatiTerziMultibancaRest?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Names are written even for null properties. The delegate then receives null, and the
        // writer's serializeNulls setting decides whether the pair is kept.
        writer.beginObject()
        writer.name("saldoTotale")
        nullableDoubleAdapter.toJson(writer, value.saldoTotale)
        writer.name("dettagli")
        nullableListOfDettagliElementoRestAdapter.toJson(writer, value.dettagli)
        writer.name("dataSaldo")
        nullableOffsetDateTimeAdapter.toJson(writer, value.dataSaldo)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(65) {
            append("GeneratedJsonAdapter(").append("GestionePatrimonialeDatiTerziMultibancaRest").append(')')
        } 
    }

    
}
