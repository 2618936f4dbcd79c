/*
 * Reads and writes ControlloPrimaAttivazione as a JSON object with the single key
 * idRapportoSelezionato. fromJson scans the object and records in a bit mask whether the key
 * appeared. It then builds the instance through the class's synthetic defaults constructor, which
 * it looks up once by reflection and keeps in constructorRef. toJson writes the same key back
 * through the nullable Long adapter.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * GENERATO AUTOMATICO, non modificare!
 */

class ControlloPrimaAttivazioneJsonAdapter(moshi: Moshi) : JsonAdapter<ControlloPrimaAttivazione>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idRapportoSelezionato")
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "idRapportoSelezionato")

  @Volatile
  private var constructorRef: Constructor<ControlloPrimaAttivazione>? = null

  override fun fromJson(reader: JsonReader): ControlloPrimaAttivazione {
    // Starts with every bit set. Bit 0 is cleared only when idRapportoSelezionato is read, so the
    // defaults constructor applies the declared default when the key is absent.
    var mask0 = -1
    var idRapportoSelezionato: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          idRapportoSelezionato = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // selectName returns -1 for any other key, which is skipped together with its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    var localConstructorRef = constructorRef
    val constructor: Constructor<ControlloPrimaAttivazione> = localConstructorRef
        ?: ControlloPrimaAttivazione::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        constructorRef = it
    }
    return constructor.newInstance(
        idRapportoSelezionato,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ControlloPrimaAttivazione?) {
    requireNotNull(value) { "value was null! Wrap in .nullSafe() to write nullable values." }
    writer.beginObject()
    writer.name("idRapportoSelezionato")
    longAdapter.toJson(writer, value?.idRapportoSelezionato)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(${"ControlloPrimaAttivazione"})"
}
