/*
 * Reads and writes MessaggioBody as a JSON object with Moshi. fromJson matches each key against a
 * fixed option list, decodes its value with an adapter chosen by property type, and clears one bit
 * of a mask for each key seen. After the object closes, it calls MessaggioBody's default-argument
 * constructor, looked up by reflection on first use and then cached, so absent keys take the
 * property defaults. The nested allegato and immagine objects go through whatever adapter Moshi
 * supplies for MessaggioAllegato. toJson writes all seventeen keys in the same order as the option
 * list.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MessaggioBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MessaggioBody>() {
  /**
   * Each key's index in this list equals its branch number in fromJson and the mask bit cleared
   * there; for example, "letto" is index 9 and clears bit 9 (0xfffffdff), so the order must stay
   * in step with both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idMessaggio", "body", "bodyADV",
      "lingua", "titolo", "showBtnMostraAllaProssimaVolta", "dataInserimento", "urlLink",
      "visualizzaTitolo", "letto", "nomeAllegato", "impedisciAccesso", "funzione", "allegato",
      "immagine", "nascondiPresaVisione", "datiAggiuntivi")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "idMessaggio")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "body")

  /**
   * Built from a parameterized List<String> type, so bodyADV is read as an array of strings rather
   * than as an untyped list.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "bodyADV")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "showBtnMostraAllaProssimaVolta")

  /**
   * Moshi has no standard adapter for OffsetDateTime, so the Moshi passed to the constructor must
   * supply one, or this lookup throws when the adapter is built.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataInserimento")

  /**
   * Shared by allegato and immagine, since both decode the same MessaggioAllegato shape.
   */
  private val messaggioAllegatoAdapter: JsonAdapter<MessaggioAllegato?> =
      moshi.adapter(MessaggioAllegato::class.java, emptySet(), "allegato")

  /**
   * Cached constructor; volatile so a lookup done on one thread is visible to the others, and a
   * race at worst repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<MessaggioBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(MessaggioBody)"

  override fun fromJson(reader: JsonReader): MessaggioBody {
    // The seventeen properties use bits 0 through 16, so a single int mask is enough. Example: a
    // body holding only titolo (bit 4) and letto (bit 9) ends at 0xfffffdef, and the constructor
    // fills the other fifteen properties with null.
    var mask0 = -1
    var idMessaggio: Long? = null
    var body: String? = null
    var bodyADV: List<String>? = null
    var lingua: String? = null
    var titolo: String? = null
    var showBtnMostraAllaProssimaVolta: Boolean? = null
    var dataInserimento: OffsetDateTime? = null
    var urlLink: String? = null
    var visualizzaTitolo: Boolean? = null
    var letto: Boolean? = null
    var nomeAllegato: String? = null
    var impedisciAccesso: Boolean? = null
    var funzione: String? = null
    var allegato: MessaggioAllegato? = null
    var immagine: MessaggioAllegato? = null
    var nascondiPresaVisione: Boolean? = null
    var datiAggiuntivi: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next key.
          reader.skipValue()
        }
        0 -> {
          idMessaggio = longAdapter.fromJson(reader)
          // Clearing the bit marks idMessaggio as supplied, even when its JSON value is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          body = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          bodyADV = listOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lingua = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          titolo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          showBtnMostraAllaProssimaVolta = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // Which date text is accepted depends on the OffsetDateTime adapter registered with
          // Moshi.
          dataInserimento = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          urlLink = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          visualizzaTitolo = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          letto = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          nomeAllegato = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          impedisciAccesso = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          funzione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          // The nested object is decoded by the MessaggioAllegato adapter; a repeated key replaces
          // the earlier value.
          allegato = messaggioAllegatoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          immagine = messaggioAllegatoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          nascondiPresaVisione = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          datiAggiuntivi = stringAdapter.fromJson(reader)
          // Bit 16 is the highest bit in use; one more property would take bit 17.
          mask0 = mask0 and 0xfffeffff.toInt()
        }
      }
    }
    // Closing the object before construction leaves the reader just past this object's closing
    // brace, ready for the caller.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<MessaggioBody> =
        this.constructorRef ?:
        MessaggioBody::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, List::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, OffsetDateTime::class.java, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, String::class.java,
        Boolean::class.javaObjectType, String::class.java, MessaggioAllegato::class.java,
        MessaggioAllegato::class.java, Boolean::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Stores the constructor found by the lookup, whose parameter list is the seventeen property
      // types in declaration order plus the int mask and the marker; the list must change whenever
      // the data class changes.
      this.constructorRef = it
    }
    // Passes the values in declaration order, then the mask, then null as the marker argument.
    return localConstructor.newInstance(
        idMessaggio,
        body,
        bodyADV,
        lingua,
        titolo,
        showBtnMostraAllaProssimaVolta,
        dataInserimento,
        urlLink,
        visualizzaTitolo,
        letto,
        nomeAllegato,
        impedisciAccesso,
        funzione,
        allegato,
        immagine,
        nascondiPresaVisione,
        datiAggiuntivi,
        mask0,
        null
    )
  }

  /**
   * Refuses a null value; wrapping the adapter with nullSafe() deals with null before this method
   * is called.
   */
  override fun toJson(writer: JsonWriter, value: MessaggioBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes every key in option-list order and hands null properties to the field adapters
    // instead of leaving the key out here.
    writer.beginObject()
    writer.name("idMessaggio")
    longAdapter.toJson(writer, value.idMessaggio)
    writer.name("body")
    stringAdapter.toJson(writer, value.body)
    writer.name("bodyADV")
    listOfStringAdapter.toJson(writer, value.bodyADV)
    writer.name("lingua")
    stringAdapter.toJson(writer, value.lingua)
    writer.name("titolo")
    stringAdapter.toJson(writer, value.titolo)
    writer.name("showBtnMostraAllaProssimaVolta")
    booleanAdapter.toJson(writer, value.showBtnMostraAllaProssimaVolta)
    writer.name("dataInserimento")
    offsetDateTimeAdapter.toJson(writer, value.dataInserimento)
    writer.name("urlLink")
    stringAdapter.toJson(writer, value.urlLink)
    writer.name("visualizzaTitolo")
    booleanAdapter.toJson(writer, value.visualizzaTitolo)
    writer.name("letto")
    booleanAdapter.toJson(writer, value.letto)
    writer.name("nomeAllegato")
    stringAdapter.toJson(writer, value.nomeAllegato)
    writer.name("impedisciAccesso")
    booleanAdapter.toJson(writer, value.impedisciAccesso)
    writer.name("funzione")
    stringAdapter.toJson(writer, value.funzione)
    writer.name("allegato")
    messaggioAllegatoAdapter.toJson(writer, value.allegato)
    writer.name("immagine")
    messaggioAllegatoAdapter.toJson(writer, value.immagine)
    writer.name("nascondiPresaVisione")
    booleanAdapter.toJson(writer, value.nascondiPresaVisione)
    writer.name("datiAggiuntivi")
    stringAdapter.toJson(writer, value.datiAggiuntivi)
    writer.endObject()
  }
}
