/*
 * Reads and writes Campo as JSON with Moshi. The constructor resolves one adapter per distinct
 * value type. fromJson matches each key against a fixed name table, stores its value in a matching
 * local and then builds the model. toJson writes all seventeen keys in table order. Adapters are
 * shared between fields of the same type, so each lookup happens once per adapter instance, not
 * once per field.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CampoJsonAdapter(moshi: Moshi) : JsonAdapter<Campo>() {
    /**
     * The indexes 0 to 16 returned by selectName follow this list exactly, so id is 0 and dordedex
     * is 16; adding or moving a name means renumbering the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "titolo", "descrizione", "obbligatorio",
            "aVideo", "tipoCampo", "operatoreConfronto", "importoConfronto", "url", "radioValues", "radioLabels",
            "posizione", "lingua", "value", "funzione", "filename", "dordedex")

    /**
     * Boxed Long via javaObjectType, so a JSON null reads as null; a primitive adapter would
     * reject it.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

    /**
     * One String adapter serves ten fields, from titolo to filename; the trailing argument only
     * labels Moshi lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "titolo")

    /**
     * Shared by obbligatorio and aVideo.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
            "obbligatorio")

    /**
     * The List<String> type is built with Types.newParameterizedType because a plain class token
     * loses the element type; the adapter handles both radioValues and radioLabels.
     */
    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "radioValues")

    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "posizione")

    /**
     * Element objects are decoded by whatever adapter the Moshi instance supplies for
     * SaldoRapporto, which this class does not define.
     */
    private val saldoRapportoListAdapter: JsonAdapter<List<SaldoRapporto>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            SaldoRapporto::class.java), emptySet(), "dordedex")

    override fun toString(): String = buildString(34) {

        append("GeneratedJsonAdapter(").append("Campo").append(')')
    }

    /**
     * Every local starts null, so a key missing from the input leaves that property null, and a
     * key that appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Campo {
        var id: Long? = null
        var titolo: String? = null
        var descrizione: String? = null
        var obbligatorio: Boolean? = null
        var aVideo: Boolean? = null
        var tipoCampo: String? = null
        var operatoreConfronto: String? = null
        var importoConfronto: String? = null
        var url: String? = null
        var radioValues: List<String>? = null
        var radioLabels: List<String>? = null
        var posizione: Int? = null
        var lingua: String? = null
        var value: String? = null
        var funzione: String? = null
        var filename: String? = null
        var dordedex: List<SaldoRapporto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value after the skipped key, nested arrays and
                    // objects included, so the reader is left at the next name.
                    reader.skipValue()
                }
                0 -> id = this.longAdapter.fromJson(reader)
                1 -> titolo = this.stringAdapter.fromJson(reader)
                2 -> descrizione = this.stringAdapter.fromJson(reader)
                3 -> obbligatorio = this.booleanAdapter.fromJson(reader)
                4 -> aVideo = this.booleanAdapter.fromJson(reader)
                5 -> tipoCampo = this.stringAdapter.fromJson(reader)
                6 -> operatoreConfronto = this.stringAdapter.fromJson(reader)
                7 -> importoConfronto = this.stringAdapter.fromJson(reader)
                8 -> url = this.stringAdapter.fromJson(reader)
                9 -> radioValues = this.stringListAdapter.fromJson(reader)
                10 -> radioLabels = this.stringListAdapter.fromJson(reader)
                11 -> posizione = this.integerAdapter.fromJson(reader)
                12 -> lingua = this.stringAdapter.fromJson(reader)
                13 -> value = this.stringAdapter.fromJson(reader)
                14 -> funzione = this.stringAdapter.fromJson(reader)
                15 -> filename = this.stringAdapter.fromJson(reader)
                16 -> dordedex = this.saldoRapportoListAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // The model is built only after endObject succeeds, so a truncated or malformed object
        // throws before any Campo is returned.
        return Campo(
            id = id,
            titolo = titolo,
            descrizione = descrizione,
            obbligatorio = obbligatorio,
            aVideo = aVideo,
            tipoCampo = tipoCampo,
            operatoreConfronto = operatoreConfronto,
            importoConfronto = importoConfronto,
            url = url,
            radioValues = radioValues,
            radioLabels = radioLabels,
            posizione = posizione,
            lingua = lingua,
            value = value,
            funzione = funzione,
            filename = filename,
            dordedex = dordedex
        )
    }

    override fun toJson(writer: JsonWriter, value: Campo?) {
        // Null input is refused with an exception; wrapping the adapter with nullSafe lets null be
        // written as JSON null instead.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as the options table, all seventeen each time; for null
        // properties, Moshi's writer with serializeNulls off, its default, leaves the key out.
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("titolo")
        this.stringAdapter.toJson(writer, value.titolo)
        writer.name("descrizione")
        this.stringAdapter.toJson(writer, value.descrizione)
        writer.name("obbligatorio")
        this.booleanAdapter.toJson(writer, value.obbligatorio)
        writer.name("aVideo")
        this.booleanAdapter.toJson(writer, value.aVideo)
        writer.name("tipoCampo")
        this.stringAdapter.toJson(writer, value.tipoCampo)
        writer.name("operatoreConfronto")
        this.stringAdapter.toJson(writer, value.operatoreConfronto)
        writer.name("importoConfronto")
        this.stringAdapter.toJson(writer, value.importoConfronto)
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.name("radioValues")
        this.stringListAdapter.toJson(writer, value.radioValues)
        writer.name("radioLabels")
        this.stringListAdapter.toJson(writer, value.radioLabels)
        writer.name("posizione")
        this.integerAdapter.toJson(writer, value.posizione)
        writer.name("lingua")
        this.stringAdapter.toJson(writer, value.lingua)
        writer.name("value")
        this.stringAdapter.toJson(writer, value.value)
        writer.name("funzione")
        this.stringAdapter.toJson(writer, value.funzione)
        writer.name("filename")
        this.stringAdapter.toJson(writer, value.filename)
        writer.name("dordedex")
        // A null list is handed to the list adapter like any other null; a non-null list writes
        // each element through the SaldoRapporto adapter.
        this.saldoRapportoListAdapter.toJson(writer, value.dordedex)
        writer.endObject()
    }
}
