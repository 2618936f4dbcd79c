/*
 * Converts between JSON objects and InfoPrelievo for Moshi. fromJson reads the three known keys in
 * any order, using the shared string adapter and the LimitiOperativiPrelievoCardless adapter. It
 * records in a bitmask which keys were present, then builds the result through a constructor found
 * by reflection and cached across calls. toJson writes the same three names back in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class InfoPrelievoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InfoPrelievo>() {
  /**
   * selectName returns the index of the matched name in this list, so the when branches below
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("returnCode", "descrizione", "limitiOperativi")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "returnCode")

  private val limitiOperativiAdapter: JsonAdapter<LimitiOperativiPrelievoCardless> =
      moshi.adapter(LimitiOperativiPrelievoCardless::class.java, emptySet(), "limitiOperativi")

  @Volatile
  private var constructorRef: Constructor<InfoPrelievo>? = null

  override fun fromJson(reader: JsonReader): InfoPrelievo {
    var returnCode: String? = null

    var descrizione: String? = null

    var limitiOperativi: LimitiOperativiPrelievoCardless? = null

    // Every bit starts set, and a set bit tells the constructor to use that parameter's default.
    // Reading a key clears its bit: with only descrizione present, mask0 becomes -1 and
    // 0xfffffffd, leaving bits 0 and 2 set, so returnCode and limitiOperativi fall back to their
    // defaults.
    var mask0 = -1

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          returnCode = stringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          descrizione = stringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }

        2 -> {
          limitiOperativi = limitiOperativiAdapter.fromJson(reader)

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

    val localConstructor: Constructor<InfoPrelievo>? = this.constructorRef

    val result: InfoPrelievo

    // The first call looks up the constructor that takes the values, the mask and a marker, and
    // caches it. Later calls reuse it, and @Volatile lets other threads see the stored reference.
    if (localConstructor == null) {
      val constructor =
          InfoPrelievo::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java, LimitiOperativiPrelievoCardless::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor

      result = constructor.newInstance(returnCode, descrizione, limitiOperativi, mask0, null)
    } else {
      result = localConstructor.newInstance(returnCode, descrizione, limitiOperativi, mask0, null)
    }

    return result
  }

  override fun toJson(writer: JsonWriter, value: InfoPrelievo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()

    writer.name("returnCode")

    stringAdapter.toJson(writer, value.returnCode)

    writer.name("descrizione")

    stringAdapter.toJson(writer, value.descrizione)

    writer.name("limitiOperativi")

    limitiOperativiAdapter.toJson(writer, value.limitiOperativi)

    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("InfoPrelievo").append(')')
    }
}
