/*
 * Converts DisposizioneVirtuale to and from a JSON object with eight keys, one of them a nested
 * key object. The constructor resolves five delegate adapters from the given Moshi, and the String
 * and Int ones are shared by several properties. fromJson reads names in any order, dispatches
 * each known one by its index in options and fills local variables, then builds the model. toJson
 * writes all eight names in a fixed order, with each value produced by its delegate.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DisposizioneVirtualeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisposizioneVirtuale>() {
    private val options: Options
    private val nullableDisposizioneVirtualeChiaveAdapter:
      JsonAdapter<DisposizioneVirtualeChiave?>
    private val nullableStatoDisposizioneAdapter:
      JsonAdapter<DisposizioneVirtuale.StatoDisposizione?>
    private val nullableStringAdapter: JsonAdapter<kotlin.String?>
    private val nullableOffsetDateTimeAdapter:
      JsonAdapter<java.time.OffsetDateTime?>
    private val nullableintAdapter: JsonAdapter<kotlin.Int?>
    
    init {
        // The position of each name is the index selectName returns, so this list and the when
        // branches in fromJson must change together; "dataInserimento" is index 5.
        options = Options.of("id", "statoDisposizione", "customData", "codiceVerifica",
        "codiceConfermaRecapiti", "dataInserimento", "codiceIstituto", "codiceUtente")
        // The nested "id" object is handed whole to whatever DisposizioneVirtualeChiave adapter
        // Moshi supplies, which consumes it from its opening to its closing brace.
        nullableDisposizioneVirtualeChiaveAdapter =
              moshi.adapter<DisposizioneVirtualeChiave?>(DisposizioneVirtualeChiave::class.java,
        emptySet<Annotation>(), "id")
        // Resolves to Moshi's enum adapter, which maps values through the @Json names on
        // StatoDisposizione and throws on any other string.
        nullableStatoDisposizioneAdapter =
              moshi.adapter<DisposizioneVirtuale.StatoDisposizione?>(DisposizioneVirtuale.StatoDisposizione::class.java,
        emptySet<Annotation>(), "statoDisposizione")
        // One String adapter serves customData, codiceVerifica, codiceConfermaRecapiti and
        // codiceUtente; the "customData" label only names the first.
        nullableStringAdapter = moshi.adapter<kotlin.String?>(kotlin.String::class.java,
        emptySet<Annotation>(), "customData")
        // Moshi has no built-in OffsetDateTime adapter, so the Moshi passed in must already have
        // one registered or construction fails here.
        nullableOffsetDateTimeAdapter =
              moshi.adapter<java.time.OffsetDateTime?>(java.time.OffsetDateTime::class.java,
        emptySet<Annotation>(), "dataInserimento")
        // The boxed Integer type gives a null-accepting adapter, reused for the codiceIstituto
        // property only.
        nullableintAdapter = moshi.adapter<kotlin.Int?>(kotlin.Int::class.javaObjectType,
        emptySet<Annotation>(), "codiceIstituto")
    }
    
    override fun fromJson(reader: JsonReader): DisposizioneVirtuale {
        var id: DisposizioneVirtualeChiave? = null
        var statoDisposizione: DisposizioneVirtuale.StatoDisposizione? = null
        var customData: kotlin.String? = null
        var codiceVerifica: kotlin.String? = null
        var codiceConfermaRecapiti: kotlin.String? = null
        var dataInserimento: java.time.OffsetDateTime? = null
        var codiceIstituto: kotlin.Int? = null
        var codiceUtente: kotlin.String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 and leaves an unknown name unread, which is why that branch
            // skips both the name and its value.
            when (reader.selectName(options)) {
                0 -> id = nullableDisposizioneVirtualeChiaveAdapter.fromJson(reader)
                1 -> statoDisposizione = nullableStatoDisposizioneAdapter.fromJson(reader)
                2 -> customData = nullableStringAdapter.fromJson(reader)
                3 -> codiceVerifica = nullableStringAdapter.fromJson(reader)
                4 -> codiceConfermaRecapiti = nullableStringAdapter.fromJson(reader)
                5 -> dataInserimento = nullableOffsetDateTimeAdapter.fromJson(reader)
                6 -> codiceIstituto = nullableintAdapter.fromJson(reader)
                7 -> codiceUtente = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys missing from the input stay null, and a repeated key keeps its last value.
        return DisposizioneVirtuale(
            id = id,
            statoDisposizione = statoDisposizione,
            customData = customData,
            codiceVerifica = codiceVerifica,
            codiceConfermaRecapiti = codiceConfermaRecapiti,
            dataInserimento = dataInserimento,
            codiceIstituto = codiceIstituto,
            codiceUtente = codiceUtente
        )
    }
    
    override fun toJson(writer: JsonWriter, value_: DisposizioneVirtuale?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including nulls, which Moshi's writer drops with their names
        // unless serializeNulls is enabled.
        writer.beginObject()
        writer.name("id")
        nullableDisposizioneVirtualeChiaveAdapter.toJson(writer, value_.id)
        writer.name("statoDisposizione")
        nullableStatoDisposizioneAdapter.toJson(writer, value_.statoDisposizione)
        writer.name("customData")
        nullableStringAdapter.toJson(writer, value_.customData)
        writer.name("codiceVerifica")
        nullableStringAdapter.toJson(writer, value_.codiceVerifica)
        writer.name("codiceConfermaRecapiti")
        nullableStringAdapter.toJson(writer, value_.codiceConfermaRecapiti)
        writer.name("dataInserimento")
        nullableOffsetDateTimeAdapter.toJson(writer, value_.dataInserimento)
        writer.name("codiceIstituto")
        nullableintAdapter.toJson(writer, value_.codiceIstituto)
        writer.name("codiceUtente")
        nullableStringAdapter.toJson(writer, value_.codiceUtente)
        writer.endObject()
    }
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(DisposizioneVirtuale)"
    }
    
}
