/*
 * Converts InvioMailSegnalazioneRisposta to and from JSON with Moshi. fromJson reads the three
 * string keys in any order and clears one bit of mask0 for each key it sees. It then builds the
 * instance through the cached default-argument constructor, so absent keys take their declared
 * defaults. toJson writes all three keys in order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class InvioMailSegnalazioneRispostaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InvioMailSegnalazioneRisposta>() {
    /**
     * Indexes 0 to 2 here match the when branches and mask bits 0 to 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("esito", "messaggio", "stato")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "esito")

    @Volatile
    private var constructorRef: Constructor<InvioMailSegnalazioneRisposta>? = null

    override fun toString(): String = "GeneratedJsonAdapter(InvioMailSegnalazioneRisposta)"

    override fun fromJson(reader: JsonReader): InvioMailSegnalazioneRisposta {
        var esito: String? = null
        var messaggio: String? = null
        var stato: String? = null
        // Starts with every bit set. Reading only esito gives -1 and 0xfffffffe, which leaves bits
        // 1 and 2 set, so messaggio and stato fall back to their null defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            -1 -> {
              reader.skipName()
              reader.skipValue()
            }
            0 -> {
              // There is no null check because every property is nullable; an explicit JSON null
              // is stored and its bit is still cleared.
              esito = stringAdapter.fromJson(reader)
              // $mask = $mask and 0x1.inv()
              mask0 = mask0 and 0xfffffffe.toInt()
            }
            1 -> {
              messaggio = stringAdapter.fromJson(reader)
              // $mask = $mask and 0x2.inv()
              mask0 = mask0 and 0xfffffffd.toInt()
            }
            2 -> {
              stato = stringAdapter.fromJson(reader)
              // $mask = $mask and 0x4.inv()
              mask0 = mask0 and 0xfffffffb.toInt()
            }
          }
        }
        reader.endObject()
        // The parameters are the three strings, the Int mask and the DefaultConstructorMarker. The
        // lookup runs once and its result is cached for later calls.
        val localConstructor: Constructor<InvioMailSegnalazioneRisposta> = constructorRef ?: run {
            val localConstructor = InvioMailSegnalazioneRisposta::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!,
                    DefaultConstructorMarker::class.java)
            this.constructorRef = localConstructor
            localConstructor
        }
        return localConstructor.newInstance(esito, messaggio, stato, mask0,
                null)
    }

    override fun toJson(writer: JsonWriter, value_: InvioMailSegnalazioneRisposta?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("esito")
        stringAdapter.toJson(writer, value_.esito)
        writer.name("messaggio")
        stringAdapter.toJson(writer, value_.messaggio)
        writer.name("stato")
        stringAdapter.toJson(writer, value_.stato)
        writer.endObject()
    }
}
