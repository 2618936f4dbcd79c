/*
 * Converts TitoliAmministratiDossier to and from a JSON object whose only known key is titoli,
 * which is read through a list adapter from the supplied Moshi. fromJson records in a bitmask
 * whether titoli was seen, then builds the object through the default-argument constructor so that
 * an absent key takes its declared default. toJson always writes the titoli key.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TitoliAmministratiDossierJsonAdapter(moshi: Moshi) :
    JsonAdapter<TitoliAmministratiDossier>() {
  private val options: JsonReader.Options = JsonReader.Options.of("titoli")

  private val titoliAdapter: JsonAdapter<List<TitoliAmministrati>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, TitoliAmministrati::class.java),
      emptySet(), "titoli")

  @Volatile
  private var constructorRef: Constructor<TitoliAmministratiDossier>? = null

  override fun fromJson(reader: JsonReader): TitoliAmministratiDossier {
    var titoli: List<TitoliAmministrati>? = null
    // A set bit means that parameter was not read; starting at -1 marks titoli as absent until it
    // appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Any other key is dropped together with its whole value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          titoli = titoliAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<TitoliAmministratiDossier> = this.constructorRef ?:
        TitoliAmministratiDossier::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The constructor is cached after the first lookup so later parses skip the reflective
        // search; the marker class selects the synthetic constructor that takes the mask.
        this.constructorRef = it }
    return localConstructor.newInstance(
        titoli,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: TitoliAmministratiDossier?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("titoli")
    titoliAdapter.toJson(writer, value_.titoli)
    writer.endObject()
  }

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("TitoliAmministratiDossier").append(')') }
}
