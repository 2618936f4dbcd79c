/*
 * Converts RigaSezioneSemplificato to and from a JSON object with thirteen named fields. Each
 * value goes through a Moshi adapter that is obtained once, when this adapter is built. fromJson
 * reads the fields in any order into locals and records in a bit mask which optional fields
 * appeared. It then builds the object through the class's default-argument constructor, which is
 * looked up by reflection on first use and cached. The first seven fields are required: an
 * explicit null fails while reading, and an absent field fails at construction. toJson writes all
 * thirteen fields in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
class RigaSezioneSemplificatoJsonAdapter(moshi: Moshi) : JsonAdapter<RigaSezioneSemplificato>() {
    /**
     * The position of each name in this list is what selectName returns, and it drives the when
     * branches below. Reordering names here means renumbering those branches and their mask bits.
     */
    private val options = JsonReader.Options.of(
        "sezione",
        "codiceTributo",
        "ravvedimento",
        "immobiliVariati",
        "acconto",
        "saldo",
        "annoRiferimento",
        "codiceEnte",
        "numeroImmobili",
        "rateazione",
        "detrazione",
        "importoDebito",
        "importoCredito",
    )

    /**
     * Shared by sezione and codiceTributo. It yields null for a JSON null, which fromJson turns
     * into an error because both fields are required.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "sezione",
    )
    private val ravvedimentoAdapter = moshi.adapter<RigaSezioneSemplificato.Ravvedimento?>(
        RigaSezioneSemplificato.Ravvedimento::class.java,
        emptySet(),
        "ravvedimento",
    )
    private val immobiliVariatiAdapter = moshi.adapter<RigaSezioneSemplificato.ImmobiliVariati?>(
        RigaSezioneSemplificato.ImmobiliVariati::class.java,
        emptySet(),
        "immobiliVariati",
    )
    private val accontoAdapter = moshi.adapter<RigaSezioneSemplificato.Acconto?>(
        RigaSezioneSemplificato.Acconto::class.java,
        emptySet(),
        "acconto",
    )
    private val saldoAdapter = moshi.adapter<RigaSezioneSemplificato.Saldo?>(
        RigaSezioneSemplificato.Saldo::class.java,
        emptySet(),
        "saldo",
    )

    /**
     * Backed by the primitive int type, matching the primitive parameter in the constructor lookup
     * below.
     */
    private val intAdapter = moshi.adapter<Int?>(
        Int::class.javaPrimitiveType,
        emptySet(),
        "annoRiferimento",
    )

    private val nullableNullableStringAdapter = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "codiceEnte",
    )

    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(),
        "numeroImmobili",
    )

    private val nullableDoubleAdapter = moshi.adapter<Double?>(
        Double::class.javaObjectType,
        emptySet(),
        "detrazione",
    )

    override fun fromJson(reader: JsonReader): RigaSezioneSemplificato? {
        reader.beginObject()
        var sezione: String? = null
        var codiceTributo: String? = null
        var ravvedimento: RigaSezioneSemplificato.Ravvedimento? = null
        var immobiliVariati: RigaSezioneSemplificato.ImmobiliVariati? = null
        var acconto: RigaSezioneSemplificato.Acconto? = null
        var saldo: RigaSezioneSemplificato.Saldo? = null
        var annoRiferimento: Int? = null
        var codiceEnte: String? = null
        var rateazione: String? = null
        var numeroImmobili: Int? = null
        var detrazione: Double? = null
        var importoDebito: Double? = null
        var importoCredito: Double? = null

        // A cleared bit tells the default constructor that the optional parameter was present in the JSON
        var mask0 = -1

        // A key that appears twice overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // On -1, selectName does not consume the unknown name, so both the name and
                    // its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null for a required field fails here and names the field; a
                    // field that is absent altogether is only caught at construction.
                    sezione = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sezione", "sezione", reader)
                }

                1 -> {
                    codiceTributo = nullableStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceTributo", "codiceTributo", reader)
                }

                2 -> {
                    ravvedimento = ravvedimentoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ravvedimento", "ravvedimento", reader)
                }

                3 -> {
                    immobiliVariati = immobiliVariatiAdapter.fromJson(reader) ?: throw Util.unexpectedNull("immobiliVariati", "immobiliVariati", reader)
                }

                4 -> {
                    acconto = accontoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acconto", "acconto", reader)
                }

                5 -> {
                    saldo = saldoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("saldo", "saldo", reader)
                }

                6 -> {
                    annoRiferimento = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annoRiferimento", "annoRiferimento", reader)
                }

                7 -> {
                    codiceEnte = nullableNullableStringAdapter.fromJson(reader)
                    // Bits 0 to 6 stand for the seven required parameters, which always receive an
                    // argument, so the optional fields start at bit 7 and end at bit 12 for
                    // importoCredito. An explicit null is kept and still clears the bit, so the
                    // null replaces the default.
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }

                8 -> {
                    numeroImmobili = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }

                9 -> {
                    rateazione = nullableNullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }

                10 -> {
                    detrazione = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }

                11 -> {
                    importoDebito = nullableDoubleAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }

                12 -> {
                    importoCredito = nullableDoubleAdapter.fromJson(reader)
                    // Example: JSON holding only codiceEnte and detrazione leaves mask0 at
                    // 0xFFFFFB7F, with bits 7 and 10 cleared. Those two parameters get the values
                    // that were read, and the other optional parameters keep their defaults.
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
            }
        }
        reader.endObject()

        // The parameter types must match the synthetic constructor exactly: the thirteen
        // properties, then an Int mask and the marker class. The lookup runs only while
        // constructorRef is still null.
        val localConstructor: Constructor<RigaSezioneSemplificato> = this.constructorRef ?: RigaSezioneSemplificato::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            RigaSezioneSemplificato.Ravvedimento::class.java,
            RigaSezioneSemplificato.ImmobiliVariati::class.java,
            RigaSezioneSemplificato.Acconto::class.java,
            RigaSezioneSemplificato.Saldo::class.java,
            Int::class.javaPrimitiveType,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).apply {
            this@RigaSezioneSemplificatoJsonAdapter.constructorRef = this
        }

        // A required local that is still null here never appeared in the JSON, so missingProperty
        // reports it. mask0 picks defaults for absent optional fields, and the trailing null fills
        // the marker slot.
        val result = localConstructor.newInstance(
            sezione ?: throw Util.missingProperty("sezione", "sezione", reader),
            codiceTributo ?: throw Util.missingProperty("codiceTributo", "codiceTributo", reader),
            ravvedimento ?: throw Util.missingProperty("ravvedimento", "ravvedimento", reader),
            immobiliVariati ?: throw Util.missingProperty("immobiliVariati", "immobiliVariati", reader),
            acconto ?: throw Util.missingProperty("acconto", "acconto", reader),
            saldo ?: throw Util.missingProperty("saldo", "saldo", reader),
            annoRiferimento ?: throw Util.missingProperty("annoRiferimento", "annoRiferimento", reader),
            codiceEnte,
            numeroImmobili,
            rateazione,
            detrazione,
            importoDebito,
            importoCredito,
            mask0,
            null,
        )

        return result
    }

    override fun toJson(writer: JsonWriter, value: RigaSezioneSemplificato?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every field is written, including optional ones that hold null; whether those nulls
        // appear in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("sezione")
        nullableStringAdapter.toJson(writer, value.sezione)
        writer.name("codiceTributo")
        nullableStringAdapter.toJson(writer, value.codiceTributo)
        writer.name("ravvedimento")
        ravvedimentoAdapter.toJson(writer, value.ravvedimento)
        writer.name("immobiliVariati")
        immobiliVariatiAdapter.toJson(writer, value.immobiliVariati)
        writer.name("acconto")
        accontoAdapter.toJson(writer, value.acconto)
        writer.name("saldo")
        saldoAdapter.toJson(writer, value.saldo)
        writer.name("annoRiferimento")
        intAdapter.toJson(writer, value.annoRiferimento)
        writer.name("codiceEnte")
        nullableNullableStringAdapter.toJson(writer, value.codiceEnte)
        writer.name("numeroImmobili")
        nullableIntAdapter.toJson(writer, value.numeroImmobili)
        writer.name("rateazione")
        nullableNullableStringAdapter.toJson(writer, value.rateazione)
        writer.name("detrazione")
        nullableDoubleAdapter.toJson(writer, value.detrazione)
        writer.name("importoDebito")
        nullableDoubleAdapter.toJson(writer, value.importoDebito)
        writer.name("importoCredito")
        nullableDoubleAdapter.toJson(writer, value.importoCredito)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RigaSezioneSemplificato)"

    /**
     * Set by the first fromJson call and reused afterwards. Volatile makes the stored reference
     * visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<RigaSezioneSemplificato>? = null
}
