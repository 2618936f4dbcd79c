/*
 * Reads and writes DatiTitoloConMercato as a JSON object with Moshi. fromJson collects each known
 * key into a local and records in a bit mask which keys were seen. It then calls the class's
 * default-argument constructor through reflection, so properties whose keys were absent take their
 * declared defaults. toJson writes all nine keys in a fixed order for any non-null value. The
 * reflected constructor is looked up on the first read and then kept in constructorCache for later
 * reads.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class DatiTitoloConMercatoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DatiTitoloConMercato>() {
  /**
   * Key order fixes the indexes selectName returns, from 0 for titolo to 8 for divisore, and index
   * n owns mask bit n.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("titolo", "indicativo", "codiceIsin",
                                  "descrizione", "mercatoOrdine", "mercatoEsterno", "titoloTrattabile",
                                  "tipoTitolo", "divisore")

  /**
   * Boxed adapters are used because every property may be null; this Long adapter serves both
   * titolo and divisore, and the Int adapter serves both indicativo and tipoTitolo.
   */
  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "titolo")

  private val intAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "indicativo")

  /**
   * One String adapter is shared by codiceIsin, descrizione, mercatoOrdine and mercatoEsterno.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codiceIsin")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "titoloTrattabile")

  /**
   * Volatile, so a constructor stored by one thread is seen by the others; two threads reading at
   * the same moment may each look it up, and each stores an equivalent constructor.
   */
  @Volatile
  private var constructorCache: Constructor<DatiTitoloConMercato>? = null

  override fun fromJson(reader: JsonReader): DatiTitoloConMercato {
    var titolo: Long? = null
    var indicativo: Int? = null
    var codiceIsin: String? = null
    var descrizione: String? = null
    var mercatoOrdine: String? = null
    var mercatoEsterno: String? = null
    var titoloTrattabile: Boolean? = null
    var tipoTitolo: Int? = null
    var divisore: Long? = null
    // All 32 bits start set, and a set bit tells the constructor to use that parameter's default.
    // Example: JSON with only titolo and divisore clears bits 0 and 8, leaving 0xfffffefe, so the
    // other seven properties get their null defaults.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returned -1 for an unknown key, so both the name and its whole value,
          // nested content included, are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so the property is null because the JSON
          // said so rather than by default; a repeated key overwrites the earlier value.
          titolo = longAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          indicativo = intAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          codiceIsin = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          descrizione = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          mercatoOrdine = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          mercatoEsterno = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          titoloTrattabile = booleanAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          tipoTitolo = intAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          divisore = longAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter list is the nine property types, then the Int mask, then the marker type; it
    // has to match Kotlin's default-argument constructor, or getDeclaredConstructor throws
    // NoSuchMethodException.
    val localConstructor: Constructor<DatiTitoloConMercato> = this.constructorCache ?: DatiTitoloConMercato::class.java.getDeclaredConstructor(
        Long::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        Int::class.javaObjectType,
        Long::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
    // The marker argument is passed as null; the mask alone decides which of the nine values are
    // replaced by defaults.
    return localConstructor.newInstance(
      titolo,
      indicativo,
      codiceIsin,
      descrizione,
      mercatoOrdine,
      mercatoEsterno,
      titoloTrattabile,
      tipoTitolo,
      divisore,
      mask,
      null
    )
  }

  override fun toJson(writer: JsonWriter,
      value: DatiTitoloConMercato?) {
    // A null value is refused rather than written as JSON null; callers that want null output wrap
    // the adapter with nullSafe().
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    // Every key is written even when its value is null; the null goes to the boxed adapter and is
    // not skipped here.
    writer.beginObject()
    writer.name("titolo")
    longAdapter.toJson(writer, value.titolo)
    writer.name("indicativo")
    intAdapter.toJson(writer, value.indicativo)
    writer.name("codiceIsin")
    stringAdapter.toJson(writer, value.codiceIsin)
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.descrizione)
    writer.name("mercatoOrdine")
    stringAdapter.toJson(writer, value.mercatoOrdine)
    writer.name("mercatoEsterno")
    stringAdapter.toJson(writer, value.mercatoEsterno)
    writer.name("titoloTrattabile")
    booleanAdapter.toJson(writer, value.titoloTrattabile)
    writer.name("tipoTitolo")
    intAdapter.toJson(writer, value.tipoTitolo)
    writer.name("divisore")
    longAdapter.toJson(writer, value.divisore)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DatiTitoloConMercato)"
}
