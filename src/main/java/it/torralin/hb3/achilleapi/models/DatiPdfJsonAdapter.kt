/*
 * Reads and writes a DatiPdf, whose three members are all optional. fromJson records in a bit mask
 * which names appeared, then calls the class's default-argument constructor through reflection so
 * that absent members take their declared defaults. The constructor is looked up once and cached
 * in a volatile field shared across calls. toJson always writes all three names, nulls included.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

@Suppress("unchecked_cast")
public class DatiPdfJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DatiPdf>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "idOggetto",
      "dataRiferimento",
      "letto"
  )

  private val idOggettoAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "idOggetto")

  private val dataRiferimentoAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataRiferimento")

  private val lettoAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "letto")


  @Volatile
  private var constructorRef: Constructor<DatiPdf>? = null

  override fun fromJson(reader: JsonReader): DatiPdf {
    reader.beginObject()
    // Starts with every bit set. Bits 0, 1 and 2 are cleared when idOggetto, dataRiferimento and
    // letto are read. Example: input holding only letto leaves the mask at 0xfffffffb, so the
    // constructor defaults the other two. An explicit null still clears its bit and passes null.
    var mask0 = -1
    var idOggetto: String? = null
    var dataRiferimento: OffsetDateTime? = null
    var letto: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          idOggetto = idOggettoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dataRiferimento = dataRiferimentoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          letto = lettoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // The lookup matches this signature: the three fields, then the int mask, then the marker
    // type. If two threads race, both may look it up, and either result is the one kept.
    val localConstructor: Constructor<DatiPdf> = this.constructorRef ?:
        DatiPdf::class.java.getDeclaredConstructor(String::class.java, OffsetDateTime::class.java,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
        this.constructorRef = it }
    return localConstructor.newInstance(
        idOggetto,
        dataRiferimento,
        letto,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DatiPdf?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idOggetto")
    idOggettoAdapter.toJson(writer, value.idOggetto)
    writer.name("dataRiferimento")
    dataRiferimentoAdapter.toJson(writer, value.dataRiferimento)
    writer.name("letto")
    lettoAdapter.toJson(writer, value.letto)
    writer.endObject()
  }


  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("DatiPdf").append(')') }
}
