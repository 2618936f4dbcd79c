/*
 * Reads and writes ControlloAnatocismoRisposta objects as JSON through Moshi. fromJson tracks in a
 * mask which of its two optional keys appeared and lets a cached constructor give defaults to the
 * others.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ControlloAnatocismoRispostaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ControlloAnatocismoRisposta>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
	 		"idDisposizione",
 		"preferenze"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "idDisposizione")
    /**
     * Parameterized List type so elements go through the AnatocismoOggetto adapter; the
     * constructor lookup uses the raw List.
     */
    private val listAdapter: JsonAdapter<List<AnatocismoOggetto>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, AnatocismoOggetto::class.java), emptySet(), "preferenze")
    
    @Volatile
    private var constructorRef: Constructor<ControlloAnatocismoRisposta>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ControlloAnatocismoRisposta)"

    override fun fromJson(reader: JsonReader): ControlloAnatocismoRisposta? {

        var idDisposizione: String? = null
        var preferenze: List<AnatocismoOggetto>? = null
        
        reader.beginObject()
        // Bit 0 is idDisposizione and bit 1 is preferenze, and a bit still set at construction
        // means use the default; with only preferenze present the mask ends as 0xfffffffd.
        var mask = -1
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Other keys are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
	 							
 	 						0 -> {idDisposizione = stringAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_fffe.toInt()
 	 }
 
 	 						1 -> {preferenze = listAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_fffd.toInt()
 	 }

	 					}
	 				}
	 				reader.endObject()
 	 			// Looked up once with String, List, the int mask and the marker, then kept in
 	 			// constructorRef.
 	 			val localConstructor: Constructor<ControlloAnatocismoRisposta> = this.constructorRef ?:
             ControlloAnatocismoRisposta::class.java.getDeclaredConstructor(
                String::class.java, List::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
 	 		// An empty object, or one with only unknown keys, yields an instance built entirely
 	 		// from defaults.
 	 		return localConstructor.newInstance(
            idDisposizione,preferenze,
            mask,null
         )
        
    }

    override fun toJson(writer: JsonWriter, value: ControlloAnatocismoRisposta?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
 	 			// Both keys are always written, null properties included, in the order of options.
 	 			writer.name("idDisposizione")
 	 	stringAdapter.toJson(writer, value.idDisposizione)
 	 			writer.name("preferenze")
 	 	listAdapter.toJson(writer, value.preferenze)
 	 	writer.endObject()
        
    }
}
