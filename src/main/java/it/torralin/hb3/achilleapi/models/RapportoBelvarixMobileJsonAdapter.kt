/*
 * Converts RapportoBelvarixMobile to and from JSON with Moshi. fromJson walks the object's keys
 * and hands each known key to an adapter for its type. It records in a bitmask which properties
 * were seen, then calls Kotlin's defaults constructor through a cached reflective handle, so
 * unseen properties take their declared defaults. toJson writes all eight keys in declaration
 * order through the same adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class RapportoBelvarixMobileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RapportoBelvarixMobile>() {

  /**
   * List order sets the index selectName returns, from idRapporto at 0 to liquiditaDatiConto at 7.
   * Each index clears the mask0 bit of the same number, so reordering this list breaks both
   * mappings.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "idRapporto",
      "codiceIban",
      "intestazione",
      "codiceTitoli",
      "codiceTitoliCompleto",
      "filialeConto",
      "servizioFilialeConto",
      "liquiditaDatiConto"
  )

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
      Long::class.javaObjectType,
      emptySet(),
      "idRapporto"
  )

  /**
   * One String adapter reads all six String properties; the name passed is that of the first
   * property it serves.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java,
      emptySet(),
      "codiceIban"
  )

  private val liquiditaDatiContoAdapter: JsonAdapter<LiquiditaDatiConto?> = moshi.adapter(
      LiquiditaDatiConto::class.java,
      emptySet(),
      "liquiditaDatiConto"
  )

  override fun toString(): String = "GeneratedJsonAdapter(RapportoBelvarixMobile)"

  /**
   * The constructor is looked up once and cached. Volatile makes a stored handle visible to other
   * threads, and concurrent first calls just resolve the same constructor twice.
   */
  @Volatile
  private var constructorRef: Constructor<RapportoBelvarixMobile>? = null

  override fun fromJson(reader: JsonReader): RapportoBelvarixMobile {
    var idRapporto: Long? = null
    var codiceIban: String? = null
    var intestazione: String? = null
    var codiceTitoli: String? = null
    var codiceTitoliCompleto: String? = null
    var filialeConto: String? = null
    var servizioFilialeConto: String? = null
    var liquiditaDatiConto: LiquiditaDatiConto? = null
    // All 32 bits set means every parameter takes its default, and each key read clears its bit.
    // Example: input {"codiceIban":"X"} clears only bit 1, leaving 0xfffffffd, so codiceIban is
    // "X" and the other seven are null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields do not fail
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null still clears the bit, which passes null explicitly, the same value as the
          // default.
          idRapporto = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          codiceIban = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          intestazione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          codiceTitoli = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          codiceTitoliCompleto = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          filialeConto = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          servizioFilialeConto = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          liquiditaDatiConto = liquiditaDatiContoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    if (localConstructor == null) {
      // The parameters are the eight properties, then the Int mask, then the marker type that
      // marks Kotlin's defaults constructor.
      localConstructor =
          RapportoBelvarixMobile::class.java.getDeclaredConstructor(
              Long::class.javaObjectType,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              LiquiditaDatiConto::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          )
      constructorRef = localConstructor
    }
    // The trailing null fills the marker slot, and mask0 says which arguments are replaced by
    // defaults.
    val result: RapportoBelvarixMobile = localConstructor.newInstance(
        idRapporto,
        codiceIban,
        intestazione,
        codiceTitoli,
        codiceTitoliCompleto,
        filialeConto,
        servizioFilialeConto,
        liquiditaDatiConto,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: RapportoBelvarixMobile?) {
    // Null objects are rejected; nullable values need an adapter wrapped with nullSafe.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idRapporto")
    longAdapter.toJson(writer, value.idRapporto)
    writer.name("codiceIban")
    stringAdapter.toJson(writer, value.codiceIban)
    writer.name("intestazione")
    stringAdapter.toJson(writer, value.intestazione)
    writer.name("codiceTitoli")
    stringAdapter.toJson(writer, value.codiceTitoli)
    writer.name("codiceTitoliCompleto")
    stringAdapter.toJson(writer, value.codiceTitoliCompleto)
    writer.name("filialeConto")
    stringAdapter.toJson(writer, value.filialeConto)
    writer.name("servizioFilialeConto")
    stringAdapter.toJson(writer, value.servizioFilialeConto)
    writer.name("liquiditaDatiConto")
    liquiditaDatiContoAdapter.toJson(writer, value.liquiditaDatiConto)
    writer.endObject()
  }
}
