/*
 * Converts VerificaScadenzaDati to and from a JSON object with five keys using Moshi. fromJson
 * reads the keys in any order into locals and records in a bit mask which optional keys appeared.
 * It then builds the object through Kotlin's synthetic default-argument constructor, which is
 * looked up once by reflection and cached in constructorRef. toJson writes the same five keys in a
 * fixed order. richiestoAggiornamento is the only key whose absence or null value makes reading
 * fail.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class VerificaScadenzaDatiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificaScadenzaDati>() {
  /**
   * selectName returns indexes 0 to 4 in this order, so the when branches in fromJson must keep
   * matching it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("richiestoAggiornamento",
      "nrGiorniRestanti", "motivoRifiuto", "flagVisualizza", "flagAvvisoInVerifica")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "richiestoAggiornamento")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "nrGiorniRestanti")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "motivoRifiuto")

  /**
   * This adapter is shared by both flag keys and can yield null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "flagVisualizza")

  @Volatile
  private var constructorRef: Constructor<VerificaScadenzaDati>? = null

  override fun toString(): String = "GeneratedJsonAdapter(VerificaScadenzaDati)"

  override fun fromJson(reader: JsonReader): VerificaScadenzaDati {
    var richiestoAggiornamento: Boolean? = null
    var nrGiorniRestanti: Int? = null
    var motivoRifiuto: String? = null
    var flagVisualizza: Boolean? = null
    var flagAvvisoInVerifica: Boolean? = null
    // A set bit i means parameter i was not read and takes its default, and every bit starts set.
    // Bit 0 is never cleared because richiestoAggiornamento must be present anyway. For example, a
    // body with only richiestoAggiornamento and motivoRifiuto gives -1 and 0xfffffffb =
    // 0xfffffffb, so bits 1, 3 and 4 stay set.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here with unexpectedNull, while a missing key is caught
        // later with missingProperty.
        0 -> richiestoAggiornamento = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("richiestoAggiornamento", "richiestoAggiornamento", reader)
        1 -> {
          nrGiorniRestanti = integerAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          motivoRifiuto = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          flagVisualizza = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          flagAvvisoInVerifica = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The parameter list is the five properties followed by the mask int and the marker type that
    // Kotlin's synthetic default constructor takes.
    val localConstructor: Constructor<VerificaScadenzaDati> = this.constructorRef ?:
        VerificaScadenzaDati::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
        Int::class.javaObjectType, String::class.java, Boolean::class.javaObjectType,
        Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    return localConstructor.newInstance(
    	      if (richiestoAggiornamento != null) richiestoAggiornamento else throw
          Util.missingProperty("richiestoAggiornamento", "richiestoAggiornamento", reader),
    	      nrGiorniRestanti,
    	      motivoRifiuto,
    	      flagVisualizza,
    	      flagAvvisoInVerifica,
    	      mask,
    	      null
    	    )
  }

   /**
    * All five names are written in this fixed order whatever their values.
    */
   override fun toJson(writer: JsonWriter, value: VerificaScadenzaDati?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("richiestoAggiornamento")
    booleanAdapter.toJson(writer, value.richiestoAggiornamento)

    writer.name("nrGiorniRestanti")
    integerAdapter.toJson(writer, value.nrGiorniRestanti)

    writer.name("motivoRifiuto")
    stringAdapter.toJson(writer, value.motivoRifiuto)

    writer.name("flagVisualizza")
    nullableBooleanAdapter.toJson(writer, value.flagVisualizza)

    writer.name("flagAvvisoInVerifica")
    nullableBooleanAdapter.toJson(writer, value.flagAvvisoInVerifica)

    writer.endObject()
  }
}
