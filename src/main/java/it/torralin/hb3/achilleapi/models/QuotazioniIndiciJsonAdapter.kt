/*
 * Maps QuotazioniIndici to and from a JSON object with the keys totaleQuotazioni, quotazioni and
 * sort. While reading, each recognised key is decoded by its own adapter and clears its bit in a
 * mask; unknown keys are skipped. The object is then built by a reflected constructor, cached
 * after the first lookup, which uses the class defaults for every bit left set. Writing emits the
 * three keys in a fixed order, and the writer's serializeNulls setting decides whether null values
 * appear.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

public class QuotazioniIndiciJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuotazioniIndici>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totaleQuotazioni", "quotazioni",
      "sort")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "totaleQuotazioni")

  /**
   * Requesting the parameterized List<QuotazioneIndice> type lets Moshi decode each element with
   * its adapter for QuotazioneIndice.
   */
  private val quotazioniAdapter: JsonAdapter<List<QuotazioneIndice>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, QuotazioneIndice::class.java), emptySet(),
      "quotazioni")

  private val sortAdapter: JsonAdapter<QuotazioniSort?> = moshi.adapter(QuotazioniSort::class.java,
      emptySet(), "sort")

  @Volatile
  private var constructorRef: Constructor<QuotazioniIndici>? = null

  override fun toString(): String = "GeneratedJsonAdapter(QuotazioniIndici)"

  override fun fromJson(reader: JsonReader): QuotazioniIndici {
    reader.beginObject()
    var totaleQuotazioni: Int? = null
    var quotazioni: List<QuotazioneIndice>? = null
    var sort: QuotazioniSort? = null
    // A cleared bit marks a parameter read from JSON; set bits keep the constructor default.
    var mask0 = -1
    // A repeated key overwrites the earlier value, and an explicit null still clears the bit, so
    // null is passed rather than the default.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          totaleQuotazioni = integerAdapter.fromJson(reader)
          // Bit n matches index n in options. For example, a body carrying totaleQuotazioni and
          // quotazioni ends with mask0 = 0xFFFFFFFC, so only sort takes its default.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          quotazioni = quotazioniAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          sort = sortAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        else -> Unit
      }
    }
    reader.endObject()

    // The volatile field is copied once, so the null check and the later use agree even if another
    // thread stores a constructor meanwhile.
    val localConstructorRef = this.constructorRef
    val constructorToUse: Constructor<QuotazioniIndici> = if (localConstructorRef == null) {
      QuotazioniIndici::class.java.getDeclaredConstructor(Int::class.javaObjectType, List::class.java,
          QuotazioniSort::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    } else {
      localConstructorRef
    }
    // The arguments follow the declared parameter order, then the mask, then null for the marker
    // parameter.
    return constructorToUse.newInstance(
        totaleQuotazioni,
        quotazioni,
        sort,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: QuotazioniIndici?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totaleQuotazioni")
    integerAdapter.toJson(writer, value.totaleQuotazioni)
    writer.name("quotazioni")
    quotazioniAdapter.toJson(writer, value.quotazioni)
    writer.name("sort")
    sortAdapter.toJson(writer, value.sort)
    writer.endObject()
  }
}
