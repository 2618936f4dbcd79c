/*
 * Converts between JSON objects and DatiBollettino using Moshi. fromJson reads each key once,
 * matches it by index against options, and passes the value to that field's adapter. It then
 * builds the result through a cached reflective constructor. toJson writes the same seven keys
 * back in a fixed order. Six fields must be present and non-null, while divisa may be absent or
 * null; mask0 tells the constructor which of those two cases happened.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DatiBollettinoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DatiBollettino>() {
  /**
   * The capacity 36 is the exact length of "GeneratedJsonAdapter(DatiBollettino)": 21 + 14 + 1
   * characters.
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DatiBollettino").append(')')
    }

  /**
   * Each name's position here is the index selectName returns, so this order must match the when
   * branches in fromJson; an unknown name gives -1 and is skipped along with its value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cinImporto", "cinIntermedio",
      "iban", "esenzione", "cinComplessivo", "codiceIdentificativo", "divisa")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cinImporto")

  private val codiceIdentificativoAdapter: JsonAdapter<CodiceIdentificativo> =
      moshi.adapter(CodiceIdentificativo::class.java, emptySet(), "codiceIdentificativo")

  /**
   * This is the same String adapter as above, but typed as nullable so that a JSON null for divisa
   * is accepted rather than rejected.
   */
  private val divisaAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "divisa")

  /**
   * Set on the first fromJson call; if two threads race, each looks up and stores the same
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DatiBollettino>? = null

  public override fun fromJson(reader: JsonReader): DatiBollettino {
    var cinImporto: String? = null
    var cinIntermedio: String? = null
    var iban: String? = null
    var esenzione: String? = null
    var cinComplessivo: String? = null
    var codiceIdentificativo: CodiceIdentificativo? = null
    var divisa: String? = null
    // All bits start set. Only bit 6, for divisa, is ever cleared: reading divisa turns -1 into -1
    // and inv(64) = -65.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for a required field fails here with unexpectedNull; a key that is
        // absent is reported later by missingProperty.
        0 -> cinImporto = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cinImporto", "cinImporto", reader)
        1 -> cinIntermedio = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cinIntermedio", "cinIntermedio", reader)
        2 -> iban = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iban", "iban",
            reader)
        3 -> esenzione = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("esenzione",
            "esenzione", reader)
        4 -> cinComplessivo = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("cinComplessivo", "cinComplessivo", reader)
        5 -> codiceIdentificativo = codiceIdentificativoAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("codiceIdentificativo", "codiceIdentificativo", reader)
        6 -> {
          divisa = divisaAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 6).inv()
        }
      }
    }
    reader.endObject()
    // Looks up the Kotlin default-arguments constructor; its trailing Int mask and
    // DefaultConstructorMarker let divisa take its declared default when its key was absent.
    val localConstructor: Constructor<DatiBollettino> = this.constructorRef ?:
        DatiBollettino::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java,
        CodiceIdentificativo::class.java, String::class.java, Int::class.javaPrimitiveType,
        kotlin.jvm.internal.DefaultConstructorMarker::class.java).also { this.constructorRef = it }
    // Required fields are checked in argument order, so the error names the first absent one.
    return localConstructor.newInstance(
        cinImporto ?: throw Util.missingProperty("cinImporto", "cinImporto", reader),
        cinIntermedio ?: throw Util.missingProperty("cinIntermedio", "cinIntermedio",
        reader),
        iban ?: throw Util.missingProperty("iban", "iban", reader),
        esenzione ?: throw Util.missingProperty("esenzione", "esenzione", reader),
        cinComplessivo ?: throw Util.missingProperty("cinComplessivo", "cinComplessivo",
        reader),
        codiceIdentificativo ?: throw Util.missingProperty("codiceIdentificativo",
        "codiceIdentificativo", reader),
        divisa,
        mask0,
        null
    )
  }

  /**
   * This adapter does not accept null itself; nullable values need the nullSafe() wrapper.
   */
  public override fun toJson(writer: JsonWriter, value: DatiBollettino?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cinImporto")
    stringAdapter.toJson(writer, value.cinImporto)
    writer.name("cinIntermedio")
    stringAdapter.toJson(writer, value.cinIntermedio)
    writer.name("iban")
    stringAdapter.toJson(writer, value.iban)
    writer.name("esenzione")
    stringAdapter.toJson(writer, value.esenzione)
    writer.name("cinComplessivo")
    stringAdapter.toJson(writer, value.cinComplessivo)
    writer.name("codiceIdentificativo")
    codiceIdentificativoAdapter.toJson(writer, value.codiceIdentificativo)
    writer.name("divisa")
    divisaAdapter.toJson(writer, value.divisa)
    writer.endObject()
  }
}
