/*
 * Turns a JSON object into a DisposizioneGenerico and back, using one Moshi adapter per property.
 * fromJson reads each known key into a local and clears that key's bit in a mask. It then passes
 * the locals and the mask to the data class's default-argument constructor, which it finds by
 * reflection once and then caches. toJson writes all three names in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DisposizioneGenericoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DisposizioneGenerico>() {
  /**
   * A name's position here is the number selectName returns, and that number picks both the when
   * branch and the mask bit below, so adding or reordering a name means changing all three.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("stato", "disposizione", "statoDisposizione")

  private val statoAdapter: JsonAdapter<DisposizioneGenerico.Stato?> = moshi.adapter(DisposizioneGenerico.Stato::class.java, emptySet(), "stato")

  /**
   * Declared as Any, so Moshi's object adapter reads whatever JSON is present into maps, lists,
   * strings, doubles, booleans or null.
   */
  private val disposizioneAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(), "disposizione")

  private val statoDisposizioneAdapter: JsonAdapter<DisposizioneGenerico.StatoDisposizione?> = moshi.adapter(DisposizioneGenerico.StatoDisposizione::class.java, emptySet(), "statoDisposizione")

  /**
   * Filled on first parse; if two threads miss at the same moment, each looks up and stores an
   * equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DisposizioneGenerico>? = null

  override fun fromJson(reader: JsonReader): DisposizioneGenerico {
    var stato: DisposizioneGenerico.Stato? = null
    var disposizione: Any? = null
    var statoDisposizione: DisposizioneGenerico.StatoDisposizione? = null
    // Starts with every bit set, which asks for the default; stato clears bit 0, disposizione bit
    // 1 and statoDisposizione bit 2. Example: a body with only stato gives -1 and 0xfffffffe = -2,
    // so bits 1 and 2 stay set and those two parameters take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // A key not in options is dropped together with its value, so extra keys do not make
          // parsing fail.
          reader.skipName()
          reader.skipValue()
        }
        // stato
        0 -> {
          // The bit is cleared even when the value read is JSON null, so a present null is passed
          // as null rather than replaced by the default; a repeated key overwrites the earlier
          // value.
          stato = statoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // disposizione
        1 -> {
          disposizione = disposizioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // statoDisposizione
        2 -> {
          statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<DisposizioneGenerico> = this.constructorRef ?:
        DisposizioneGenerico::class.java.getDeclaredConstructor(
                DisposizioneGenerico.Stato::class.java,
        Any::class.java,
        DisposizioneGenerico.StatoDisposizione::class.java,
        Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java
      ).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot; an exception thrown inside the
    // constructor arrives wrapped in InvocationTargetException.
    return localConstructor.newInstance(
      stato,
      disposizione,
      statoDisposizione,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: DisposizioneGenerico?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All three names are written even for null values; whether a null actually appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("stato")
    statoAdapter.toJson(writer, value.stato)
    writer.name("disposizione")
    disposizioneAdapter.toJson(writer, value.disposizione)
    writer.name("statoDisposizione")
    statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)
    writer.endObject()
  }

  /**
   * 42 is the exact length of the text built here, GeneratedJsonAdapter(DisposizioneGenerico).
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DisposizioneGenerico").append(')')
    }
}
