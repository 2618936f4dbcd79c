/*
 * Reads and writes Contributo objects as JSON through Moshi. All ten properties are optional.
 * fromJson reads each known key through the adapter for its type and clears that key's bit in a
 * mask. It passes the mask to a cached reflective constructor, which gives every property whose
 * bit is still set its default. toJson writes the ten keys back in the order of options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ContributoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Contributo>() {
    /**
     * A key's position here is both the index selectName returns and the mask bit its branch
     * clears: numero is bit 0, dataPagamento bit 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
	 		"numero",
 		"statoRata",
 		"descrizioneStato",
 		"dataScadenza",
 		"importoContributo",
 		"codiceEnte",
 		"descrizioneEnte",
 		"rate",
 		"importoTotale",
 		"dataPagamento"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "numero")
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataScadenza")
    private val nullableDoubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "importoContributo")
    /**
     * Built from a parameterized type so each element is read with the RataContributo adapter,
     * while the constructor lookup below names only the raw List.
     */
    private val rateListAdapter: JsonAdapter<List<RataContributo>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, RataContributo::class.java), emptySet(), "rate")
    
    @Volatile
    private var constructorRef: Constructor<Contributo>? = null

    override fun toString(): String = "GeneratedJsonAdapter(Contributo)"

    override fun fromJson(reader: JsonReader): Contributo? {

        var numero: String? = null
        var statoRata: String? = null
        var descrizioneStato: String? = null
        var dataScadenza: OffsetDateTime? = null
        var importoContributo: Double? = null
        var codiceEnte: String? = null
        var descrizioneEnte: String? = null
        var rate: List<RataContributo>? = null
        var importoTotale: Double? = null
        var dataPagamento: OffsetDateTime? = null
        
        reader.beginObject()
        // Starts with all bits set, so a key never seen leaves its parameter on the default.
        var mask = -1
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
	 							
 	 						// No null check here: a JSON null is stored and its bit still cleared,
 	 						// so null replaces the default; a repeated key overwrites the earlier
 	 						// value.
 	 						0 -> {numero = stringAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_fffe.toInt()
 	 }
 
 	 						1 -> {statoRata = stringAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_fffd.toInt()
 	 }
 
 	 						2 -> {descrizioneStato = stringAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_fffb.toInt()
 	 }
 
 	 						3 -> {dataScadenza = offsetDateTimeAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_fff7.toInt()
 	 }
 
 	 						4 -> {importoContributo = nullableDoubleAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_ffef.toInt()
 	 }
 
 	 						5 -> {codiceEnte = stringAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_ffdf.toInt()
 	 }
 
 	 						6 -> {descrizioneEnte = stringAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_ffbf.toInt()
 	 }
 
 	 						7 -> {rate = rateListAdapter.fromJson(reader)
 	 	// Bit 7 for rate. An object with only numero and rate leaves mask = 0xffffff7e, so the
 	 	// other eight parameters keep their defaults.
 	 	mask = mask and 0xffff_ff7f.toInt()
 	 }
 
 	 						8 -> {importoTotale = nullableDoubleAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_feff.toInt()
 	 }
 
 	 						9 -> {dataPagamento = offsetDateTimeAdapter.fromJson(reader)
 	 	mask = mask and 0xffff_fdff.toInt()
 	 }

	 					}
	 				}
	 				reader.endObject()
 	 			// Ten property types, then the int mask and the marker, in constructor order; a
 	 			// mismatch makes getDeclaredConstructor throw NoSuchMethodException.
 	 			val localConstructor: Constructor<Contributo> = this.constructorRef ?:
             Contributo::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, OffsetDateTime::class.java,
                Double::class.javaObjectType, String::class.java, String::class.java, List::class.java, Double::class.javaObjectType, OffsetDateTime::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
 	 		// Nothing is required, so an empty JSON object still yields a Contributo built from
 	 		// defaults.
 	 		return localConstructor.newInstance(
            numero,statoRata,descrizioneStato,dataScadenza,importoContributo,codiceEnte,descrizioneEnte,rate,importoTotale,dataPagamento,
            mask,null
         )
        
    }

    override fun toJson(writer: JsonWriter, value: Contributo?) {
        value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
 	 			// Each key is written even when its property is null, and the value is left to the
 	 			// property's adapter.
 	 			writer.name("numero")
 	 	stringAdapter.toJson(writer, value.numero)
 	 			writer.name("statoRata")
 	 	stringAdapter.toJson(writer, value.statoRata)
 	 			writer.name("descrizioneStato")
 	 	stringAdapter.toJson(writer, value.descrizioneStato)
 	 			writer.name("dataScadenza")
 	 	offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
 	 			writer.name("importoContributo")
 	 	nullableDoubleAdapter.toJson(writer, value.importoContributo)
 	 			writer.name("codiceEnte")
 	 	stringAdapter.toJson(writer, value.codiceEnte)
 	 			writer.name("descrizioneEnte")
 	 	stringAdapter.toJson(writer, value.descrizioneEnte)
 	 			writer.name("rate")
 	 	rateListAdapter.toJson(writer, value.rate)
 	 			writer.name("importoTotale")
 	 	nullableDoubleAdapter.toJson(writer, value.importoTotale)
 	 			writer.name("dataPagamento")
 	 	offsetDateTimeAdapter.toJson(writer, value.dataPagamento)
 	 	writer.endObject()
        
    }
}
