/*
 * Converts RequestDeleghe to and from JSON with Moshi, handing each property's value to a per-type
 * adapter fetched once at construction. Reading matches names against a fixed options table, keeps
 * each value in a local, and records in a bit mask which optional properties appeared. The object
 * is then built through the Kotlin default-argument constructor, looked up reflectively and
 * cached, so omitted optional properties take their declared defaults. Writing emits all eight
 * names in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class RequestDelegheJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RequestDeleghe>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so this order
     * must stay in step with the when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dataContabile",
        "codiceFiscaleContribuente", "progressivoTecnico", "codiceRapporto", "provenienzaMovimento",
        "dataInvio", "progressivoDelegaInvio", "progressivoInvio")

    private val dataContabileAdapter: JsonAdapter<OffsetDateTime> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataContabile")

    private val codiceFiscaleContribuenteAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "codiceFiscaleContribuente")

    /**
     * Shared by progressivoTecnico and codiceRapporto, which both hold a primitive Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "progressivoTecnico")

    private val provenienzaMovimentoAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "provenienzaMovimento")

    private val dataInvioAdapter: JsonAdapter<OffsetDateTime?> =
        moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataInvio")

    /**
     * Boxed classes here, unlike the primitive Long above, let the nullable properties be read as
     * null.
     */
    private val progressivoDelegaInvioAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "progressivoDelegaInvio")

    private val progressivoInvioAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "progressivoInvio")

    @Volatile
    private var constructorRef: Constructor<RequestDeleghe>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("RequestDeleghe").append(')') 
    }

    override fun fromJson(reader: JsonReader): RequestDeleghe {
        var dataContabile0: OffsetDateTime? = null
        var codiceFiscaleContribuente0: String? = null
        var progressivoTecnico0: Long? = null
        var codiceRapporto0: Long? = null
        var provenienzaMovimento: String? = null
        var dataInvio: OffsetDateTime? = null
        var progressivoDelegaInvio0: Int? = null
        var progressivoInvio0: Long? = null
        // Starts with every bit set; bit n stands for constructor parameter n, and a set bit makes
        // the constructor use that parameter's default. Reading a present optional property clears
        // its bit: with only dataInvio in the JSON, mask0 = -1 and 0x20.inv() = 0xFFFFFFDF, so
        // dataInvio keeps the read value while the other three optional properties default to
        // null.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                    // A required property given as JSON null fails here with unexpectedNull; one
                    // absent altogether fails later with missingProperty.
                    0 -> dataContabile0 = dataContabileAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("dataContabile", "dataContabile", reader)
                    1 -> codiceFiscaleContribuente0 =
                        codiceFiscaleContribuenteAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("codiceFiscaleContribuente",
                            "codiceFiscaleContribuente", reader)
                    2 -> progressivoTecnico0 = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("progressivoTecnico", "progressivoTecnico",
                            reader)
                    3 -> codiceRapporto0 = longAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("codiceRapporto", "codiceRapporto", reader)
                    // A present key clears its bit even when the value is null, so the explicit
                    // null is passed instead of the default.
                    4 -> {
                        provenienzaMovimento = provenienzaMovimentoAdapter.fromJson(reader)
                        mask0 = mask0 and 0x00000010.inv()
                    }
                    5 -> {
                        dataInvio = dataInvioAdapter.fromJson(reader)
                        mask0 = mask0 and 0x00000020.inv()
                    }
                    6 -> {
                        progressivoDelegaInvio0 = progressivoDelegaInvioAdapter.fromJson(reader)
                        mask0 = mask0 and 0x00000040.inv()
                    }
                    7 -> {
                        progressivoInvio0 = progressivoInvioAdapter.fromJson(reader)
                        mask0 = mask0 and 0x00000080.inv()
                    }
                    -1 -> {
                        // Names not in options are dropped together with their values, so extra
                        // keys in the JSON are ignored.
                        reader.skipName()
                        reader.skipValue()
                    }
                }
        }
        reader.endObject()
        // The signature is the eight properties, then the Int mask, then the marker type; required
        // Longs use the primitive class and nullable ones the boxed class, matching the declared
        // parameters. Two threads arriving together each look it up and store an equal
        // constructor.
        val localConstructor: Constructor<RequestDeleghe> = this.constructorRef ?:
            RequestDeleghe::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
                String::class.java, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                String::class.java, OffsetDateTime::class.java, Int::class.javaObjectType,
                Long::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the same order; the trailing null fills the marker parameter, and mask0
        // decides which optional values are replaced by defaults.
        return localConstructor.newInstance(
            dataContabile0 ?: throw Util.missingProperty("dataContabile", "dataContabile",
                reader),
            codiceFiscaleContribuente0 ?: throw Util.missingProperty("codiceFiscaleContribuente",
                "codiceFiscaleContribuente", reader),
            progressivoTecnico0 ?: throw Util.missingProperty("progressivoTecnico",
                "progressivoTecnico", reader),
            codiceRapporto0 ?: throw Util.missingProperty("codiceRapporto", "codiceRapporto",
                reader),
            provenienzaMovimento,
            dataInvio,
            progressivoDelegaInvio0,
            progressivoInvio0,
            mask0,
            null
        )
    }

    /**
     * Each nullable property's name is still written and its null value handed to its adapter.
     */
    override fun toJson(writer: JsonWriter, value: RequestDeleghe?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataContabile")
        dataContabileAdapter.toJson(writer, value.dataContabile)
        writer.name("codiceFiscaleContribuente")
        codiceFiscaleContribuenteAdapter.toJson(writer, value.codiceFiscaleContribuente)
        writer.name("progressivoTecnico")
        longAdapter.toJson(writer, value.progressivoTecnico)
        writer.name("codiceRapporto")
        longAdapter.toJson(writer, value.codiceRapporto)
        writer.name("provenienzaMovimento")
        provenienzaMovimentoAdapter.toJson(writer, value.provenienzaMovimento)
        writer.name("dataInvio")
        dataInvioAdapter.toJson(writer, value.dataInvio)
        writer.name("progressivoDelegaInvio")
        progressivoDelegaInvioAdapter.toJson(writer, value.progressivoDelegaInvio)
        writer.name("progressivoInvio")
        progressivoInvioAdapter.toJson(writer, value.progressivoInvio)
        writer.endObject()
    }
}
