/*
 * Converts ElencoOperazioni to and from a JSON object with four fields using Moshi. The init block
 * builds the name table and two delegate adapters: one for the list of Operazioni and one shared
 * by all three string fields. toJson writes the four fields in a fixed order. fromJson accepts
 * them in any order, records which were present in a bitmask, and hands that mask to a
 * reflectively found constructor so absent fields keep their Kotlin defaults; that constructor is
 * looked up once and cached.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.ParameterizedType

class ElencoOperazioniJsonAdapter(moshi: Moshi) : JsonAdapter<ElencoOperazioni>() {
   /**
    * The order of names here fixes the indexes selectName returns in fromJson: 0 operazionis, 1
    * rapportoFormattato, 2 codiceIsin, 3 descrizioneTitolo.
    */
   private val options: JsonReader.Options
   private val operazionisAdapter: JsonAdapter<List<Operazioni>?>
   private val stringAdapter: JsonAdapter<String?>
   /**
    * Filled on the first fromJson call; volatile so other threads see the write, and a race only
    * repeats the lookup of the same constructor.
    */
   @Volatile
   private var constructorRef: Constructor<ElencoOperazioni>? = null

   init {
      val names: JsonReader.Options = JsonReader.Options.of(
         "operazionis", "rapportoFormattato", "codiceIsin", "descrizioneTitolo"
      )
      this.options = names
      // The list adapter is requested with the full generic type so Moshi knows the element type
      // is Operazioni.
      val listType: ParameterizedType = com.squareup.moshi.Types.newParameterizedType(
         List::class.java,
         Operazioni::class.java
      )
      this.operazionisAdapter = moshi.adapter(listType, emptySet(), "operazionis")
      this.stringAdapter = moshi.adapter(String::class.java, emptySet(), "rapportoFormattato")
   }

   public override fun toString(): String {
      return "GeneratedJsonAdapter(ElencoOperazioni)"
   }

   /**
    * A null value throws instead of writing JSON null; callers that need null output wrap the
    * adapter with nullSafe().
    */
   public override fun toJson(writer: JsonWriter, value_: ElencoOperazioni?) {
      if (value_ == null) {
         throw NullPointerException(
            "value was null! Wrap in .nullSafe() to write nullable values."
         )
      } else {
         writer.beginObject()
         writer.name("operazionis")
         this.operazionisAdapter.toJson(writer, value_.operazionis)
         writer.name("rapportoFormattato")
         this.stringAdapter.toJson(writer, value_.rapportoFormattato)
         writer.name("codiceIsin")
         this.stringAdapter.toJson(writer, value_.codiceIsin)
         writer.name("descrizioneTitolo")
         this.stringAdapter.toJson(writer, value_.descrizioneTitolo)
         writer.endObject()
      }
   }

   public override fun fromJson(reader: JsonReader): ElencoOperazioni {
      reader.beginObject()
      var operazionis: List<Operazioni>? = null
      var rapportoFormattato: String? = null
      var codiceIsin: String? = null
      var descrizioneTitolo: String? = null
      // A cleared bit marks a property read from JSON; set bits leave the constructor default in place
      var mask0: Int = -1

      while (reader.hasNext()) {
         // A name not in options returns -1, and both the name and its value are skipped, so extra
         // JSON fields are ignored.
         val index: Int = reader.selectName(this.options)
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  // Each branch stores the value and clears that property's bit, even when the
                  // JSON value is null, so an explicit null replaces the default.
                  if (index == 2) {
                     codiceIsin = this.stringAdapter.fromJson(reader)
                     mask0 = (mask0.toLong() and 4294967291L).toInt()
                  } else if (index == 3) {
                     descrizioneTitolo = this.stringAdapter.fromJson(reader)
                     mask0 = (mask0.toLong() and 4294967287L).toInt()
                  }
               } else {
                  rapportoFormattato = this.stringAdapter.fromJson(reader)
                  mask0 = (mask0.toLong() and 4294967293L).toInt()
               }
            } else {
               operazionis = this.operazionisAdapter.fromJson(reader)
               mask0 = (mask0.toLong() and 4294967294L).toInt()
            }
         } else {
            reader.skipName()
            reader.skipValue()
         }
      }
      reader.endObject()

      var localConstructor: Constructor<ElencoOperazioni>? = this.constructorRef
      if (localConstructor == null) {
         // This is the constructor Kotlin adds for default arguments: the four properties, the int
         // mask, and a marker parameter, for which null is passed below.
         localConstructor = ElencoOperazioni::class.java.getDeclaredConstructor(
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
         )
         this.constructorRef = localConstructor
      }

      // For example, JSON holding only codiceIsin clears just its bit, so the constructor applies
      // the defaults for operazionis, rapportoFormattato and descrizioneTitolo.
      return localConstructor!!.newInstance(operazionis, rapportoFormattato, codiceIsin, descrizioneTitolo, mask0, null)
   }
}
