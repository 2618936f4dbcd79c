/*
 * Reads and writes Contribuente objects as JSON through Moshi. fromJson hands each known key's
 * value to the adapter for its type and records in a bit mask which optional properties appeared.
 * It then builds the result through a cached reflective constructor that supplies defaults for the
 * rest. toJson writes all six properties in one fixed order. The key index in options, the when
 * branch, the mask bit and the constructor argument position have to stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContribuenteJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Contribuente>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
	 		"codiceFiscale",
 		"datiAnagrafici",
 		"annoImpostaSolare",
 		"codiceFiscaleTutore",
 		"codiceIdentificativoCFTutore",
 		"domicilio"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceFiscale")
    private val datiAnagraficiAdapter: JsonAdapter<ContribuenteDatiAnagrafici> = moshi.adapter(ContribuenteDatiAnagrafici::class.java, emptySet(), "datiAnagrafici")
    /**
     * Boxed Boolean so an absent or null value can be held, matching the boxed parameter type in
     * the constructor lookup below.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "annoImpostaSolare")
    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceFiscaleTutore")
    private val domicilioAdapter: JsonAdapter<ContribuenteDomicilio> = moshi.adapter(ContribuenteDomicilio::class.java, emptySet(), "domicilio")
    
    /**
     * Filled on the first fromJson and reused after that; concurrent first calls may each look it
     * up and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Contribuente>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Contribuente)"

    override fun fromJson(reader: JsonReader): Contribuente? {

        var codiceFiscale: String? = null
        var datiAnagrafici: ContribuenteDatiAnagrafici? = null
        var annoImpostaSolare: Boolean? = null
        var codiceFiscaleTutore: String? = null
        var codiceIdentificativoCFTutore: String? = null
        var domicilio: ContribuenteDomicilio? = null
        
        reader.beginObject()
        // All bits set means every optional parameter takes its Kotlin default until its key is
        // read; codiceFiscale and datiAnagrafici clear no bit because they must be present.
        var mask = -1
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are dropped together with their whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
	 							
 	 						// A JSON null here fails at once, while an absent key is only caught
 	 						// at construction; a repeated key keeps its last value.
 	 						0 -> {codiceFiscale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceFiscale",
                    "codiceFiscale",reader)
                }
 
 	 						1 -> {datiAnagrafici = datiAnagraficiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("datiAnagrafici",
                    "datiAnagrafici",reader)
                }
 
 	 						2 -> {annoImpostaSolare = booleanAdapter.fromJson(reader)
 	 	// Clears bit 2. If only codiceFiscale, datiAnagrafici and domicilio arrive, the mask ends
 	 	// as 0xffffffdf, so bits 2 to 4 stay set and those parameters take defaults; a key given
 	 	// as null still clears its bit and passes null.
 	 	mask = mask and 0xffff_fffb.toInt()
 	 }
 
 	 						3 -> {codiceFiscaleTutore = nullableStringAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_fff7.toInt()
 	 }
 
 	 						4 -> {codiceIdentificativoCFTutore = nullableStringAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_ffef.toInt()
 	 }
 
 	 						5 -> {domicilio = domicilioAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_ffdf.toInt()
 	 }

	 					}
	 				}
	 				reader.endObject()
 	 			// Types must match the declared constructor exactly: six properties, then the int
 	 			// mask and the marker, or getDeclaredConstructor throws NoSuchMethodException.
 	 			val localConstructor: Constructor<Contribuente> = this.constructorRef ?:
             Contribuente::class.java.getDeclaredConstructor(
                String::class.java, ContribuenteDatiAnagrafici::class.java, Boolean::class.javaObjectType,
                String::class.java, String::class.java, ContribuenteDomicilio::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
 	 		// Missing required properties throw here, after the whole object has been consumed;
 	 		// the final null fills the marker slot.
 	 		return localConstructor.newInstance(
 	 			codiceFiscale ?: throw Util.missingProperty("codiceFiscale", "codiceFiscale", reader),datiAnagrafici ?: throw Util.missingProperty("datiAnagrafici", "datiAnagrafici", reader),
            annoImpostaSolare,codiceFiscaleTutore,codiceIdentificativoCFTutore,domicilio,mask,null
         )
        
    }

    override fun toJson(writer: JsonWriter, value: Contribuente?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
 	 			writer.name("codiceFiscale")
 	 	stringAdapter.toJson(writer, value.codiceFiscale)
 	 			writer.name("datiAnagrafici")
 	 	datiAnagraficiAdapter.toJson(writer, value.datiAnagrafici)
 	 			writer.name("annoImpostaSolare")
 	 	booleanAdapter.toJson(writer, value.annoImpostaSolare)
 	 			writer.name("codiceFiscaleTutore")
 	 	nullableStringAdapter.toJson(writer, value.codiceFiscaleTutore)
 	 			writer.name("codiceIdentificativoCFTutore")
 	 	nullableStringAdapter.toJson(writer, value.codiceIdentificativoCFTutore)
 	 			writer.name("domicilio")
 	 	domicilioAdapter.toJson(writer, value.domicilio)
 	 	writer.endObject()
        
    }
}
