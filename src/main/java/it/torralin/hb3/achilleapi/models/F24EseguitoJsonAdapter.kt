/*
 * Converts F24Eseguito objects to and from JSON with Moshi, passing each field to an adapter taken
 * from the Moshi instance at construction. Reading collects fields into local nullables in any key
 * order and tracks in a bitmask which optional fields appeared. Only after the closing brace does
 * it check the required fields and build the object through a cached reflective constructor.
 * Writing emits all ten keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class F24EseguitoJsonAdapter(moshi: Moshi) : JsonAdapter<F24Eseguito>() {
    /**
     * selectName returns the position of a key in this list, so the branch numbers in fromJson and
     * the mask bits cleared there follow this order; reordering or inserting names means
     * renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "contribuente",
        "codiceFiscale",
        "dataOperazione",
        "revocabile",
        "tipologia",
        "campiF24SP",
        "campiF24DelegheRB",
        "dataPagamento",
        "importo",
    )

    /**
     * One String adapter serves id, contribuente, codiceFiscale and tipologia.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val dataOperazioneAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataOperazione")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "revocabile")

    private val campiF24SPAdapter: JsonAdapter<CampiF24SP> = moshi.adapter(CampiF24SP::class.java, emptySet(), "campiF24SP")

    private val campiF24DelegheRBAdapter: JsonAdapter<CampiF24DelegheRB> = moshi.adapter(CampiF24DelegheRB::class.java, emptySet(), "campiF24DelegheRB")

    private val dataPagamentoAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataPagamento")

    /**
     * The boxed Double type is requested so that a JSON null can decode to a null importo instead
     * of failing.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

    @Volatile
    private var constructorRef: Constructor<F24Eseguito>? = null

    override fun fromJson(reader: JsonReader): F24Eseguito {
        var id: String? = null
        var contribuente: String? = null
        var codiceFiscale: String? = null
        var dataOperazione: OffsetDateTime? = null
        var revocabile: Boolean? = null
        var tipologia: String? = null
        var campiF24SP: CampiF24SP? = null
        var campiF24DelegheRB: CampiF24DelegheRB? = null
        var dataPagamento: OffsetDateTime? = null
        var importo: Double? = null
        // Starts with every bit set; bit i belongs to constructor parameter i, and a set bit makes
        // the constructor use that parameter's declared default. Only bits 8 and 9 are ever
        // cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their value, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required field fails here, naming the field,
                    // rather than being reported later as missing; a repeated key overwrites the
                    // earlier value.
                    id = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    contribuente = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contribuente", "contribuente", reader)
                }

                2 -> {
                    codiceFiscale = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceFiscale", "codiceFiscale", reader)
                }

                3 -> {
                    dataOperazione = this.dataOperazioneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataOperazione", "dataOperazione", reader)
                }

                4 -> {
                    revocabile = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revocabile", "revocabile", reader)
                }

                5 -> {
                    tipologia = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tipologia", "tipologia", reader)
                }

                6 -> {
                    campiF24SP = this.campiF24SPAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campiF24SP", "campiF24SP", reader)
                }

                7 -> {
                    campiF24DelegheRB = this.campiF24DelegheRBAdapter.fromJson(reader) ?: throw Util.unexpectedNull("campiF24DelegheRB", "campiF24DelegheRB", reader)
                }

                8 -> {
                    dataPagamento = this.dataPagamentoAdapter.fromJson(reader)
                    // Clearing bit 8 passes the read value, even a null, instead of the default.
                    // If both optional keys arrive, -1 becomes 0xFFFFFEFF and then 0xFFFFFCFF, so
                    // parameters 8 and 9 take the decoded values.
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    importo = this.doubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
            }
        }
        reader.endObject()
        // Targets the constructor taking the ten property types plus the Int mask and marker that
        // Kotlin provides for default arguments; revocabile is a primitive boolean and importo a
        // boxed Double.
        val localConstructor: Constructor<F24Eseguito> = this.constructorRef ?: F24Eseguito::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            OffsetDateTime::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            CampiF24SP::class.java,
            CampiF24DelegheRB::class.java,
            OffsetDateTime::class.java,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.constructorRef = it }
        // Required fields are checked only after the whole object is consumed, in parameter order,
        // so the first absent one is reported; the trailing null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            contribuente ?: throw Util.missingProperty("contribuente", "contribuente", reader),
            codiceFiscale ?: throw Util.missingProperty("codiceFiscale", "codiceFiscale", reader),
            dataOperazione ?: throw Util.missingProperty("dataOperazione", "dataOperazione", reader),
            revocabile ?: throw Util.missingProperty("revocabile", "revocabile", reader),
            tipologia ?: throw Util.missingProperty("tipologia", "tipologia", reader),
            campiF24SP ?: throw Util.missingProperty("campiF24SP", "campiF24SP", reader),
            campiF24DelegheRB ?: throw Util.missingProperty("campiF24DelegheRB", "campiF24DelegheRB", reader),
            dataPagamento,
            importo,
            mask0,
            null,
        )
    }

    override fun toJson(writer: JsonWriter, value: F24Eseguito?) {
        if (value == null) {
            // Null values are rejected; callers who want null output use the nullSafe wrapper
            // named in the message.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value.id)
        writer.name("contribuente")
        this.stringAdapter.toJson(writer, value.contribuente)
        writer.name("codiceFiscale")
        this.stringAdapter.toJson(writer, value.codiceFiscale)
        writer.name("dataOperazione")
        this.dataOperazioneAdapter.toJson(writer, value.dataOperazione)
        writer.name("revocabile")
        this.booleanAdapter.toJson(writer, value.revocabile)
        writer.name("tipologia")
        this.stringAdapter.toJson(writer, value.tipologia)
        writer.name("campiF24SP")
        this.campiF24SPAdapter.toJson(writer, value.campiF24SP)
        writer.name("campiF24DelegheRB")
        this.campiF24DelegheRBAdapter.toJson(writer, value.campiF24DelegheRB)
        writer.name("dataPagamento")
        this.dataPagamentoAdapter.toJson(writer, value.dataPagamento)
        writer.name("importo")
        this.doubleAdapter.toJson(writer, value.importo)
        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("F24Eseguito").append(')')
    }
}
